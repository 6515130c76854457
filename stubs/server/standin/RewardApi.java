// Stand-in for the back end's store rewards (webapi/LocationRewardPoint: point campaigns, their gifts
// and the member's points), the shop's activities (webapi/Activity), the referee setting
// (webapi/AppReferee) and the store visit of the location wizard (webapi/Location/AddLocationMemberRequest),
// from stubs/data/reward.json. A referee that a member saves shows in later answers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RewardApi implements ShopServer.Route {

    private final ShopServer server;
    private final JsonObject data = ShopServer.data("reward");
    /** Saved referees: member id (or device guid when signed out) to the store and employee chosen. */
    private final Map<String, Map<String, Object>> referees = new HashMap<String, Map<String, Object>>();

    public RewardApi(ShopServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        if (path.startsWith("/webapi/activity/getactivitydetail/")) {
            return activity(params.get("shopId"), path.substring("/webapi/activity/getactivitydetail/".length()));
        }
        switch (path) {
            case "/webapi/locationrewardpoint/getrewardpointlist":
                return rewardPointList(params.get("ShopId"));
            case "/webapi/locationrewardpoint/getrewardpointdetail":
                return rewardPointDetail(params.get("RewardPointId"));
            case "/webapi/locationrewardpoint/getmemberrewardpoint":
                return memberRewardPoint(server.memberOf(params), params.get("RewardPointId"));
            case "/webapi/activity/getactivitylist":
                return activities(params.get("shopId"));
            case "/webapi/appreferee/getapprefereeprofile/":
                return refereeProfile(params.get("shopid"));
            case "/webapi/appreferee/getlocationlist/":
                return refereeLocations(params.get("shopid"));
            case "/webapi/appreferee/getlocationemployeelist/":
                return refereeEmployees(params.get("shopid"), params.get("locationId"));
            case "/webapi/appreferee/insertappreferee/":
                return insertReferee(server.memberOf(params), params);
            case "/webapi/location/addlocationmemberrequest":
                return storeRequest(server.memberOf(params), params);
            default:
                return null;
        }
    }

    private boolean ourShop(String shopId) {
        return String.valueOf(data.get("shopId").getAsInt()).equals(shopId);
    }

    private JsonObject campaign(String id) {
        for (JsonElement element : data.getAsJsonArray("rewardPoints")) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shop's point campaigns, without their gifts and stores. */
    private Object rewardPointList(String shopId) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        if (ourShop(shopId)) {
            for (JsonElement element : data.getAsJsonArray("rewardPoints")) {
                Map<String, Object> row = new HashMap<String, Object>();
                for (String field : new String[] {"Id", "Name", "ImageUrl", "StartDate", "EndDate", "ExchangeStartDate", "ExchangeEndDate"}) {
                    row.put(field, element.getAsJsonObject().get(field));
                }
                rows.add(row);
            }
        }
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("RewardPointList", rows);
        return ShopServer.reply("API0001", datum);
    }

    private Object rewardPointDetail(String id) {
        JsonObject campaign = id == null ? null : campaign(id);
        return campaign == null ? ShopServer.fail("API0002", "The campaign does not exist.") : ShopServer.reply("API0001", campaign);
    }

    /** The signed-in member's points in a campaign. */
    private Object memberRewardPoint(String memberId, String id) {
        if (memberId == null) {
            return ShopServer.fail("API0002", "Please log in first.");
        }
        if (id == null || campaign(id) == null) {
            return ShopServer.fail("API0002", "The campaign does not exist.");
        }
        JsonObject points = data.getAsJsonObject("memberPoints").getAsJsonObject(memberId);
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("RewardPointId", Integer.parseInt(id));
        datum.put("MemberId", Integer.parseInt(memberId));
        datum.put("MemberRewardPoint", points != null && points.has(id) ? points.get(id).getAsInt() : 0);
        return ShopServer.reply("API0001", datum);
    }

    private Object activities(String shopId) {
        JsonArray rows = new JsonArray();
        if (ourShop(shopId)) {
            for (JsonElement element : data.getAsJsonArray("activities")) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"Activity_ShopId", "Activity_ShopName", "Activity_Id", "Activity_Name"}) {
                    row.add(field, element.getAsJsonObject().get(field));
                }
                rows.add(row);
            }
        }
        return ShopServer.reply("API0001", rows);
    }

    private Object activity(String shopId, String id) {
        if (ourShop(shopId)) {
            for (JsonElement element : data.getAsJsonArray("activities")) {
                if (element.getAsJsonObject().get("Activity_Id").getAsString().equals(id)) {
                    return ShopServer.reply("API0001", element);
                }
            }
        }
        return ShopServer.fail("API0002", "The activity has ended.");
    }

    /**
     * A member at a store (a beacon of the shop's in range) asks the counter for the store's
     * reward points, or redeems a coupon there: the member code must be the signed-in member's, and
     * the answer welcomes them there.
     */
    private Object storeRequest(String memberId, Map<String, String> params) {
        JsonObject member = memberId == null ? null : ShopServer.data("memberzone").getAsJsonObject("members").getAsJsonObject(memberId);
        if (member == null) {
            return ShopServer.fail("API0002", "Please log in first.");
        }
        if (!member.get("MemberCode").getAsString().equals(params.get("memberid"))) {
            return ShopServer.fail("API0002", "This member code is not yours.");
        }
        for (JsonElement element : data.getAsJsonArray("beacons")) {
            JsonObject beacon = element.getAsJsonObject();
            if (beacon.get("uuid").getAsString().equalsIgnoreCase(params.get("uuid"))
                    && beacon.get("major").getAsString().equals(params.get("major"))
                    && beacon.get("minor").getAsString().equals(params.get("minor"))) {
                if ("CouponRedeem".equals(params.get("requestType"))) {
                    // The beacon screen names the coupon; its user coupon id may be 0 (taken on the same page).
                    server.route(ECouponApi.class).redeem(memberId, Integer.parseInt(params.get("couponId")));
                }
                Map<String, Object> answer = ShopServer.reply("API0001", null);
                answer.put("Message", visit(beacon.get("LocationId").getAsString()));
                return answer;
            }
        }
        return ShopServer.fail("API0002", "This beacon is not in our stores.");
    }

    /** The welcome at a store: its name and the point campaigns its visits count for. */
    private String visit(String locationId) {
        List<String> campaigns = new ArrayList<String>();
        for (JsonElement element : data.getAsJsonArray("rewardPoints")) {
            if (find(element.getAsJsonObject().getAsJsonArray("RewardPointStoreList"), "LocationId", locationId) != null) {
                campaigns.add(element.getAsJsonObject().get("Name").getAsString());
            }
        }
        String name = find(referee().getAsJsonArray("LocationList"), "Id", locationId).get("Name").getAsString();
        return "Welcome to " + name + "!" + (campaigns.isEmpty() ? "" : " This visit counts for " + String.join(", ", campaigns) + ".");
    }

    private JsonObject referee() {
        return data.getAsJsonObject("referee");
    }

    private Object refereeProfile(String shopId) {
        if (!ourShop(shopId)) {
            return ShopServer.fail("API0002", "No referee program.");
        }
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("IsEmployeeColumnVisible", referee().get("IsEmployeeColumnVisible"));
        datum.put("IsRequireLogin", referee().get("IsRequireLogin"));
        return ShopServer.reply("API0001", datum);
    }

    private Object refereeLocations(String shopId) {
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("LocationList", ourShop(shopId) ? referee().get("LocationList") : new JsonArray());
        return ShopServer.reply("API0001", datum);
    }

    private Object refereeEmployees(String shopId, String locationId) {
        JsonObject employees = referee().getAsJsonObject("EmployeeList");
        Map<String, Object> datum = new HashMap<String, Object>();
        datum.put("EmployeeList", ourShop(shopId) && locationId != null && employees.has(locationId) ? employees.get(locationId) : new JsonArray());
        return ShopServer.reply("API0001", datum);
    }

    private JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Saves the member's referee once: a store, and an employee of that store when one is named. */
    private Object insertReferee(String memberId, Map<String, String> params) {
        boolean requireLogin = referee().get("IsRequireLogin").getAsBoolean();
        String key = memberId != null ? memberId : requireLogin ? null : params.get("guid");
        if (key == null || key.isEmpty()) {
            return ShopServer.fail("API0002", "Please log in first.");
        }
        if (referees.containsKey(key)) {
            return ShopServer.fail("API0002", "A referee has already been saved.");
        }
        JsonObject location = ourShop(params.get("shopid")) && params.get("locationId") != null
                ? find(referee().getAsJsonArray("LocationList"), "Id", params.get("locationId")) : null;
        if (location == null) {
            return ShopServer.fail("API0002", "Please choose a store.");
        }
        String employeeId = params.get("empId");
        JsonObject employee = null;
        if (employeeId != null && !employeeId.isEmpty()) {
            JsonArray employees = referee().getAsJsonObject("EmployeeList").getAsJsonArray(params.get("locationId"));
            employee = employees == null ? null : find(employees, "Id", employeeId);
            if (employee == null) {
                return ShopServer.fail("API0002", "The employee does not work at this store.");
            }
        }
        Map<String, Object> saved = new HashMap<String, Object>();
        saved.put("LocationName", location.get("Name").getAsString());
        saved.put("Name", employee == null ? "" : employee.get("FullName").getAsString());
        referees.put(key, saved);
        return ShopServer.reply("API0001", saved);
    }
}
