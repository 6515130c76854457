// Stand-in for the Graph API calls of the shop's Facebook fan page (graph.facebook.com v2.3: the
// page's posts, a post's attachments) from stubs/data/fanpage.json. A call without an access token
// is refused as the Graph API refuses it. InfoModuleApi hands it its paths.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class FanPageApi implements ShopServer.Route {

    private final JsonObject data = ShopServer.data("fanpage");

    public FanPageApi(ShopServer server) {
    }

    @Override
    public Object answer(String method, String path, Map<String, String> params) {
        if (!path.startsWith("/v2.3/")) {
            return null;
        }
        String[] parts = path.split("/");
        if (parts.length != 4) {
            return null;
        }
        String token = params.get("access_token");
        // Any other token passes here unchecked, whereas the Graph API rejects a token that is not
        // valid or has expired.
        if (token == null || token.isEmpty() || token.equals("null")) {
            return error("An active access token must be used to query information about the current user.", 2500);
        }
        if (parts[3].equals("posts")) {
            return posts(parts[2]);
        }
        if (parts[3].equals("attachments")) {
            return attachments(parts[2]);
        }
        return null;
    }

    private Object posts(String pageId) {
        JsonObject page = data.getAsJsonObject("page");
        if (!page.get("id").getAsString().equalsIgnoreCase(pageId)) {
            return error("(#803) Some of the aliases you requested do not exist: " + pageId, 803);
        }
        // Every stored post comes back in one answer with all its stored fields and no paging,
        // while the Graph API honours fields and limit and pages long lists.
        JsonArray posts = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            post.remove("attachments");
            post.add("from", page);
            posts.add(post);
        }
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("data", posts);
        return answer;
    }

    private Object attachments(String postId) {
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("id").getAsString().equalsIgnoreCase(postId)) {
                Map<String, Object> answer = new HashMap<String, Object>();
                answer.put("data", post.has("attachments") ? post.get("attachments") : new JsonArray());
                return answer;
            }
        }
        return error("Unsupported get request. Object with ID '" + postId + "' does not exist", 100);
    }

    private static Object error(String message, int code) {
        Map<String, Object> error = new HashMap<String, Object>();
        error.put("message", message);
        error.put("type", "OAuthException");
        error.put("code", code);
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("error", error);
        return answer;
    }
}
