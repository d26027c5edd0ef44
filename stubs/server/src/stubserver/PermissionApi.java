// Stands in for the backend's operator permissions: the merchant's employees (operators other than
// admin, which has everything), each with app login on/off and the app modules switched off for it.
// Every session call is checked here before its handler runs (StubServer.serve): its path names
// its module, and a module that is off for the operator answers 1009.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class PermissionApi {
    /** The app modules: code, name, what it covers (shown under the switches), the paths it owns. */
    private static final String[][] MODS = {
            {"shouyin", "收银", "收银：收银台结账、会员积分抵现", "/cashier.htm", "/cashier/"},
            {"huiyuan", "会员", "会员：会员资料、充值、积分调整", "/member/", "/members.htm", "/members/", "/recharge", "/point/"},
            {"shangpin", "商品", "商品：商品资料、库存、商品分类", "/goods.htm", "/goods/", "/goodscategory/"},
            {"jiaoyi", "交易", "交易：交易查询、撤销、退款", "/trans/"},
            {"yingxiao", "营销", "营销：短信营销", "/mkt/"},
            {"kaguize", "卡规则", "卡规则：会员卡规则", "/cardrule/"},
            {"caigou", "采购", "采购：购买短信、高级版、打印机", "/buy/"},
            {"shanghu", "商户", "商户：修改商户资料、会员助手管理后台", "/merchantinfo/edit.htm", "/sso/"},
            {"quanxian", "员工权限", "员工权限：员工登录及功能权限", "/permission/"},
    };

    /** The module code that owns a path, or null for calls every logged-in operator may make. */
    static String module(String path) {
        for (String[] m : MODS)
            for (int i = 3; i < m.length; i++)
                if (path.startsWith(m[i])) return m[0];
        return null;
    }

    /** May this operator use the app at all (mod null) or this module? Admin has everything. */
    static boolean allowed(JsonObject op, String mod) {
        if ("admin".equals(Store.str(op, "operatorCode"))) return true;
        if (!"1".equals(Store.str(op, "appOpened"))) return false;
        return mod == null || !closed(op).contains(mod);
    }

    private static List<String> closed(JsonObject op) {
        return Arrays.asList(Store.str(op, "disAppMods").split(","));
    }

    static void register(StubServer s) {
        Store st = s.store;
        Req.permission = PermissionApi::allowed;
        s.on("/permission/employees.htm", r -> {
            JsonArray list = new JsonArray();
            employees(r).stream().sorted(Comparator.comparing(op -> Store.str(op, "operatorCode"))).forEach(op ->
                    list.add(obj("code", op.get("operatorCode"), "name", op.get("operatorName"), "appOpened", op.get("appOpened"))));
            return ok("data", list);
        });
        s.on("/permission/list.htm", r -> {
            JsonObject op = employee(r, r.str("searchCode"));
            JsonArray mods = new JsonArray();
            for (String[] m : MODS)
                mods.add(obj("code", m[0], "name", m[1], "comm", m[2], "opened", closed(op).contains(m[0]) ? 0 : 1));
            return ok("data", obj("code", op.get("operatorCode"), "name", op.get("operatorName"),
                    "appOpened", op.get("appOpened"), "mods", mods));
        });
        s.on("/permission/update.htm", r -> {
            JsonObject op = employee(r, r.str("code"));
            String app = r.str("appOpened");
            if (!app.equals("0") && !app.equals("1")) throw new Fail("登录权限有误");
            String dis = r.str("disAppMods");
            for (String mod : dis.split(","))
                if (!mod.isEmpty() && Arrays.stream(MODS).noneMatch(m -> m[0].equals(mod))) throw new Fail("功能模块不存在：" + mod);
            op.addProperty("appOpened", Integer.parseInt(app));
            op.addProperty("disAppMods", dis);
            // Login switched off ends the employee's sessions at once.
            if (app.equals("0")) st.remove("sessions", "loginName", r.loginName(), "operatorCode", Store.str(op, "operatorCode"));
            return ok("msgCN", "修改成功");
        });
    }

    private static List<JsonObject> employees(Req r) {
        return r.store.where("operators", "loginName", r.loginName()).stream()
                .filter(op -> !"admin".equals(Store.str(op, "operatorCode"))).toList();
    }

    private static JsonObject employee(Req r, String code) {
        return employees(r).stream().filter(op -> Store.str(op, "operatorCode").equals(code)).findFirst()
                .orElseThrow(() -> new Fail("员工不存在"));
    }
}
