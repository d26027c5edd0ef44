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
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.obj;

final class TransApi {
    private static final String[] PAY_TYPES = {"", "储值卡", "现金", "", "混合", "银行卡", "微信", "支付宝"};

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
