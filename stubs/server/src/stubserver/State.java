// Backend stand-in: the in-memory data of the passenger app's backend (replaces its database),
// seeded from data.json and changed by requests.
package stubserver;

import com.google.gson.*;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

class State {
    static JsonObject db; // catalogue: countries, cities, places, routes, cars, airports, coupons, exchange, aud_rate
    static final List<User> users = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final Map<String, User> tokens = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final List<byte[]> uploads = new ArrayList<>();
    static final List<JsonObject> feedback = new ArrayList<>();
    static final Set<String> usedCodes = new HashSet<>();
    static int seq = 1000;
    static final String HOST = "https://api.carhail.example";
    static final String[] TEXT = {"待支付", "待接单", "待接送", "行程中", "已完成", "已取消"};

    static class User {
        int id;
        String areaCode, mobile, pwd, nickname, headimgurl = "", sex_name = "男", unionId;
        double balance, freeze, recharge, withdraw, income;
        boolean gone;
        JsonObject bank = new JsonObject();
        List<JsonObject> coupons = new ArrayList<>(), log = new ArrayList<>(), sys_msgs = new ArrayList<>(),
                order_msgs = new ArrayList<>(), my_comment = new ArrayList<>(), comment_me = new ArrayList<>(),
                contacts = new ArrayList<>(), customs = new ArrayList<>(), withdrawals = new ArrayList<>();
        Set<Integer> favs = new HashSet<>();
    }

    /** Any order kind: charter, team, mission, appoint, license. st indexes TEXT (0 unpaid .. 5 cancelled). */
    static class Order {
        int id, uid, st, route, coupon;
        String kind, out_trade_no, create_time, driver;
        double price, paid;
        boolean del;
        JsonObject f = new JsonObject(); // the form it was made from
    }

    static void load(String file) throws Exception {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        Gson g = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
        users.add(g.fromJson(db.get("user"), User.class));
        for (JsonElement e : db.getAsJsonArray("orders")) orders.add(g.fromJson(e, Order.class));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    static String week(String d) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(d));
            return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (Exception e) {
            return "";
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Server.gson.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        return r;
    }

    static JsonObject list(Object l) { return obj("list", l); }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int i(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static List<JsonObject> all(String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(k)) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonObject byId(List<JsonObject> l, int id) {
        for (JsonObject o : l) if (i(o, "id") == id) return o;
        return null;
    }

    static User find(String area, String mobile) {
        for (User u : users)
            if (!u.gone && u.mobile.equals(mobile) && (area.isEmpty() || area.equals(u.areaCode))) return u;
        return null;
    }

    /** Appends a wallet log row holding the balance after the change. */
    static void log(User u, double m, String type, String remark, String no, String relate) {
        u.log.add(0, obj("id", ++seq, "remark", remark, "balance", money(u.balance), "create_time", now(), "type", type,
                "money", money(m), "out_trade_no", no, "relate_type", relate));
    }

    static void orderMsg(User u, Order o, String title) {
        u.order_msgs.add(0, obj("id", ++seq, "title", title, "content", title + "：" + relate(o) + " " + o.out_trade_no,
                "create_time", now(), "out_trade_no", o.out_trade_no, "read", false));
    }

    static String relate(Order o) {
        return Map.of("charter", "包车订单", "team", "拼团订单", "mission", "接送机订单", "appoint", "预约用车订单",
                "license", "驾照翻译订单").get(o.kind);
    }

    /** A user's coupon as the app sees it: the catalogue coupon under the user's coupon id. */
    static JsonObject couponRow(JsonObject uc) {
        JsonObject c = byId(all("coupons"), i(uc, "cid")).deepCopy();
        c.addProperty("id", i(uc, "id"));
        return c;
    }

    static boolean expired(JsonObject uc) {
        return i(uc, "st") == 2 || s(couponRow(uc), "end_time").compareTo(now()) < 0;
    }

    /** Price after a coupon: 1 flat, 2 rate (pay price x rate), 3 value per full require_amount. */
    static double discount(JsonObject c, double p) {
        double v = d(c, "discount_val");
        int t = i(c, "discount_type"), req = i(c, "require_amount");
        double r = t == 2 ? p * v : t == 3 ? p - (req > 0 ? v * Math.floor(p / req) : 0) : p - v;
        return Math.max(0, Math.round(r * 100) / 100.0);
    }
}
