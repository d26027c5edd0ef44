// Stands in for the backend's SMS marketing: the member groups a merchant texts, the send (charged to
// the merchant's SMS balance, free ones first) and its history.
//
// Groups (/mkt/members/s/{type}.htm; members with a mobile, not deleted unless type 5): 0 all,
// 1 birthday this month, 2 no checkout in the last 30 days, 3 stored-value card with no balance left,
// 4 expired (dueDate passed), 5 deleted.
// History row ("smslogs"): loginName, operatorCode, time (ms), typeName (the recipients' sources),
//   text (as sent), mobileCnt (numbers texted), failCnt (numbers refused), smsCnt (SMS charged).
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.StubServer.ok;

final class MarketingApi {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] GROUPS = {"全部会员", "本月生日会员", "30天未消费会员", "余额不足会员", "已过期会员", "已删除会员"};
    /** One SMS holds 67 characters of the whole text, as the screens count it. */
    private static final int SEGMENT = 67;

    static void register(StubServer s) {
        for (int i = 0; i < GROUPS.length; i++) {
            int type = i;
            s.on("/mkt/members/s/" + type + ".htm", r -> {
                List<JsonObject> rows = group(r, type);
                return ok("data", r.page(rows.stream().map(m -> MemberApi.view(r.store, m)).toList()), "totalSize", rows.size());
            });
        }
        s.on("/mkt/sms/send.htm", MarketingApi::send);
        s.on("/mkt/sms/list.htm", r -> {
            return ok("data", r.page(r.store.where("smslogs", "loginName", r.loginName()).stream()
                    .sorted(Comparator.comparingLong((JsonObject o) -> Store.num(o, "time")).reversed()).toList()));
        });
    }

    /** The merchant's members in a group, newest first (type 5: latest deleted first). */
    private static List<JsonObject> group(Req r, int type) {
        long now = System.currentTimeMillis();
        int month = Instant.ofEpochMilli(now).atZone(ZONE).getMonthValue();
        Predicate<JsonObject> in = switch (type) {
            case 1 -> m -> !Store.str(m, "memberBirthday").isEmpty()
                    && Instant.ofEpochMilli(Store.num(m, "memberBirthday")).atZone(ZONE).getMonthValue() == month;
            case 2 -> m -> r.store.where("transactions", "loginName", r.loginName(), "memberId", Store.str(m, "memberId"),
                    "transType", "2").stream().noneMatch(t -> Store.num(t, "soldTime") >= now - 30 * DAY);
            case 3 -> m -> Store.num(MemberApi.view(r.store, m), "cardType") == 1 && Store.num(m, "cardBalance") <= 0;
            case 4 -> m -> !Store.str(m, "dueDate").isEmpty() && Store.num(m, "dueDate") < now;
            default -> m -> true;
        };
        String time = type == 5 ? "deleteTime" : "createTime";
        return r.store.where("members", "loginName", r.loginName(), "deleted", type == 5 ? "1" : "0").stream()
                .filter(m -> !Store.str(m, "memberMobile").isEmpty()).filter(in)
                .sorted(Comparator.comparingLong((JsonObject m) -> Store.num(m, time)).reversed()).toList();
    }

    /**
     * Texts the chosen groups (less the excluded card codes) and the listed numbers, once per
     * number, and charges numbers × segments; refused whole when the balance can't cover it.
     */
    private static JsonObject send(Req r) {
        String content = r.str("content"), sign = r.str("sign");
        if (content.isEmpty()) throw new Fail("请添加短信内容");
        if (sign.isEmpty()) throw new Fail("请添加短信签名");
        Set<String> excluded = new HashSet<>(Arrays.asList(r.str("excludeCodes").split(",")));
        Set<String> phones = new LinkedHashSet<>();
        List<String> sources = new ArrayList<>();
        for (String t : r.str("memberSearchTypes").split(",")) {
            if (t.isEmpty()) continue;
            int type = t.matches("[0-5]") ? Integer.parseInt(t) : -1;
            if (type < 0) throw new Fail("参数错误");
            sources.add(GROUPS[type]);
            group(r, type).stream().filter(m -> !excluded.contains(Store.str(m, "cardCode")))
                    .forEach(m -> phones.add(Store.str(m, "memberMobile")));
        }
        List<String> listed = Arrays.stream(r.str("mobiles").split(",")).filter(p -> !p.isEmpty()).toList();
        if (!listed.isEmpty()) sources.add("指定号码");
        int fail = 0;
        for (String p : listed) {
            if (p.matches("1\\d{10}")) phones.add(p);
            else fail++;
        }
        if (phones.isEmpty()) throw new Fail("请选择手机号码");
        String text = "【" + sign + "】" + content + "退订回T";
        long count = (long) phones.size() * ((text.length() + SEGMENT - 1) / SEGMENT);
        long free = Store.num(r.merchant, "freeSMS"), paid = Store.num(r.merchant, "paidSMS");
        if (count > free + paid) throw new Fail("短信余额不足，本次需" + count + "条，当前剩余" + (free + paid) + "条，请先购买短信");
        long fromFree = Math.min(free, count);
        r.merchant.addProperty("freeSMS", free - fromFree);
        r.merchant.addProperty("paidSMS", paid - (count - fromFree));
        phones.forEach(p -> StubServer.sms(p, text));
        r.store.add("smslogs", StubServer.obj("loginName", r.loginName(), "operatorCode", r.str("operatorCode"),
                "time", System.currentTimeMillis(), "typeName", String.join("、", sources), "text", text,
                "mobileCnt", phones.size(), "failCnt", fail, "smsCnt", count));
        return ok("msgCN", "发送成功", "mobileCnt", phones.size(), "smsCnt", count);
    }
}
