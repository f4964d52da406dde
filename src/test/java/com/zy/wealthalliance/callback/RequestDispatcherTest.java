/*
 * Calls RequestDispatcher directly with password-login parameters against the ServerTest server
 * and checks the CallBackResult given to the listener. The listener stores whichever callback
 * comes: urlRequestEnd for any answer, right or wrong password, or urlRequestException when no
 * answer arrives. login waits for either one.
 */
package com.zy.wealthalliance.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestDispatcherTest extends ServerTest {
    /**
     * Both stay null until a callback. JUnit makes a new instance for each test, so every test
     * starts with both null.
     */
    private CallBackResult ended;
    private CallBackResult failed;

    private final RequestListener listener = new RequestListener() {
        @Override
        public void urlRequestEnd(CallBackResult result) {
            ended = result;
        }

        @Override
        public void urlRequestException(CallBackResult exp) {
            failed = exp;
        }
    };

    private void login(String phone, String pwd) {
        // 10020 and 1 come back unchanged as requestAction and reFresh.
        RequestDispatcher.getInstance().dispatch(RuntimeEnvironment.getApplication(),
                ApiRequests.passwordLoginParams(phone, pwd), listener, 10020, 2, 1);
        waitUntil(() -> ended != null || failed != null);
    }

    @Test
    public void rightPasswordAnswersTheUser() {
        login("13800000000", "123456");
        assertNull(failed);
        assertTrue(ended.success);
        assertEquals(10020, ended.requestAction);
        assertEquals(1, ended.reFresh);
        JSONObject user = JSON.parseObject(ended.obj.toString());
        assertEquals("张三", user.getString("name"));
        assertEquals("ZS8001", user.getString("code"));
        assertEquals("F", user.getString("is_bank"));
        assertFalse(user.getString("api_token").isEmpty());
    }

    @Test
    public void wrongPasswordAnswersTheServersMessage() {
        login("13800000000", "654321");
        assertFalse(ended.success);
        assertNull(ended.obj);
        assertEquals("密码错误", ended.errInfo);
    }

    @Test
    public void withoutTheSettingTheLogInGoesOverHttps() {
        // Without this system property the dispatcher uses its https base. The check reads the url
        // from whichever callback came, so it holds whether or not that host answers.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        login("13800000000", "123456");
        assertTrue((ended != null ? ended : failed).url.startsWith("https://api.example/"));
    }

    @Test
    public void stoppedServerEndsInException() {
        // With the server stopped, the call ends in urlRequestException with tag -1.
        server.stop();
        login("13800000000", "123456");
        assertNull(ended);
        assertEquals(-1, failed.tag);
        assertFalse(failed.success);
    }
}
