// Stand-in for the back end's catalogue: the shop's category tree and each category's sale
// pages with their header ads, keyword search and its suggestions, the hot-sale ranking, the
// recommended sale pages, and the mall's categories and promoted apps, from stubs/data/catalog.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CatalogApi implements ShopServer.Route {

    private final JsonObject data = ShopServer.data("catalog");
    private final String shopId = data.get("shopId").getAsString();
    /** Every sale page of the shop, the series written out. */
    private final List<JsonObject> salePages = new ArrayList<JsonObject>();

    public CatalogApi(ShopServer server) {
        for (JsonElement page : data.getAsJsonArray("salePages")) {
            salePages.add(page.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("salePageSeries")) {
            JsonObject series = element.getAsJsonObject();
            for (int i = 0; i < series.get("count").getAsInt(); i++) {
                JsonObject page = series.deepCopy();
                page.remove("firstId");
                page.remove("count");
                page.addProperty("SalePageId", series.get("firstId").getAsInt() + i);
                page.addProperty("Title", String.format(series.get("Title").getAsString(), i + 1));
                salePages.add(page);
            }
        }
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.startsWith("/webapi/shop/getshopcategorylist/")) {
            return categoryTree(path.substring("/webapi/shop/getshopcategorylist/".length()));
        }
        switch (path) {
            case "/webapi/salepage/getsalepagelistbyshopcategory":
            case "/webapi/salepage/getsalepagebycategory":
                return categoryPage(params);
            case "/webapi/layouttemplatedata/getlayouttemplatedata":
                return categoryAds(params.get("adCode"));
            case "/webapi/search/getshopsalepagebysearch":
                return searchPage(params);
            case "/webapi/search/getshopsalepagetermlistbykeyword":
                return searchTerms(params.get("keyword"), params.get("shopId"));
            case "/webapi/hotsaleranking/gethotsalerankinglist":
                return ranking(params.get("period"), params.get("shopId"), number(params.get("maxCount"), 0));
            case "/webapi/salepage/getofficialrecommendsalepagelist":
                return recommended(params.get("_body"));
            case "/webapi/category/getalllist":
                return mallCategories();
            case "/webapi/shop/getapppromotedata":
                return promotedApps(params.get("OSType"));
            default:
                return null;
        }
    }

    // ---- categories ----

    /** The shop's category tree (ShopCategoryList), each node with its number of sale pages. */
    private Object categoryTree(String shop) {
        List<Object> list = new ArrayList<Object>();
        if (shopId.equals(shop)) {
            for (JsonElement category : data.getAsJsonArray("categories")) {
                list.add(categoryNode(category.getAsJsonObject(), null, 1));
            }
        }
        Map<String, Object> tree = new HashMap<String, Object>();
        tree.put("TotalCount", list.size());
        tree.put("List", list);
        return tree;
    }

    private JsonObject categoryNode(JsonObject category, JsonObject parent, int level) {
        JsonObject node = category.deepCopy();
        node.remove("listmode");
        node.remove("statusdef");
        node.addProperty("ShopCategory_ParentId", parent == null ? 0 : parent.get("ShopCategory_Id").getAsInt());
        node.addProperty("ShopCategory_ParentName", parent == null ? "" : parent.get("ShopCategory_Name").getAsString());
        node.addProperty("ShopCategory_Level", level);
        node.addProperty("ShopCategory_IsParent", category.has("ChildList"));
        node.addProperty("Count", inCategory(category.get("ShopCategory_Id").getAsInt()).size());
        if (category.has("ChildList")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : category.getAsJsonArray("ChildList")) {
                children.add(categoryNode(child.getAsJsonObject(), category, level + 1));
            }
            node.add("ChildList", children);
        }
        return node;
    }

    /** The category of that id anywhere in the tree, or null. */
    private JsonObject category(int id) {
        List<JsonObject> todo = new ArrayList<JsonObject>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            todo.add(category.getAsJsonObject());
        }
        while (!todo.isEmpty()) {
            JsonObject category = todo.remove(0);
            if (category.get("ShopCategory_Id").getAsInt() == id) {
                return category;
            }
            if (category.has("ChildList")) {
                for (JsonElement child : category.getAsJsonArray("ChildList")) {
                    todo.add(child.getAsJsonObject());
                }
            }
        }
        return null;
    }

    /** The sale pages of a category and of the categories under it, in the shop's order. */
    private List<JsonObject> inCategory(int id) {
        List<JsonObject> pages = new ArrayList<JsonObject>();
        JsonObject category = category(id);
        if (category == null) {
            return pages;
        }
        List<Integer> ids = new ArrayList<Integer>();
        List<JsonObject> todo = new ArrayList<JsonObject>();
        todo.add(category);
        while (!todo.isEmpty()) {
            JsonObject next = todo.remove(0);
            ids.add(next.get("ShopCategory_Id").getAsInt());
            if (next.has("ChildList")) {
                for (JsonElement child : next.getAsJsonArray("ChildList")) {
                    todo.add(child.getAsJsonObject());
                }
            }
        }
        for (JsonObject page : salePages) {
            if (ids.contains(page.get("categoryId").getAsInt())) {
                pages.add(page);
            }
        }
        return pages;
    }

    /** One page (startIndex, maxCount) of a category in the asked order, as a SalePageList. */
    private Object categoryPage(Map<String, String> params) {
        int id = number(params.get("cid"), 0);
        JsonObject category = category(id);
        Map<String, Object> list = salePageList(inCategory(id), params);
        list.put("name", category == null ? "" : category.get("ShopCategory_Name").getAsString());
        if (category != null && category.has("listmode")) {
            list.put("listmode", category.get("listmode").getAsString());
        }
        if (category != null && category.has("statusdef")) {
            list.put("statusdef", category.get("statusdef").getAsString());
        }
        return list;
    }

    /** A category's header ad, asked for as MobileHome_SpCatAd_ShopCategory_ID: a list of layout templates. */
    private Object categoryAds(String adCode) {
        String prefix = "MobileHome_SpCatAd_ShopCategory_";
        if (adCode == null || !adCode.startsWith(prefix)) {
            return null;
        }
        JsonElement ads = data.getAsJsonObject("categoryAds").get(adCode.substring(prefix.length()));
        return ads == null ? new JsonArray() : ads;
    }

    // ---- search ----

    /** The sale pages whose title holds every word of the keyword, one page in the asked order. */
    private Object searchPage(Map<String, String> params) {
        String keyword = params.get("keyword") == null ? "" : params.get("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (shopId.equals(params.get("shopId")) && !keyword.isEmpty()) {
            for (JsonObject page : salePages) {
                boolean all = true;
                for (String word : keyword.split("\\s+")) {
                    all &= page.get("Title").getAsString().toLowerCase(Locale.ROOT).contains(word);
                }
                if (all) {
                    found.add(page);
                }
            }
        }
        Map<String, Object> list = salePageList(found, params);
        list.put("name", params.get("keyword"));
        return list;
    }

    /** The search terms (SearchTerm list) that hold the typed text. */
    private Object searchTerms(String keyword, String shop) {
        JsonArray terms = new JsonArray();
        String typed = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (shopId.equals(shop) && !typed.isEmpty()) {
            for (JsonElement term : data.getAsJsonArray("searchTerms")) {
                for (Map.Entry<String, JsonElement> text : term.getAsJsonObject().entrySet()) {
                    if (text.getValue().getAsString().toLowerCase(Locale.ROOT).contains(typed)) {
                        terms.add(term);
                        break;
                    }
                }
            }
        }
        return terms;
    }

    // ---- ranking and recommendations ----

    /** The shop's best sellers of the period (Daily or Weekly), at most maxCount (SaleRanking). */
    private Object ranking(String period, String shop, int maxCount) {
        final String sales = "daily".equalsIgnoreCase(period) ? "dailySales" : "weekly".equalsIgnoreCase(period) ? "weeklySales" : null;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        if (shopId.equals(shop) && sales != null) {
            List<JsonObject> ranked = new ArrayList<JsonObject>();
            for (JsonObject page : salePages) {
                if (page.has(sales)) {
                    ranked.add(page);
                }
            }
            ranked.sort(Comparator.comparingInt((JsonObject page) -> page.get(sales).getAsInt()).reversed());
            for (int i = 0; i < ranked.size() && i < maxCount; i++) {
                JsonObject page = ranked.get(i);
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("HotSaleRanking_Id", i + 1);
                row.put("HotSaleRanking_SalePageId", page.get("SalePageId").getAsInt());
                row.put("HotSaleRanking_PeriodDef", period);
                row.put("HotSaleRanking_Rank", i + 1);
                row.put("HotSaleRanking_ShopId", Integer.parseInt(shopId));
                row.put("HotSaleRanking_TotalSaleQty", page.get(sales).getAsInt());
                row.put("HotSaleRanking_SalePageTitle", page.get("Title").getAsString());
                row.put("HotSaleRanking_PicUrl", picUrl(page));
                row.put("HotSaleRanking_Price", page.get("Price").getAsDouble());
                row.put("HotSaleRanking_SuggestPrice", page.has("SuggestPrice") ? page.get("SuggestPrice").getAsDouble() : page.get("Price").getAsDouble());
                row.put("HotSaleRanking_Source", "App");
                rows.add(row);
            }
        }
        Map<String, Object> ranking = new HashMap<String, Object>();
        ranking.put("ReturnCode", "API0001");
        ranking.put("data", rows);
        return ranking;
    }

    /** The recommended sale pages of the JSON body's categories (all when none), newest first, one page. */
    private Object recommended(String body) {
        JsonObject value = new Gson().fromJson(body == null || body.isEmpty() ? "{}" : body, JsonObject.class);
        List<JsonObject> pages = new ArrayList<JsonObject>();
        if (value.has("shopId") && shopId.equals(value.get("shopId").getAsString())) {
            JsonArray cids = value.has("cidList") && value.get("cidList").isJsonArray() ? value.getAsJsonArray("cidList") : new JsonArray();
            if (cids.size() == 0) {
                pages.addAll(salePages);
            }
            for (JsonElement cid : cids) {
                for (JsonObject page : inCategory(cid.getAsInt())) {
                    if (!pages.contains(page)) {
                        pages.add(page);
                    }
                }
            }
        }
        Map<String, String> paging = new HashMap<String, String>();
        paging.put("orderby", value.has("orderby") && "Newest".equalsIgnoreCase(value.get("orderby").getAsString()) ? "newest" : "");
        paging.put("startIndex", value.has("startIndex") ? value.get("startIndex").getAsString() : "0");
        paging.put("maxCount", value.has("maxCount") ? value.get("maxCount").getAsString() : "50");
        Map<String, Object> answer = ShopServer.reply("API0001", salePageList(pages, paging).get("data"));
        return answer;
    }

    // ---- the mall ----

    private Object mallCategories() {
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("data", data.get("mallCategories"));
        return list;
    }

    /** The promoted apps of one platform: the most downloaded first, and the newest first. */
    private Object promotedApps(String osType) {
        List<JsonObject> apps = new ArrayList<JsonObject>();
        for (JsonElement app : data.getAsJsonArray("promoteApps")) {
            if (app.getAsJsonObject().get("OSType").getAsString().equalsIgnoreCase(osType)) {
                apps.add(app.getAsJsonObject());
            }
        }
        List<JsonObject> hot = new ArrayList<JsonObject>(apps);
        hot.sort(Comparator.comparingInt((JsonObject app) -> app.get("downloads").getAsInt()).reversed());
        List<JsonObject> newest = new ArrayList<JsonObject>(apps);
        newest.sort(Comparator.comparing((JsonObject app) -> app.get("released").getAsString()).reversed());
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("APPHotList", withoutKeys(hot, "downloads", "released"));
        list.put("APPNewestList", withoutKeys(newest, "downloads", "released"));
        return list;
    }

    // ---- shared ----

    /** One page of sale pages (SalePageList): ordered by orderby, from startIndex, at most maxCount. */
    private Map<String, Object> salePageList(List<JsonObject> pages, Map<String, String> params) {
        List<JsonObject> ordered = new ArrayList<JsonObject>(pages);
        String order = params.get("orderby") == null ? "" : params.get("orderby");
        if (order.equalsIgnoreCase("newest")) {
            ordered.sort(Comparator.comparing((JsonObject page) -> page.get("SellingStartDateTime").getAsString()).reversed());
        } else if (order.equalsIgnoreCase("priceHtoL")) {
            ordered.sort(Comparator.comparingDouble((JsonObject page) -> page.get("Price").getAsDouble()).reversed());
        } else if (order.equalsIgnoreCase("priceLtoH")) {
            ordered.sort(Comparator.comparingDouble((JsonObject page) -> page.get("Price").getAsDouble()));
        }
        int start = Math.max(0, number(params.get("startIndex"), 0));
        int max = number(params.get("maxCount"), ordered.size());
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = start; i < ordered.size() && rows.size() < max; i++) {
            JsonObject row = withoutKeys(ordered.subList(i, i + 1), "categoryId", "dailySales", "weeklySales").get(0);
            row.addProperty("ShopId", Integer.parseInt(shopId));
            row.addProperty("PicUrl", picUrl(ordered.get(i)));
            row.add("Tags", new JsonArray());
            rows.add(row);
        }
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("count", ordered.size());
        list.put("data", rows);
        list.put("promotionDetailList", new ArrayList<Object>());
        list.put("sortmode", order);
        return list;
    }

    private static String picUrl(JsonObject page) {
        return page.has("PicUrl") ? page.get("PicUrl").getAsString() : "//www.shop.example/img/" + page.get("SalePageId").getAsInt() + ".jpg";
    }

    private static List<JsonObject> withoutKeys(List<JsonObject> objects, String... keys) {
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject object : objects) {
            JsonObject copy = object.deepCopy();
            for (String key : keys) {
                copy.remove(key);
            }
            copies.add(copy);
        }
        return copies;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
