// Stand-in backend: accounts, SMS codes, messages, identity, bank card, upload tokens, config service.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

final class Accounts {
    private static final long SMS_TTL_MS = 10 * 60 * 1000;

    static void register(StandInServer s) {
        s.on("api/user/getyzm", false, Accounts::sendSms);
        s.on("api/v1/validate/send", false, Accounts::sendSms);
        s.on("api/v1/user/login", false, Accounts::login);
        s.on("api/v1/user/register", false, Accounts::registerUser);
        s.on("api/v1/user/reset", false, Accounts::reset);
        s.on("api/v1/user/updatePassword", true, Accounts::updatePassword);
        s.on("api/v1/user/ftfregister", true, Accounts::faceToFace);
        s.on("api/v1/user/messages", true, Accounts::messages);
        s.on("api/v1/user/message", true, Accounts::message);
        s.on("api/v1/user/allisread", true, Accounts::allRead);
        s.on("api/v1/user/realName", true, Accounts::realName);
        s.on("api/v1/user/isRealName", true, Accounts::isRealName);
        s.on("api/v1/user/avatar", true, Accounts::avatar);
        s.on("api/v1/user/getQiniuToken", true, Accounts::qiniuToken);
        s.on("api/v1/user/bankCard/get", true, Accounts::bankCard);
        s.on("api/v1/user/bankCard/update", true, Accounts::updateBankCard);
        s.on("api/v1/view/refer", true, Accounts::refer);
        s.on("index.php/Admin/interface/get", false, Accounts::appConfig);
        s.on("api/v1/index/version", false, Accounts::version);
    }

    // ---- SMS ----

