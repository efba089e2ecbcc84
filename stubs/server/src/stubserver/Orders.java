// Backend stand-in: the order list, detail, cancel and delete calls (charter, group, reserve-car,
// airport pickup and licence-translation orders) of the passenger app's backend.
package stubserver;

import com.google.gson.*;
import java.util.*;
import static stubserver.Server.*;
import static stubserver.State.*;

class Orders {
    static Order find(Req q, String kinds) {
        for (Order o : orders)
            if (o.id == q.i("id") && o.uid == q.u.id && !o.del && kinds.contains(o.kind)) return o;
        return null;
    }

    static Order own(Req q, String kinds) throws Fail {
        Order o = find(q, kinds);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    static void flags(JsonObject r, Order o) {
        r.addProperty("show_cancel", o.st <= 2 ? 1 : 0);
        r.addProperty("show_del", o.st >= 4 ? 1 : 0);
        r.addProperty("show_driver", (o.st == 2 || o.st == 3) && o.driver != null ? 1 : 0);
        r.addProperty("show_pay", o.st == 0 ? 1 : 0);
    }

    static String text(Order o) { return o.kind.equals("license") && o.st == 1 ? "翻译中" : TEXT[o.st]; }

    /** Refund quote: the amount paid; refused (refund 0) once the trip is under way, done or cancelled. */
    static Object quote(Req q, String kinds, int cap) throws Fail {
        Order o = find(q, kinds);
        if (o == null || o.st > cap) throw new Fail(0, "该订单不能取消", obj("refund", 0));
        q.msg = "确认取消";
        return obj("refund", o.paid);
    }

    static Object cancel(Req q, String kinds, int cap) throws Fail {
        Order o = own(q, kinds);
        if (o.st > cap) throw fail("该订单不能取消");
        o.st = 5;
        for (JsonObject uc : q.u.coupons) if (i(uc, "id") == o.coupon && i(uc, "st") == 1) uc.addProperty("st", 0);
        if (o.paid > 0) {
            q.u.balance += o.paid;
            log(q.u, o.paid, "退款", "取消" + relate(o) + "退款", o.out_trade_no, relate(o));
        }
        orderMsg(q.u, o, "订单已取消");
        q.msg = o.paid > 0 ? "取消成功，已退款￥" + money(o.paid) : "取消成功";
        return new JsonObject();
    }

    static Object delete(Req q, String kinds) throws Fail {
        Order o = own(q, kinds);
        if (o.st < 4) throw fail("该订单不能删除");
        o.del = true;
        q.msg = "删除成功";
        return new JsonObject();
    }

    static JsonObject carRow(Order o) {
        JsonObject r = obj("id", o.id, "use_time", s(o.f, "use_time"), "price", o.price, "out_trade_no", o.out_trade_no,
                "status", o.st + 1, "status_text", text(o));
        JsonElement dep = o.f.get("departure"), dst = o.f.get("destination");
        if (o.kind.equals("mission")) {
            JsonArray air = new JsonArray();
            JsonObject a = byId(all("airports"), i(o.f, "airport_id"));
            air.add(a == null ? "" : s(a, "name"));
            boolean out = s(o.f, "mission_type").equals("2"); // 2: drive to the airport
            dep = out ? o.f.get("address") : air;
            dst = out ? air : o.f.get("address");
        }
        r.add("departure", dep);
        r.add("destination", dst);
        flags(r, o);
        return r;
    }

    static void init() {
        on("GET /charter/my-list", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            String[] group = {"1", "1", "2", "2", "3", "4"};
            for (Order o : orders) {
                if (o.uid != q.u.id || o.del || !"charter team".contains(o.kind)) continue;
                if (!q.s("status").isEmpty() && !q.s("status").equals(group[o.st])) continue;
                JsonObject rt = byId(all("routes"), o.route), car = o.kind.equals("team") ? null : byId(all("cars"), i(o.f, "car_price_id"));
                if (!(s(rt, "title") + o.out_trade_no).contains(q.s("keyword"))) continue;
                String date = s(o.f, "date");
                JsonObject r = obj("id", o.id, "date", date.length() > 10 ? date.substring(0, 10) : date, "week", week(date),
                        "time", s(o.f, "boarding_time"), "days", s(rt, "days"), "title", s(rt, "title"),
                        "out_trade_no", o.out_trade_no, "type_text", o.kind.equals("team") ? "拼团" : "包车",
                        "status_text", text(o), "price", o.price, "car_type", car == null ? "" : s(car, "name"));
                flags(r, o);
                l.add(r);
            }
            return list(l);
        });
        on("GET /charter/my-detail", true, q -> {
            Order o = own(q, "charter team");
            JsonObject rt = byId(all("routes"), o.route), car = byId(all("cars"), i(o.f, "car_price_id"));
            JsonObject info = obj("id", o.id, "show_share_coupon", o.st >= 1 && o.st < 5 ? 1 : 0,
                    "children", i(o.f, "children"), "adults", i(o.f, "adults"), "status_text", text(o),
                    "car_type", o.kind.equals("charter") && car != null ? s(car, "name") : "",
                    "boarding_place", s(o.f, "boarding_place"), "create_time", o.create_time,
                    "fee_include", s(rt, "fee_include"), "fee_no_include", s(rt, "fee_no_include"), "price", o.price,
                    "title", s(rt, "title"), "descript", s(rt, "descript"), "boarding_time", s(o.f, "boarding_time"),
                    "passenger_baggage", i(o.f, "adults") + "成人 " + i(o.f, "children") + "儿童 / 行李" + i(o.f, "big_baggage") + "件",
                    "out_trade_no", o.out_trade_no);
            return obj("info", info, "schedule", rt.get("schedule"));
        });
        on("POST /charter/cancel", true, q -> quote(q, "charter team", 2));
        on("POST /charter/cancel-confirm", true, q -> cancel(q, "charter team", 2));
        on("POST /charter/delete", true, q -> delete(q, "charter team"));
        on("GET /appoint-car/my-list", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (Order o : orders)
                if (o.uid == q.u.id && !o.del && "appoint mission".contains(o.kind)
                        && (q.s("status").isEmpty() || q.s("status").equals("" + (o.st + 1)))) l.add(carRow(o));
            return list(l);
        });
        on("POST /appoint-car/cancel", true, q -> quote(q, "appoint mission", 2));
        on("POST /appoint-car/cancel-confirm", true, q -> cancel(q, "appoint mission", 2));
        on("POST /appoint-car/del", true, q -> delete(q, "appoint mission"));
        on("GET /appoint-car/detail", true, q -> {
            Order o = own(q, "appoint mission");
            JsonObject r = carRow(o);
            r.addProperty("mobile", o.driver == null ? "" : o.driver);
            return obj("info", r);
        });
        on("GET /license", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (Order o : orders)
                if (o.uid == q.u.id && o.kind.equals("license")) l.add(obj("id", o.id, "create_time", o.create_time, "price", money(o.price)));
            return list(l);
        });
        on("GET /license/detail", true, q -> {
            Order o = own(q, "license");
            return obj("id", o.id, "out_trade_no", o.out_trade_no, "address", s(o.f, "address"), "email", s(o.f, "email"),
                    "mobile", s(o.f, "mobile"), "status_text", text(o), "price", o.price, "show_cancel", o.st <= 1 ? 1 : 0,
                    "need_pay", o.st == 0 ? 1 : 0);
        });
        on("POST /license/cancel", true, q -> cancel(q, "license", 1));
    }
}
