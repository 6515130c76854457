package app.ui;

import android.os.Bundle;

import java.util.Map;

/**
 * The side bar footer's "go to the official site to shop" page (SideBarGoToMallItem): shown by
 * class name in the content holder, so it is a web page fragment on the shop's official site,
 * the config's "OfficialShopUrl" (with "http://" put in front of a bare host name, as the share
 * links do), or the main site when the build names none.
 */
public class MallActivity extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base fragment loads it.
        this.url = getOfficialShopUrl();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u5b98\u7db2\u8cfc\u7269");
        AnalyticsTracker.sendScreenView();
    }

    static String getOfficialShopUrl() {
        try {
            Object officialUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
            String host = officialUrl == null ? "" : (String) officialUrl;
            if (host.isEmpty()) {
                return ApiConfig.getMainUrl();
            }
            return host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        } catch (Throwable thrown) {
            // Any failure, including a non-String value, is rethrown as it is.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
