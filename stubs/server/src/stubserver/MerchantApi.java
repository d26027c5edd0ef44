// Stands in for the backend's merchant side: merchant details and edits, SMS balance, the share
// text, the member mini-program link and the premium-only admin link, all for the logged-in merchant.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class MerchantApi {
    private static final String WEB = "https://m.merchant-app.example";
    /** Fields MerchantEditActivity edits, each sent as an old/new pair (oldMerchantName, newMerchantName...). */
    private static final String[] EDITABLE =
            {"merchantName", "merchantTel", "merchantAddr", "contactName", "contactPhone", "contactQQ"};

    static void register(StubServer s) {
        s.on("/merchantinfo/detail.htm", r -> {
            JsonObject d = obj("operatorCode", r.operator.get("operatorCode"), "operatorName", r.operator.get("operatorName"));
            for (String f : new String[]{"loginName", "dueDate", "smsSign"}) d.add(f, r.merchant.get(f));
            for (String f : EDITABLE) d.add(f, r.merchant.get(f));
            return ok("data", d);
        });
        s.on("/merchantinfo/edit.htm", MerchantApi::edit);
        s.on("/merchantinfo/sms.htm", r -> ok("freeSMS", r.merchant.get("freeSMS"), "paidSMS", r.merchant.get("paidSMS")));
        s.on("/share/getshareinfo.htm", r -> {
            String name = Store.str(r.merchant, "merchantName");
            String url = WEB + "/share.html?from=" + r.loginName();
            return ok("data", obj("title", name + "推荐你用手机管理会员",
                    "des", "会员卡、积分、储值、短信营销，一部手机就能管",
                    "reason", name + "正在使用，推荐给你",
                    "txt", "把下面的链接分享给好友，好友即可注册开店：" + url,
                    "pic", WEB + "/share.png", "url", url));
        });
        s.on("/merchantinfo/memwxapp/qrcode.htm", r -> ok("data", WEB + "/memwxapp.html?merchant=" + r.loginName()));
        s.on("/sso/wxadmin.htm", r -> {
            r.premium();
            return ok("data", WEB + "/wxadmin.html?loginName=" + r.loginName()
                    + "&operatorCode=" + URLEncoder.encode(r.str("operatorCode"), UTF_8) + "&token=" + r.str("token"));
        });
    }

    private static JsonObject edit(Req r) {
        int changed = 0;
        for (String f : EDITABLE) {
            String cap = Character.toUpperCase(f.charAt(0)) + f.substring(1);
            if (!r.data.has("new" + cap)) continue;
            String value = r.str("new" + cap).trim();
            if (value.isEmpty()) throw new Fail("请输入修改的值");
            // The old value is what the screen showed; a mismatch means it changed meanwhile.
            if (!r.str("old" + cap).equals(Store.str(r.merchant, f))) throw new Fail("商户信息已变更，请刷新后重试");
            r.merchant.addProperty(f, value);
            changed++;
        }
        if (changed == 0) throw new Fail("没有要修改的信息");
        return ok("msgCN", "修改成功");
    }
}
