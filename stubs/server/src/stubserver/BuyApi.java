// Stands in for the backend's purchase centre: what it sells to the merchant (SMS packages, the
// premium edition, printers) and the orders paid through Alipay or WeChat. There is no Alipay or
// WeChat here to confirm a payment, so every order stays unpaid and grants nothing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HexFormat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class BuyApi {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 24L * 3600 * 1000;
    /** The app's WeChat app id is a placeholder (WXEntryActivity); the pay reply names the same. */
    private static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER_ID = "0000000000";
    private static final SecureRandom RND = new SecureRandom();

    /** The goods: code, kind, description, price (thousandths of a yuan), SMS count, months, printer index. */
    private static final Object[][] GOODS = {
            {"SMS500", "sms", "500条短信（40元）", 40_000L, 500, 0, 0},
            {"SMS1000", "sms", "1000条短信（75元）", 75_000L, 1000, 0, 0},
            {"SMS5000", "sms", "5000条短信（350元）", 350_000L, 5000, 0, 0},
            {"GJB12", "upgrade", "980/年（赠送2000条短信）", 980_000L, 2000, 12, 0},
            {"GJB24", "upgrade", "1800/2年（赠送5000条短信）", 1_800_000L, 5000, 24, 0},
            {"PRT58", "printer", "58mm蓝牙小票打印机", 268_000L, 0, 0, 1},
            {"PRT80", "printer", "80mm蓝牙小票打印机", 428_000L, 0, 0, 2},
    };
    private static final String DEFAULT_SMS = "SMS1000";

    static void register(StubServer s) {
        s.on("/buy/sms.htm", r -> {
            JsonArray list = new JsonArray();
            for (Object[] g : goods("sms"))
                list.add(obj("goodCode", g[0], "desc", g[2], "price", g[3], "count", g[4],
                        "defaultSelected", g[0].equals(DEFAULT_SMS) ? 1 : 0));
            return ok("data", list, "freeSMS", r.merchant.get("freeSMS"), "paidSMS", r.merchant.get("paidSMS"));
        });
        s.on("/buy/upgrade.htm", r -> {
            JsonArray list = new JsonArray();
            for (Object[] g : goods("upgrade"))
                list.add(obj("goodCode", g[0], "desc", g[2], "price", g[3], "smsCount", g[4],
                        "serviceEnd", serviceEnd(r.merchant, (int) g[5])));
            return ok("data", list, "content", renewBlocked(r.merchant));
        });
        s.on("/buy/printer.htm", r -> {
            JsonArray list = new JsonArray();
            for (Object[] g : goods("printer")) list.add(obj("index", g[6], "code", g[0], "name", g[2], "price", g[3]));
            return ok("data", list);
        });
        s.on("/buy/pay/ali.htm", r -> {
            JsonObject o = order(s.store, r, "ali");
            return ok("data", "out_trade_no=" + o.get("orderNo").getAsString()
                    + "&subject=" + URLEncoder.encode(Store.str(o, "desc"), UTF_8)
                    + "&total_amount=" + BigDecimal.valueOf(Store.num(o, "amount"), 3).setScale(2));
        });
        s.on("/buy/pay/wx.htm", r -> {
            JsonObject o = order(s.store, r, "wx");
            byte[] nonce = new byte[16];
            RND.nextBytes(nonce);
            JsonObject d = obj("appid", WX_APP_ID, "noncestr", HexFormat.of().formatHex(nonce), "package", "Sign=WXPay",
                    "partnerid", WX_PARTNER_ID, "prepayid", "wx" + Store.str(o, "orderNo"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat signs the sorted fields with the merchant's API key; there is none here, so
            // the sign is the MD5 of the sorted fields alone.
            StringBuilder text = new StringBuilder();
            d.keySet().stream().sorted().forEach(k -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(Store.str(d, k)));
            d.addProperty("sign", md5(text.toString()));
            return ok("data", d);
        });
    }

    private static Object[][] goods(String kind) {
        return Arrays.stream(GOODS).filter(g -> g[1].equals(kind)).toArray(Object[][]::new);
    }

    /** Where a premium package bought now would end: from the current dueDate if it is still running. */
    private static String serviceEnd(JsonObject merchant, int months) {
        long from = Math.max(System.currentTimeMillis(), Store.num(merchant, "dueDate"));
        return Instant.ofEpochMilli(from).atZone(ZONE).plusMonths(months).toLocalDate().toString();
    }

    /** Non-empty (and buying refused) while more than 30 days of the premium edition remain. */
    private static String renewBlocked(JsonObject merchant) {
        long due = Store.num(merchant, "dueDate");
        if (due - System.currentTimeMillis() <= 30 * DAY) return "";
        return "您的高级版有效期至" + Instant.ofEpochMilli(due).atZone(ZONE).toLocalDate() + "，到期前30天内可续费";
    }

    /** Checks the goods and form, and records the order unpaid. */
    private static JsonObject order(Store st, Req r, String payType) {
        Object[] g = Arrays.stream(GOODS).filter(x -> x[0].equals(r.str("goodCode"))).findFirst()
                .orElseThrow(() -> new Fail("请选择要购买的商品"));
        int count = 1;
        JsonObject o = obj();
        if (g[1].equals("printer")) {
            try {
                count = Integer.parseInt(r.str("count"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1 || count > 10) throw new Fail("请选择购买数量");
            if (r.str("consigneeName").trim().isEmpty()) throw new Fail("请输入姓名");
            if (r.str("consigneeMobile").trim().isEmpty()) throw new Fail("请输入手机号码");
            if (r.str("consigneeAddress").trim().isEmpty()) throw new Fail("请输入详细地址");
            for (String f : new String[]{"consigneeName", "consigneeMobile", "consigneeAddress", "consigneeDistrict"})
                o.addProperty(f, r.str(f).trim());
        } else if (g[1].equals("upgrade") && !renewBlocked(r.merchant).isEmpty()) {
            throw new Fail(renewBlocked(r.merchant));
        }
        long id = st.nextId("buyorders", "id");
        String now = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(Instant.now().atZone(ZONE));
        o.addProperty("id", id);
        o.addProperty("orderNo", now + String.format("%04d", id));
        o.addProperty("loginName", r.loginName());
        o.addProperty("operatorCode", r.str("operatorCode"));
        o.addProperty("goodCode", (String) g[0]);
        o.addProperty("desc", (String) g[2]);
        o.addProperty("count", count);
        o.addProperty("amount", (long) g[3] * count);
        o.addProperty("payType", payType);
        o.addProperty("status", "unpaid");
        o.addProperty("created", System.currentTimeMillis());
        System.out.println("order " + o.get("orderNo").getAsString() + " " + g[0] + " x" + count + ": unpaid");
        return st.add("buyorders", o);
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
