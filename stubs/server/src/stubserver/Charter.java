// Backend stand-in: charter browsing, place search, custom trips, order creation and payment calls
// of the passenger app's backend.
package stubserver;

import com.google.gson.*;
import java.util.*;
import static stubserver.Server.*;
import static stubserver.State.*;

/**
 * Registers in init the handlers of these calls; orders are made through make, which copies every
 * request field into the order, marks a chosen coupon as held, may save the contact and posts an
 * order message, and the pay calls find the caller's unpaid order through payable.
 */
class Charter {
    static JsonObject route(Req q) throws Fail {
        JsonObject r = byId(all("routes"), q.i("id"));
        if (r == null) throw fail("线路不存在");
        return r;
    }

    static List<JsonObject> arr(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> cars(JsonObject r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("cars")) l.add(byId(all("cars"), e.getAsInt()));
        return l;
    }

    static JsonObject car(int id) throws Fail {
        JsonObject c = byId(all("cars"), id);
        if (c == null) throw fail("请选择车型");
        return c;
    }

    /** The user's unused, unexpired coupon with this id, or null. */
    static JsonObject userCoupon(User u, String id) {
        for (JsonObject uc : u.coupons) if (s(uc, "id").equals(id) && i(uc, "st") == 0 && !expired(uc)) return uc;
        return null;
    }

    static void contact(Req q) throws Fail {
        q.need("contact_name", "请填写联系人");
        q.need("contact_mobile", "请填写联系电话");
        q.need("boarding_time", "请选择上车时间");
        if (q.need("boarding_place", "请选择上车地点").equals("请重新选择地址")) throw fail("请选择上车地点");
    }

    static Object make(Req q, String kind, double price, int route, JsonObject uc) {
        Order o = new Order();
        o.id = ++seq;
        o.uid = q.u.id;
        o.kind = kind;
        o.route = route;
        o.price = price;
        o.create_time = now();
        o.out_trade_no = now().replaceAll("\\D", "").substring(0, 8) + o.id;
        for (Map.Entry<String, List<String>> e : q.p.entrySet())
            if (e.getKey().endsWith("[]")) o.f.add(e.getKey().replace("[]", ""), gson.toJsonTree(e.getValue()));
            else o.f.addProperty(e.getKey(), e.getValue().get(0));
        if (uc != null) {
            uc.addProperty("st", 1);
            o.coupon = i(uc, "id");
        }
        if (q.s("is_offen_contact").equals("1")) {
            boolean known = false;
            for (JsonObject c : q.u.contacts) known |= s(c, "name").equals(q.s("contact_name")) && s(c, "mobile").equals(q.s("contact_mobile"));
            if (!known) q.u.contacts.add(obj("id", ++seq, "name", q.s("contact_name"), "mobile", q.s("contact_mobile"), "area_code", q.s("area_code")));
        }
        orders.add(o);
        orderMsg(q.u, o, "下单成功");
        q.msg = "下单成功";
        return obj("out_trade_no", o.out_trade_no, "id", o.id);
    }

    static Order payable(Req q) throws Fail {
        for (Order o : orders)
            if (o.out_trade_no.equals(q.s("out_trade_no")) && o.uid == q.u.id) {
                if (o.st == 5) throw fail("订单已取消");
                if (o.st != 0) throw fail("订单已支付");
                return o;
            }
        throw fail("订单不存在");
    }

