// Backend stand-in: the account, profile, settings, message, evaluation, contact and catalogue
// calls of the passenger app's backend.
package stubserver;

import com.google.gson.*;
import java.util.*;
import static stubserver.Server.*;
import static stubserver.State.*;

/**
 * Registers in init the handlers of these calls with Server.on; each reads request fields through
 * Req, keeps its data in the State collections such as users, codes, tokens and uploads, and
 * answers a JsonObject or throws the Fail made by fail, whose text is the message shown to the
 * user.
 */
class Account {
    static final Random rnd = new Random();

    static JsonObject token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return obj("token", t);
    }

    /** Checks the code sent for (areaCode, mobile, type). */
    static String code(Req q, String type) throws Fail {
        String k = q.s("areaCode") + " " + q.s("mobile") + " " + type;
        if (q.s("code").isEmpty() || !q.s("code").equals(codes.get(k))) throw fail("验证码错误");
        return k;
    }

    static String pwd(Req q, String a, String b) throws Fail {
        String p = q.need(a, "请输入密码");
        if (p.length() < 6) throw fail("密码至少6位");
        if (!p.equals(q.s(b))) throw fail("两次输入的密码不一致");
        return p;
    }

    static void init() {
        on("GET /system/country", false, q -> db.get("countries"));
        on("GET /system/city", false, q -> list(db.get("cities")));
        on("GET /system/cars", false, q -> list(db.get("cars")));
        on("GET /system/airports", false, q -> list(db.get("airports")));
        on("POST /system/send-code", false, q -> {
            String a = q.s("areaCode"), m = q.need("mobile", "请输入手机号"), t = q.s("type");
            if (t.equals("2") && find(a, m) == null) throw fail("该手机号尚未注册");
            // The code is never sent to the phone here: it is only printed to standard output, and
            // code() later matches it under the key "areaCode mobile type", so a tester copies it
            // from the console.
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(a + " " + m + " " + t, c);
            System.out.println("SMS " + a + " " + m + " " + t + " " + c);
            q.msg = "验证码已发送";
            return new JsonObject();
        });
        on("POST /account/validate-code", false, q -> {
            code(q, q.s("type"));
            return new JsonObject();
        });
        on("POST /account/bind-phone", false, q -> {
            String k = code(q, "5"), p = pwd(q, "pwd", "pwd_confirmation");
            codes.remove(k);
            User u = find(q.s("areaCode"), q.s("mobile"));
            if (u == null) {
                users.add(u = new User());
                u.id = ++seq;
                u.areaCode = q.s("areaCode");
                u.mobile = q.s("mobile");
                u.nickname = q.s("mobile");
            }
            u.unionId = q.s("unionId");
            if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
            if (!q.s("headimgurl").isEmpty()) u.headimgurl = q.s("headimgurl");
            u.pwd = p;
            q.msg = "绑定成功";
            return token(u);
        });
        on("POST /account/login", false, q -> {
            User u = find(q.s("areaCode"), q.need("mobile", "请输入手机号"));
            if (u == null || !u.pwd.equals(q.s("pwd"))) throw fail("手机号或密码错误");
            q.msg = "登录成功";
            return token(u);
        });
        on("POST /account/reset-pwd", false, q -> {
            String k = code(q, "2"), p = pwd(q, "pwd", "pwd_confirmation");
            User u = find(q.s("areaCode"), q.s("mobile"));
            if (u == null) throw fail("该手机号尚未注册");
            codes.remove(k);
            u.pwd = p;
            q.msg = "密码重置成功";
            return new JsonObject();
        });
        on("POST /user/change-pwd", true, q -> {
            if (!q.u.pwd.equals(q.s("old_pwd"))) throw fail("原密码错误");
            q.u.pwd = pwd(q, "password", "password_confirmation");
            q.msg = "密码修改成功";
            return new JsonObject();
        });
        on("POST /user/feedback", true, q -> {
            List<String> imgs = q.p.getOrDefault("img_ids[]", List.of());
            if (q.s("content").trim().isEmpty() && imgs.isEmpty()) throw fail("请填写反馈内容");
            feedback.add(obj("uid", q.u.id, "content", q.s("content"), "img_ids", imgs, "create_time", now()));
            q.msg = "感谢您的反馈，我们会尽快处理";
            return new JsonObject();
        });
        on("POST /file/upload", false, q -> {
            if (q.file == null) throw fail("请选择文件");
            uploads.add(q.file);
            return obj("id", uploads.size(), "link", HOST + "/uploads/" + uploads.size());
        });
        on("POST /user/cancel-account", true, q -> {
            q.u.gone = true;
            tokens.values().removeIf(v -> v == q.u);
            q.msg = "账号已注销";
            return new JsonObject();
        });
        on("GET /user/info", true, q -> obj("info", obj("nickname", q.u.nickname, "headimgurl", q.u.headimgurl,
                "mobile", q.u.mobile, "sex_name", q.u.sex_name)));
        on("POST /user/info", true, q -> {
            int img = q.i("img_id");
            if (img > 0 && img <= uploads.size()) q.u.headimgurl = HOST + "/uploads/" + img;
            if (q.s("sex").equals("1") || q.s("sex").equals("2")) q.u.sex_name = q.s("sex").equals("1") ? "男" : "女";
            if (!q.s("nickname").trim().isEmpty()) q.u.nickname = q.s("nickname").trim();
            q.msg = "修改完成";
            return new JsonObject();
        });
        on("GET /msg/system", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q.u.sys_msgs) l.add(pick(m, "id", "title", "create_time"));
            return obj("list", l, "unreadSystemTotal", unread(q.u.sys_msgs), "unreadOrderTotal", unread(q.u.order_msgs),
                    "unreadChatTotal", 0);
        });
        on("GET /msg/system-detail", true, q -> {
            JsonObject m = byId(q.u.sys_msgs, q.i("id"));
            if (m == null) throw fail("消息不存在");
            m.addProperty("read", true);
            return pick(m, "title", "url");
        });
        on("GET /msg/order", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q.u.order_msgs) {
                l.add(pick(m, "id", "title", "content", "create_time", "out_trade_no"));
                m.addProperty("read", true);
            }
            return list(l);
        });
        on("GET /user/my-comment", true, q -> list(q.u.my_comment));
        on("GET /user/comment-me", true, q -> list(q.u.comment_me));
        on("GET /user/contacts", true, q -> list(q.u.contacts));
        on("GET /user/addresses", true, q -> {
            Set<String> seen = new LinkedHashSet<>();
            for (Order o : orders) if (o.uid == q.u.id && !s(o.f, "boarding_place").isEmpty()) seen.add(s(o.f, "boarding_place"));
            List<JsonObject> l = new ArrayList<>();
            for (String a : seen) l.add(obj("id", l.size() + 1, "address", a));
            return list(l);
        });
    }

    static int unread(List<JsonObject> l) {
        int n = 0;
        for (JsonObject m : l) if (!m.get("read").getAsBoolean()) n++;
        return n;
    }
}
