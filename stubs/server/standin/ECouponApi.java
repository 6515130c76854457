// Stand-in for the back end's e-coupons (the e-coupon host's WebApi/ECoupon) and the o2o coupons
// (api2's o2o/api/coupon). The shop's coupons come from stubs/data/ecoupon.json; what a request
// changes (a member taking a coupon, the coupons left) shows in later answers.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ECouponApi implements ShopServer.Route {

    private final ShopServer server;
    private final int shopId;
    private final String shopName;
    /** The shop's e-coupons by id, as the ECouponDetail model reads them. */
    private final Map<Integer, Map<String, Object>> ecoupons = new LinkedHashMap<Integer, Map<String, Object>>();
    /** The e-coupons each member holds: member id to the ids of the e-coupons taken, in order. */
    private final Map<String, List<Integer>> memberCoupons = new HashMap<String, List<Integer>>();
    /** The shop's o2o coupons by id (the coupon fields of PhpCouponElement, plus title and uuid). */
    private final Map<Integer, Map<String, Object>> coupons = new LinkedHashMap<Integer, Map<String, Object>>();
    /** The o2o coupons members took: user coupon id to member id, coupon id and whether it was used. */
    private final Map<Integer, Object[]> userCoupons = new LinkedHashMap<Integer, Object[]>();

    public ECouponApi(ShopServer server) {
        this.server = server;
        JsonObject data = ShopServer.data("ecoupon");
        shopId = data.get("shopId").getAsInt();
        shopName = data.get("shopName").getAsString();
        for (JsonElement element : data.getAsJsonArray("ecoupons")) {
            Map<String, Object> coupon = fields((JsonObject) element);
            coupon.put("ShopId", shopId);
            coupon.put("ShopName", shopName);
            ecoupons.put((Integer) coupon.get("Id"), coupon);
        }
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            Map<String, Object> coupon = fields((JsonObject) element);
            coupons.put((Integer) coupon.get("id"), coupon);
        }
        for (Map.Entry<String, JsonElement> member : data.getAsJsonObject("memberCoupons").entrySet()) {
            List<Integer> ids = new ArrayList<Integer>();
            for (JsonElement id : member.getValue().getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
            memberCoupons.put(member.getKey(), ids);
        }
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        if (path.equals("/webapi/ecoupon/getecouponlistwithoutcode/")) {
            // The shop's e-coupons that are taken without a code.
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> coupon : ecoupons.values()) {
                if (!"Code".equals(coupon.get("TypeDef")) && String.valueOf(shopId).equals(params.get("shopId"))) {
                    list.add(coupon);
                }
            }
            Map<String, Object> shop = new LinkedHashMap<String, Object>();
            shop.put("ShopId", shopId);
            shop.put("ShopName", shopName);
            shop.put("ECouponList", list);
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("ReturnCode", "API0001");
            answer.put("ShopECouponList", list.isEmpty() ? new ArrayList<Object>() : listOf(shop));
            return answer;
        }
        if (path.equals("/webapi/ecoupon/getmemberecouponstatuslist/")) {
            // The signed-in member's status of each listed e-coupon (none taken when signed out).
            List<Integer> taken = takenBy(server.memberOf(params));
            List<Object> statuses = new ArrayList<Object>();
            for (String id : params.get("eCouponIdListString") == null ? new String[0] : params.get("eCouponIdListString").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int couponId = Integer.parseInt(id.trim());
                Map<String, Object> status = new LinkedHashMap<String, Object>();
                status.put("ECouponId", couponId);
                status.put("HasNormalCoupon", taken.contains(couponId));
                status.put("CouponCode", taken.contains(couponId) && ecoupons.containsKey(couponId) ? ecoupons.get(couponId).get("Code") : null);
                statuses.add(status);
            }
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("MemberECouponStatusList", statuses);
            return answer;
        }
        if (path.equals("/webapi/ecoupon/getecoupondetail/")) {
            Map<String, Object> coupon = ecoupons.get(number(params.get("eCouponId")));
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("ReturnCode", coupon == null ? "API0009" : "API0001");
            answer.put("ECouponDetail_2", coupon);
            return answer;
        }
        if (path.equals("/webapi/ecoupon/setmemberecouponbyecouponid/")
                || path.equals("/webapi/ecoupon/setmemberfirstdownloadecouponbyecouponid/")) {
            Map<String, Object> coupon = ecoupons.get(number(params.containsKey("ECouponId") ? params.get("ECouponId") : params.get("eCouponId")));
            boolean firstDownload = path.contains("firstdownload");
            if (coupon == null || firstDownload != "FirstDownload".equals(coupon.get("TypeDef"))) {
                return code("API0009", "查無此折價券");
            }
            return take(server.memberOf(params), coupon);
        }
        if (path.equals("/webapi/ecoupon/setmemberecouponbycode/")) {
            String code = params.get("Code") == null ? "" : params.get("Code").trim();
            for (Map<String, Object> coupon : ecoupons.values()) {
                if ("Code".equals(coupon.get("TypeDef")) && code.equalsIgnoreCase((String) coupon.get("Code"))
                        && String.valueOf(shopId).equals(params.get("ShopId"))) {
                    return take(server.memberOf(params), coupon);
                }
            }
            return code("API0002", "查無此券號，請確認後再輸入");
        }
        if (path.equals("/webapi/ecoupon/getmemberecouponlist/")
                || path.equals("/webapi/ecoupon/getmemberecouponlistbyusingdatetime/")) {
            // The signed-in member's e-coupons; ...ByUsingDateTime (the cart's picker): this shop's usable now.
            String member = server.memberOf(params);
            if (member == null) {
                return code("API0002", "請先登入");
            }
            boolean usable = path.contains("byusingdatetime");
            List<Map<String, Object>> list = !usable ? heldBy(member)
                    : String.valueOf(shopId).equals(params.get("ShopId")) ? usableBy(member) : new ArrayList<Map<String, Object>>();
            Map<String, Object> shop = new LinkedHashMap<String, Object>();
            shop.put("ShopId", shopId);
            shop.put("ShopName", shopName);
            shop.put("ECouponList", list);
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("ECouponList", list.isEmpty() ? new ArrayList<Object>() : listOf(shop));
            return answer;
        }
        if (path.equals("/o2o/api/coupon/my/" + shopId)) {
            // The signed-in member's o2o coupons.
            String member = server.memberOf(params);
            List<Object> feed = new ArrayList<Object>();
            for (Map.Entry<Integer, Object[]> taken : userCoupons.entrySet()) {
                if (taken.getValue()[0].equals(member)) {
                    feed.add(couponItem(coupons.get(taken.getValue()[1]), member));
                }
            }
            return feed(feed);
        }
        if (path.startsWith("/o2o/api/coupon/detail/")) {
            Map<String, Object> coupon = coupons.get(number(path.substring("/o2o/api/coupon/detail/".length())));
            List<Object> feed = new ArrayList<Object>();
            if (coupon != null) {
                feed.add(couponItem(coupon, server.memberOf(params)));
            }
            return feed(feed);
        }
        if (path.startsWith("/o2o/api/v2/coupon/take/")) {
            Map<String, Object> coupon = coupons.get(number(path.substring("/o2o/api/v2/coupon/take/".length())));
            String member = server.memberOf(params);
            if (member == null) {
                return status("fail", "請先登入會員", "APIC0002");
            }
            if (coupon == null) {
                return status("fail", "查無此優惠券", "APIC0009");
            }
            if (userCouponOf(member, (Integer) coupon.get("id")) != null) {
                return status("fail", "您已領取過此優惠券", "APIC2001");
            }
            if ((Integer) coupon.get("usage_limit") >= (Integer) coupon.get("count_limit")) {
                return status("fail", "因反應熱烈，此優惠券已被領取一空", "APIC0003");
            }
            coupon.put("usage_limit", (Integer) coupon.get("usage_limit") + 1);
            userCoupons.put(9000 + userCoupons.size() + 1, new Object[] {member, coupon.get("id"), false});
            return status("success", "領取成功", "APIC0001");
        }
        if (path.startsWith("/o2o/api/coupon/serialnumber/")) {
            return serialNumber(number(path.substring("/o2o/api/coupon/serialnumber/".length())), params);
        }
        if (path.startsWith("/o2o/api/coupon/use/")) {
            // Using a coupon (by its coupon id) gives the serial number of the member's copy.
            Integer userCouponId = userCouponOf(server.memberOf(params), number(path.substring("/o2o/api/coupon/use/".length())));
            return serialNumber(userCouponId == null ? 0 : userCouponId, params);
        }
        return null;
    }

    /** The serial number of a coupon the signed-in member took; from then on it counts as used. */
    private Map<String, Object> serialNumber(int userCouponId, Map<String, String> params) {
        Object[] taken = userCoupons.get(userCouponId);
        if (taken == null || !taken[0].equals(server.memberOf(params))) {
            return status("fail", "查無此優惠券", "APIC0009");
        }
        taken[2] = true;
        Map<String, Object> code = new LinkedHashMap<String, Object>();
        Map<String, Object> coupon = coupons.get(taken[1]);
        for (String field : new String[] {"serial_number_origin_type", "serial_number_barcode_type", "serial_number_limit", "family_famiport_button_name"}) {
            code.put(field, coupon.get(field));
        }
        code.put("serial_number1", "TX" + taken[1] + "-" + userCouponId);
        // A barcode coupon may have up to three barcodes, each with its own serial.
        Integer limit = (Integer) coupon.get("serial_number_limit");
        for (int i = 2; limit != null && i <= limit; i++) {
            code.put("serial_number" + i, "TX" + taken[1] + "-" + userCouponId + "-" + i);
        }
        Map<String, Object> answer = status("success", "", "APIC0001");
        answer.put("code", code.get("serial_number1"));
        answer.put("coupon", code);
        return answer;
    }

    /** An o2o coupon as the PhpCouponItem model reads it, with the member's take and use status. */
    private Map<String, Object> couponItem(Map<String, Object> coupon, String member) {
        Integer userCouponId = member == null ? null : userCouponOf(member, (Integer) coupon.get("id"));
        Map<String, Object> element = new LinkedHashMap<String, Object>();
        element.put("id", coupon.get("id"));
        element.put("type", coupon.get("type"));
        element.put("status", "publish");
        element.put("name", coupon.get("title"));
        for (String field : new String[] {"count_limit", "usage_limit", "store", "description", "remark", "use_start_date", "use_end_date", "type_id", "kind", "serial_number_origin_type"}) {
            element.put(field, coupon.get(field));
        }
        element.put("isEnabled", true);
        element.put("user_take_status", userCouponId != null);
        element.put("user_usage_status", userCouponId != null && (Boolean) userCoupons.get(userCouponId)[2]);
        element.put("user_coupon_id", userCouponId == null ? 0 : userCouponId);
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        content.put("id", coupon.get("id"));
        content.put("title", coupon.get("title"));
        content.put("uuid", coupon.get("uuid"));
        Map<String, Object> shop = new LinkedHashMap<String, Object>();
        shop.put("title", shopName);
        shop.put("theme_color", 0);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("id", coupon.get("id"));
        item.put("type", "coupon");
        item.put("status", "publish");
        item.put("start_date", coupon.get("use_start_date"));
        item.put("end_date", coupon.get("use_end_date"));
        item.put("content", content);
        item.put("shop", shop);
        item.put("coupon", element);
        return item;
    }

    /** A coupon redeemed at the store's beacon: the member's copy of it counts as used. */
    synchronized void redeem(String member, int couponId) {
        Integer userCouponId = userCouponOf(member, couponId);
        if (userCouponId != null) {
            userCoupons.get(userCouponId)[2] = true;
        }
    }

    private Integer userCouponOf(String member, int couponId) {
        for (Map.Entry<Integer, Object[]> taken : userCoupons.entrySet()) {
            if (taken.getValue()[0].equals(member) && taken.getValue()[1].equals(couponId)) {
                return taken.getKey();
            }
        }
        return null;
    }

    private static Map<String, Object> feed(List<Object> items) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("feed", items);
        return answer;
    }

    /** The o2o answer to a take or a serial number: status "success" or "fail", msg, ReturnCode. */
    private static Map<String, Object> status(String status, String msg, String returnCode) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("ReturnCode", returnCode);
        return answer;
    }

    /** A member takes an e-coupon: once each, while some are left. */
    private Map<String, Object> take(String member, Map<String, Object> coupon) {
        if (member == null) {
            return code("API0002", "請先登入會員");
        }
        List<Integer> taken = memberCoupons.get(member);
        if (taken == null) {
            taken = new ArrayList<Integer>();
            memberCoupons.put(member, taken);
        }
        int id = (Integer) coupon.get("Id");
        if (taken.contains(id)) {
            return code("API2001", "您已領取過此折價券");
        }
        int left = (Integer) coupon.get("CouponTotalCount");
        if (left <= 0) {
            return code("API0003", "折價券已被領完");
        }
        coupon.put("CouponTotalCount", left - 1);
        taken.add(id);
        return code("API0001", "已領取「" + coupon.get("Name") + "」，可於我的折價券查看");
    }

    /** The e-coupons a member holds, as the ECouponCouponDetail model reads them (Id: the held coupon's slave id). */
    synchronized List<Map<String, Object>> heldBy(String member) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int slave = 1;
        for (int id : takenBy(member)) {
            Map<String, Object> coupon = ecoupons.get(id);
            Map<String, Object> held = new LinkedHashMap<String, Object>();
            held.put("Id", Integer.parseInt(member) * 100 + slave++);
            held.put("ECouponId", id);
            held.put("MemberId", Integer.parseInt(member));
            held.put("ShopId", shopId);
            held.put("TypeDef", coupon.get("TypeDef"));
            held.put("ECouponTypeDef", coupon.get("TypeDef"));
            held.put("StatusTypeDef", "Normal");
            held.put("IsTake", true);
            held.put("IsUsing", false);
            held.put("IsMix", false);
            held.put("Code", coupon.get("Code"));
            held.put("DiscountPrice", coupon.get("DiscountPrice"));
            held.put("UsingStartDateTime", coupon.get("UsingStartDateTime"));
            held.put("UsingEndDateTime", coupon.get("UsingEndDateTime"));
            list.add(held);
        }
        return list;
    }

    /** The held e-coupons a member can use now: within their using period (the cart lists and prices these). */
    synchronized List<Map<String, Object>> usableBy(String member) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        long now = System.currentTimeMillis();
        for (Map<String, Object> held : heldBy(member)) {
            if (millis(held.get("UsingStartDateTime")) <= now && now <= millis(held.get("UsingEndDateTime"))) {
                list.add(held);
            }
        }
        return list;
    }

    /** The milliseconds of a .NET date "/Date(1704038400000+0800)/". */
    private static long millis(Object date) {
        String text = String.valueOf(date);
        return Long.parseLong(text.substring(text.indexOf('(') + 1).split("[+)-]")[0]);
    }

    private List<Integer> takenBy(String member) {
        List<Integer> taken = member == null ? null : memberCoupons.get(member);
        return taken == null ? new ArrayList<Integer>() : taken;
    }

    /** A data entry's fields: numbers as ints, the rest as text. */
    private static Map<String, Object> fields(JsonObject entry) {
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            fields.put(field.getKey(), field.getValue().getAsJsonPrimitive().isNumber() ? (Object) field.getValue().getAsInt() : field.getValue().getAsString());
        }
        return fields;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<Object> listOf(Object item) {
        List<Object> list = new ArrayList<Object>();
        list.add(item);
        return list;
    }

    /** The e-coupon host's answer to a take (the ReturnCode model): a return code and a message. */
    private static Map<String, Object> code(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("ReturnCode", code);
        answer.put("Message", message);
        return answer;
    }
}
