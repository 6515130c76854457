// Stand-in for the back end's member zone: the signed-in member's VIP card, spending and member data
// (webapi/VipMember: read, edit, bind to a store card, register), the shop's VIP settings, the
// location wizard's member code (webapi/Location/GetMemberInfo), the member's favourites
// (webapi/TraceSalePageList) and sale pages by ids (the browse history), from
// stubs/data/memberzone.json and the catalogue (catalog.json, product.json). What a member saves or
// removes shows in later answers.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemberZoneApi implements ShopServer.Route {

    private final ShopServer server;
    private final JsonObject data = ShopServer.data("memberzone");
    private final JsonObject catalog = ShopServer.data("catalog");
    private final JsonObject product = ShopServer.data("product");
    /** The members' state (card, status, member data), changed by what they save. */
    private final JsonObject members = data.getAsJsonObject("members").deepCopy();
    /** The members' favourite sale page ids, newest first. */
    private final Map<String, List<Integer>> favourites = new HashMap<String, List<Integer>>();

    public MemberZoneApi(ShopServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("favourites").entrySet()) {
            List<Integer> ids = new ArrayList<Integer>();
            for (JsonElement id : entry.getValue().getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
            favourites.put(entry.getKey(), ids);
        }
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        switch (path) {
            case "/webapi/vipmember/getvipinfo":
                return vipInfo(server.memberOf(params), params.get("shopId"));
            case "/webapi/vipmember/getvipmemberitem":
                return memberItems(server.memberOf(params), params);
            case "/webapi/vipmember/insertorupdatevipmember":
                return saveMemberData(server.memberOf(params), params.get("_body"), null);
            case "/webapi/vipmember/bindingshoplocationvipmember":
                return saveMemberData(server.memberOf(params), params.get("_body"), "LocationVip");
            case "/webapi/vipmember/registervipmember":
                return saveMemberData(server.memberOf(params), params.get("_body"), "Vip");
            case "/webapi/vipmember/getvipshopinfo":
                return shopInfo(params.get("shopId"));
            case "/webapi/vipmember/getvipmemberbenefits":
                return benefits(params.get("shopId"));
            case "/webapi/vipmember/getthirdpartytradesorderconfiguration":
                return ourShop(params.get("shopId")) ? ShopServer.reply("API0001", data.get("thirdPartyTrades"))
                        : ShopServer.fail("API0002", "Unknown shop.");
            case "/webapi/location/getmemberinfo":
                return memberCode(server.memberOf(params));
            case "/webapi/tracesalepagelist/getdatalist/":
                return favouriteList(server.memberOf(params), params.get("shopId"));
            case "/webapi/tracesalepagelist/getcount/":
                return favouriteIds(server.memberOf(params)).size();
            case "/webapi/tracesalepagelist/insertitem/":
                return addFavourite(server.memberOf(params), params.get("salePageId"));
            case "/webapi/tracesalepagelist/deleteitem/":
                return removeFavourite(server.memberOf(params), params.get("salePageId"));
            case "/webapi/salepage/getsalepagedatabyids/":
                return salePagesByIds(params.get("ids"));
            default:
                return null;
        }
    }

    private boolean ourShop(String shopId) {
        return String.valueOf(data.get("shopId").getAsInt()).equals(shopId);
    }

    private static final String SIGN_IN = "Please log in first.";

    private JsonObject member(String memberId) {
        return memberId == null ? null : members.getAsJsonObject(memberId);
    }

    /** The member's VIP card, status and spending (VipMemberDataRoot). */
    private Object vipInfo(String memberId, String shopId) {
        JsonObject member = member(memberId);
        if (member == null && memberId != null && ourShop(shopId)) {
            // A member who registered in the app (LoginApi) and has no member data here yet: a
            // plain new member, with no card and no status (the login stores these).
            member = data.getAsJsonObject("newMember");
        }
        if (member == null) {
            return ShopServer.fail("API0002", SIGN_IN);
        }
        if (!ourShop(shopId)) {
            return ShopServer.fail("API0002", "Unknown shop.");
        }
        JsonObject memberData = member.getAsJsonObject("Data");
        Map<String, Object> datum = new LinkedHashMap<String, Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("FullName", memberData.get("FullName").getAsString());
        info.put("Gender", Integer.parseInt(memberData.get("Gender").getAsString().isEmpty() ? "0" : memberData.get("Gender").getAsString()));
        datum.put("VipMemberInfo", info);
        datum.put("VipShopMemberCard", member.get("Card"));
        datum.put("TradesInfo", member.get("TradesInfo"));
        Map<String, Object> status = new LinkedHashMap<String, Object>();
        status.put("StatusTypeDef", member.get("StatusTypeDef").getAsString());
        datum.put("VipMember", status);
        datum.put("VipMemberCustomRuleList", member.get("VipMemberCustomRuleList"));
        datum.put("VipMemberChannelList", member.get("VipMemberChannelList"));
        return ShopServer.reply("API0001", datum);
    }

    /** The member data form: the shop's columns with the member's values, and the cities. */
    private Object memberItems(String memberId, Map<String, String> params) {
        JsonObject member = member(memberId);
        if (member == null) {
            return ShopServer.fail("API0002", SIGN_IN);
        }
        if (!member.getAsJsonObject("Card").get("Id").getAsString().equals(params.get("memberCardId"))) {
            return ShopServer.fail("API0002", "The member card does not exist.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("memberItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonElement value = member.getAsJsonObject("Data").get(item.get("ColumnName").getAsString());
            String text = value == null ? "" : value.getAsString();
            // Dates go out as the .NET API writes them, "/Date(milliseconds)/".
            if (item.get("ColumnName").getAsString().equals("Birthday") && !text.isEmpty()) {
                text = "/Date(" + LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
            }
            item.addProperty("Value", text);
            items.add(item);
        }
        Map<String, Object> datum = new LinkedHashMap<String, Object>();
        datum.put("Member", items);
        datum.put("CityArea", data.get("cityAreas"));
        return ShopServer.reply("API0001", datum);
    }

    /**
     * Saves the posted member data (VipMemberPostData) when every required column is filled; a
     * binding or registration also sets the member's status.
     */
    private Object saveMemberData(String memberId, String body, String status) {
        JsonObject member = member(memberId);
        if (member == null) {
            return answer("API0002", SIGN_IN);
        }
        JsonObject post = body == null ? null : new Gson().fromJson(body, JsonObject.class);
        if (post == null || !post.has("MemberData") || !ourShop(post.get("ShopId").getAsString())
                || !member.getAsJsonObject("Card").get("Id").getAsString().equals(post.get("MemberId").getAsString())) {
            return answer("API0002", "The member card does not exist.");
        }
        JsonObject values = post.getAsJsonObject("MemberData");
        for (JsonElement element : data.getAsJsonArray("memberItems")) {
            JsonObject item = element.getAsJsonObject();
            String column = item.get("ColumnName").getAsString();
            if (item.get("IsRequire").getAsBoolean() && item.get("IsUsing").getAsBoolean()
                    && (!values.has(column) || values.get(column).getAsString().trim().isEmpty())) {
                return answer("API0002", item.get("CustomName").getAsString() + " is required.");
            }
        }
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            String text = value.getValue().getAsString();
            if (value.getKey().equals("Birthday") && !text.isEmpty()) {
                // The form sends "yyyy-M-d".
                try {
                    text = LocalDate.parse(text, DateTimeFormatter.ofPattern("y-M-d")).toString();
                } catch (DateTimeParseException e) {
                    return answer("API0002", "The birthday is not a date.");
                }
            }
            member.getAsJsonObject("Data").addProperty(value.getKey(), text);
        }
        if (status != null) {
            member.addProperty("StatusTypeDef", status);
        }
        return answer("API0001", "");
    }

    /** A plain ReturnCode answer, whose Data is a string. */
    private static Map<String, Object> answer(String code, String message) {
        Map<String, Object> answer = ShopServer.reply(code, "");
        answer.put("Message", message);
        return answer;
    }

    private Object shopInfo(String shopId) {
        if (!ourShop(shopId)) {
            return ShopServer.fail("API0002", "Unknown shop.");
        }
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("LocationBindingButtonName", data.get("locationBindingButtonName").getAsString());
        return ShopServer.reply("API0001", datum);
    }

    private Object benefits(String shopId) {
        return ourShop(shopId) ? ShopServer.reply("API0001", data.get("benefits").getAsString()) : answer("API0002", "Unknown shop.");
    }

    /** The location wizard's member info: the member's code and phone. */
    private Object memberCode(String memberId) {
        JsonObject member = member(memberId);
        if (member == null) {
            return ShopServer.fail("API0002", SIGN_IN);
        }
        Map<String, Object> datum = new LinkedHashMap<String, Object>();
        datum.put("MemberId", Integer.parseInt(memberId));
        datum.put("MemberCode", member.get("MemberCode").getAsString());
        datum.put("MemberCellPhone", member.getAsJsonObject("Data").get("CellPhone").getAsString());
        return ShopServer.reply("API0001", datum);
    }

    private List<Integer> favouriteIds(String memberId) {
        if (memberId == null) {
            return new ArrayList<Integer>();
        }
        if (!favourites.containsKey(memberId)) {
            favourites.put(memberId, new ArrayList<Integer>());
        }
        return favourites.get(memberId);
    }

    /** A catalogue sale page, or null. */
    private JsonObject salePage(int id) {
        for (JsonElement element : catalog.getAsJsonArray("salePages")) {
            if (element.getAsJsonObject().get("SalePageId").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String picture(int id) {
        JsonObject pages = product.getAsJsonObject("pages");
        if (pages.has(String.valueOf(id)) && pages.getAsJsonObject(String.valueOf(id)).has("Images")) {
            return pages.getAsJsonObject(String.valueOf(id)).getAsJsonArray("Images").get(0).getAsString();
        }
        return "//webapi.shop.example/images/" + id + "-1";
    }

    /** The member's favourites (TraceSalePageList: "data" rows and a "msg"). */
    private Object favouriteList(String memberId, String shopId) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : ourShop(shopId) ? favouriteIds(memberId) : new ArrayList<Integer>()) {
            JsonObject page = salePage(id);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("SalePageId", id);
            row.put("Title", page.get("Title").getAsString());
            row.put("Price", page.get("Price").getAsDouble());
            row.put("SuggestPrice", page.has("SuggestPrice") ? page.get("SuggestPrice").getAsDouble() : page.get("Price").getAsDouble());
            row.put("PicUrl", picture(id));
            row.put("ShopId", data.get("shopId").getAsInt());
            row.put("ShopName", product.get("shopName").getAsString());
            rows.add(row);
        }
        Map<String, Object> list = new LinkedHashMap<String, Object>();
        list.put("data", rows);
        list.put("msg", memberId == null ? SIGN_IN : "");
        return list;
    }

    /** Success is an empty answer (""), a refusal a message. */
    private Object addFavourite(String memberId, String salePageId) {
        if (memberId == null) {
            return SIGN_IN;
        }
        int id = number(salePageId);
        if (salePage(id) == null) {
            return "The product does not exist.";
        }
        List<Integer> ids = favouriteIds(memberId);
        ids.remove(Integer.valueOf(id));
        ids.add(0, id);
        return "";
    }

    private Object removeFavourite(String memberId, String salePageId) {
        if (memberId == null) {
            return SIGN_IN;
        }
        if (!favouriteIds(memberId).remove(Integer.valueOf(number(salePageId)))) {
            return "The product is not in your favourites.";
        }
        return "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Sale pages by ids, in the order asked (SalePageListByIds: SalepageList of short pages). */
    private Object salePagesByIds(String ids) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject page = salePage(number(id.trim()));
            if (page == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("SalePageId", page.get("SalePageId").getAsInt());
            row.put("ShopId", data.get("shopId").getAsInt());
            row.put("Title", page.get("Title").getAsString());
            row.put("Price", page.get("Price").getAsDouble());
            row.put("SuggestPrice", page.has("SuggestPrice") ? page.get("SuggestPrice").getAsDouble() : page.get("Price").getAsDouble());
            row.put("PicUrl", picture(page.get("SalePageId").getAsInt()));
            rows.add(row);
        }
        Map<String, Object> list = new LinkedHashMap<String, Object>();
        list.put("SalepageList", rows);
        return list;
    }
}
