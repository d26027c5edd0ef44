// Stands in for the backend's per-call context: the `data` fields one app call sent, the session
// it carries, and the shared checks (session → 1004, premium edition → 1010, permission → 1009).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import java.util.function.BiPredicate;

public final class Req {
    /** Permission hook: may this operator use the app module with this code? Admin has everything. */
    public static BiPredicate<JsonObject, String> permission =
            (operator, mod) -> "admin".equals(Store.str(operator, "operatorCode"));

    public final String path;
    public final JsonObject data;
    public final Store store;
    /** Set by the session check on session routes; null on open ones. */
    public JsonObject merchant, operator;

    Req(String path, JsonObject data, Store store) {
        this.path = path;
        this.data = data;
        this.store = store;
    }

    /** A sent field as text, "" when absent. */
    public String str(String k) { return Store.str(data, k); }

    public String loginName() { return str("loginName"); }

    /** A sent number; "" counts as 0. */
    public long num(String k) {
        try {
            return Store.num(data, k);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    /** One page of rows by the sent recordFrom/recordSize (20 when no size is sent). */
    public JsonArray page(List<JsonObject> rows) {
        long size = str("recordSize").isEmpty() ? 20 : Math.max(0, num("recordSize"));
        JsonArray out = new JsonArray();
        rows.stream().skip(Math.max(0, num("recordFrom"))).limit(size).forEach(out::add);
        return out;
    }

    void checkSession() {
        JsonObject s = store.find("sessions", "token", str("token"),
                "loginName", loginName(), "operatorCode", str("operatorCode"));
        if (s == null || Store.num(s, "expires") < System.currentTimeMillis())
            throw new Fail(1004, "登录已失效，请重新登录");
        merchant = store.find("merchants", "loginName", loginName());
        operator = store.find("operators", "loginName", loginName(), "operatorCode", str("operatorCode"));
        if (merchant == null || operator == null) throw new Fail(1004, "登录已失效，请重新登录");
    }

    /** Premium edition = the merchant's dueDate lies in the future. */
    public void premium() {
        if (Store.num(merchant, "dueDate") <= System.currentTimeMillis())
            throw new Fail(1010, "该功能仅限高级版使用，请先升级为高级版");
    }

    public void permit(String mod) {
        if (!permission.test(operator, mod)) throw new Fail(1009, "您没有使用该功能的权限，请联系管理员");
    }
}
