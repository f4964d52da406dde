package com.zy.wealthalliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zy.wealthalliance.activity.LoginActivity;
import com.zy.wealthalliance.base.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.StandInServer;

/** Starts the stand-in server on 127.0.0.1 for each test and points the app at it through the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click debouncing, re-enabled from the main looper, reach the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    /** Logs in through the login screen as a user would (every seeded password is 123456). */
    public static void logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_sub).performClick();
        waitUntil(login::isFinishing);
    }

    /** Starts the screen that from asked for last, as Android would, or fails when it asked for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedFrom(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (answers arrive from OkHttp's threads), for at most 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
