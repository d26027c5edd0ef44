// Stands in for the backend's cashier: the member and goods pickers, the order check before payment,
// the points-to-cash rate and the checkout itself, which the portrait ZhifuLoadingActivity and the
// landscape LandJiesuanActivity both post to /cashier.htm.
//
// Checkout fields as the screens send them: cardCode ("" or "0" = walk-in), data ([{goodCode,
// goodCount}], may be absent), amount (before discount), receivedAmount (to be paid), points2c (points
// spent as cash; the screen has already taken their worth off receivedAmount), storedValuePay, cashPay,
// payType (1 stored value, 2 cash, 4 mixed; 6/7 scan pay, not open), password (encryptDES text),
// sendSms, comment. scorePoints and bankPay are read by no rule here: points are given by the card
// rule on the money paid.
// Merchant row field points2coins: the points worth 1 yuan (0 or missing = points to cash off).
// The recorded transaction row (TransApi) also carries storedValuePay and cashPay.
// Refusals the pay screens act on: 4001 wrong card password (the checkout stays open to retype it),
// 4009 card balance or points short (back to the pay choices), 4004 scan pay not open.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class CashierApi {
    private static final String NOT_OPEN = "商户未开通扫码支付，请先申请开通";

    private record Line(JsonObject goods, long count) {}

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/cashier/members.htm", r -> members(r, ""));
        for (String f : new String[]{"cardcode", "mobile", "name"})
            s.on("/cashier/members/s/" + f + ".htm", r -> members(r, f));
        s.on("/cashier/goods.htm", GoodsApi::search);
        s.on("/cashier/goods/detail.htm", r -> ok("data", GoodsApi.goods(r, r.str("searchCode"))));
        s.on("/cashier/member/points2coins.htm", r -> ok("data", Store.num(r.merchant, "points2coins")));
        s.on("/cashier/validate.htm", r -> {
            member(r);
            lines(r);
            if (r.num("amount") < 0 || r.num("receivedAmount") < 0) throw new Fail("金额有误");
            return ok("data", obj("isPayOpened", 0, "isPayOpenedMsg", NOT_OPEN));
        });
        s.on("/cashier.htm", r -> checkout(st, r));
    }

    private static JsonObject members(Req r, String field) {
        return ok("data", r.page(MemberApi.search(r.store, r.loginName(), field, r.str("searchCode")).stream()
                .map(m -> MemberApi.view(r.store, m)).toList()));
    }

    /** The member paying (null = walk-in), which must be usable. */
    private static JsonObject member(Req r) {
        String code = r.str("cardCode");
        if (code.isEmpty() || code.equals("0")) return null;
        JsonObject m = MemberApi.find(r.store, r.loginName(), code);
        if (m == null) throw new Fail("会员不存在");
        if (Store.num(MemberApi.view(r.store, m), "status") != 0) throw new Fail("该卡当前状态不能消费");
        return m;
    }

    /** The goods sold, each on sale, 1 to 9999 pieces. */
    private static List<Line> lines(Req r) {
        List<Line> out = new ArrayList<>();
        JsonElement data = r.data.get("data");
        if (data == null || !data.isJsonArray()) return out;
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            long n;
            try {
                n = Store.num(o, "goodCount");
            } catch (NumberFormatException x) {
                n = 0;
            }
            if (n < 1 || n > 9999) throw new Fail("商品数量应为1至9999");
            out.add(new Line(GoodsApi.goods(r, Store.str(o, "goodCode")), n));
        }
        return out;
    }

    private static JsonObject checkout(Store st, Req r) {
        JsonObject m = member(r);
        List<Line> lines = lines(r);
        long amount = r.num("amount"), received = r.num("receivedAmount"), stored = r.num("storedValuePay"),
                cash = r.num("cashPay"), points2c = r.num("points2c"), payType = r.num("payType");
        if (payType == 6 || payType == 7) throw new Fail(4004, NOT_OPEN);
        if (payType != 1 && payType != 2 && payType != 4) throw new Fail("不支持的支付方式");
        if (amount < 0 || stored < 0 || cash < 0 || stored + cash != received
                || payType == 1 && cash != 0 || payType == 2 && stored != 0) throw new Fail("支付金额有误");
        JsonObject rule = m == null ? null
                : st.find("cardrules", "loginName", r.loginName(), "cardRuleCode", Store.str(m, "cardRuleCode"));
        if (stored > 0) {
            if (Store.num(rule, "supportStored") != 1) throw new Fail(4009, "该卡不支持储值支付");
            String pw = Store.str(m, "password");
            if (Store.num(rule, "needPassword") == 1 && !pw.isEmpty() && !pw.equals(r.str("password")))
                throw new Fail(4001, "会员密码错误");
            if (stored > Store.num(m, "cardBalance")) throw new Fail(4009, "卡内余额不足");
        }
        if (points2c > 0) {
            if (m == null || Store.num(r.merchant, "points2coins") <= 0) throw new Fail("未开启积分抵现功能");
            if (points2c > Store.num(m, "cardPoint")) throw new Fail(4009, "卡内积分不足");
        }
        long rate = Store.num(rule, "supportPoint") == 1 ? Store.num(rule, "expensePointRule") : 0;
        long score = rate > 0 ? received / rate : 0;

        JsonArray sold = new JsonArray();
        for (Line l : lines) {
            JsonObject g = l.goods();
            g.addProperty("goodCount", Store.num(g, "goodCount") - l.count());
            sold.add(obj("goodCode", g.get("goodCode"), "goodName", g.get("goodName"), "goodCount", l.count(),
                    "goodPrice", g.get("goodPrice")));
        }
        if (m != null) {
            m.addProperty("cardBalance", Store.num(m, "cardBalance") - stored);
            if (points2c > 0) MemberApi.changePoints(st, m, -points2c, "积分抵现");
            if (score > 0) MemberApi.changePoints(st, m, score, "消费积分");
        }
        JsonObject t = TransApi.record(r, m, 2, (int) payType, amount, received, sold, points2c, score, r.str("comment"));
        // How the money was split, for undoing the sale: the card part goes back to the card.
        t.addProperty("storedValuePay", stored);
        t.addProperty("cashPay", cash);
        JsonObject receipt = obj("merchantName", r.merchant.get("merchantName"), "merchantAddr", r.merchant.get("merchantAddr"),
                "merchantTel", r.merchant.get("merchantTel"), "systemFootnote", Store.str(r.merchant, "systemFootnote"),
                "transCode", t.get("transCode"), "soldTime", t.get("soldTime"), "operator", t.get("operatorName"));
        if (m != null) {
            receipt.add("points", m.get("cardPoint"));
            receipt.add("balance", m.get("cardBalance"));
            MemberApi.sms(r, m, "尊敬的会员，您的卡" + Store.str(m, "cardCode") + "消费" + yuan(received) + "元，余额"
                    + yuan(Store.num(m, "cardBalance")) + "元，积分" + Store.str(m, "cardPoint") + "。");
        }
        return ok("msgCN", "收银成功", "data", receipt);
    }

    private static String yuan(long thousandths) {
        return BigDecimal.valueOf(thousandths, 3).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
