// Stands in for the backend's goods side: the logged-in merchant's two-level category tree, its
// goods (list, search, add, detail, edits, stock, off-shelf), and the landscape cashier's goods pages:
// every child category as a tab (/goodscategory/child/all.htm) and the goods of one (/goods/list.htm).
//
// Rows other domains read (e.g. the cashier sells these goods):
//   goodsCategories {loginName, goodsCatagoryCode, goodsCatagoryName, parentCatagoryCode}
//     the app's spelling "Catagory"; codes are numeric text; parentCatagoryCode "" = a parent
//     (大类), else its parent's code (a child, 小类). Goods hang on a child and its parent.
//   goods {loginName, goodCode, goodName, goodPrice, buyPrice, goodCount, parentCategoryCode,
//          childCategoryCode, goodType, onShelf, createTime}
//     goodCode unique per merchant (off-shelf goods keep theirs); goodPrice (sale) and buyPrice in
//     thousandths of a yuan; goodCount = stock in pieces (long); goodType 0 = goods; onShelf false
//     after 下架: such goods leave every list. Fields the cashier reads and these rows lack
//     (goodDiscount, discounts, goodPoint, cardTypeCodes) read as the app's defaults (-1 / "").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class GoodsApi {
    static final String CATS = "goodsCategories", GOODS = "goods";

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/goods.htm", GoodsApi::search);
        // The goods of one category (searchCode: a child's code, or a parent's for all under it), newest first.
        s.on("/goods/list.htm", r -> {
            String code = Store.str(category(r, r.str("searchCode")), "goodsCatagoryCode");
            return ok("data", r.page(onShelf(r).stream().filter(g -> Store.str(g, "childCategoryCode").equals(code)
                    || Store.str(g, "parentCategoryCode").equals(code))
                    .sorted(Comparator.comparingLong((JsonObject g) -> Store.num(g, "createTime")).reversed()).toList()));
        });
        s.on("/goods/pcategories.htm", r -> ok("data", children(r, "")));
        s.on("/goods/ccategories.htm", r -> ok("data", children(r, r.str("searchCode"))));
        s.on("/goods/new.htm", r -> {
            JsonObject child = category(r, r.str("childCategoryCode"));
            if (!Store.str(child, "parentCatagoryCode").equals(r.str("parentCategoryCode")) || r.str("parentCategoryCode").isEmpty())
                throw new Fail("请选择商品分类");
            String code = r.str("code").trim(), name = r.str("name").trim();
            if (code.isEmpty()) throw new Fail("请输入商品编码");
            if (name.isEmpty()) throw new Fail("请输入商品名称");
            unusedCode(r, code);
            st.add(GOODS, obj("loginName", r.loginName(), "goodCode", code, "goodName", name,
                    "goodPrice", money(r.str("salePrice")), "buyPrice", money(r.str("buyPrice")),
                    "goodCount", pieces(r.str("inventory")), "parentCategoryCode", r.str("parentCategoryCode"),
                    "childCategoryCode", child.get("goodsCatagoryCode"), "goodType", 0, "onShelf", true,
                    "createTime", System.currentTimeMillis()));
            return ok("msgCN", "添加商品成功");
        });
        s.on("/goods/detail.htm", r -> {
            JsonObject g = goods(r, r.str("searchCode")).deepCopy();
            g.addProperty("parentCategoryName", catName(st, r, Store.str(g, "parentCategoryCode")));
            g.addProperty("childCategoryName", catName(st, r, Store.str(g, "childCategoryCode")));
            return ok("data", g);
        });
        s.on("/goods/edit.htm", r -> {
            JsonObject g = goods(r, r.str("code"));
            if (r.data.has("newCode")) {
                String code = r.str("newCode").trim();
                if (code.isEmpty()) throw new Fail("请输入修改的值");
                changed(g, "goodCode", r.str("oldCode"));
                unusedCode(r, code);
                g.addProperty("goodCode", code);
            } else if (r.data.has("newName")) {
                if (r.str("newName").trim().isEmpty()) throw new Fail("请输入修改的值");
                changed(g, "goodName", r.str("oldName"));
                g.addProperty("goodName", r.str("newName").trim());
            } else if (r.data.has("newSalePrice")) {
                changed(g, "goodPrice", r.str("oldSalePrice"));
                g.addProperty("goodPrice", money(r.str("newSalePrice")));
            } else throw new Fail("没有要修改的信息");
            return ok("msgCN", "修改成功");
        });
        // The stock moves by adjInventory (new - old as the screen saw it), so that sales made in
        // between are kept.
        s.on("/goods/inventory/change.htm", r -> {
            JsonObject g = goods(r, r.str("code"));
            g.addProperty("goodCount", Store.num(g, "goodCount") + pieces(r.str("adjInventory")));
            return ok("msgCN", "库存修改成功");
        });
        s.on("/goods/offshelves.htm", r -> {
            goods(r, r.str("searchCode")).addProperty("onShelf", false);
            return ok("msgCN", "下架成功");
        });

        s.on("/goodscategory/parent/list.htm", r -> ok("data", children(r, "")));
        s.on("/goodscategory/child/list.htm", r -> ok("data", children(r, r.str("searchCode"))));
        // Every child category, grouped under the parents in the order they were added.
        s.on("/goodscategory/child/all.htm", r -> {
            JsonArray all = new JsonArray();
            children(r, "").forEach(p -> all.addAll(children(r, Store.str(p.getAsJsonObject(), "goodsCatagoryCode"))));
            return ok("data", all);
        });
        s.on("/goodscategory/parent/new.htm", r -> newCategory(st, r, ""));
        s.on("/goodscategory/child/new.htm", r -> {
            JsonObject parent = category(r, r.str("parentCatagoryCode"));
            if (!Store.str(parent, "parentCatagoryCode").isEmpty()) throw new Fail("请选择商品大类");
            return newCategory(st, r, Store.str(parent, "goodsCatagoryCode"));
        });
        s.on("/goodscategory/edit.htm", r -> {
            JsonObject c = category(r, r.str("goodsCatagoryCode"));
            String name = r.str("goodsCatagoryName").trim();
            if (name.isEmpty()) throw new Fail("请输入分类名称");
            c.addProperty("goodsCatagoryName", name);
            return ok("msgCN", "修改成功");
        });
        // A parent takes its children with it; the goods of every deleted category go too.
        s.on("/goodscategory/delete.htm", r -> {
            String code = Store.str(category(r, r.str("searchCode")), "goodsCatagoryCode");
            st.remove(CATS, "loginName", r.loginName(), "parentCatagoryCode", code);
            st.remove(CATS, "loginName", r.loginName(), "goodsCatagoryCode", code);
            st.remove(GOODS, "loginName", r.loginName(), "parentCategoryCode", code);
            st.remove(GOODS, "loginName", r.loginName(), "childCategoryCode", code);
            return ok("msgCN", "删除成功");
        });
    }

    /** A page of the goods on sale whose code or name holds searchCode, newest first. */
    static JsonObject search(Req r) {
        String q = r.str("searchCode").trim();
        return ok("data", r.page(onShelf(r).stream()
                .filter(g -> Store.str(g, "goodCode").contains(q) || Store.str(g, "goodName").contains(q))
                .sorted(Comparator.comparingLong((JsonObject g) -> Store.num(g, "createTime")).reversed()).toList()));
    }

    /** The merchant's goods still on sale. */
    static List<JsonObject> onShelf(Req r) {
        return r.store.where(GOODS, "loginName", r.loginName(), "onShelf", "true");
    }

    /** One goods item on sale, by code. */
    static JsonObject goods(Req r, String code) {
        JsonObject g = r.store.find(GOODS, "loginName", r.loginName(), "goodCode", code, "onShelf", "true");
        if (g == null) throw new Fail("商品不存在或已下架");
        return g;
    }


    private static JsonObject category(Req r, String code) {
        JsonObject c = r.store.find(CATS, "loginName", r.loginName(), "goodsCatagoryCode", code);
        if (c == null || code.isEmpty()) throw new Fail("商品分类不存在");
        return c;
    }

    /** The categories under parent ("" = the parents), in the order they were added. */
    private static JsonArray children(Req r, String parent) {
        JsonArray out = new JsonArray();
        r.store.where(CATS, "loginName", r.loginName(), "parentCatagoryCode", parent).forEach(c ->
                out.add(obj("goodsCatagoryCode", c.get("goodsCatagoryCode"), "goodsCatagoryName", c.get("goodsCatagoryName"),
                        "parentCatagoryCode", c.get("parentCatagoryCode"))));
        return out;
    }

    private static JsonObject newCategory(Store st, Req r, String parent) {
        String name = r.str("goodsCatagoryName").trim();
        if (name.isEmpty()) throw new Fail("请输入分类名称");
        st.add(CATS, obj("loginName", r.loginName(), "goodsCatagoryCode", String.valueOf(st.nextId(CATS, "goodsCatagoryCode")),
                "goodsCatagoryName", name, "parentCatagoryCode", parent));
        return ok("msgCN", "添加成功");
    }

    private static String catName(Store st, Req r, String code) {
        return Store.str(st.find(CATS, "loginName", r.loginName(), "goodsCatagoryCode", code), "goodsCatagoryName");
    }

    private static void unusedCode(Req r, String code) {
        if (r.store.find(GOODS, "loginName", r.loginName(), "goodCode", code) != null) throw new Fail("商品编码已存在");
    }

    /** The old value is what the screen showed; a mismatch means it changed meanwhile. */
    private static void changed(JsonObject g, String field, String old) {
        if (!Store.str(g, field).equals(old)) throw new Fail("商品信息已变更，请刷新后重试");
    }

    /** Money as the app sends it: a whole number of thousandths. */
    private static long money(String s) {
        long v = number(s, "请输入正确的金额");
        if (v < 0) throw new Fail("请输入正确的金额");
        return v;
    }

    /** A stock figure or change: whole pieces ("5", "-2", "3.0"). */
    private static long pieces(String s) { return number(s, "请输入正确的库存"); }

    private static long number(String s, String msg) {
        try {
            return new BigDecimal(s.trim()).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Fail(msg);
        }
    }
}
