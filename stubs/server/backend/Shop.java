// Stand-in backend: platforms' products, address, orders and payment parameters, content lists, merchant opening.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Shop {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static KeyPair alipayKeys;

    static void register(StandInServer s) {
        s.on("api/v1/product/channel", true, Shop::productChannels);
        s.on("api/v1/product/product", true, Shop::products);
        s.on("api/v1/product/order", true, Shop::order);
        s.on("api/v1/product/pay", true, Shop::pay);
        s.on("api/v1/product/address/get", true, Shop::address);
        s.on("api/v1/product/address/update", true, Shop::updateAddress);
        s.on("api/v1/index/video/show", false, Shop::videoShow);
        s.on("api/v1/index/video/detail", false, Shop::videoDetail);
        s.on("api/v1/index/article/show", true, Shop::articleShow);
        s.on("api/v1/index/article/detail", false, Shop::articleDetail);
        s.on("api/v1/index/cloud/show", false, Shop::cloudShow);
        s.on("index/merchantopen", false, Shop::merchantOpen);
    }

    // ---- platforms and products ----

    private static Object productChannels(Call c) {
        JSONArray out = new JSONArray();
        for (JSONObject ch : c.store.rows("channels", ch -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("channel_id", ch.getString("channel_id"));
            o.put("channel_name", ch.getString("channel_name"));
            o.put("img", ch.getString("img"));
            out.add(o);
        }
        return out;
    }

    private static Object products(Call c) {
        String id = c.need("channel_id", "平台不存在");
        JSONObject ch = Profit.channel(c.store, id);
        if (ch == null) {
            throw Call.fail("平台不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : c.store.rows("products", p -> id.equals(p.getString("channel_id")))) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"product_id", "title", "machine_type", "money", "activate_money", "number", "remarks", "img", "max"}) {
                o.put(k, Store.str(p, k));
            }
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("about", ch.getString("about"));
        out.put("aboutUrl", ch.getString("aboutUrl"));
        out.put("list", list);
        return out;
    }

    // ---- address, order, payment ----

    private static final String[] CONSIGN = {"consign_name", "consign_phone", "consign_address"};

    private static Object address(Call c) {
        JSONObject a = c.user.getJSONObject("address");
        JSONObject out = new JSONObject(true);
        for (String k : CONSIGN) {
            out.put(k, Store.str(a, k));
        }
        return out;
    }

    private static Object updateAddress(Call c) {
        JSONObject a = new JSONObject(true);
        a.put("consign_name", c.need("consign_name", "请填写收货人"));
        String phone = c.get("consign_phone");
        if (!phone.matches("1\\d{10}")) {
            throw Call.fail("请填写正确的收货人手机号码");
        }
        a.put("consign_phone", phone);
        a.put("consign_address", c.need("consign_address", "请填写收货地址"));
        c.user.put("address", a);
        c.msg = "保存成功";
        return address(c);
    }

    /** A new order awaiting payment ("Pay"), for number lots of the product, sent to the saved address. */
    private static Object order(Call c) {
        String pid = c.need("product_id", "请选择产品");
        JSONObject p = c.store.first("products", x -> pid.equals(x.getString("product_id")));
        if (p == null) {
            throw Call.fail("产品不存在");
        }
        int number;
        try {
            number = Integer.parseInt(c.get("number"));
        } catch (NumberFormatException e) {
            throw Call.fail("请输入正确的购买数量");
        }
        if (number < 1) {
            throw Call.fail("请输入正确的购买数量");
        }
        if (number > p.getIntValue("max")) {
            throw Call.fail("已达到购买上限");
        }
        JSONObject a = c.user.getJSONObject("address");
        if (a == null || Store.str(a, "consign_address").isEmpty()) {
            throw Call.fail("请先填写收货地址");
        }
        String id;
        do {
            id = LocalDateTime.now().format(STAMP) + c.store.digits(4);
        } while (orderExists(c.store, id));
        JSONObject o = new JSONObject(true);
        o.put("order_id", id);
        o.put("user", c.uid());
        o.put("product_id", pid);
        o.put("channel_id", p.getString("channel_id"));
        o.put("state", "Pay");
        o.put("number", String.valueOf(number));
        o.put("count", String.valueOf(number * p.getIntValue("number")));
        o.put("order_money", Store.money(Store.dec(p.get("money")).multiply(BigDecimal.valueOf(number))));
        o.put("img", p.getString("img"));
        o.put("machine_type", p.getString("machine_type"));
        o.put("activate_money", p.getString("activate_money"));
        o.put("remarks", Store.str(p, "remarks"));
        for (String k : CONSIGN) {
            o.put(k, a.getString(k));
        }
        o.put("created_at", Store.now());
        o.put("consign_at", "");
        o.put("logistics", "");
        o.put("machines", new JSONArray());
        c.store.arr("orders").add(o);
        c.msg = "下单成功";
        JSONObject out = new JSONObject(true);
        out.put("order_id", id);
        out.put("order_money", o.getString("order_money"));
        return out;
    }

    private static boolean orderExists(Store store, String id) {
        return store.first("orders", o -> id.equals(o.getString("order_id"))) != null;
    }

    /** The provider's parameters for an unpaid order ("2" WeChat, "3" Alipay); the order stays unpaid. */
    private static Object pay(Call c) {
        JSONObject o = Views.myOrder(c);
        if (!"Pay".equals(o.getString("state"))) {
            throw Call.fail("该订单已支付");
        }
        String type = c.get("type");
        JSONObject out = new JSONObject(true);
        if ("2".equals(type)) {
            JSONObject wx = c.store.obj("settings").getJSONObject("wechat");
            Map<String, String> p = new TreeMap<>();
            p.put("appid", wx.getString("appid"));
            p.put("partnerid", wx.getString("partnerid"));
            // The prepay id is built here from the current time and random hex. With WeChat Pay,
            // the id instead comes back from a unified-order request to WeChat's servers, and only
            // such an id lets the app start a payment.
            p.put("prepayid", "wx" + LocalDateTime.now().format(STAMP) + c.store.hex(8));
            p.put("noncestr", c.store.hex(16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("package", "Sign=WXPay");
            out.putAll(p);
            out.put("sign", md5(join(p, false) + "&key=" + wx.getString("apikey")).toUpperCase());
            o.put("prepayid", p.get("prepayid"));
        } else if ("3".equals(type)) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.getString("order_id"));
            biz.put("total_amount", o.getString("order_money"));
            biz.put("subject", o.getString("machine_type") + " x" + o.getString("count"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", c.store.obj("settings").getJSONObject("alipay").getString("app_id"));
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", Store.now());
            p.put("version", "1.0");
            out.put("str", join(p, true) + "&sign=" + URLEncoder.encode(rsaSign(join(p, false)), StandardCharsets.UTF_8));
        } else {
            throw Call.fail("请选择支付方式");
        }
        o.put("pay_type", type);
        return out;
    }

    private static String join(Map<String, String> p, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue());
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String rsaSign(String s) {
        try {
            // The order string is signed with an RSA key pair made here on first use and held in
            // this static field for the life of the process. Alipay instead checks the signature
            // against the public key the merchant has registered with it, so a string signed with
            // this key would not pass its check.
            if (alipayKeys == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKeys = g.generateKeyPair();
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKeys.getPrivate());
            sig.update(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- videos, articles, materials ----

    private static JSONObject item(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("news_id", r.getString("id"));
        o.put("title", r.getString("title"));
        o.put("body", Store.str(r, "body"));
        o.put("image", Store.str(r, "image"));
        o.put("jump", Store.str(r, "jump"));
        return o;
    }

    private static JSONArray items(List<JSONObject> rows, int page) {
        JSONArray out = new JSONArray();
        for (JSONObject r : Store.page(rows, page)) {
            out.add(item(r));
        }
        return out;
    }

    private static Object videoShow(Call c) {
        JSONObject out = new JSONObject(true);
        out.put("cloud", Store.str(c.store.obj("settings"), "cloud"));
        out.put("list", items(c.store.rows("videos", v -> true), c.page()));
        return out;
    }

    private static Object videoDetail(Call c) {
        String ch = c.need("channel_id", "参数错误");
        return items(c.store.rows("videos", v -> ch.equals(v.getString("channel_id"))), c.page());
    }

    private static Object articleShow(Call c) {
        return items(Store.newestFirst(c.store.rows("articles", a -> true), "date"), c.page());
    }

    /** attackid -> one article; channel_id (+page) -> that channel's articles. */
    private static Object articleDetail(Call c) {
        String id = c.get("attackid");
        if (!id.isEmpty()) {
            JSONObject a = c.store.first("articles", x -> id.equals(x.getString("id")));
            if (a == null) {
                throw Call.fail("文章不存在");
            }
            JSONObject out = new JSONObject(true);
            out.put("title", a.getString("title"));
            out.put("date", a.getString("date"));
            out.put("from", a.getString("from"));
            out.put("content", a.getString("content"));
            return out;
        }
        String ch = c.need("channel_id", "参数错误");
        return items(Store.newestFirst(c.store.rows("articles", a -> ch.equals(a.getString("channel_id"))), "date"), c.page());
    }

    private static Object cloudShow(Call c) {
        JSONArray out = new JSONArray();
        for (JSONObject m : Store.page(c.store.rows("materials", m -> true), c.page())) {
            JSONObject o = new JSONObject(true);
            o.put("title", m.getString("title"));
            o.put("jump", m.getString("jump"));
            out.add(o);
        }
        return out;
    }

    // ---- merchant opening (id = the user, machineSN = one of the user's machines) ----

    private static Object merchantOpen(Call c) {
        JSONObject u = c.store.user(c.get("id"));
        if (u == null) {
            throw Call.fail("用户不存在");
        }
        String sn = c.need("machineSN", "请输入机具编号");
        JSONObject m = c.store.first("machines", x -> sn.equals(x.getString("machine_sn")) && u.getString("id").equals(x.getString("user")));
        if (m == null) {
            throw Call.fail("机具不存在");
        }
        if (c.store.first("merchants", x -> sn.equals(x.getString("merchant_sn"))) != null) {
            throw Call.fail("该机具已开通商户");
        }
        JSONObject r = new JSONObject(true);
        r.put("merchant_sn", sn);
        r.put("user", u.getString("id"));
        r.put("merchant_name", c.need("merchantName", "请输入商户名称"));
        String phone = c.get("merchantPhone");
        if (!phone.matches("1\\d{10}")) {
            throw Call.fail("请输入正确的商户手机号码");
        }
        r.put("merchant_phone", phone);
        r.put("merchant_type", c.get("backName"));
        r.put("merchant_status", "0");
        for (String k : new String[]{"channel", "machineType", "address", "bankCardFront", "bankCardBack", "idCardFront",
                "idCardBack", "license", "outside", "inside", "cashier"}) {
            r.put(k, c.get(k));
        }
        r.put("created_at", Store.now());
        c.store.arr("merchants").add(r);
        c.msg = "提交成功";
        JSONObject out = new JSONObject(true);
        out.put("merchant_sn", sn);
        return out;
    }
}
