// Stand-in for the back end's stores (webapi/LocationV2: the store list, near a position or by city
// and area, the city and area tree, one store's details) from stubs/data/location.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationApi implements ShopServer.Route {

    private final JsonObject data = ShopServer.data("location");

    public LocationApi(ShopServer server) {
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        switch (path) {
            case "/webapi/locationv2/getlocationlist":
                return near(params.get("shopId"), params.get("lat"), params.get("lon"));
            case "/webapi/locationv2/getcityarealist":
                return cityAreas(params.get("shopId"));
            case "/webapi/locationv2/getlocationlistbycity":
                return page(params, "CityId", params.get("cityid"));
            case "/webapi/locationv2/getlocationlistbyarea":
                return page(params, "AreaId", params.get("areaId"));
            case "/webapi/locationv2/getlocationdetail":
                return detail(params.get("locationId"));
            default:
                return null;
        }
    }

    /** The shop's stores; the lists leave out the details (introduction, remark, gallery). */
    private List<JsonObject> stores(String shopId, boolean details) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        if (data.get("shopId").getAsString().equals(shopId)) {
            for (JsonElement element : data.getAsJsonArray("stores")) {
                JsonObject store = element.getAsJsonObject().deepCopy();
                if (!details) {
                    store.remove("Introduction");
                    store.remove("Remark");
                    store.remove("GalleryList");
                }
                stores.add(store);
            }
        }
        return stores;
    }

    /** The shop's stores; with a position, each with its distance (in degrees of arc) and nearest first. */
    private Object near(String shopId, String lat, String lon) {
        List<JsonObject> stores = stores(shopId, false);
        boolean sorted = lat != null && lon != null;
        if (sorted) {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);
            for (JsonObject store : stores) {
                double metres = metres(latitude, longitude, store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble());
                store.addProperty("Distance", String.format("%.5f", metres / 100000));
            }
            stores.sort(Comparator.comparingDouble((JsonObject store) -> store.get("Distance").getAsDouble()));
        }
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("List", stores);
        list.put("StoreSort", sorted);
        list.put("LocationCount", stores.size());
        return ShopServer.reply("API0001", list);
    }

    /** The cities that have stores, each with its areas that have stores. */
    private Object cityAreas(String shopId) {
        List<JsonObject> stores = stores(shopId, false);
        List<JsonObject> cities = new ArrayList<JsonObject>();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject().deepCopy();
            if (!has(stores, "CityId", city.get("Id").getAsString())) {
                continue;
            }
            JsonObject kept = city.deepCopy();
            kept.remove("AreaList");
            JsonArray areas = new JsonArray();
            for (JsonElement area : city.getAsJsonArray("AreaList")) {
                if (has(stores, "AreaId", area.getAsJsonObject().get("Id").getAsString())) {
                    areas.add(area);
                }
            }
            kept.add("AreaList", areas);
            cities.add(kept);
        }
        Map<String, Object> tree = new HashMap<String, Object>();
        tree.put("List", cities);
        tree.put("OverseaLocationExists", has(stores, "Domestic", "0"));
        return ShopServer.reply("API0001", tree);
    }

    /** One page (startIndex, maxCount) of the stores whose field (CityId or AreaId) is the id. */
    private Object page(Map<String, String> params, String field, String id) {
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonObject store : stores(params.get("shopId"), false)) {
            if (store.get(field).getAsString().equals(id)) {
                matching.add(store);
            }
        }
        int start = Math.min(number(params.get("startIndex"), 0), matching.size());
        int end = Math.min(matching.size(), start + number(params.get("maxCount"), matching.size()));
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("List", matching.subList(start, end));
        list.put("StoreSort", false);
        return ShopServer.reply("API0001", list);
    }

    private Object detail(String locationId) {
        for (JsonObject store : stores(data.get("shopId").getAsString(), true)) {
            if (store.get("Id").getAsString().equals(locationId)) {
                return ShopServer.reply("API0001", store);
            }
        }
        return ShopServer.fail("API0002", "查無此門市");
    }

    private static boolean has(List<JsonObject> stores, String field, String value) {
        for (JsonObject store : stores) {
            if (store.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
