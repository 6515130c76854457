/*
 * Resolves a fan page link to its first redirect target and posts the result on the default
 * EventBus as a FanPageRedirectEvent. The target comes from the Location header, and the redirect
 * is never followed. The original link is used instead when the target is not a valid URL, points
 * to a store listing, or the link is on the official shop site.
 */
package app.ui;

import com.torlanix.event.FanPageRedirectEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import de.greenrobot.event.EventBus;

final class FanPageRedirectTask implements Runnable {
    private UrlUtils callback;
    private String url;

    FanPageRedirectTask(UrlUtils callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            String result = url;
            // Any failure while opening the connection leaves result as the original link.
            try {
                URL realUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
                // With redirects disabled, getHeaderField connects implicitly and returns the
                // first response's Location header.
                conn.setInstanceFollowRedirects(false);
                result = conn.getHeaderField("Location");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!UrlUtils.isValidUrl(result)) {
                result = url;
            }

            // We do NOT want to redirect to google play.
            if (result.toLowerCase().startsWith("market://details?id=")) {
                result = url;
            }

            // For the official shop site, always open the shop main page.
            if (url != null && url.contains("shop.example")) {
                String shopDomain = url;
                // The official shop address is looked up in a map read by reflection from a static
                // field.
                Object obj = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                        .get("OfficialShopUrl");
                String officialUrl = "";

                if (obj != null)
                    officialUrl = (String) obj;

                boolean isMainPage = shopDomain.contains(officialUrl);
                if (isMainPage) {
                    result = url;
                }
            }

            EventBus.getDefault().post(new FanPageRedirectEvent(result));
        } catch (Throwable e) {
            // Any throwable, including checked reflection exceptions, leaves run unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
