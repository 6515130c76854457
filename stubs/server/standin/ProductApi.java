// Stand-in for the back end's product pages: sale pages (webapi/salepage GetSalePage, GetSalePageMoreInfo,
// GetSalePageHotListByShopCategoryId, GetSalePageRealTimeData, GetSalePagePrice, GetIsGiftSalePage), SKU stock
// (webapi/ProductStock/GetSellingQtyListNew), promotions (webapi/Promotion/GetDetail) and the sale page's
// layout templates. A sale page is the catalogue's entry (stubs/data/catalog.json: id, title, prices, category,
// selling start) with its details from stubs/data/product.json (SKUs and stock, pictures, texts, pay types) and
// the shop's installments (stubs/data/cart.json) when it can be paid by installments; a page with no details
// there has one SKU, id salePageId * 10 + 1, the default stock and no pay types named.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductApi implements ShopServer.Route {

    /** The ad code the sale page asks its layout templates for (SalePageBaseActivity, request 201). */
    private static final String SALE_PAGE_AD_CODE = "MobileHome_SpSalePageAdMobile__";

    private final JsonObject catalog = ShopServer.data("catalog");
    private final JsonObject product = ShopServer.data("product");
    private final JsonObject cart = ShopServer.data("cart");

    public ProductApi(ShopServer server) {
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        if (path.startsWith("/webapi/salepage/getsalepage/")) {
            Map<String, Object> page = salePage(lastNumber(path));
            return page == null ? ShopServer.reply("API0002", null) : ShopServer.reply("API0001", page);
        }
        if (path.startsWith("/webapi/salepage/getsalepagemoreinfo/")) {
            return moreInfo(lastNumber(path));
        }
        if (path.startsWith("/webapi/salepage/getsalepagehotlistbyshopcategoryid/")) {
            return ShopServer.reply("API0001", hotList(lastNumber(path)));
        }
        if (path.startsWith("/webapi/salepage/getsalepagerealtimedata/")) {
            return realTime(lastNumber(path));
        }
        if (path.startsWith("/webapi/salepage/getsalepageprice/")) {
            return price(lastNumber(path));
        }
        if (path.startsWith("/webapi/salepage/getisgiftsalepage/")) {
            return giftPage(lastNumber(path));
        }
        if (path.startsWith("/webapi/productstock/getsellingqtylistnew")) {
            return sellingQty(params.get("ids"));
        }
        if (path.equals("/webapi/promotion/getdetail")) {
            return promotionDetail(number(params.get("Id")));
        }
        if (path.equals("/webapi/layouttemplatedata/getlayouttemplatedata") && SALE_PAGE_AD_CODE.equals(params.get("adCode"))) {
            return product.getAsJsonArray("saleAdTemplates");
        }
        return null;
    }

    /** The catalogue's entry of a sale page (SalePageId, Title, Price, SuggestPrice, categoryId, SellingStartDateTime), or null. */
    JsonObject catalogEntry(int id) {
        for (JsonElement element : catalog.getAsJsonArray("salePages")) {
            if (element.getAsJsonObject().get("SalePageId").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : catalog.getAsJsonArray("salePageSeries")) {
            JsonObject series = element.getAsJsonObject();
            int first = series.get("firstId").getAsInt();
            if (id >= first && id < first + series.get("count").getAsInt()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("SalePageId", id);
                entry.addProperty("Title", String.format(series.get("Title").getAsString(), id - first + 1));
                entry.addProperty("Price", series.get("Price").getAsDouble());
                entry.add("categoryId", series.get("categoryId"));
                entry.add("SellingStartDateTime", series.get("SellingStartDateTime"));
                return entry;
            }
        }
        return null;
    }

    private JsonObject details(int id) {
        JsonObject pages = product.getAsJsonObject("pages");
        return pages.has(String.valueOf(id)) ? pages.getAsJsonObject(String.valueOf(id)) : new JsonObject();
    }

    /** A sale page as the app's SalePageData reads it, or null for an id the catalogue lacks. */
    Map<String, Object> salePage(int id) {
        JsonObject entry = catalogEntry(id);
        if (entry == null) {
            return null;
        }
        JsonObject details = details(id);
        Map<String, Object> page = page(id, entry.get("Title").getAsString(), details);
        double price = entry.get("Price").getAsDouble();
        page.put("ShopCategoryId", entry.get("categoryId").getAsInt());
        page.put("CategoryText", categoryName(entry.get("categoryId").getAsInt()));
        page.put("Price", price);
        page.put("SuggestPrice", entry.has("SuggestPrice") ? entry.get("SuggestPrice").getAsDouble() : price);
        String start = details.has("SellingStartDateTime") ? details.get("SellingStartDateTime").getAsString()
                : entry.get("SellingStartDateTime").getAsString();
        page.put("SellingStartDateTime", "/Date(" + LocalDateTime.parse(start).toInstant(ZoneOffset.ofHours(8)).toEpochMilli() + ")/");
        List<Object> promotions = new ArrayList<Object>();
        List<Object> gifts = new ArrayList<Object>();
        for (JsonElement element : product.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (targets(promotion).contains(id)) {
                promotions.add(promotion(promotion));
                if (promotion.has("gifts")) {
                    for (JsonElement gift : promotion.getAsJsonArray("gifts")) {
                        int giftId = gift.getAsJsonObject().get("SalePageId").getAsInt();
                        Map<String, Object> row = new LinkedHashMap<String, Object>();
                        row.put("SalePageId", giftId);
                        row.put("Title", giftDetails(giftId).get("Title").getAsString());
                        row.put("PicUrl", firstImage(giftDetails(giftId)));
                        row.put("SellingQty", stockOf(giftDetails(giftId), giftId));
                        gifts.add(row);
                    }
                }
            }
        }
        page.put("Promotions", promotions);
        page.put("SalePageGiftList", gifts);
        return page;
    }

    /** The fields a sale page and a gift page share. */
    private Map<String, Object> page(int id, String title, JsonObject details) {
        Map<String, Object> page = new LinkedHashMap<String, Object>();
        page.put("Id", id);
        page.put("ShopId", catalog.get("shopId").getAsInt());
        page.put("ShopName", product.get("shopName").getAsString());
        page.put("Title", title);
        page.put("ShortDescription", details.has("ShortDescription") ? details.get("ShortDescription").getAsString() : "<ul><li>" + title + "</li></ul>");
        page.put("SubDescript", details.has("SubDescript") ? details.get("SubDescript").getAsString() : "");
        page.put("StatusDef", details.has("StatusDef") ? details.get("StatusDef").getAsString() : "Normal");
        page.put("NotKeyPropertyList", new ArrayList<Object>());
        for (String field : new String[] {"IsShowSoldQty", "SoldQty", "ServiceInfoList", "NotKeyPropertyList"}) {
            if (details.has(field)) {
                page.put(field, details.get(field));
            }
        }
        // the page's pay types (none named: none), and the shop's installments where it offers them
        JsonArray payTypes = details.has("PayTypeDefList") ? details.getAsJsonArray("PayTypeDefList") : new JsonArray();
        page.put("PayTypeDefList", payTypes);
        page.put("InstallmentList", payTypes.contains(new JsonPrimitive("CreditCardInstallment")) ? cart.getAsJsonArray("installments") : new JsonArray());
        List<Object> images = new ArrayList<Object>();
        JsonArray urls = images(details, id);
        for (int i = 0; i < urls.size(); i++) {
            Map<String, Object> image = new LinkedHashMap<String, Object>();
            image.put("Id", id * 100 + i);
            image.put("PicUrl", urls.get(i).getAsString());
            image.put("Type", "SalePage");
            images.add(image);
        }
        page.put("ImageList", images);
        boolean choice = details.has("SKUTitle");
        page.put("HasSKU", choice);
        List<Object> sets = new ArrayList<Object>();
        List<Object> properties = new ArrayList<Object>();
        for (JsonObject sku : skus(details, id)) {
            String name = sku.has("Name") ? sku.get("Name").getAsString() : "";
            Map<String, Object> set = new LinkedHashMap<String, Object>();
            set.put("SaleProductSKUId", sku.get("SaleProductSKUId").getAsInt());
            set.put("GoodsSKUId", sku.get("GoodsSKUId").getAsInt());
            set.put("PropertyNameSet", name);
            set.put("PropertySet", choice ? details.get("SKUTitle").getAsString() + ":" + name : "");
            set.put("SellingQty", sku.get("SellingQty").getAsInt());
            set.put("OnceQty", sku.has("OnceQty") ? sku.get("OnceQty").getAsInt() : 0);
            sets.add(set);
            Map<String, Object> property = new LinkedHashMap<String, Object>();
            property.put("Name", name);
            property.put("PropertyNameSet", name);
            properties.add(property);
        }
        page.put("SKUPropertySetList", sets);
        Map<String, Object> major = new LinkedHashMap<String, Object>();
        major.put("ShippingTypeDef", details.has("ShippingTypeDef") ? details.get("ShippingTypeDef").getAsInt() : 1);
        major.put("ShippingWaitingDays", details.has("ShippingWaitingDays") ? details.get("ShippingWaitingDays").getAsInt() : 0);
        List<Object> skuList = new ArrayList<Object>();
        if (choice) {
            Map<String, Object> sku = new LinkedHashMap<String, Object>();
            sku.put("Title", details.get("SKUTitle").getAsString());
            sku.put("DisplayPropertyName", String.join(", ", names(properties)));
            sku.put("PropertyList", properties);
            skuList.add(sku);
        }
        major.put("SKUList", skuList);
        List<Object> majors = new ArrayList<Object>();
        majors.add(major);
        page.put("MajorList", majors);
        return page;
    }

    private static List<String> names(List<Object> properties) {
        List<String> names = new ArrayList<String>();
        for (Object property : properties) {
            names.add((String) ((Map<?, ?>) property).get("Name"));
        }
        return names;
    }

    private static JsonArray images(JsonObject details, int id) {
        if (details.has("Images")) {
            return details.getAsJsonArray("Images");
        }
        JsonArray one = new JsonArray();
        one.add("//webapi.shop.example/images/" + id + "-1");
        return one;
    }

    private static String firstImage(JsonObject details) {
        return details.getAsJsonArray("Images").get(0).getAsString();
    }

    /** The page's SKUs: its own, or one SKU (salePageId * 10 + 1) with the default stock. */
    private List<JsonObject> skus(JsonObject details, int id) {
        List<JsonObject> skus = new ArrayList<JsonObject>();
        if (details.has("SKUs")) {
            for (JsonElement sku : details.getAsJsonArray("SKUs")) {
                skus.add(sku.getAsJsonObject());
            }
        } else {
            JsonObject sku = new JsonObject();
            sku.addProperty("SaleProductSKUId", id * 10 + 1);
            sku.addProperty("GoodsSKUId", id * 10 + 5);
            sku.addProperty("SellingQty", product.get("defaultStock").getAsInt());
            skus.add(sku);
        }
        return skus;
    }

    private int stockOf(JsonObject details, int id) {
        int stock = 0;
        for (JsonObject sku : skus(details, id)) {
            stock += sku.get("SellingQty").getAsInt();
        }
        return stock;
    }

    private String categoryName(int categoryId) {
        for (JsonElement element : catalog.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("ShopCategory_Id").getAsInt() == categoryId) {
                return category.get("ShopCategory_Name").getAsString();
            }
            if (category.has("ChildList")) {
                for (JsonElement child : category.getAsJsonArray("ChildList")) {
                    if (child.getAsJsonObject().get("ShopCategory_Id").getAsInt() == categoryId) {
                        return child.getAsJsonObject().get("ShopCategory_Name").getAsString();
                    }
                }
            }
        }
        return "";
    }

    /** The sale page's description page, or null (the app's "no description") for an unknown page. */
    private Object moreInfo(int id) {
        JsonObject entry = catalogEntry(id);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        if (entry != null) {
            JsonObject details = details(id);
            info.put("SaleProductDesc_Content", details.has("MoreInfo") ? details.get("MoreInfo").getAsString()
                    : "<html><body><p>" + entry.get("Title").getAsString() + "</p></body></html>");
        }
        return info;
    }

    /** The category's other sale pages, best sellers of the week first, as one group of list rows. */
    private Object hotList(int categoryId) {
        List<JsonObject> entries = new ArrayList<JsonObject>();
        for (JsonElement element : catalog.getAsJsonArray("salePages")) {
            if (element.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                entries.add(element.getAsJsonObject());
            }
        }
        entries.sort((a, b) -> b.get("weeklySales").getAsInt() - a.get("weeklySales").getAsInt());
        List<Object> group = new ArrayList<Object>();
        for (JsonObject entry : entries) {
            group.add(shortRow(entry.get("SalePageId").getAsInt()));
        }
        List<Object> groups = new ArrayList<Object>();
        groups.add(group);
        return groups;
    }

    /** A sale page as a list row (SalePageShort). */
    Map<String, Object> shortRow(int id) {
        Map<String, Object> page = salePage(id);
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("ShopId", page.get("ShopId"));
        row.put("SalePageId", id);
        row.put("Title", page.get("Title"));
        row.put("Price", page.get("Price"));
        row.put("SuggestPrice", page.get("SuggestPrice"));
        row.put("SellingStartDateTime", page.get("SellingStartDateTime"));
        row.put("PicUrl", images(details(id), id).get(0).getAsString());
        row.put("ImageCount", ((List<?>) page.get("ImageList")).size());
        return row;
    }

    /** Price and status now: a normal page whose SKUs are all out of stock is sold out. */
    private Object realTime(int id) {
        Map<String, Object> page = salePage(id);
        if (page == null) {
            return JsonNull.INSTANCE;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("Price", page.get("Price"));
        data.put("SuggestPrice", page.get("SuggestPrice"));
        String status = (String) page.get("StatusDef");
        data.put("StatusDef", "Normal".equals(status) && stockOf(details(id), id) == 0 ? "SoldOut" : status);
        return data;
    }

    private Object price(int id) {
        Map<String, Object> page = salePage(id);
        if (page == null) {
            return JsonNull.INSTANCE;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("Price", page.get("Price"));
        data.put("SuggestPrice", page.get("SuggestPrice"));
        return data;
    }

    /** Stock of the SKU ids asked ("12,34"); ids of no known page are left out. */
    private Object sellingQty(String ids) {
        List<Object> rows = new ArrayList<Object>();
        if (ids == null || ids.isEmpty()) {
            return rows;
        }
        for (String text : ids.split(",")) {
            int skuId = number(text.trim());
            int pageId = skuId / 10;
            for (JsonObject sku : skus(details(pageId), pageId)) {
                if (sku.get("SaleProductSKUId").getAsInt() == skuId && catalogEntry(pageId) != null) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("GoodsSKUId", sku.get("GoodsSKUId").getAsInt());
                    row.put("SellingQty", sku.get("SellingQty").getAsInt());
                    row.put("SaleProductSKUId", skuId);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private JsonObject giftDetails(int id) {
        JsonObject gifts = product.getAsJsonObject("giftPages");
        return gifts.has(String.valueOf(id)) ? gifts.getAsJsonObject(String.valueOf(id)) : null;
    }

    /** A free gift's page (FreeGiftSalePage); null for an id that is no gift. */
    private Object giftPage(int id) {
        JsonObject details = giftDetails(id);
        if (details == null) {
            return JsonNull.INSTANCE;
        }
        return ShopServer.reply("API0001", page(id, details.get("Title").getAsString(), details));
    }

    private static List<Integer> targets(JsonObject promotion) {
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonElement target : promotion.getAsJsonArray("targets")) {
            ids.add(target.getAsInt());
        }
        return ids;
    }

    /** A promotion as the app's Promotion reads it. */
    private Map<String, Object> promotion(JsonObject data) {
        Map<String, Object> promotion = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            if (!field.getKey().equals("targets") && !field.getKey().equals("gifts")) {
                promotion.put(field.getKey(), field.getValue());
            }
        }
        promotion.put("ShopId", catalog.get("shopId").getAsInt());
        promotion.put("ShopName", product.get("shopName").getAsString());
        promotion.put("PromotionTargetType", "SalePage");
        promotion.put("PromotionTargetList", targets(data));
        List<Object> gifts = new ArrayList<Object>();
        if (data.has("gifts")) {
            for (JsonElement element : data.getAsJsonArray("gifts")) {
                int giftId = element.getAsJsonObject().get("SalePageId").getAsInt();
                JsonObject details = giftDetails(giftId);
                JsonObject sku = details.getAsJsonArray("SKUs").get(0).getAsJsonObject();
                Map<String, Object> gift = new LinkedHashMap<String, Object>();
                gift.put("Id", giftId);
                gift.put("SalePageId", giftId);
                gift.put("SaleProductSKUId", sku.get("SaleProductSKUId").getAsInt());
                gift.put("Title", details.get("Title").getAsString());
                gift.put("PicUrl", firstImage(details));
                gift.put("TotalQty", sku.get("SellingQty").getAsInt());
                gift.put("Qty", element.getAsJsonObject().get("Qty").getAsInt());
                gift.put("PromotionId", data.get("Id").getAsInt());
                gift.put("IsSoldOut", sku.get("SellingQty").getAsInt() == 0);
                gifts.add(gift);
            }
        }
        promotion.put("FreeGifts", gifts);
        return promotion;
    }

    /**
     * A promotion with its sale pages (PromotionDetail): all of them, and grouped by category; null (the app's
     * "no answer") for an unknown promotion.
     */
    private Object promotionDetail(int id) {
        for (JsonElement element : product.getAsJsonArray("promotions")) {
            JsonObject data = element.getAsJsonObject();
            if (data.get("Id").getAsInt() != id) {
                continue;
            }
            List<Object> targets = new ArrayList<Object>();
            Map<Integer, List<Object>> byCategory = new LinkedHashMap<Integer, List<Object>>();
            for (int target : targets(data)) {
                Map<String, Object> row = shortRow(target);
                targets.add(row);
                int category = catalogEntry(target).get("categoryId").getAsInt();
                byCategory.computeIfAbsent(category, c -> new ArrayList<Object>()).add(row);
            }
            List<Object> categories = new ArrayList<Object>();
            for (Map.Entry<Integer, List<Object>> category : byCategory.entrySet()) {
                Map<String, Object> list = new LinkedHashMap<String, Object>();
                list.put("name", categoryName(category.getKey()));
                list.put("parentCategoryId", category.getKey());
                list.put("count", category.getValue().size());
                list.put("data", category.getValue());
                categories.add(list);
            }
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("PromotionDetail", promotion(data));
            detail.put("ShopCategorySalePageList", categories);
            detail.put("TargetSalePageList", targets);
            return detail;
        }
        return JsonNull.INSTANCE;
    }

    private static int lastNumber(String path) {
        String[] parts = path.split("/");
        return number(parts[parts.length - 1]);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
