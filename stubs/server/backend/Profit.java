// Stand-in backend: earnings (sums and detail rows), platforms, wallet and withdrawal, home summary.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

final class Profit {
    private static final List<String> ACTIVATION_TYPES =
            Arrays.asList("Activation", "profitAgentActivation", "profitVipActivation", "profitNumActivation");
    private static final List<String> AGENT_TYPES = Arrays.asList("profitAgentActivation", "Card", "Loan", "Integral", "profitLoan", "profitInsurance");

    static void register(StandInServer s) {
        s.on("api/v1/profit/show", true, Profit::show);
        s.on("api/v1/profit/detail", true, Profit::detail);
        s.on("api/v1/profit/channel", false, Profit::channels);
        s.on("api/v1/profit/wallet", true, Profit::wallet);
        s.on("api/v1/profit/withdrawcash", true, Profit::withdraw);
        s.on("api/v1/index/show", true, Profit::indexShow);
    }

    /** The user's earnings rows in channel ("" = all) on date ("" = all). */
    private static List<JSONObject> earnings(Call c, String channel, String date) {
        return c.store.rows("earnings", e -> c.uid().equals(e.getString("user"))
                && (channel.isEmpty() || channel.equals(e.getString("channel_id")))
                && Store.dateMatches(e.getString("at"), date));
    }

    private static BigDecimal sumOf(List<JSONObject> rows, String type) {
        return Store.sum(rows.stream().filter(e -> type.equals(e.getString("type"))).collect(Collectors.toList()), "money");
    }

    static JSONObject channel(Store store, String id) {
        return store.first("channels", ch -> id.equals(ch.getString("channel_id")));
    }

