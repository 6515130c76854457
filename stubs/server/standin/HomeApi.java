// Stand-in for the back end's home screen: the shop introduction (promotions, coupons, the
// CRM code), the home layout templates, the official info modules the blog block names, and the app
// announcements, from stubs/data/home.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomeApi implements ShopServer.Route {

    private final JsonObject data = ShopServer.data("home");
    private final String shopId = data.get("shopId").getAsString();

    public HomeApi(ShopServer server) {
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        switch (path) {
            case "/webapi/shop/getshopintroduction/":
            case "/webapi/shop/getshopintroduction":
                return introduction(params.get("shopid"));
            case "/webapi/layouttemplatedata/getshophomeallloayouttemplatedata":
                return layouts(params.get("shopId"));
            case "/webapi/official/getinfomoduleforapp":
                return infoModules(params);
            case "/webapi/appannouncement/getappannouncementlist":
                return announcements(params.get("shopID"));
            default:
                return null;
        }
    }

    /** ShopIntroduction: the shop's entity, or none for another shop. */
    private Object introduction(String shop) {
        Map<String, Object> introduction = new HashMap<String, Object>();
        introduction.put("ShopIntroduceEntity_2", shopId.equals(shop) ? data.get("introduction") : null);
        return introduction;
    }

    /** The home's layout templates (a list of Code and Data), each entry with its picture and target. */
    private Object layouts(String shop) {
        List<Object> templates = new ArrayList<Object>();
        if (!shopId.equals(shop)) {
            return templates;
        }
        for (JsonElement element : data.getAsJsonArray("layouts")) {
            JsonObject layout = element.getAsJsonObject();
            List<Object> entries = new ArrayList<Object>();
            for (JsonElement entryElement : layout.getAsJsonArray("Data")) {
                JsonObject entry = entryElement.getAsJsonObject();
                Map<String, Object> picture = new HashMap<String, Object>();
                String image = entry.has("Image") ? entry.get("Image").getAsString() : "";
                picture.put("FullUrl", image);
                picture.put("ImagePath", image.isEmpty() ? "" : image.substring(image.lastIndexOf('/') + 1));
                picture.put("RootUrl", image.isEmpty() ? "" : image.substring(0, image.lastIndexOf('/') + 1));
                picture.put("LastUpdatedTime", "");
                Map<String, Object> target = new HashMap<String, Object>();
                target.put("TargetType", entry.get("TargetType").getAsString());
                target.put("TargetId", entry.get("TargetId").getAsString());
                target.put("TargetProperty", null);
                target.put("TargetAct", "");
                target.put("TargetPosition", "");
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("Title", entry.get("Title").getAsString());
                item.put("Order", entry.get("Order").getAsInt());
                item.put("PicturePath", picture);
                item.put("TargetInfo", target);
                item.put("Link", entry.has("Link") ? entry.get("Link").getAsString() : null);
                item.put("SlaveTitle", entry.has("SlaveTitle") ? entry.get("SlaveTitle").getAsString() : "");
                item.put("DisplayDef", entry.has("DisplayDef") ? entry.get("DisplayDef").getAsString() : "Default");
                item.put("PicHeight", image.isEmpty() ? 0 : 320);
                item.put("SalePageId", entry.get("TargetType").getAsString().equals("SalePage") ? entry.get("TargetId").getAsString() : "");
                item.put("Price", entry.has("Price") ? entry.get("Price").getAsDouble() : 0);
                item.put("SuggestPrice", entry.has("Price") ? entry.get("Price").getAsDouble() : 0);
                item.put("Color", "");
                item.put("Act", "");
                entries.add(item);
            }
            Map<String, Object> template = new HashMap<String, Object>();
            template.put("Code", layout.get("Code").getAsString());
            template.put("Data", entries);
            templates.add(template);
        }
        return templates;
    }

    /** The info modules asked for (infos[i].InfoModuleId/InfoModuleType/Order), in the order asked. */
    private Object infoModules(Map<String, String> params) {
        List<JsonObject> modules = new ArrayList<JsonObject>();
        if (!shopId.equals(params.get("shopId"))) {
            return modules;
        }
        for (int i = 0; params.containsKey("infos[" + i + "].InfoModuleId"); i++) {
            String id = params.get("infos[" + i + "].InfoModuleId");
            String type = params.get("infos[" + i + "].InfoModuleType");
            for (JsonElement element : data.getAsJsonArray("infoModules")) {
                JsonObject module = element.getAsJsonObject();
                if (module.get("ModuleId").getAsString().equals(id) && module.get("InfoModuleTypeDesc").getAsString().equalsIgnoreCase(type)) {
                    JsonObject answer = module.deepCopy();
                    answer.addProperty("Order", Integer.parseInt(params.get("infos[" + i + "].Order")));
                    modules.add(answer);
                }
            }
        }
        return modules;
    }

    /** Announcement: the shop's announcements whose period holds today. */
    private Object announcements(String shop) {
        JsonArray actions = new JsonArray();
        if (shopId.equals(shop)) {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            LocalDate today = LocalDate.now();
            for (JsonElement element : data.getAsJsonArray("announcements")) {
                JsonObject action = element.getAsJsonObject();
                LocalDate start = LocalDate.parse(action.get("AnnouncedStart").getAsString(), format);
                LocalDate end = LocalDate.parse(action.get("AnnouncedEnd").getAsString(), format);
                if (!today.isBefore(start) && !today.isAfter(end)) {
                    actions.add(action);
                }
            }
        }
        Map<String, Object> announcement = new HashMap<String, Object>();
        announcement.put("Actions", actions);
        return announcement;
    }
}
