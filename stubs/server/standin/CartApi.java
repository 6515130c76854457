// Stand-in for the back end's shopping cart and checkout (webapi ShoppingCartV2, ShoppingCartV3 and
// PayV2/RequestPayProcessUrl): each signed-in member's cart, priced from the catalogue (sale pages, SKUs
// and stock through ProductApi, promotions from stubs/data/product.json) and the cart's own data
// (stubs/data/cart.json: checkout, delivery and installment choices, the members' starting carts), with the
// member's e-coupons usable now from ECouponApi. What a request changes (adding, a quantity, removing, the
// chosen checkout type, delivery, installment and e-coupon) shows in later answers.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartApi implements ShopServer.Route {

    private static final List<String> PATHS = Arrays.asList("/webapi/shoppingcartv2/getcount", "/webapi/shoppingcartv2/insertitem",
            "/webapi/shoppingcartv2/removeitem", "/webapi/shoppingcartv3/getshoppingcart", "/webapi/shoppingcartv3/updateshoppingcartqty",
            "/webapi/shoppingcartv3/calculate", "/webapi/payv2/requestpayprocessurl");

    private static CartApi current;

    private final ShopServer server;
    private final ProductApi catalogue;
    private final JsonObject product = ShopServer.data("product");
    private final JsonObject data = ShopServer.data("cart");
    private final Gson gson = new Gson();
    /** Each member's cart lines, in the order they were put in. */
    private final Map<String, List<Line>> carts = new HashMap<String, List<Line>>();
    /** Each member's last choices: checkout type, delivery id, installment id. */
    private final Map<String, JsonObject> choices = new HashMap<String, JsonObject>();
    /** The checkouts handed to the pay process, by id: the member and what was paid for. */
    private final List<Map<String, Object>> checkouts = new ArrayList<Map<String, Object>>();

    /** One cart line: a sale page's SKU, its sequence in the cart and the quantity. */
    private static final class Line {
        final int salePageId;
        final int skuId;
        final int seq;
        int qty;

        Line(int salePageId, int skuId, int seq, int qty) {
            this.salePageId = salePageId;
            this.skuId = skuId;
            this.seq = seq;
            this.qty = qty;
        }
    }

    public CartApi(ShopServer server) {
        this.server = server;
        this.catalogue = new ProductApi(server);
        load();
        current = this;
    }

    /** Puts every member's cart back as stubs/data/cart.json has it (a test starts from there). */
    public static void reset() {
        synchronized (current) {
            current.load();
        }
    }

    private void load() {
        carts.clear();
        choices.clear();
        checkouts.clear();
        for (Map.Entry<String, JsonElement> member : data.getAsJsonObject("carts").entrySet()) {
            List<Line> lines = new ArrayList<Line>();
            for (JsonElement element : member.getValue().getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                lines.add(new Line(line.get("SalePageId").getAsInt(), line.get("SaleProductSKUId").getAsInt(), lines.size() + 1, line.get("Qty").getAsInt()));
            }
            carts.put(member.getKey(), lines);
        }
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (!PATHS.contains(path)) {
            return null;
        }
        String member = server.memberOf(params);
        if (path.equals("/webapi/shoppingcartv2/getcount")) {
            return member == null ? 0 : lines(member).size();
        }
        if (member == null) {
            return path.equals("/webapi/shoppingcartv2/removeitem") ? "請先登入會員" : code("API0002", "請先登入會員");
        }
        switch (path) {
            case "/webapi/shoppingcartv2/insertitem":
                return insert(member, number(params.get("salePageId")), number(params.get("saleProductSKUId")), number(params.get("qty")));
            case "/webapi/shoppingcartv2/removeitem":
                return remove(member, number(params.get("saleProductSKUId")), number(params.get("salePageSeq")));
            case "/webapi/shoppingcartv3/getshoppingcart":
                return ShopServer.reply("API0001", cart(member));
            case "/webapi/shoppingcartv3/updateshoppingcartqty":
                return updateQty(member, gson.fromJson(params.get("qty"), JsonObject.class));
            case "/webapi/shoppingcartv3/calculate": {
                JsonObject posted = gson.fromJson(params.get("shoppingcart"), JsonObject.class);
                if (!linesOf(posted).equals(signature(member))) {
                    return code("API0003", "購物車內容已變更，請重新整理");
                }
                if (lines(member).isEmpty()) {
                    return code("API0002", "購物車是空的");
                }
                choose(member, posted);
                return ShopServer.reply("API0001", cart(member));
            }
            default:
                return payProcess(member, gson.fromJson(params.get("shoppingcart"), JsonObject.class));
        }
    }

    private List<Line> lines(String member) {
        List<Line> lines = carts.get(member);
        if (lines == null) {
            lines = new ArrayList<Line>();
            carts.put(member, lines);
        }
        return lines;
    }

    /** Adds a quantity of a SKU: to its line when it has one, else as a new line. */
    private Object insert(String member, int salePageId, int skuId, int qty) {
        JsonObject sku = sku(salePageId, skuId);
        if (sku == null) {
            return code("API0002", "查無此商品");
        }
        if (qty < 1) {
            return code("API0002", "數量至少為1");
        }
        if (sku.get("SellingQty").getAsInt() <= 0) {
            return code("API0002", "商品已售完");
        }
        Line line = null;
        for (Line each : lines(member)) {
            if (each.skuId == skuId) {
                line = each;
            }
        }
        int limit = limit(sku);
        if ((line == null ? 0 : line.qty) + qty > limit) {
            return code("API0002", "超過可購買數量" + limit);
        }
        if (line == null) {
            int seq = 0;
            for (Line each : lines(member)) {
                seq = Math.max(seq, each.seq);
            }
            lines(member).add(new Line(salePageId, skuId, seq + 1, qty));
        } else {
            line.qty += qty;
        }
        return ShopServer.reply("API0001", null);
    }

    /** Removes one line; the datadroid operations read an empty body ("") as done, anything else as refused. */
    private Object remove(String member, int skuId, int seq) {
        Line line = find(member, skuId, seq);
        if (line == null) {
            return "購物車中沒有這個商品";
        }
        lines(member).remove(line);
        return "";
    }

    private Object updateQty(String member, JsonObject value) {
        Line line = find(member, value.get("SaleProductSKUId").getAsInt(), value.get("SalePageGroupSeq").getAsInt());
        if (line == null) {
            return code("API0002", "購物車中沒有這個商品");
        }
        int qty = value.get("Qty").getAsInt();
        JsonObject sku = sku(line.salePageId, line.skuId);
        if (qty < 1) {
            return code("API0002", "數量至少為1");
        }
        if (qty > limit(sku)) {
            return code("API0002", "超過可購買數量" + limit(sku));
        }
        line.qty = qty;
        return ShopServer.reply("API0001", null);
    }

    private Line find(String member, int skuId, int seq) {
        for (Line line : lines(member)) {
            if (line.skuId == skuId && line.seq == seq) {
                return line;
            }
        }
        return null;
    }

    /** The SKU of a sale page as ProductApi has it (SaleProductSKUId, PropertyNameSet, SellingQty, OnceQty), or null. */
    private JsonObject sku(int salePageId, int skuId) {
        Map<String, Object> page = catalogue.salePage(salePageId);
        if (page == null) {
            return null;
        }
        for (Object set : (List<?>) page.get("SKUPropertySetList")) {
            JsonObject sku = gson.toJsonTree(set).getAsJsonObject();
            if (sku.get("SaleProductSKUId").getAsInt() == skuId) {
                return sku;
            }
        }
        return null;
    }

    /** How many of a SKU one order may hold: its once-limit, and no more than the stock. */
    private static int limit(JsonObject sku) {
        int stock = sku.get("SellingQty").getAsInt();
        int once = sku.get("OnceQty").getAsInt();
        return once > 0 ? Math.min(once, stock) : stock;
    }

    /** The lines as "SKU/seq/qty" in order, sold-out ones with qty 0, to compare a posted cart with the member's. */
    private List<String> signature(String member) {
        List<String> lines = new ArrayList<String>();
        for (Line line : lines(member)) {
            JsonObject sku = sku(line.salePageId, line.skuId);
            lines.add(line.skuId + "/" + line.seq + "/" + (sku.get("SellingQty").getAsInt() > 0 ? line.qty : 0));
        }
        Collections.sort(lines);
        return lines;
    }

    private static List<String> linesOf(JsonObject posted) {
        List<String> lines = new ArrayList<String>();
        for (String list : new String[] {"SalePageList", "SoldoutSalePageList"}) {
            if (posted.has(list) && posted.get(list).isJsonArray()) {
                for (JsonElement element : posted.getAsJsonArray(list)) {
                    JsonObject line = element.getAsJsonObject();
                    lines.add(line.get("SaleProductSKUId").getAsInt() + "/" + line.get("SalePageGroupSeq").getAsInt() + "/" + line.get("Qty").getAsInt());
                }
            }
        }
        Collections.sort(lines);
        return lines;
    }

    /** Keeps the member's choices from a posted cart. */
    private void choose(String member, JsonObject posted) {
        JsonObject chosen = new JsonObject();
        JsonElement type = posted.get("SelectedCheckoutType");
        chosen.addProperty("checkoutType", type != null && type.isJsonObject() ? type.getAsJsonObject().get("Type").getAsString() : null);
        chosen.addProperty("delivery", posted.has("SelectedShopShippingTypeId") ? posted.get("SelectedShopShippingTypeId").getAsInt() : 0);
        chosen.addProperty("installment", posted.has("SelectedInstallmentId") ? posted.get("SelectedInstallmentId").getAsInt() : 0);
        chosen.addProperty("ecoupon", posted.has("SelectedECouponSlaveId") ? posted.get("SelectedECouponSlaveId").getAsInt() : 0);
        choices.put(member, chosen);
    }

    /** The member's cart priced now, as the app's ShoppingCartData reads it. */
    private Map<String, Object> cart(String member) {
        JsonObject chosen = choices.containsKey(member) ? choices.get(member) : new JsonObject();
        List<Map<String, Object>> inStock = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> soldOut = new ArrayList<Map<String, Object>>();
        Map<Integer, Integer> qtyByPage = new LinkedHashMap<Integer, Integer>();
        Map<Integer, Double> amountByPage = new LinkedHashMap<Integer, Double>();
        List<Double> units = new ArrayList<Double>();
        List<JsonArray> payTypes = new ArrayList<JsonArray>();
        double subtotal = 0;
        for (Line line : lines(member)) {
            Map<String, Object> page = catalogue.salePage(line.salePageId);
            JsonObject sku = sku(line.salePageId, line.skuId);
            boolean available = sku.get("SellingQty").getAsInt() > 0;
            double price = ((Number) page.get("Price")).doubleValue();
            JsonArray pays = (JsonArray) page.get("PayTypeDefList");
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("SalePageId", line.salePageId);
            row.put("SaleProductSKUId", line.skuId);
            row.put("SalePageGroupSeq", line.seq);
            row.put("Title", page.get("Title"));
            row.put("PicUrl", ((Map<?, ?>) ((List<?>) page.get("ImageList")).get(0)).get("PicUrl"));
            row.put("SKUPropertyDisplay", sku.get("PropertyNameSet").getAsString());
            row.put("Price", price);
            row.put("Qty", available ? line.qty : 0);
            row.put("QtyLimit", limit(sku));
            row.put("SalePageGiftList", new ArrayList<Object>());
            row.put("DeliveryTypeList", deliveries(pays));
            if (available) {
                inStock.add(row);
                qtyByPage.merge(line.salePageId, line.qty, Integer::sum);
                amountByPage.merge(line.salePageId, price * line.qty, Double::sum);
                subtotal += price * line.qty;
                payTypes.add(pays);
            } else {
                soldOut.add(row);
            }
        }

        // promotions of the pages in the cart, each reached or not by the lines in stock
        List<Object> promotions = new ArrayList<Object>();
        List<Object> reachQty = new ArrayList<Object>();
        List<Object> freeGifts = new ArrayList<Object>();
        Map<Integer, Boolean> reached = new HashMap<Integer, Boolean>();
        double promotionDiscount = 0;
        double reachQtyDiscount = 0;
        for (JsonElement element : product.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            List<Integer> targets = new ArrayList<Integer>();
            for (JsonElement target : promotion.getAsJsonArray("targets")) {
                targets.add(target.getAsInt());
            }
            boolean inCart = false;
            for (Line line : lines(member)) {
                inCart |= targets.contains(line.salePageId);
            }
            if (!inCart) {
                continue;
            }
            int qty = 0;
            double amount = 0;
            units.clear();
            for (Map<String, Object> row : inStock) {
                if (targets.contains((Integer) row.get("SalePageId"))) {
                    qty += (Integer) row.get("Qty");
                    amount += (Double) row.get("Price") * (Integer) row.get("Qty");
                    for (int i = 0; i < (Integer) row.get("Qty"); i++) {
                        units.add((Double) row.get("Price"));
                    }
                }
            }
            String type = promotion.get("PromotionConditionType").getAsString();
            String discountType = promotion.get("PromotionConditionDiscountType").getAsString();
            int id = promotion.get("Id").getAsInt();
            int conditionId = id * 10 + 1;
            int totalQty = promotion.has("TotalQty") ? promotion.get("TotalQty").getAsInt() : 0;
            double totalPrice = promotion.has("TotalPrice") ? promotion.get("TotalPrice").getAsDouble() : 0;
            double discountPrice = promotion.has("DiscountPrice") ? promotion.get("DiscountPrice").getAsDouble() : 0;
            double rate = promotion.has("DiscountRate") ? promotion.get("DiscountRate").getAsDouble() : 1;
            boolean match = type.equals("TotalPrice") ? amount >= totalPrice && amount > 0 : qty >= totalQty && qty > 0;
            if (type.equals("ReachQty")) {
                // groups of TotalQty units for the fixed price, the dearest units first; the rest at their prices
                units.sort(Collections.reverseOrder());
                int groups = totalQty > 0 ? qty / totalQty : 0;
                double payment = groups * discountPrice;
                for (int i = groups * totalQty; i < units.size(); i++) {
                    payment += units.get(i);
                }
                reachQtyDiscount += amount - payment;
                Map<String, Object> condition = new LinkedHashMap<String, Object>();
                condition.put("Id", conditionId);
                condition.put("IsMatched", match);
                condition.put("TotalQty", match ? totalQty : totalQty - qty);
                condition.put("TotalPayment", payment);
                condition.put("ReachQtyCount", groups);
                Map<String, Object> entry = new LinkedHashMap<String, Object>();
                entry.put("SalePageIdList", targets);
                entry.put("IsReachQty", match);
                entry.put("TotalQty", qty);
                entry.put("TotalPayment", payment);
                entry.put("PromotionId", id);
                entry.put("CalculatedConditions", Collections.singletonList(condition));
                reachQty.add(entry);
            } else if (match && discountType.equals("DiscountPrice")) {
                promotionDiscount -= discountPrice;
            } else if (match && discountType.equals("DiscountRate")) {
                promotionDiscount -= Math.round(amount * (1 - rate));
            }
            List<Object> gifts = new ArrayList<Object>();
            boolean giftsSoldOut = false;
            if (promotion.has("gifts")) {
                for (JsonElement element2 : promotion.getAsJsonArray("gifts")) {
                    JsonObject gift = element2.getAsJsonObject();
                    JsonObject details = product.getAsJsonObject("giftPages").getAsJsonObject(gift.get("SalePageId").getAsString());
                    JsonObject giftSku = details.getAsJsonArray("SKUs").get(0).getAsJsonObject();
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("Id", gift.get("SalePageId").getAsInt());
                    row.put("SalePageId", gift.get("SalePageId").getAsInt());
                    row.put("SaleProductSKUId", giftSku.get("SaleProductSKUId").getAsInt());
                    row.put("Title", details.get("Title").getAsString());
                    row.put("PicUrl", details.getAsJsonArray("Images").get(0).getAsString());
                    row.put("Price", 0);
                    row.put("Qty", gift.get("Qty").getAsInt());
                    row.put("PromotionConditionId", conditionId);
                    row.put("PromotionId", id);
                    row.put("IsSoldOut", giftSku.get("SellingQty").getAsInt() <= 0);
                    giftsSoldOut |= giftSku.get("SellingQty").getAsInt() <= 0;
                    gifts.add(row);
                }
            }
            if (match && discountType.equals("FreeGift") && !giftsSoldOut) {
                Map<String, Object> freeGift = new LinkedHashMap<String, Object>();
                freeGift.put("PromotionId", id);
                freeGift.put("PromotionConditionId", conditionId);
                freeGift.put("FreeGiftSalePageList", gifts);
                freeGifts.add(freeGift);
            }
            Map<String, Object> condition = new LinkedHashMap<String, Object>();
            condition.put("Id", conditionId);
            condition.put("TypeDef", type);
            condition.put("TotalQty", totalQty);
            condition.put("TotalPrice", totalPrice);
            condition.put("DiscountTypeDef", discountType);
            condition.put("DiscountPrice", discountPrice);
            condition.put("DiscountRate", rate);
            condition.put("FreeGifts", gifts);
            List<Object> targetList = new ArrayList<Object>();
            for (int target : targets) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("TargetType", "SalePage");
                row.put("TargetId", target);
                targetList.add(row);
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("Id", id);
            row.put("Title", promotion.get("Title").getAsString());
            row.put("DiscountTitle", promotion.getAsJsonArray("Rules").get(0).getAsString());
            row.put("PromotionTypeTitle", data.getAsJsonObject("promotionTypeTitles").get(type + "/" + discountType).getAsString());
            row.put("Conditions", Collections.singletonList(condition));
            row.put("Targets", targetList);
            row.put("IsPromotionMatchCondition", match);
            row.put("IsShowFreeGiftSoldOut", discountType.equals("FreeGift") && giftsSoldOut);
            promotions.add(row);
            reached.put(id, match);
        }
        // each line's promotion tags
        for (List<Map<String, Object>> rows : Arrays.asList(inStock, soldOut)) {
            for (Map<String, Object> row : rows) {
                List<Object> tags = new ArrayList<Object>();
                for (Object promotion : promotions) {
                    Map<?, ?> each = (Map<?, ?>) promotion;
                    for (Object target : (List<?>) each.get("Targets")) {
                        if (((Map<?, ?>) target).get("TargetId").equals(row.get("SalePageId"))) {
                            Map<String, Object> tag = new LinkedHashMap<String, Object>();
                            tag.put("Color", "#ff5353");
                            tag.put("TypeDef", "Promotion");
                            tag.put("TypeDefDesc", each.get("PromotionTypeTitle"));
                            tag.put("IsMatchCondition", reached.get(each.get("Id")));
                            tags.add(tag);
                        }
                    }
                }
                row.put("TagsV2", tags);
            }
        }

        // checkout types every line in stock can be paid with; their deliveries; installments
        List<Object> checkoutTypes = new ArrayList<Object>();
        JsonObject selectedType = null;
        for (JsonElement element : data.getAsJsonArray("checkoutTypes")) {
            JsonObject type = element.getAsJsonObject();
            boolean payable = true;
            for (JsonArray pays : payTypes) {
                payable &= pays.isEmpty() || pays.contains(type.get("Type"));
            }
            if (payable) {
                checkoutTypes.add(type);
                if (selectedType == null || type.get("Type").getAsString().equals(string(chosen, "checkoutType"))) {
                    selectedType = type;
                }
            }
        }
        List<Object> deliveryTypes = new ArrayList<Object>();
        JsonObject selectedDelivery = null;
        for (JsonElement element : data.getAsJsonArray("deliveryTypes")) {
            JsonObject delivery = element.getAsJsonObject();
            boolean allowed = true;
            for (JsonArray pays : payTypes) {
                allowed &= deliveries(pays).contains(delivery);
            }
            if (!allowed) {
                continue;
            }
            deliveryTypes.add(delivery);
            if (selectedType != null && delivery.get("DeliveryTypeDefGroup").equals(selectedType.get("DeliveryTypeDefGroup"))
                    && (selectedDelivery == null || delivery.get("Id").getAsInt() == number(chosen, "delivery"))) {
                selectedDelivery = delivery;
            }
        }
        int installment = 0;
        for (JsonElement element : data.getAsJsonArray("installments")) {
            int id = element.getAsJsonObject().get("Id").getAsInt();
            if (installment == 0 || id == number(chosen, "installment")) {
                installment = id;
            }
        }

        // the member's e-coupons usable now (ECouponApi); the chosen one (its held slave id) lowers the total
        List<Map<String, Object>> ecoupons = server.route(ECouponApi.class).usableBy(member);
        int ecouponId = 0;
        double ecouponDiscount = 0;
        for (Map<String, Object> ecoupon : ecoupons) {
            if (ecoupon.get("Id").equals(number(chosen, "ecoupon"))) {
                ecouponId = (Integer) ecoupon.get("Id");
                ecouponDiscount = -((Number) ecoupon.get("DiscountPrice")).doubleValue();
            }
        }

        double priceWithReachQty = subtotal - reachQtyDiscount;
        double shippingFee = 0;
        if (selectedDelivery != null) {
            String fee = selectedDelivery.get("FeeTypeDef").getAsString();
            if (fee.equals("Fixed") || fee.equals("OverPrice") && priceWithReachQty + promotionDiscount < selectedDelivery.get("OverPrice").getAsDouble()) {
                shippingFee = selectedDelivery.get("Fee").getAsDouble();
            }
        }
        Map<String, Object> cart = new LinkedHashMap<String, Object>();
        cart.put("ShopId", data.get("shopId").getAsInt());
        cart.put("SalePageList", inStock);
        cart.put("SoldoutSalePageList", soldOut);
        cart.put("ReachQtyPromotionList", reachQty);
        cart.put("PromotionList", promotions);
        cart.put("FreeGiftPromotionList", freeGifts);
        cart.put("ECouponList", ecoupons);
        cart.put("SelectedECouponSlaveId", ecouponId);
        cart.put("ECouponDiscount", ecouponDiscount);
        cart.put("HasActiveEcouponCode", false);
        cart.put("TotalPriceWithReachQtyDiscount", priceWithReachQty);
        cart.put("PromotionDiscount", promotionDiscount);
        cart.put("TotalDiscount", promotionDiscount + ecouponDiscount);
        cart.put("ShippingFee", shippingFee);
        cart.put("TotalPayment", priceWithReachQty + promotionDiscount + ecouponDiscount + shippingFee);
        cart.put("ShopInstallmentLowestLimitAmt", data.get("installmentLowestLimit").getAsDouble());
        cart.put("HasLowTemperatureDeliverySaleProduct", false);
        cart.put("HasStorePaymentLimit", false);
        cart.put("CheckoutTypeList", checkoutTypes);
        cart.put("SelectedCheckoutType", selectedType);
        cart.put("InstallmentList", data.getAsJsonArray("installments"));
        cart.put("SelectedInstallmentId", installment);
        cart.put("DeliveryTypeList", deliveryTypes);
        cart.put("SelectedShopShippingTypeId", selectedDelivery == null ? 0 : selectedDelivery.get("Id").getAsInt());
        cart.put("SelectedShopShippingTypeTypeDef", selectedDelivery == null ? null : selectedDelivery.get("TypeName").getAsString());
        return cart;
    }

    /** The delivery types a page allows: home deliveries always, store pick-up when its pay types name it (or name none). */
    private List<JsonObject> deliveries(JsonArray pays) {
        List<JsonObject> deliveries = new ArrayList<JsonObject>();
        for (JsonElement element : data.getAsJsonArray("deliveryTypes")) {
            JsonObject delivery = element.getAsJsonObject();
            if (!delivery.get("DeliveryTypeDefGroup").getAsString().equals("Shop") || pays.isEmpty() || pays.contains(delivery.get("DeliveryTypeDef"))) {
                deliveries.add(delivery);
            }
        }
        return deliveries;
    }

    /**
     * Hands the cart to the pay process: the posted cart must be the member's cart as it is now, paid and
     * delivered in a way the cart offers; the answer's Data is the checkout page of this cart (API0006: the
     * page of its unfinished checkout).
     */
    private Object payProcess(String member, JsonObject posted) {
        if (!linesOf(posted).equals(signature(member))) {
            return code("API0007", "購物車內容已變更，請重新確認");
        }
        Map<String, Object> cart = cart(member);
        if (((List<?>) cart.get("SalePageList")).isEmpty()) {
            return code("API0002", "購物車是空的");
        }
        if (!((List<?>) cart.get("SoldoutSalePageList")).isEmpty()) {
            return code("API0002", "請先移除已售完的商品");
        }
        JsonElement type = posted.get("SelectedCheckoutType");
        String typeName = type != null && type.isJsonObject() ? type.getAsJsonObject().get("Type").getAsString() : null;
        JsonObject offered = null;
        for (Object each : (List<?>) cart.get("CheckoutTypeList")) {
            if (((JsonObject) each).get("Type").getAsString().equals(typeName)) {
                offered = (JsonObject) each;
            }
        }
        if (offered == null) {
            return code("API0002", "請選擇付款方式");
        }
        int deliveryId = posted.has("SelectedShopShippingTypeId") ? posted.get("SelectedShopShippingTypeId").getAsInt() : 0;
        boolean delivered = false;
        for (Object each : (List<?>) cart.get("DeliveryTypeList")) {
            JsonObject delivery = (JsonObject) each;
            delivered |= delivery.get("Id").getAsInt() == deliveryId && delivery.get("DeliveryTypeDefGroup").equals(offered.get("DeliveryTypeDefGroup"));
        }
        if (!delivered) {
            return code("API0002", "請選擇配送方式");
        }
        double total = ((Number) cart.get("TotalPayment")).doubleValue();
        if (typeName.equals("CreditCardInstallment") && total < data.get("installmentLowestLimit").getAsDouble()) {
            return code("API0002", "分期付款須滿" + data.get("installmentLowestLimit").getAsInt() + "元");
        }
        choose(member, posted);
        Map<String, Object> checkout = new LinkedHashMap<String, Object>();
        checkout.put("member", member);
        checkout.put("checkoutType", typeName);
        checkout.put("delivery", deliveryId);
        checkout.put("total", total);
        checkout.put("lines", signature(member));
        // the same cart, paid and delivered the same way, already has a checkout: it is continued, not made again
        int id = checkouts.indexOf(checkout) + 1;
        Map<String, Object> answer = id > 0 ? code("API0006", "此購物車已有一筆結帳尚未完成，請繼續完成付款") : code("API0001", "");
        if (id == 0) {
            checkouts.add(checkout);
            id = checkouts.size();
        }
        answer.put("Data", data.get("checkoutPage").getAsString() + "?shopId=" + data.get("shopId").getAsInt() + "&payProcessId=" + id);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsInt() : 0;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The .NET API's answer with a return code and a message (the ReturnCode model). */
    private static Map<String, Object> code(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("ReturnCode", code);
        answer.put("Message", message);
        answer.put("Data", null);
        return answer;
    }
}
