// Stands in for the backend's transactions: every recharge and checkout is recorded here as one row.
//
// Transaction row (collection "transactions"), with the field names the transaction screens read:
//   loginName (merchant), transCode, transType (1 recharge, 2 checkout), amount (long, thousandths of
//   a yuan), receivedAmount, payType (1 stored value, 2 cash, 4 mixed, 5 bank card, 6 WeChat,
//   7 Alipay), payTypeDesc, soldTime (ms), memberId ("" = walk-in), cardCode ("0" = walk-in),
//   memberName, memberMobile, cardRuleName, operatorCode, operatorName, comment, canCancel (true),
//   refund (1 refundable scan pay, 0 not), transGoods ([{goodCode, goodName, goodCount, goodPrice}]),
//   deductPoints (points taken), scorePoints (points given), couponName, promotoionName.
// The member's history (/member/trans*.htm in MemberApi) reads these rows by memberId.
// Cancel and refund (/trans/cancel.htm, /trans/refund.htm) reverse a row once: the member's stored
// value (a recharge's amount, or a checkout's storedValuePay when the row has one, else its
// receivedAmount when paid by stored value) and points (deductPoints back, scorePoints taken) go
// back, the row gets canCancel false (refund 1 becomes 2), and a reversing row with the amounts
// negated is recorded: type 7 for a recharge taken back, else the checkout's own type.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class TransApi {
    private static final String[] PAY_TYPES = {"", "储值卡", "现金", "", "混合", "银行卡", "微信", "支付宝"};

    static void register(StubServer s) {
        Store st = s.store;
        // Newest first; at most one of cardCode, mobile, name; a day or range when both times are sent.
        s.on("/trans/s/all.htm", r -> {
            String card = r.str("cardCode"), mobile = r.str("mobile"), name = r.str("name");
            boolean span = !r.str("startTime").isEmpty() && !r.str("endTime").isEmpty();
            long from = span ? r.num("startTime") : Long.MIN_VALUE, to = span ? r.num("endTime") : Long.MAX_VALUE;
            return ok("data", r.page(st.where("transactions", "loginName", r.loginName()).stream().filter(t ->
                    Store.str(t, "cardCode").contains(card) && Store.str(t, "memberMobile").contains(mobile)
                            && Store.str(t, "memberName").contains(name)
                            && Store.num(t, "soldTime") >= from && Store.num(t, "soldTime") <= to)
                    .sorted(Comparator.comparingLong((JsonObject t) -> Store.num(t, "soldTime"))
                            .thenComparingLong(t -> Store.num(t, "transId")).reversed()).toList()));
        });
        s.on("/trans/detail/promotion.htm", r -> {
            JsonObject t = trans(r);
            return ok("data", obj("merchantName", r.merchant.get("merchantName"), "merchantAddr", r.merchant.get("merchantAddr"),
                    "merchantTel", r.merchant.get("merchantTel"), "systemFootnote", Store.str(r.merchant, "systemFootnote"),
                    "couponName", t.get("couponName"), "promotoionName", t.get("promotoionName"), "deductPoints", t.get("deductPoints")));
        });
        s.on("/trans/cancel.htm", r -> {
            JsonObject t = trans(r);
            if (!t.get("canCancel").getAsBoolean())
                throw new Fail(Store.num(t, "refund") == 2 ? "该交易已退款，不能撤销" : "该交易已撤销，不能重复撤销");
            reverse(r, t, "撤销");
            return ok("msgCN", "撤销交易成功");
        });
        s.on("/trans/refund.htm", r -> {
            JsonObject t = trans(r);
            if (Store.num(t, "refund") == 2) throw new Fail("该交易已退款，不能重复退款");
            if (Store.num(t, "refund") != 1) throw new Fail("该交易不支持退款");
            reverse(r, t, "退款");
            return ok("msgCN", "退款成功");
        });
    }

    /** The merchant's transaction named by searchCode (its transCode). */
    private static JsonObject trans(Req r) {
        JsonObject t = r.store.find("transactions", "loginName", r.loginName(), "transCode", r.str("searchCode"));
        if (t == null) throw new Fail("交易不存在");
        return t;
    }

    /** Gives the member back what the transaction moved and records the reversing row. */
    private static void reverse(Req r, JsonObject t, String kind) {
        Store st = r.store;
        JsonObject m = Store.str(t, "memberId").isEmpty() ? null
                : st.find("members", "loginName", r.loginName(), "memberId", Store.str(t, "memberId"), "deleted", "0");
        boolean recharge = Store.num(t, "transType") == 1;
        long amount = Store.num(t, "amount"), received = Store.num(t, "receivedAmount");
        if (m != null) {
            long stored = recharge ? -amount : t.has("storedValuePay") ? Store.num(t, "storedValuePay")
                    : Store.num(t, "payType") == 1 ? received : 0;
            if (Store.num(m, "cardBalance") + stored < 0) throw new Fail("会员余额不足，不能" + kind);
            m.addProperty("cardBalance", Store.num(m, "cardBalance") + stored);
            long points = Store.num(t, "deductPoints") - Store.num(t, "scorePoints");
            if (points != 0) MemberApi.changePoints(st, m, points, "交易" + kind);
        }
        t.addProperty("canCancel", false);
        if (Store.num(t, "refund") == 1) t.addProperty("refund", 2);
        JsonObject back = record(r, m, recharge ? 7 : (int) Store.num(t, "transType"), (int) Store.num(t, "payType"), -amount,
                -received, t.get("transGoods") instanceof JsonArray g ? g : new JsonArray(), 0, 0, kind + "：" + Store.str(t, "transCode"));
        back.addProperty("canCancel", false);
        back.addProperty("refund", 0);
    }

    /**
     * Records a transaction of the logged-in operator for member (null = walk-in) and returns the
     * stored row; the caller has already moved the money and points. The member's lastTransTime
     * becomes its soldTime.
     */
    static JsonObject record(Req r, JsonObject member, int transType, int payType, long amount, long receivedAmount,
                             JsonArray goods, long deductPoints, long scorePoints, String comment) {
        Store st = r.store;
        long now = System.currentTimeMillis(), id = st.nextId("transactions", "transId");
        JsonObject rule = member == null ? null : st.find("cardrules", "loginName", r.loginName(),
                "cardRuleCode", Store.str(member, "cardRuleCode"));
        if (member != null) member.addProperty("lastTransTime", now);
        return st.add("transactions", obj("loginName", r.loginName(), "transId", id,
                "transCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000),
                "transType", transType, "amount", amount, "receivedAmount", receivedAmount, "payType", payType,
                "payTypeDesc", payType > 0 && payType < PAY_TYPES.length ? PAY_TYPES[payType] : "未知", "soldTime", now,
                "memberId", member == null ? "" : member.get("memberId"),
                "cardCode", member == null ? "0" : member.get("cardCode"),
                "memberName", Store.str(member, "memberName"), "memberMobile", Store.str(member, "memberMobile"),
                "cardRuleName", Store.str(rule, "cardRuleName"), "operatorCode", r.operator.get("operatorCode"),
                "operatorName", r.operator.get("operatorName"), "comment", comment, "canCancel", true,
                "refund", payType == 6 || payType == 7 ? 1 : 0, "transGoods", goods, "deductPoints", deductPoints,
                "scorePoints", scorePoints, "couponName", "", "promotoionName", ""));
    }
}