    static void init() {
        on("GET /charter/lists", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            Set<String> kw = new LinkedHashSet<>(), days = new LinkedHashSet<>();
            for (JsonObject r : all("routes")) {
                if (!q.s("city_id").isEmpty() && !q.s("city_id").equals(s(r, "city_id"))) continue;
                if (!q.s("type").isEmpty() && !q.s("type").equals(s(r, "type"))) continue;
                kw.add(s(r, "keyword"));
                days.add(s(r, "days"));
                if (!q.s("keyword").isEmpty() && !q.s("keyword").equals(s(r, "keyword"))) continue;
                if (!q.s("days").isEmpty() && !q.s("days").equals(s(r, "days"))) continue;
                JsonObject row = pick(r, "id", "title", "collection", "days", "price", "descript", "is_top", "img", "star");
                row.addProperty("is_collect", q.u.favs.contains(i(r, "id")) ? 1 : 0);
                l.add(row);
            }
            List<JsonObject> k = new ArrayList<>(), d = new ArrayList<>();
            for (String s : kw) k.add(obj("keyword", s));
            for (String s : days) d.add(obj("days", s));
            return obj("list", l, "keyword", k, "days", d, "city", db.get("cities"));
        });
        on("POST /charter/collection", true, q -> {
            JsonObject r = route(q);
            boolean add = q.u.favs.add(i(r, "id"));
            if (!add) q.u.favs.remove(i(r, "id"));
            r.addProperty("collection", i(r, "collection") + (add ? 1 : -1));
            q.msg = add ? "收藏成功" : "已取消收藏";
            return obj("is_collect", add ? 1 : 0, "collection", i(r, "collection"));
        });
        on("GET /charter/team-list", false, q -> {
            JsonObject r = route(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : arr(r, "team")) {
                JsonObject row = pick(t, "date", "price", "boarding_time", "boarding_place", "less_num");
                row.add("img", r.get("img"));
                row.add("title", r.get("title"));
                l.add(row);
            }
            return list(l);
        });
        on("GET /charter/viewpoint", true, q -> {
            JsonObject r = route(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : arr(r, "viewpoint")) {
                JsonObject row = pick(v, "img", "name", "star", "station", "lat", "lng");
                row.add("days", r.get("days"));
                row.add("city_name", byId(all("cities"), i(r, "city_id")).get("name"));
                l.add(row);
            }
            return l;
        });
        on("GET /charter/detail", false, q -> {
            JsonObject r = route(q);
            List<JsonObject> team = new ArrayList<>(), vp = new ArrayList<>(), rec = new ArrayList<>(), com = new ArrayList<>();
            for (JsonObject t : arr(r, "team")) team.add(pick(t, "date", "price", "less_num"));
            for (JsonObject v : arr(r, "viewpoint")) vp.add(pick(v, "id", "name", "img", "lat", "lng"));
            for (JsonObject o : all("routes"))
                if (o != r && s(o, "city_id").equals(s(r, "city_id"))) rec.add(pick(o, "id", "title", "img", "price"));
            for (JsonObject c : arr(r, "comments")) com.add(c);
            return obj("info", pick(r, "id", "title", "img", "descript", "price", "adult_price", "child_price", "days", "star", "lat", "lng"),
                    "team_avaliable_date", team, "viewpoint", vp, "schedule", r.get("schedule"), "recomment", rec,
                    "comment", obj("total", com.size(), "list", com));
        });
        on("GET /tool/search-address", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : all("places"))
                if (s(p, "city_id").equals(q.s("city_id")) && (s(p, "name") + s(p, "formatted_address")).contains(q.s("address")))
                    l.add(pick(p, "name", "formatted_address", "lat", "lng"));
            return list(l);
        });
        on("GET /charter/charter", false, q -> {
            JsonObject r = route(q);
            return obj("info", pick(r, "img", "start", "end", "title", "descript"), "car", cars(r));
        });
        on("GET /charter/team", false, q -> obj("info", pick(route(q), "img", "start", "end", "title", "descript"), "car", null));
        on("POST /charter/charter", true, q -> {
            JsonObject r = route(q);
            contact(q);
            if (!r.getAsJsonArray("cars").contains(new JsonPrimitive(q.i("car_price_id")))) throw fail("请选择车型");
            double p = d(car(q.i("car_price_id")), "price");
            JsonObject uc = null;
            if (!q.s("coupon_id").isEmpty()) {
                if ((uc = userCoupon(q.u, q.s("coupon_id"))) == null) throw fail("优惠券不可用");
                p = discount(couponRow(uc), p);
            }
            return make(q, "charter", p, i(r, "id"), uc);
        });
        on("POST /charter/team", true, q -> {
            JsonObject r = route(q);
            contact(q);
            int n = q.i("adults") + q.i("children");
            if (n < 1) throw fail("请选择出行人数");
            double p = d(r, "adult_price") * q.i("adults") + d(r, "child_price") * q.i("children");
            String code = q.s("coupon_id").trim();
            JsonObject uc = null;
            if (!code.isEmpty()) {
                JsonElement ex = db.getAsJsonObject("exchange").get(code);
                if (ex != null) p = discount(byId(all("coupons"), ex.getAsInt()), p);
                else if ((uc = userCoupon(q.u, code)) != null) p = discount(couponRow(uc), p);
                else throw fail("优惠码无效");
            }
            for (JsonObject t : arr(r, "team"))
                if (s(t, "date").equals(q.s("date"))) t.addProperty("less_num", Math.max(0, i(t, "less_num") - n));
            return make(q, "team", p, i(r, "id"), uc);
        });
        on("POST /mission/make", true, q -> {
            q.need("use_time", "请选择用车时间");
            if (q.p.getOrDefault("address[]", List.of("")).get(0).isEmpty()) throw fail("请选择地址");
            if (byId(all("airports"), q.i("airport_id")) == null) throw fail("请选择机场");
            q.need("contact_name", "请填写联系人");
            q.need("phone", "请填写联系电话");
            double p = d(car(q.i("car_id")), "price");
            JsonObject uc = null;
            if (!q.s("coupon_id").isEmpty() && !q.s("coupon_id").equals("0")) {
                if ((uc = userCoupon(q.u, q.s("coupon_id"))) == null) throw fail("优惠券不可用");
                p = discount(couponRow(uc), p);
            }
            return make(q, "mission", p, 0, uc);
        });
        on("POST /appoint-car/make", true, q -> {
            if (q.p.getOrDefault("departure[]", List.of("")).get(0).isEmpty()) throw fail("请选择出发地");
            if (q.p.getOrDefault("destination[]", List.of("")).get(0).isEmpty()) throw fail("请选择目的地");
            q.need("use_time", "请选择用车时间");
            q.need("contact_name", "请填写联系人");
            q.need("mobile", "请填写联系电话");
            return make(q, "appoint", d(car(q.i("car_id")), "price"), 0, null);
        });
        // Payment here only moves the in-memory balance and calls no payment service; the 1e-9
        // slack lets a balance equal to the price pass despite double rounding, and the order's
        // coupon goes from st 1, set when ordering, to 2.
        on("POST /order/balance-pay", true, q -> {
            Order o = payable(q);
            if (q.u.balance + 1e-9 < o.price) throw fail("余额不足");
            q.u.balance -= o.price;
            o.paid = o.price;
            o.st = 1;
            for (JsonObject uc : q.u.coupons) if (i(uc, "id") == o.coupon) uc.addProperty("st", 2);
            log(q.u, o.price, "支付", "余额支付" + relate(o), o.out_trade_no, relate(o));
            orderMsg(q.u, o, "支付成功");
            q.msg = "支付成功";
            return new JsonObject();
        });
        on("POST /order/alipay", true, q -> {
            Order o = payable(q);
            return "app_id=stub&biz_content={\"out_trade_no\":\"" + o.out_trade_no + "\",\"total_amount\":\"" + money(o.price) + "\"}";
        });
        on("POST /charter/private-custom", true, q -> {
            String date = q.need("date", "请选择出行时间"), citys = q.need("citys", "请选择城市");
            int id = ++seq;
            q.u.customs.add(0, obj("title", "定制游：" + String.join("、", citys.split(",")),
                    "date", date.length() > 10 ? date.substring(0, 10) : date, "week", week(date),
                    "people", q.i("adults") + "成人" + q.i("children") + "儿童",
                    "status_text", "定制中", "status", 1));
            q.msg = "提交成功";
            return obj("id", id);
        });
        on("GET /charter/private-custom-list", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : q.u.customs) if (q.s("status").isEmpty() || q.s("status").equals(s(c, "status"))) l.add(c);
            return list(l);
        });
    }
}
