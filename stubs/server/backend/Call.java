// Stand-in backend: one request to the app's API (params, the logged-in user, the answer's message).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Call {
    interface Api {
        Object call(Call c);
    }

    /** A business failure: answered as {"code":code,"msg":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String method;
    final Map<String, String> params;
    final Store store;
    JSONObject user;
    String msg = "请求成功";

    Call(String method, Map<String, String> params, Store store) {
        this.method = method;
        this.params = params;
        this.store = store;
    }

    /** Sets user from api_token, or fails. */
    JSONObject auth() {
        user = store.userByToken(params.get("api_token"));
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    String uid() {
        return user.getString("id");
    }

    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The value as sent (not trimmed), "" when absent. */
    String raw(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    String need(String key, String failMsg) {
        String v = get(key);
        if (v.isEmpty()) {
            throw fail(failMsg);
        }
        return v;
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }
}
