// Stand-in backend: the "view" lists (machines, trades, partners, merchants, orders, posters, withdrawals).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class Views {
    static void register(StandInServer s) {
        s.on("api/v1/view/machines", true, Views::machines);
        s.on("api/v1/view/machines/search", true, Views::searchMachines);
        s.on("api/v1/view/mydetailstrade", true, c -> detailsTrade(c, Collections.singleton(c.uid()), "my"));
        s.on("api/v1/view/groupdetailstrade", true, c -> detailsTrade(c, c.store.team(c.uid()), "group"));
        s.on("api/v1/view/indextrade", true, Views::indexTrade);
        s.on("api/v1/view/partners", true, Views::partners);
        s.on("api/v1/view/business", true, Views::business);
        s.on("api/v1/view/orders", true, Views::orders);
        s.on("api/v1/view/orders/machines", true, Views::orderMachines);
        s.on("api/v1/view/orders/notify", true, Views::notifyOrder);
        s.on("api/v1/view/orders/delete", true, Views::deleteOrder);
        s.on("api/v1/view/share", true, Views::share);
        s.on("api/v1/view/withdrawcash", true, Views::withdrawals);
    }

    // ---- machines and trades ----

    static List<JSONObject> machinesOf(Store store, Set<String> users) {
        return store.rows("machines", m -> users.contains(m.getString("user")));
    }

    static boolean activated(JSONObject m) {
        return !Store.str(m, "act_at").isEmpty();
    }

    private static JSONObject machineOut(Store store, JSONObject m) {
        String sn = m.getString("machine_sn");
        List<JSONObject> trades = Store.newestFirst(store.rows("trades", t -> sn.equals(t.getString("machine_sn"))), "trade_at");
        JSONObject merchant = store.first("merchants", x -> sn.equals(x.getString("merchant_sn")));
        JSONObject o = new JSONObject(true);
        o.put("machine_sn", sn);
        o.put("machine_type", m.getString("machine_type"));
        o.put("activate_money", m.getString("activate_money"));
        o.put("cw_at", Store.str(m, "cw_at"));
        o.put("due_at", Store.str(m, "due_at"));
        o.put("act_at", Store.str(m, "act_at"));
        o.put("machine_status", Store.str(m, "machine_status"));
        o.put("merchant_name", Store.str(merchant, "merchant_name"));
        o.put("amount", Store.money(Store.sum(trades, "amount")));
        o.put("trade_at", trades.isEmpty() ? "" : trades.get(0).getString("trade_at"));
        return o;
    }

    /** count/act over all the machines; list = the page of those matching is_act (T/F; "" = all). */
    private static JSONObject machineBean(Call c, List<JSONObject> all) {
        String isAct = c.get("is_act");
        List<JSONObject> filtered = all.stream()
                .filter(m -> isAct.isEmpty() || activated(m) == "T".equals(isAct)).collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (JSONObject m : Store.page(filtered, c.page())) {
            list.add(machineOut(c.store, m));
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(all.size()));
        out.put("act", String.valueOf(all.stream().filter(Views::activated).count()));
        out.put("list", list);
        return out;
    }

    private static Object machines(Call c) {
        return machineBean(c, machinesOf(c.store, Collections.singleton(c.uid())));
    }

    private static Object searchMachines(Call c) {
        String kw = c.need("machine_sn", "请输入机具编号").toUpperCase();
        JSONArray out = new JSONArray();
        for (JSONObject m : machinesOf(c.store, Collections.singleton(c.uid()))) {
            if (m.getString("machine_sn").toUpperCase().contains(kw)) {
                out.add(machineOut(c.store, m));
            }
        }
        return out;
    }

    /** Trades on the machines of users, filtered by date (a day key, a month or "") and machine_type ("" = all). */
    static List<JSONObject> trades(Store store, Set<String> users, String date, String machineType) {
        List<JSONObject> machines = machinesOf(store, users);
        List<JSONObject> out = store.rows("trades", t -> {
            JSONObject m = find(machines, t.getString("machine_sn"));
            return m != null && Store.dateMatches(t.getString("trade_at"), date)
                    && (machineType.isEmpty() || machineType.equals(m.getString("machine_type")));
        });
        return Store.newestFirst(out, "trade_at");
    }

    private static JSONObject find(List<JSONObject> machines, String sn) {
        for (JSONObject m : machines) {
            if (m.getString("machine_sn").equals(sn)) {
                return m;
            }
        }
        return null;
    }

    /** MachineBean for my (or my team's) machines plus the trades of the day asked for and the month's sum. */
    private static Object detailsTrade(Call c, Set<String> users, String scope) {
        JSONObject out = machineBean(c, machinesOf(c.store, users));
        String date = c.get("date");
        String type = c.get("machine_type");
        List<JSONObject> trades = trades(c.store, users, date, type);
        JSONArray list = new JSONArray();
        for (JSONObject t : Store.page(trades, c.page())) {
            JSONObject m = c.store.first("machines", x -> x.getString("machine_sn").equals(t.getString("machine_sn")));
            JSONObject o = new JSONObject(true);
            o.put("uname", Store.str(c.store.user(m.getString("user")), "name"));
            o.put("machine_sn", t.getString("machine_sn"));
            o.put("machine_type", m.getString("machine_type"));
            o.put("amount", t.getString("amount"));
            o.put("trade_at", t.getString("trade_at"));
            list.add(o);
        }
        out.put(scope + "trade", list);
        out.put(scope + "tradenum", String.valueOf(trades.size()));
        out.put(scope + "monthamount", Store.money(Store.sum(trades(c.store, users, Store.monthOf(date), type), "amount")));
        return out;
    }

    /** Activations and trade volume of mine and my team's: yesterday, this month, in all. */
    private static Object indexTrade(Call c) {
        String yesterday = Store.today().minusDays(1).format(Store.DAY);
        String month = Store.monthOf("");
        JSONObject out = new JSONObject(true);
        for (String scope : new String[]{"my", "group"}) {
            Set<String> users = "my".equals(scope) ? Collections.singleton(c.uid()) : c.store.team(c.uid());
            List<JSONObject> act = machinesOf(c.store, users).stream().filter(Views::activated).collect(Collectors.toList());
            out.put(scope + "num", String.valueOf(act.size()));
            out.put(scope + "monthnum", String.valueOf(act.stream().filter(m -> m.getString("act_at").startsWith(month)).count()));
            out.put(scope + "lastnum", String.valueOf(act.stream().filter(m -> m.getString("act_at").startsWith(yesterday)).count()));
            out.put(scope + "lasttrademoney", Store.money(Store.sum(trades(c.store, users, yesterday, ""), "amount")));
            out.put("my".equals(scope) ? "Mytrademoney" : "grouptrademoney",
                    Store.money(Store.sum(trades(c.store, users, month, ""), "amount")));
            out.put(scope + "monthtradenum", String.valueOf(trades(c.store, users, month, "").size()));
            out.put(scope + "sumtradenum", String.valueOf(trades(c.store, users, "", "").size()));
        }
        return out;
    }

    // ---- partners, merchants ----

    /** direct = the users I invited; indirect = the users they invited. */
    private static Object partners(Call c) {
        String type = c.get("type");
        if (!"direct".equals(type) && !"indirect".equals(type)) {
            throw Call.fail("参数错误");
        }
        Set<String> direct = c.store.rows("users", u -> c.uid().equals(u.getString("inviter")))
                .stream().map(u -> u.getString("id")).collect(Collectors.toSet());
        List<JSONObject> rows = c.store.rows("users", u -> "direct".equals(type)
                ? direct.contains(u.getString("id")) : direct.contains(u.getString("inviter")));
        long verified = rows.stream().filter(u -> "3".equals(u.getString("is_real"))).count();
        JSONArray list = new JSONArray();
        for (JSONObject u : Store.page(rows, c.page())) {
            JSONObject o = new JSONObject(true);
            o.put("name", u.getString("name"));
            o.put("phone", u.getString("phone"));
            o.put("avatar", Store.str(u, "avatar"));
            o.put("is_real", "3".equals(u.getString("is_real")) ? "T" : "F");
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("isRN", String.valueOf(verified));
        out.put("notRN", String.valueOf(rows.size() - verified));
        out.put("list", list);
        return out;
    }

    private static Object business(Call c) {
        List<JSONObject> rows = c.store.rows("merchants", m -> c.uid().equals(m.getString("user")));
        JSONArray list = new JSONArray();
        for (JSONObject m : Store.page(rows, c.page())) {
            String sn = m.getString("merchant_sn");
            List<JSONObject> trades = c.store.rows("trades", t -> sn.equals(t.getString("machine_sn")));
            JSONObject machine = c.store.first("machines", x -> sn.equals(x.getString("machine_sn")));
            JSONObject o = new JSONObject(true);
            o.put("merchant_name", m.getString("merchant_name"));
            o.put("merchant_phone", m.getString("merchant_phone"));
            o.put("merchant_type", Store.str(m, "merchant_type"));
            o.put("merchant_sn", sn);
            o.put("merchant_status", Store.str(m, "merchant_status"));
            o.put("merchant_number", trades.size());
            o.put("merchant_money", Store.sum(trades, "amount").doubleValue());
            o.put("act_at", machine != null ? Store.str(machine, "act_at") : Store.str(m, "act_at"));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", rows.size());
        out.put("list", list);
        return out;
    }

    // ---- orders: state "Pay" (awaiting payment), "NotSendGoods" (paid), "SendGoods" (shipped) ----

    private static Object orders(Call c) {
        String type = c.get("oderType");
        if (!"SendGoods".equals(type) && !"NotSendGoods".equals(type) && !"Pay".equals(type)) {
            throw Call.fail("参数错误");
        }
        List<JSONObject> rows = Store.newestFirst(c.store.rows("orders",
                o -> c.uid().equals(o.getString("user")) && type.equals(o.getString("state"))), "created_at");
        JSONArray list = new JSONArray();
        for (JSONObject o : Store.page(rows, c.page())) {
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"order_id", "count", "order_money", "img", "created_at", "logistics", "machine_type",
                    "activate_money", "consign_name", "consign_phone", "consign_address", "consign_at", "remarks"}) {
                r.put(k, Store.str(o, k));
            }
            list.add(r);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    static JSONObject myOrder(Call c) {
        String id = c.need("order_id", "订单不存在");
        JSONObject o = c.store.first("orders", x -> id.equals(x.getString("order_id")) && c.uid().equals(x.getString("user")));
        if (o == null) {
            throw Call.fail("订单不存在");
        }
        return o;
    }

    private static Object orderMachines(Call c) {
        JSONObject o = myOrder(c);
        if (!"SendGoods".equals(o.getString("state"))) {
            throw Call.fail("该订单尚未发货");
        }
        JSONArray out = new JSONArray();
        JSONArray sns = o.getJSONArray("machines");
        for (int i = 0; sns != null && i < sns.size(); i++) {
            JSONObject m = new JSONObject(true);
            m.put("machine_sn", sns.getString(i));
            out.add(m);
        }
        return out;
    }

    private static Object notifyOrder(Call c) {
        JSONObject o = myOrder(c);
        if (!"NotSendGoods".equals(o.getString("state"))) {
            throw Call.fail("该订单无需提醒发货");
        }
        o.put("notified_at", Store.now());
        c.msg = "已为您通知客服发货";
        JSONObject out = new JSONObject(true);
        out.put("order_id", o.getString("order_id"));
        out.put("notified_at", o.getString("notified_at"));
        return out;
    }

    private static Object deleteOrder(Call c) {
        JSONObject o = myOrder(c);
        if (!"Pay".equals(o.getString("state"))) {
            throw Call.fail("只能删除待付款的订单");
        }
        c.store.arr("orders").remove(o);
        c.msg = "删除成功";
        JSONObject out = new JSONObject(true);
        out.put("order_id", o.getString("order_id"));
        return out;
    }

    // ---- posters, withdrawal records ----

    /** Each poster carries the user's invite code, name and avatar for the poster renderer. */
    private static Object share(Call c) {
        String q = "?code=" + enc(c.user.getString("code")) + "&name=" + enc(c.user.getString("name"))
                + "&avatar=" + enc(Store.str(c.user, "avatar"));
        JSONArray out = new JSONArray();
        for (JSONObject p : c.store.rows("posters", p -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("style", p.getString("style"));
            o.put("url", p.getString("url") + q);
            out.add(o);
        }
        if (out.isEmpty()) {
            throw Call.fail("暂无推广海报");
        }
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** monthCount = the sum of all my withdrawals ("总提现金额"). */
    private static Object withdrawals(Call c) {
        List<JSONObject> rows = Store.newestFirst(c.store.rows("withdrawals", w -> c.uid().equals(w.getString("user"))), "created_at");
        JSONArray list = new JSONArray();
        for (JSONObject w : Store.page(rows, c.page())) {
            JSONObject o = new JSONObject(true);
            o.put("money", w.getString("money"));
            o.put("fee", w.getString("fee"));
            o.put("created_at", w.getString("created_at"));
            o.put("acceptance_at", Store.str(w, "acceptance_at"));
            list.add(o);
        }
        BigDecimal total = Store.sum(rows, "money");
        JSONObject out = new JSONObject(true);
        out.put("monthCount", Store.money(total));
        out.put("list", list);
        return out;
    }
}