    /** profit = all the channel's earnings; busines/partner/list = the month asked for; wallet = the balance. */
    private static Object show(Call c) {
        String channel = c.need("channel", "请选择平台");
        if (channel(c.store, channel) == null) {
            throw Call.fail("平台不存在");
        }
        List<JSONObject> inDate = earnings(c, channel, c.get("date"));
        JSONArray list = new JSONArray();
        for (JSONObject t : c.store.rows("earningTypes", t -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("type", t.getString("type"));
            o.put("text", t.getString("text"));
            o.put("icon", t.getString("icon"));
            o.put("money", Store.money(sumOf(inDate, t.getString("type"))));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("explain", Store.str(c.store.obj("settings"), "explain"));
        out.put("profit", Store.money(Store.sum(earnings(c, channel, ""), "money")));
        out.put("wallet", Store.money(Store.dec(c.user.get("wallet"))));
        out.put("busines", Store.money(sumOf(inDate, "Busines")));
        out.put("partner", Store.money(sumOf(inDate, "Partner")));
        out.put("list", list);
        return out;
    }

    /** The rows of one earning type, shaped as that type's list screen reads them. */
    private static Object detail(Call c) {
        String type = c.need("type", "参数错误");
        List<JSONObject> rows = Store.newestFirst(earnings(c, c.get("channel_id"), c.get("date")).stream()
                .filter(e -> type.equals(e.getString("type"))).collect(Collectors.toList()), "at");
        JSONArray out = new JSONArray();
        for (JSONObject e : Store.page(rows, c.page())) {
            JSONObject o = new JSONObject(true);
            String money = e.getString("money");
            String at = e.getString("at");
            if ("Activation".equals(type)) {
                o.put("activate_money", money);
                o.put("act_at", at);
            } else if (AGENT_TYPES.contains(type)) {
                o.put("profit", money);
                o.put("act", Store.str(e, "act"));
                o.put("act_at", at);
                o.put("name", Store.str(e, "name"));
                o.put("phone", Store.str(e, "phone"));
            } else if ("profitVipActivation".equals(type)) {
                o.put("vip_rebate", money);
                o.put("vipstartTime_at", at);
                o.put("VipendTime_at", Store.str(e, "end"));
            } else if ("profitNumActivation".equals(type)) {
                o.put("num_rebate", money);
                o.put("amount", Store.str(e, "amount"));
                o.put("trade_at", at);
                o.put("machine_type", Store.str(e, "machine_type"));
            } else {
                o.put("profit", money);
                o.put("amount", Store.str(e, "amount"));
                o.put("trade_at", at);
            }
            o.put("machine_sn", Store.str(e, "machine_sn"));
            if (!AGENT_TYPES.contains(type)) {
                o.put("merchant_name", Store.str(e, "merchant_name"));
                o.put("merchant_phone", Store.str(e, "merchant_phone"));
            }
            out.add(o);
        }
        return out;
    }

    /** The platforms; a GET without params needs no token. */
    private static Object channels(Call c) {
        if (!("GET".equals(c.method) && c.params.isEmpty())) {
            c.auth();
        }
        JSONArray out = new JSONArray();
        for (JSONObject ch : c.store.rows("channels", ch -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("channel_id", ch.getString("channel_id"));
            o.put("channel_name", ch.getString("channel_name"));
            out.add(o);
        }
        return out;
    }

    private static String taxPoint(Call c) {
        return c.store.obj("settings").getString("taxPoint");
    }

    /** walletAll = the balance; walletAct / walletProfit = the channel's activation rewards / other earnings. */
    private static Object wallet(Call c) {
        String channel = c.get("channel_id");
        if (!channel.isEmpty() && channel(c.store, channel) == null) {
            throw Call.fail("平台不存在");
        }
        List<JSONObject> rows = earnings(c, channel, "");
        JSONObject card = c.user.getJSONObject("bank");
        JSONObject out = new JSONObject(true);
        out.put("walletAll", Store.money(Store.dec(c.user.get("wallet"))));
        out.put("walletAct", Store.money(Store.sum(rows.stream()
                .filter(e -> ACTIVATION_TYPES.contains(e.getString("type"))).collect(Collectors.toList()), "money")));
        out.put("walletProfit", Store.money(Store.sum(rows.stream()
                .filter(e -> !ACTIVATION_TYPES.contains(e.getString("type"))).collect(Collectors.toList()), "money")));
        out.put("bankCard", Store.str(card, "bankCard"));
        out.put("name", Store.str(card, "backName"));
        out.put("bankBranch", Store.str(card, "bankBranch"));
        out.put("taxPoint", taxPoint(c));
        return out;
    }

    /** Takes money off the balance, less taxPoint percent as the fee, and records it. */
    private static Object withdraw(Call c) {
        BigDecimal money;
        try {
            money = new BigDecimal(c.get("money"));
        } catch (NumberFormatException e) {
            throw Call.fail("请输入正确的提现金额");
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            throw Call.fail("请输入正确的提现金额");
        }
        String channel = c.get("channel_id");
        if (!channel.isEmpty() && channel(c.store, channel) == null) {
            throw Call.fail("平台不存在");
        }
        if (!"3".equals(c.user.getString("is_real"))) {
            throw Call.fail("您还没有实名,请先实名");
        }
        if ("F".equals(c.user.getString("is_bank")) || c.user.getJSONObject("bank") == null) {
            throw Call.fail("请先绑定银行卡");
        }
        BigDecimal wallet = Store.dec(c.user.get("wallet"));
        if (money.compareTo(wallet) > 0) {
            throw Call.fail("余额不足");
        }
        BigDecimal fee = money.multiply(Store.dec(taxPoint(c))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        c.user.put("wallet", Store.money(wallet.subtract(money)));
        JSONObject w = new JSONObject(true);
        w.put("id", c.store.nextId("withdrawals", "id"));
        w.put("user", c.uid());
        w.put("channel_id", channel);
        w.put("type", c.get("type"));
        w.put("money", Store.money(money));
        w.put("fee", Store.money(fee));
        w.put("account_money", Store.money(money.subtract(fee)));
        w.put("created_at", Store.now());
        w.put("acceptance_at", "");
        c.store.arr("withdrawals").add(w);
        c.msg = "提现申请已提交";
        JSONObject out = new JSONObject(true);
        out.put("tx_money", w.getString("money"));
        out.put("tax_money", w.getString("fee"));
        out.put("account_money", w.getString("account_money"));
        out.put("accpunt_card", c.user.getJSONObject("bank").getString("bankCard"));
        out.put("taxPoint", taxPoint(c));
        out.put("walletAll", c.user.getString("wallet"));
        return out;
    }

    /** Home: my earnings in all and yesterday, the balance, news, shortcut buttons, banners. */
    private static Object indexShow(Call c) {
        JSONObject out = new JSONObject(true);
        out.put("profitSum", Store.money(Store.sum(earnings(c, "", ""), "money")));
        out.put("profitWallet", Store.money(Store.dec(c.user.get("wallet"))));
        out.put("profitYtd", Store.money(Store.sum(earnings(c, "", Store.today().minusDays(1).format(Store.DAY)), "money")));
        JSONArray news = new JSONArray();
        for (JSONObject n : c.store.rows("news", n -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("news_id", n.getString("news_id"));
            o.put("img_url", n.getString("img_url"));
            o.put("jump", Store.str(n, "jump"));
            news.add(o);
        }
        JSONArray btn = new JSONArray();
        for (JSONObject b : c.store.rows("buttons", b -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("name", b.getString("name"));
            o.put("img_url", b.getString("img_url"));
            o.put("jump", Store.str(b, "jump"));
            o.put("tag", b.getIntValue("tag"));
            btn.add(o);
        }
        out.put("news", news);
        out.put("btn", btn);
        out.put("banner", c.store.arr("banners"));
        return out;
    }
}
