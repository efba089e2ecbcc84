// Backend stand-in: the wallet, withdrawal and coupon calls of the passenger app's backend.
package stubserver;

import com.google.gson.*;
import java.util.*;
import static stubserver.Server.*;
import static stubserver.State.*;

class Wallet {
    static void init() {
        on("GET /user/my-wallet", true, q -> obj("freeze", money(q.u.freeze), "account_money", money(q.u.balance),
                "recharge", money(q.u.recharge), "withdraw", money(q.u.withdraw), "income", money(q.u.income)));
        on("GET /user/account-log", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : q.u.log) l.add(pick(r, "id", "remark", "balance", "create_time", "type", "money"));
            return list(l);
        });
        on("GET /user/account-log-detail", true, q -> {
            JsonObject r = byId(q.u.log, q.i("id"));
            if (r == null) throw fail("账单不存在");
            return pick(r, "money", "out_trade_no", "relate_type", "create_time", "balance");
        });
        on("GET /user/bind-withdraw", true, q -> pick(q.u.bank, "ABN", "account_name", "account_number", "bsb", "withdraw_wechat"));
        on("POST /user/bind-withdraw", true, q -> {
            JsonObject b = q.u.bank;
            if (q.s("type").equals("1")) {
                b.addProperty("withdraw_wechat", q.need("wechat", "请输入微信号"));
            } else if (q.s("type").equals("2")) {
                for (String k : new String[]{"account_name", "account_number", "bsb"}) b.addProperty(k, q.need(k, "请填写完整的银行卡信息"));
                b.addProperty("ABN", q.s("ABN"));
            } else throw fail("请选择提现方式");
            q.msg = "绑定成功";
            return new JsonObject();
        });
        on("GET /user/withdraw", true, q -> obj("account", q.u.balance, "AUD", Math.floor(q.u.balance * rate() * 100) / 100));
        on("POST /user/withdraw", true, q -> {
            double m;
            try { m = Double.parseDouble(q.s("money").trim()); } catch (NumberFormatException e) { throw fail("请输入正确的金额"); }
            boolean aud = q.s("currency").equals("2");
            double rmb = Math.round((aud ? m / rate() : m) * 100) / 100.0;
            if (!(m > 0)) throw fail("请输入正确的金额");
            if (rmb > q.u.balance + 1e-9) throw fail("可提现余额不足");
            q.u.balance -= rmb;
            q.u.withdraw += rmb;
            String no = "WD" + (++seq);
            q.u.withdrawals.add(obj("money", m, "currency", aud ? "AUD" : "RMB", "rmb", rmb, "create_time", now(), "out_trade_no", no));
            log(q.u, rmb, "提现", "余额提现" + (aud ? " " + money(m) + " AUD" : ""), no, "提现");
            q.msg = "提现申请已提交";
            return new JsonObject();
        });
        on("GET /coupon/useable", true, q -> coupons(q.u, false));
        on("GET /coupon/expired", true, q -> coupons(q.u, true));
        on("POST /coupon/exchange", true, q -> {
            String c = q.need("code", "请输入兑换码").trim();
            JsonElement cid = db.getAsJsonObject("exchange").get(c);
            if (cid == null) throw fail("兑换码无效");
            if (!usedCodes.add(q.u.id + " " + c)) throw fail("兑换码已使用");
            q.u.coupons.add(obj("id", ++seq, "cid", cid.getAsInt(), "st", 0));
            q.msg = "兑换成功";
            return new JsonObject();
        });
    }

    static double rate() { return db.get("aud_rate").getAsDouble(); }

    static JsonObject coupons(User u, boolean expired) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject uc : u.coupons)
            if (expired ? expired(uc) : i(uc, "st") == 0 && !expired(uc)) l.add(couponRow(uc));
        return list(l);
    }
}