    /** mode "1": a code for a new account (refused for a registered phone); "2": for a reset (refused for an unknown one). */
    private static Object sendSms(Call c) {
        String phone = phone(c);
        String mode = c.get("mode");
        boolean known = c.store.userByPhone(phone) != null;
        if ("1".equals(mode) && known) {
            throw Call.fail("该手机号已注册");
        }
        if ("2".equals(mode) && !known) {
            throw Call.fail("该手机号未注册");
        }
        if (!"1".equals(mode) && !"2".equals(mode)) {
            throw Call.fail("参数错误");
        }
        String code = c.store.digits(6);
        String key = c.store.hex(16);
        JSONObject sms = new JSONObject(true);
        sms.put("phone", phone);
        sms.put("code", code);
        sms.put("mode", mode);
        sms.put("expires", System.currentTimeMillis() + SMS_TTL_MS);
        c.store.obj("sms").put(key, sms);
        c.store.lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code + " (key " + key + ")");
        c.msg = "发送成功";
        JSONObject out = new JSONObject(true);
        out.put("key", key);
        return out;
    }

    /** Checks phone + smscode against verificationCodeKey; returns the key to drop once the write is done. */
    private static String checkSms(Call c, String phone, String mode) {
        String key = c.get("verificationCodeKey");
        JSONObject sms = c.store.obj("sms").getJSONObject(key);
        if (key.isEmpty() || sms == null || !phone.equals(sms.getString("phone")) || !mode.equals(sms.getString("mode"))) {
            throw Call.fail("请先获取验证码");
        }
        if (sms.getLongValue("expires") < System.currentTimeMillis()) {
            throw Call.fail("验证码已过期，请重新获取");
        }
        if (!sms.getString("code").equals(c.get("smscode"))) {
            throw Call.fail("验证码错误");
        }
        return key;
    }

    private static String phone(Call c) {
        String phone = c.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw Call.fail("请输入正确的手机号码");
        }
        return phone;
    }

    private static String password(Call c, String key) {
        String pwd = c.raw(key);
        if (pwd.length() < 6) {
            throw Call.fail("密码长度不能少于6位");
        }
        return pwd;
    }

    // ---- accounts ----

    private static Object login(Call c) {
        JSONObject u = c.store.userByPhone(c.get("phone"));
        if (u == null) {
            throw Call.fail("该手机号未注册");
        }
        if (!u.getString("password").equals(c.raw("password"))) {
            throw Call.fail("密码错误");
        }
        JSONObject inviter = c.store.user(u.getString("inviter"));
        JSONObject out = new JSONObject(true);
        out.put("id", u.getString("id"));
        out.put("name", u.getString("name"));
        out.put("avatar", Store.str(u, "avatar"));
        out.put("code", u.getString("code"));
        out.put("inviter", Store.str(inviter, "name"));
        out.put("inviterphone", Store.str(inviter, "phone"));
        out.put("is_real", u.getString("is_real"));
        out.put("is_bank", u.getString("is_bank"));
        out.put("is_hidden", u.getString("is_hidden"));
        out.put("api_token", c.store.issueToken(u));
        c.msg = "登录成功";
        return out;
    }

    /** inviter is the inviter's invite code or phone. */
    private static Object registerUser(Call c) {
        String phone = phone(c);
        String pwd = password(c, "password");
        if (c.store.userByPhone(phone) != null) {
            throw Call.fail("该手机号已注册");
        }
        String ref = c.need("inviter", "请填写推荐人");
        JSONObject inviter = c.store.first("users", u -> ref.equalsIgnoreCase(u.getString("code")) || ref.equals(u.getString("phone")));
        if (inviter == null) {
            throw Call.fail("推荐人不存在");
        }
        String key = checkSms(c, phone, "1");
        JSONObject u = newUser(c.store, phone, pwd, inviter.getString("id"));
        c.store.obj("sms").remove(key);
        c.msg = "注册成功";
        return idOf(u);
    }

    private static Object reset(Call c) {
        String phone = phone(c);
        JSONObject u = c.store.userByPhone(phone);
        if (u == null) {
            throw Call.fail("该手机号未注册");
        }
        String pwd = password(c, "password");
        String key = checkSms(c, phone, "2");
        u.put("password", pwd);
        c.store.obj("sms").remove(key);
        c.msg = "密码重置成功";
        return idOf(u);
    }

    private static Object updatePassword(Call c) {
        if (!c.user.getString("password").equals(c.raw("password"))) {
            throw Call.fail("原密码错误");
        }
        String pwd = password(c, "newPassword");
        if (pwd.equals(c.raw("password"))) {
            throw Call.fail("新旧密码不能一致");
        }
        c.user.put("password", pwd);
        c.msg = "密码修改成功";
        return idOf(c.user);
    }

    /** The logged-in user opens an account for phone; its first password is the phone's last 6 digits. */
    private static Object faceToFace(Call c) {
        String phone = phone(c);
        if (c.store.userByPhone(phone) != null) {
            throw Call.fail("该手机号已注册");
        }
        String key = checkSms(c, phone, "1");
        JSONObject u = newUser(c.store, phone, phone.substring(5), c.uid());
        c.store.obj("sms").remove(key);
        c.msg = "开通成功";
        JSONObject out = idOf(u);
        out.put("phone", phone);
        return out;
    }

    private static JSONObject newUser(Store store, String phone, String pwd, String inviterId) {
        String code;
        do {
            code = "WA" + store.digits(4);
        } while (codeTaken(store, code));
        JSONObject u = new JSONObject(true);
        u.put("id", store.nextId("users", "id"));
        u.put("phone", phone);
        u.put("password", pwd);
        u.put("name", "用户" + phone.substring(7));
        u.put("code", code);
        u.put("inviter", inviterId);
        u.put("avatar", "");
        u.put("is_real", "1");
        u.put("is_bank", "F");
        u.put("is_hidden", "F");
        u.put("wallet", "0.00");
        u.put("created_at", Store.now());
        store.arr("users").add(u);
        return u;
    }

    private static boolean codeTaken(Store store, String code) {
        return store.first("users", u -> code.equalsIgnoreCase(u.getString("code"))) != null;
    }

    private static JSONObject idOf(JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.put("id", u.getString("id"));
        return out;
    }

    // ---- messages ----

    private static String messageType(Call c) {
        String type = c.get("type");
        if (!"sys".equals(type) && !"user".equals(type)) {
            throw Call.fail("参数错误");
        }
        return type;
    }

    private static int unread(Call c, String type) {
        return c.store.rows("messages", m -> c.uid().equals(m.getString("user")) && type.equals(m.getString("type"))
                && !"T".equals(m.getString("isRead"))).size();
    }

    private static Object messages(Call c) {
        String type = messageType(c);
        List<JSONObject> rows = Store.newestFirst(c.store.rows("messages",
                m -> c.uid().equals(m.getString("user")) && type.equals(m.getString("type"))), "date");
        JSONArray list = new JSONArray();
        for (JSONObject m : Store.page(rows, c.page())) {
            JSONObject o = new JSONObject(true);
            o.put("msg_id", m.getString("msg_id"));
            o.put("title", m.getString("title"));
            o.put("date", m.getString("date"));
            o.put("isRead", m.getString("isRead"));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("sysNum", String.valueOf(unread(c, "sys")));
        out.put("userNum", String.valueOf(unread(c, "user")));
        out.put("list", list);
        return out;
    }

    private static Object message(Call c) {
        String id = c.get("msg_id");
        JSONObject m = c.store.first("messages", x -> id.equals(x.getString("msg_id")) && c.uid().equals(x.getString("user")));
        if (m == null) {
            throw Call.fail("消息不存在");
        }
        m.put("isRead", "T");
        JSONObject out = new JSONObject(true);
        out.put("msg_id", id);
        out.put("title", m.getString("title"));
        out.put("date", m.getString("date"));
        out.put("from", m.getString("from"));
        out.put("content", m.getString("content"));
        return out;
    }

    private static Object allRead(Call c) {
        String type = messageType(c);
        List<JSONObject> rows = c.store.rows("messages", m -> c.uid().equals(m.getString("user"))
                && type.equals(m.getString("type")) && !"T".equals(m.getString("isRead")));
        for (JSONObject m : rows) {
            m.put("isRead", "T");
        }
        c.msg = "已全部标为已读";
        JSONObject out = new JSONObject(true);
        out.put("type", type);
        out.put("count", rows.size());
        return out;
    }

    // ---- identity, avatar, bank card ----

    private static Object realName(Call c) {
        if ("3".equals(c.user.getString("is_real"))) {
            throw Call.fail("您已完成实名认证");
        }
        String name = c.need("name", "请输入姓名");
        String id = c.get("idCard");
        if (id.length() != 18) {
            throw Call.fail("请输入正确的身份证号码");
        }
        String held = c.need("idCardHeld", "请上传手持身份证照片");
        String front = c.need("idCardFront", "请上传身份证正面照片");
        String back = c.need("idCardBack", "请上传身份证反面照片");
        c.user.put("real_name", name);
        c.user.put("idcard", id);
        c.user.put("idCardHeld", held);
        c.user.put("idCardFront", front);
        c.user.put("idCardBack", back);
        c.user.put("is_real", "2");
        c.msg = "提交成功，请等待审核";
        return isRealName(c);
    }

    private static Object isRealName(Call c) {
        JSONObject out = new JSONObject(true);
        out.put("is_real", c.user.getString("is_real"));
        out.put("name", Store.str(c.user, "real_name"));
        out.put("idcard", Store.str(c.user, "idcard"));
        return out;
    }

    private static Object avatar(Call c) {
        c.user.put("avatar", c.need("url", "请上传头像"));
        c.msg = "修改成功";
        JSONObject out = new JSONObject(true);
        out.put("avatar", c.user.getString("avatar"));
        return out;
    }

    private static final String[] CARD_FIELDS = {"bankCard", "backName", "bankBranch", "area", "bankCardHeld", "bankCardFront", "bankCardBack"};

    /** The saved card (empty strings when none), is_bank and the holder's name. */
    private static Object bankCard(Call c) {
        JSONObject card = c.user.getJSONObject("bank");
        JSONObject out = new JSONObject(true);
        for (String f : CARD_FIELDS) {
            out.put(f, Store.str(card, f));
        }
        out.put("is_bank", c.user.getString("is_bank"));
        out.put("name", Store.str(c.user, "real_name"));
        return out;
    }

    private static Object updateBankCard(Call c) {
        String number = c.get("bankCard").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw Call.fail("请输入正确的银行卡号");
        }
        JSONObject card = new JSONObject(true);
        card.put("bankCard", number);
        card.put("backName", c.need("backName", "请输入开户银行"));
        card.put("bankBranch", c.need("bankBranch", "请输入开户支行"));
        card.put("bankCardHeld", c.get("bankCardHeld"));
        card.put("bankCardFront", c.get("bankCardFront"));
        card.put("bankCardBack", c.get("bankCardBack"));
        card.put("area", c.get("sms"));
        c.user.put("bank", card);
        c.user.put("is_bank", "T");
        c.msg = "绑定成功";
        return bankCard(c);
    }

    private static Object refer(Call c) {
        JSONObject inviter = c.store.user(c.user.getString("inviter"));
        if (inviter == null) {
            throw Call.fail("暂无推荐人");
        }
        JSONObject out = new JSONObject(true);
        out.put("uname", inviter.getString("name"));
        out.put("avatar_url", Store.str(inviter, "avatar"));
        out.put("phone", inviter.getString("phone"));
        return out;
    }

    // ---- Qiniu upload token: "ak:sign:<urlsafe base64 policy>" ----

    private static Object qiniuToken(Call c) {
        JSONObject q = c.store.obj("settings").getJSONObject("qiniu");
        JSONObject policy = new JSONObject(true);
        policy.put("scope", q.getString("bucket"));
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject out = new JSONObject(true);
        out.put("token", q.getString("ak") + ":" + sign(q.getString("sk"), encoded) + ":" + encoded);
        return out;
    }

    /** True for a token made by qiniuToken whose deadline has not passed. */
    static boolean validUploadToken(Store store, String token) {
        JSONObject q = store.obj("settings").getJSONObject("qiniu");
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(q.getString("ak")) || !parts[1].equals(sign(q.getString("sk"), parts[2]))) {
            return false;
        }
        try {
            JSONObject policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
            return q.getString("bucket").equals(policy.getString("scope"))
                    && policy.getLongValue("deadline") > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- launcher config, version ----

    private static Object appConfig(Call c) {
        JSONObject app = c.store.obj("apps").getJSONObject(c.get("appid"));
        if (app == null) {
            throw Call.fail("应用不存在");
        }
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"manage_app_state", "manage_app_url1", "manage_app_url2", "manage_app_share"}) {
            out.put(k, Store.str(app, k));
        }
        return out;
    }

    private static Object version(Call c) {
        return new JSONObject(new java.util.LinkedHashMap<>(c.store.obj("version")));
    }
}
