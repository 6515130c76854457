// Stand-in for the shop's back-end servers (web API, API 2, CDN, e-coupon, app service, web site):
// one local server on this machine's loopback (127.0.0.1 unless -Dstandin.address says another), http on 80 and https on 443, answering from stubs/data/shop.json
// and its own state. Unknown paths answer 404. The free-trial check always answers "expired".
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer implements HttpHandler {

    private static ShopServer running;

    private final Gson gson = new Gson();
    private final JsonObject shop;
    /** The areas' answers, asked in turn; each gives null for a path it doesn't serve. */
    private final List<Route> routes = new ArrayList<Route>();
    /** Signed-in members: session token (the uAUTH cookie / GUID the login hands out) to member id. */
    public final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private HttpsServer https;

    /** One area of the back end: answers the paths it serves, or null. */
    public interface Route {
        Object answer(String method, String path, Map<String, String> params);
    }

    private ShopServer(JsonObject shop) {
        this.shop = shop;
        // each area of the back end registers its routes here
        routes.add(new LoginApi(this));
        routes.add(new InfoModuleApi(this));
        routes.add(new LocationApi(this));
        routes.add(new RewardApi(this));
        routes.add(new MemberZoneApi(this));
        routes.add(new ECouponApi(this));
        routes.add(new NotifyApi(this));
        routes.add(new CatalogApi(this));
        routes.add(new ProductApi(this));
        routes.add(new CartApi(this));
        routes.add(new HomeApi(this));
    }

    /**
     * Starts the server once per JVM, with the key store named by javax.net.ssl.trustStore.
     */
    public static synchronized ShopServer start() throws Exception {
        if (running != null) {
            return running;
        }
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/data/shop.json"))), StandardCharsets.UTF_8);
        ShopServer server = new ShopServer(new Gson().fromJson(data, JsonObject.class));
        InetAddress loopback = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        server.http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.httpPort", 80)), 0);
        server.http.createContext("/", server);
        server.http.start();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server.https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.httpsPort", 443)), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.https.createContext("/", server);
        server.https.start();
        running = server;
        return server;
    }

    /** The requests answered so far, as "METHOD host/path?query". */
    public List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** The registered route of this class, or null: a test reads the state a request changed. */
    public <T extends Route> T route(Class<T> type) {
        for (Route route : routes) {
            if (type.isInstance(route)) {
                return type.cast(route);
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path + (query == null ? "" : "?" + query));
        Map<String, String> params = parse(query);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        params.put("_cookie", cookie == null ? "" : cookie);
        if ("POST".equals(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = read(exchange.getRequestBody());
            params.put("_body", body);
            if (type != null && type.startsWith("application/json")) {
                params.putAll(gson.fromJson(body, Map.class));
            } else {
                params.putAll(parse(body));
            }
        }
        Object answer = answer(path.toLowerCase(), params);
        for (int i = 0; answer == null && i < routes.size(); i++) {
            answer = routes.get(i).answer(exchange.getRequestMethod(), path.toLowerCase(), params);
        }
        if (answer instanceof Answer) {
            exchange.getResponseHeaders().add("Set-Cookie", ((Answer) answer).cookie);
            answer = ((Answer) answer).body;
        }
        byte[] bytes = answer == null ? "{}".getBytes(StandardCharsets.UTF_8) : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> params) {
        if (path.equals("/webapi/freetrial/getshopexpire")) {
            // A licence check: the trial has always expired.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("FreeTrial_IsExpire", true);
            return reply("API0001", data);
        }
        if (path.equals("/webapi/appnotification/checkwebapistatus")) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("Status", shop.get("status").getAsString());
            data.put("OfflineMessage", shop.get("offlineMessage").getAsString());
            return data;
        }
        if (path.equals("/webapi/appnotification/getmobileappsettings")) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("CDNDomain", shop.get("cdnDomain").getAsString());
            return reply("API0001", data);
        }
        return null;
    }

    /** An answer that also sets a cookie, as "NAME=VALUE; Path=/" (the login's AUTH). */
    public static final class Answer {
        final Object body;
        final String cookie;

        public Answer(Object body, String cookie) {
            this.body = body;
            this.cookie = cookie;
        }
    }

    /** The signed-in member of a request: the member id its AUTH cookie names in sessions, or null. */
    public String memberOf(Map<String, String> params) {
        String cookie = params.get("_cookie");
        for (String pair : cookie == null ? new String[0] : cookie.split(";")) {
            String[] nameValue = pair.trim().split("=", 2);
            String value = nameValue.length == 2 ? nameValue[1].replace("\"", "") : "";
            if (nameValue[0].equals("AUTH") && sessions.containsKey(value)) {
                return sessions.get(value);
            }
        }
        return null;
    }

    /** The data file stubs/data/NAME.json, parsed. */
    public static JsonObject data(String name) {
        try {
            String dir = new java.io.File(System.getProperty("standin.data", "stubs/data/shop.json")).getParent();
            return new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dir, name + ".json")), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .NET API's answer: a return code, a message and the data. */
    public static Map<String, Object> reply(String code, Object data) {
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("ReturnCode", code);
        reply.put("Message", "");
        reply.put("Data", data);
        return reply;
    }

    /** A refusal: the return code with the back end's message and no data. */
    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> answer = reply(code, null);
        answer.put("Message", message);
        return answer;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        char[] buffer = new char[4096];
        for (int n; (n = reader.read(buffer)) > 0; ) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }
}
