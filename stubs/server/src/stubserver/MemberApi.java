// Stands in for the backend's member side: card rules, members (add, search, detail, edits, lock,
// delete, card password), points with their log, stored-value recharge and the member's history.
//
// Member row (collection "members"), as stored; view() adds what the screens read from the rule
// (and hasPasswd 0/1 for the password):
//   loginName, memberId (numeric key of logs and transactions), cardCode, cardRuleCode, memberName,
//   memberMobile, memberBirthday (ms, "" = none), dueDate (ms, "" = permanent), cardBalance (long,
//   thousandths of a yuan), cardPoint, status (0 normal, 3 locked; view() shows 5 once dueDate has
//   passed), password (encryptDES text as the app sends it, "" = none), comment, createTime,
//   lastTransTime (soldTime of its last transaction, "" = none), deleted (0/1), deleteTime.
// Card rule row ("cardrules"): loginName, cardRuleCode, cardRuleName, supportPoint, expensePointRule
//   (spend per point, thousandths), openPointRule, supportDiscount, discountRule (percent, 100 = none),
//   supportStored, needPassword, defaultRule (at most one 1).
// Point log row ("pointlogs"): loginName, memberId, cardCode, transTime, transTypeDesc, transPoint (signed).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class MemberApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/members.htm", r -> ok("data", r.page(views(st, search(st, r.loginName(), "", r.str("searchCode"))))));
        for (String f : new String[]{"name", "mobile", "cardcode"})
            s.on("/members/s/" + f + ".htm", r -> ok("data", r.page(views(st, search(st, r.loginName(), f, r.str("searchCode"))))));
        s.on("/member/new.htm", MemberApi::create);
        s.on("/member/detail.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            return ok("data", view(st, m), "cardRule", rule(st, r.loginName(), Store.str(m, "cardRuleCode")));
        });
        s.on("/member/edit.htm", MemberApi::edit);
        s.on("/member/edit/cardcode.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            String code = r.str("newCardCode").trim();
            if (code.length() < 4 || code.length() > 20) throw new Fail("请输入正确的卡号");
            if (find(st, r.loginName(), code) != null) throw new Fail("该卡号已被使用");
            m.addProperty("cardCode", code);
            return ok("msgCN", "修改成功");
        });
        s.on("/member/edit/duedate.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            if (r.str("indefinit").equals("1")) m.addProperty("dueDate", "");
            else m.addProperty("dueDate", r.num("newDue"));
            return ok("msgCN", "修改成功");
        });
        s.on("/member/edit/cardrule.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            JsonObject rule = rule(st, r.loginName(), r.str("newCardRuleCode"));
            if (rule == null) throw new Fail("卡规则不存在");
            m.add("cardRuleCode", rule.get("cardRuleCode"));
            return ok("msgCN", "修改成功");
        });
        s.on("/member/edit/password.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            if (r.str("newPassword").isEmpty()) throw new Fail("请输入密码");
            m.addProperty("password", r.str("newPassword"));
            return ok("msgCN", "修改成功");
        });
        s.on("/member/disable.htm", r -> setStatus(r, 0, 3));
        s.on("/member/enable.htm", r -> setStatus(r, 3, 0));
        s.on("/member/delete.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            m.addProperty("deleted", 1);
            m.addProperty("deleteTime", System.currentTimeMillis());
            // As the app warns: the member's spending and point records go with it.
            String id = Store.str(m, "memberId");
            st.remove("transactions", "loginName", r.loginName(), "memberId", id);
            st.remove("pointlogs", "loginName", r.loginName(), "memberId", id);
            return ok("msgCN", "删除成功");
        });
        s.on("/point/change.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            long adj = r.num("adjPoint");
            if (adj == 0) throw new Fail("请填写积分");
            long now = changePoints(st, m, adj, adj > 0 ? "积分增加" : r.num("newPoint") == 0 ? "积分清零" : "积分减少");
            return ok("msgCN", "积分调整成功", "cardPoint", now);
        });
        s.on("/member/point.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            long in = 0, out = 0;
            for (JsonObject l : st.where("pointlogs", "loginName", r.loginName(), "memberId", Store.str(m, "memberId"))) {
                long p = Store.num(l, "transPoint");
                if (p > 0) in += p; else out -= p;
            }
            return ok("balance", m.get("cardPoint"), "income", in, "outgo", out);
        });
        s.on("/member/point/list.htm", r -> {
            JsonObject m = member(r, r.str("searchCode"));
            return ok("data", r.page(newest(st.where("pointlogs", "loginName", r.loginName(), "memberId", Store.str(m, "memberId")), "transTime")));
        });
        s.on("/member/trans.htm", r -> {
            JsonObject m = member(r, r.str("cardCode"));
            long in = 0, out = 0;
            for (JsonObject t : history(st, r, m)) {
                long a = Store.num(t, "amount");
                if (a > 0) in += a; else out -= a;
            }
            return ok("balance", m.get("cardBalance"), "income", in, "outgo", out);
        });
        s.on("/member/trans/list.htm", r -> ok("data", r.page(history(st, r, member(r, r.str("searchCode"))))));
        s.on("/recharge/validate.htm", r -> {
            rechargeable(r);
            return ok("data", obj("isPayOpened", 0, "isPayOpenedMsg", "商户未开通扫码支付，请先申请开通"));
        });
        s.on("/recharge.htm", MemberApi::recharge);
        s.on("/cardrule/list.htm", r -> ok("data", array(rules(st, r.loginName()))));
        s.on("/member/cardrules.htm", r -> ok("data", array(rules(st, r.loginName()))));
        s.on("/cardrule/new.htm", r -> saveRule(r, null));
        s.on("/cardrule/edit.htm", r -> {
            JsonObject rule = rule(st, r.loginName(), r.str("cardRuleCode"));
            if (rule == null) throw new Fail("卡规则不存在");
            return saveRule(r, rule);
        });
        s.on("/cardrule/candelete.htm", r -> ok("data", inUse(st, r.loginName(), r.str("searchCode")) ? 0 : 1));
        s.on("/cardrule/delete.htm", r -> {
            if (rule(st, r.loginName(), r.str("searchCode")) == null) throw new Fail("卡规则不存在");
            if (inUse(st, r.loginName(), r.str("searchCode"))) throw new Fail("该卡规则已被使用，无法删除");
            st.remove("cardrules", "loginName", r.loginName(), "cardRuleCode", r.str("searchCode"));
            return ok("msgCN", "删除成功");
        });
    }

    /** The merchant's members (not deleted), newest first; field "" matches card, mobile or name. */
    static List<JsonObject> search(Store st, String loginName, String field, String code) {
        return newest(st.where("members", "loginName", loginName, "deleted", "0").stream().filter(m -> code.isEmpty()
                || !field.equals("name") && !field.equals("mobile") && Store.str(m, "cardCode").contains(code)
                || !field.equals("name") && !field.equals("cardcode") && Store.str(m, "memberMobile").contains(code)
                || !field.equals("mobile") && !field.equals("cardcode") && Store.str(m, "memberName").contains(code)
        ).toList(), "createTime");
    }

    /** The live row of a member that is not deleted, or null. */
    static JsonObject find(Store st, String loginName, String cardCode) {
        return st.find("members", "loginName", loginName, "cardCode", cardCode, "deleted", "0");
    }

    /** A member as the screens read it: the row without its secrets, plus its rule's terms. */
    static JsonObject view(Store st, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.remove("loginName");
        JsonObject rule = rule(st, Store.str(m, "loginName"), Store.str(m, "cardRuleCode"));
        v.addProperty("cardTypeName", Store.str(rule, "cardRuleName"));
        v.addProperty("cardType", Store.num(rule, "supportStored") == 1 ? 1 : 0);
        v.addProperty("cardDiscount", Store.num(rule, "supportDiscount") == 1 ? Store.num(rule, "discountRule") : 100);
        v.addProperty("needPassword", Store.num(rule, "needPassword"));
        v.addProperty("hasPasswd", Store.str(m, "password").isEmpty() ? 0 : 1);
        // Spend per point, as the cashier screens compute points; 0 = no points.
        v.addProperty("cardPointRule", Store.num(rule, "supportPoint") == 1 ? Store.num(rule, "expensePointRule") : 0);
        long due = Store.num(m, "dueDate");
        if (Store.num(m, "status") == 0 && due > 0 && due < System.currentTimeMillis()) v.addProperty("status", 5);
        return v;
    }

    /** Adds delta points (never below 0), logs the change and returns the new balance. */
    static long changePoints(Store st, JsonObject m, long delta, String desc) {
        long old = Store.num(m, "cardPoint"), now = Math.max(0, old + delta);
        m.addProperty("cardPoint", now);
        if (now != old) st.add("pointlogs", obj("loginName", m.get("loginName"), "memberId", m.get("memberId"),
                "cardCode", m.get("cardCode"), "transTime", System.currentTimeMillis(), "transTypeDesc", desc, "transPoint", now - old));
        return now;
    }

    /** Texts the member when asked to and the merchant has SMS left (free ones first). */
    static void sms(Req r, JsonObject m, String text) {
        String phone = Store.str(m, "memberMobile");
        if (!r.str("sendSms").equals("1") || phone.isEmpty()) return;
        String from = Store.num(r.merchant, "freeSMS") > 0 ? "freeSMS" : Store.num(r.merchant, "paidSMS") > 0 ? "paidSMS" : null;
        if (from == null) return;
        r.merchant.addProperty(from, Store.num(r.merchant, from) - 1);
        StubServer.sms(phone, "【" + Store.str(r.merchant, "smsSign") + "】" + text);
    }

    private static JsonObject create(Req r) {
        Store st = r.store;
        String code = r.str("cardCode").trim(), mobile = r.str("memberMobile");
        JsonObject rule = rule(st, r.loginName(), r.str("cardTypeCode"));
        if (rule == null) throw new Fail("请选择卡规则");
        if (code.length() < 4 || code.length() > 20) throw new Fail("请输入正确的卡号");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (find(st, r.loginName(), code) != null) throw new Fail("该卡号已被使用");
        long now = System.currentTimeMillis();
        String birthday = r.str("memberBirthday");
        JsonObject m = st.add("members", obj("loginName", r.loginName(), "memberId", st.nextId("members", "memberId"),
                "cardCode", code, "cardRuleCode", rule.get("cardRuleCode"), "memberName", r.str("memberName").trim(),
                "memberMobile", mobile, "memberBirthday", birthday.isEmpty() ? "" : r.num("memberBirthday"),
                "dueDate", "", "cardBalance", 0, "cardPoint", 0, "status", 0, "password", "", "comment", r.str("comment"),
                "createTime", now, "lastTransTime", "", "deleted", 0));
        if (Store.num(rule, "supportPoint") == 1 && Store.num(rule, "openPointRule") > 0)
            changePoints(st, m, Store.num(rule, "openPointRule"), "开卡赠送");
        sms(r, m, "尊敬的会员，您已成功开卡，卡号" + code + "。");
        return ok("msgCN", "新增会员成功", "cardCode", code);
    }

    /** Name, mobile, comment or birthday: whichever new value was sent. */
    private static JsonObject edit(Req r) {
        JsonObject m = member(r, r.str("cardCode"));
        if (r.data.has("newName")) m.addProperty("memberName", r.str("newName").trim());
        else if (r.data.has("newMobile")) {
            String mobile = r.str("newMobile");
            if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            m.addProperty("memberMobile", mobile);
        } else if (r.data.has("newComment")) m.addProperty("comment", r.str("newComment"));
        else if (r.data.has("newBirthday")) m.addProperty("memberBirthday", r.num("newBirthday"));
        else throw new Fail("没有要修改的信息");
        return ok("msgCN", "修改成功");
    }

    private static JsonObject setStatus(Req r, int from, int to) {
        JsonObject m = member(r, r.str("cardCode"));
        if (Store.num(m, "status") != from) throw new Fail(to == 3 ? "该卡不能锁定" : "该卡未锁定");
        m.addProperty("status", to);
        return ok("msgCN", "操作成功");
    }

    /** The member a recharge is for, checked: usable, stored-value, a positive amount. */
    private static JsonObject rechargeable(Req r) {
        JsonObject m = member(r, r.str("cardCode")), v = view(r.store, m);
        if (Store.num(v, "status") != 0) throw new Fail("该卡当前状态不能充值");
        if (Store.num(v, "cardType") != 1) throw new Fail("该卡不支持储值");
        if (r.num("amount") <= 0) throw new Fail("请输入充值金额");
        if (r.num("receivedAmount") < 0) throw new Fail("请输入收款金额");
        return m;
    }

    private static JsonObject recharge(Req r) {
        JsonObject m = rechargeable(r);
        // Only cash is taken here; scan pay would be the payment provider's, which is not open.
        if (!r.str("payType").equals("2")) throw new Fail(4004, "商户未开通扫码支付，请先申请开通");
        long amount = r.num("amount");
        m.addProperty("cardBalance", Store.num(m, "cardBalance") + amount);
        JsonObject t = TransApi.record(r, m, 1, 2, amount, r.num("cashPay"), new JsonArray(), 0, 0, r.str("comment"));
        sms(r, m, "尊敬的会员，您的卡" + Store.str(m, "cardCode") + "已充值" + yuan(amount) + "元，余额" + yuan(Store.num(m, "cardBalance")) + "元。");
        return ok("msgCN", "充值成功", "data", obj("cardPoint", m.get("cardPoint"), "cardBalance", m.get("cardBalance")),
                "transResult", obj("merchantName", r.merchant.get("merchantName"), "merchantAddr", r.merchant.get("merchantAddr"),
                        "merchantTel", r.merchant.get("merchantTel"), "systemFootnote", Store.str(r.merchant, "systemFootnote"),
                        "transCode", t.get("transCode"), "soldTime", t.get("soldTime"), "operator", t.get("operatorName")));
    }

    /** The member's transactions, newest first, as XiaofeiAdapter reads them: money in +, out -. */
    private static List<JsonObject> history(Store st, Req r, JsonObject m) {
        return newest(st.where("transactions", "loginName", r.loginName(), "memberId", Store.str(m, "memberId")), "soldTime")
                .stream().map(t -> {
                    // 7 = a recharge taken back (TransApi), its amount negative
                    boolean in = Store.num(t, "transType") == 1 || Store.num(t, "transType") == 7;
                    return obj("transCode", t.get("transCode"), "content", in ? "充值" : "消费", "soldTime", t.get("soldTime"),
                            "payTypeDesc", t.get("payTypeDesc"), "amount", in ? Store.num(t, "amount") : -Store.num(t, "amount"));
                }).toList();
    }

    private static JsonObject saveRule(Req r, JsonObject rule) {
        Store st = r.store;
        String name = r.str("cardRuleName").trim();
        if (name.isEmpty()) throw new Fail("请输入规则名称");
        JsonObject same = st.find("cardrules", "loginName", r.loginName(), "cardRuleName", name);
        if (same != null && same != rule) throw new Fail("该卡规则名称已存在");
        long discount = r.num("discountRule");
        if (discount < 1 || discount > 100) throw new Fail("请输入正确的折扣率");
        if (r.num("expensePointRule") < 0 || r.num("openPointRule") < 0) throw new Fail("请输入正确的积分规则");
        if (rule == null) rule = st.add("cardrules", obj("loginName", r.loginName(),
                "cardRuleCode", String.valueOf(st.nextId("cardrules", "cardRuleCode"))));
        rule.addProperty("cardRuleName", name);
        for (String f : new String[]{"supportPoint", "expensePointRule", "openPointRule", "supportDiscount",
                "discountRule", "supportStored", "needPassword", "defaultRule"})
            rule.addProperty(f, r.num(f));
        // One default rule: a new default replaces the old one.
        if (Store.num(rule, "defaultRule") == 1)
            for (JsonObject o : rules(st, r.loginName())) if (o != rule) o.addProperty("defaultRule", 0);
        return ok("msgCN", "保存成功", "cardRuleCode", rule.get("cardRuleCode"));
    }

    private static List<JsonObject> rules(Store st, String loginName) {
        return st.where("cardrules", "loginName", loginName);
    }

    private static JsonObject rule(Store st, String loginName, String code) {
        return st.find("cardrules", "loginName", loginName, "cardRuleCode", code);
    }

    private static boolean inUse(Store st, String loginName, String ruleCode) {
        return st.find("members", "loginName", loginName, "cardRuleCode", ruleCode, "deleted", "0") != null;
    }

    private static JsonObject member(Req r, String cardCode) {
        JsonObject m = find(r.store, r.loginName(), cardCode);
        if (m == null) throw new Fail("会员不存在");
        return m;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String timeField) {
        return rows.stream().sorted(Comparator.comparingLong((JsonObject o) -> Store.num(o, timeField)).reversed()).toList();
    }

    private static List<JsonObject> views(Store st, List<JsonObject> members) {
        return members.stream().map(m -> view(st, m)).toList();
    }


    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String yuan(long thousandths) {
        return java.math.BigDecimal.valueOf(thousandths, 3).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
