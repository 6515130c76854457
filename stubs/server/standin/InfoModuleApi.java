// Stand-in for the back end's info modules (webapi/InfoModuleV2 article, album and video lists and
// details; webapi/InfoModule editor picks) from stubs/data/infomodule.json, and for the shop's
// Facebook fan page (FanPageApi).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InfoModuleApi implements ShopServer.Route {

    private final JsonObject data = ShopServer.data("infomodule");
    private final FanPageApi fanPage;

    public InfoModuleApi(ShopServer server) {
        fanPage = new FanPageApi(server);
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        switch (path) {
            case "/webapi/infomodulev2/getarticlelist":
                return list("articles", params);
            case "/webapi/infomodulev2/getalbumlist":
                return list("albums", params);
            case "/webapi/infomodulev2/getvideolist":
                return list("videos", params);
            case "/webapi/infomodulev2/getarticledetail":
                return detail("articles", params.get("articleId"));
            case "/webapi/infomodulev2/getalbumdetail":
                return detail("albums", params.get("albumId"));
            case "/webapi/infomodulev2/getvideodetail":
                return detail("videos", params.get("videoId"));
            case "/webapi/infomodule/geteditorpicklist":
                return editorPicks(params.get("shopId"));
            default:
                return fanPage.answer(method, path, params);
        }
    }

    private boolean ourShop(String shopId) {
        return String.valueOf(data.getAsJsonObject("shop").get("ShopId").getAsInt()).equals(shopId);
    }

    /** One page (startIndex, maxCount) of the shop's modules of a kind, as list rows. */
    private Object list(String kind, Map<String, String> params) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        if (ourShop(params.get("shopId"))) {
            JsonArray all = data.getAsJsonArray(kind);
            int start = number(params.get("startIndex"), 0);
            int max = number(params.get("maxCount"), all.size());
            for (int i = start; i < all.size() && rows.size() < max; i++) {
                JsonObject module = all.get(i).getAsJsonObject();
                Map<String, Object> row = new HashMap<String, Object>();
                for (String field : new String[] {"Id", "Type", "Title", "Subtitle", "Uuid", "ImageUrl", "ClipLink"}) {
                    if (module.has(field)) {
                        row.put(field, module.get(field));
                    }
                }
                rows.add(row);
            }
        }
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("List", rows);
        list.put("Shop", data.get("shop"));
        return ShopServer.reply("API0001", list);
    }

    private Object detail(String kind, String id) {
        for (JsonElement module : data.getAsJsonArray(kind)) {
            if (module.getAsJsonObject().get("Id").getAsString().equals(id)) {
                JsonObject detail = module.getAsJsonObject().deepCopy();
                detail.add("Shop", data.get("shop"));
                return ShopServer.reply("API0001", detail);
            }
        }
        return ShopServer.fail("API0002", "查無此內容");
    }

    /** The editor picks: every module of the shop, newest first. */
    private Object editorPicks(String shopId) {
        List<Map<String, Object>> picks = new ArrayList<Map<String, Object>>();
        if (ourShop(shopId)) {
            for (String kind : new String[] {"articles", "albums", "videos"}) {
                for (JsonElement element : data.getAsJsonArray(kind)) {
                    JsonObject module = element.getAsJsonObject();
                    Map<String, Object> pick = new HashMap<String, Object>();
                    pick.put("Type", module.get("Type").getAsString());
                    pick.put("PubContentId", module.get("Id").getAsInt());
                    pick.put("Title", module.get("Title").getAsString());
                    pick.put("Subtitle", module.get("Subtitle").getAsString());
                    pick.put("PublishedDate", module.get("PublishedDate").getAsString());
                    pick.put("CoverImageUrl", module.has("ImageUrl") ? module.get("ImageUrl").getAsString() : "");
                    pick.put("FirmUrl", module.has("ClipLink") ? module.get("ClipLink").getAsString() : "");
                    picks.add(pick);
                }
            }
            picks.sort(Comparator.comparing((Map<String, Object> pick) -> (String) pick.get("PublishedDate")).reversed());
        }
        return ShopServer.reply("API0001", picks);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
