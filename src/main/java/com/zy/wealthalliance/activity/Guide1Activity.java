/*
 * Shows a loading layout for 1.5 seconds. It then opens MainActivity if the stored LOGINSTATE flag
 * is true and LoginActivity otherwise, finishing itself either way so back does not return here.
 */
package com.zy.wealthalliance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.utils.AppPreferences;

public class Guide1Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_loading2);

        // The Handler is created in onCreate on the main thread, so the delayed Runnable runs on
        // the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.LOGINSTATE, false)) {
                    Intent intent = new Intent(Guide1Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(Guide1Activity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1500);
    }
}
