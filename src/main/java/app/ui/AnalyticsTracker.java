package app.ui;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.analytics.Tracker;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's screen views and events to the analytics tracker, under the screen name last set.
 */
public final class AnalyticsTracker {

    /**
     * Null until initTrackers runs. Until then send drops hits and does not queue them.
     */
    private static Tracker tracker;
    private static String screenName;
    /**
     * Set by setCampaignParams and used by the next hit only, because newHit clears it after
     * copying it in.
     */
    private static String campaignUrl;

    public static void initTrackers(Context context) {
        tracker = new Tracker();
    }

    public static void trackAppLaunch(Context context) {
        sendEvent("app", "launch", context.getPackageName());
    }

    /**
     * Kept until the next hit, which carries it as its campaign.
     */
    public static void setCampaignParams(Uri uri) {
        campaignUrl = uri.toString();
    }

    public static void setScreenName2(String name) {
        screenName = name;
    }

    /**
     * Names the screen after a page and the item shown on it, e.g. a sale page or a category:
     * "page_id_title"; a null title is left out.
     */
    public static void setScreenNameAndTitle(String page, String id, String title) {
        // For example, ("salepage", "12", null) gives "salepage_12", and with title "Shoes" it
        // gives "salepage_12_Shoes".
        screenName = title == null ? page + "_" + id : page + "_" + id + "_" + title;
    }

    public static void sendScreenView() {
        Map<String, String> hit = newHit("screenview");
        send(hit);
    }

    public static void sendEvent(String category, String action, String label) {
        Map<String, String> hit = newHit("event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        hit.put("&el", label);
        send(hit);
    }

    /**
     * Custom dimension slots of the LBS hits: 1 the shop id, 2 the app package, 4 the location.
     */
    public static int getTypeOne() {
        return 1;
    }

    public static int getTypeTwo() {
        return 2;
    }

    public static int getTypeFour() {
        return 4;
    }

    /**
     * An event hit carrying extra parameters (e.g. custom dimensions built with
     * HitBuilders.EventBuilder).
     */
    public static void sendEventWithParams(String category, String action, String label, Map<String, String> params) {
        Map<String, String> hit = newHit("event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        hit.put("&el", label);
        if (params != null) {
            hit.putAll(params);
        }
        send(hit);
    }

    /**
     * A member registered through Facebook (LoginRequestHandler2): a registration event, sent to
     * AppsFlyer as its standard af_complete_registration.
     */
    public static void trackFacebookRegistration(Context context) {
        trackRegistration(context, "Facebook");
    }

    /**
     * A member registered with a cell phone account.
     */
    public static void trackAccountRegistration(Context context) {
        trackRegistration(context, "Torlanix");
    }

    private static void trackRegistration(Context context, String method) {
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "registration");
        hit.put("&ea", "complete_registration");
        hit.put("&el", method);
        send(hit);
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("af_registration_method", method);
        // The same registration is also counted in AppsFlyerTracker's preference file under
        // af_complete_registration.
        AppsFlyerTracker.getInstance().trackEvent(context, "af_complete_registration", values);
    }

    /**
     * A timing hit: how long (value, as the caller measured it) something in category took.
     */
    public static void sendTiming(String category, String variable, String label, Long value) {
        Map<String, String> hit = newHit("timing");
        hit.put("&utc", category);
        hit.put("&utv", variable);
        hit.put("&utl", label);
        hit.put("&utt", String.valueOf(value));
        send(hit);
    }

    /**
     * An add to cart, or a buy now add, of qty pieces of the sale page.
     */
    public static void logAddToCart(Context context, SalePageData data, int qty, boolean buyNow) {
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "ecommerce");
        hit.put("&ea", buyNow ? "add_to_cart_buy_now" : "add_to_cart");
        hit.put("&el", data.Id + "_" + data.Title);
        // The quantity goes both as the event value and as product 1's quantity.
        hit.put("&ev", String.valueOf(qty));
        hit.put("&pr1id", String.valueOf(data.Id));
        hit.put("&pr1pr", String.valueOf(data.Price));
        hit.put("&pr1qt", String.valueOf(qty));
        send(hit);
    }

    public static void logBuyNow(Context context, SalePageData data, String currency) {
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "ecommerce");
        hit.put("&ea", "buy_now");
        hit.put("&el", data.Id + "_" + data.Title);
        hit.put("&cu", currency);
        hit.put("&pr1id", String.valueOf(data.Id));
        hit.put("&pr1pr", String.valueOf(data.Price));
        send(hit);
    }

    /**
     * A product page shown, with the search text that led to it when there is one.
     */
    public static void logContentView(Context context, SalePage salePage, String searchText) {
        if (salePage == null || salePage.data == null) {
            return;
        }
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "ecommerce");
        hit.put("&ea", "view_content");
        hit.put("&el", salePage.data.Id + "_" + salePage.data.Title);
        if (searchText != null) {
            hit.put("&kw", searchText);
        }
        send(hit);
    }

    public static void logListView(Context context, ArrayList<SalePageShort> list) {
        if (list == null) {
            return;
        }
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "ecommerce");
        hit.put("&ea", "view_list");
        hit.put("&ev", String.valueOf(list.size()));
        for (int i = 0; i < list.size(); i++) {
            // Item keys are numbered from 1 in list order, so the third item is &il1pi3id.
            hit.put("&il1pi" + (i + 1) + "id", String.valueOf(list.get(i).SalePageId));
        }
        send(hit);
    }

    /**
     * A screen view sent under the given screen name (the custom dimension), without replacing the
     * name kept for later hits.
     */
    public static void sendScreenViewWithDimension(String name) {
        Map<String, String> hit = newHit("screenview");
        // Replaces the kept screen name, which newHit put in, for this hit only. screenName itself
        // is unchanged.
        hit.put("&cd", name);
        send(hit);
    }

    /**
     * The start of a checkout of the cart: its total payment and one product entry per sale page.
     */
    public static void logCheckout(Context context, ShoppingCartV3 cart) {
        if (cart == null || cart.Data == null) {
            return;
        }
        Map<String, String> hit = newHit("event");
        hit.put("&ec", "ecommerce");
        hit.put("&ea", "checkout");
        hit.put("&el", String.valueOf(cart.Data.ShopId));
        // The event value is a whole number, so the total is rounded: 199.5 becomes 200.
        hit.put("&ev", String.valueOf(Math.round(cart.Data.TotalPayment)));
        if (cart.Data.SalePageList != null) {
            for (int i = 0; i < cart.Data.SalePageList.size(); i++) {
                // Product entries are numbered from 1 in cart order: &pr1id and &pr1qt, then
                // &pr2id and so on.
                hit.put("&pr" + (i + 1) + "id", String.valueOf(cart.Data.SalePageList.get(i).SalePageId));
                hit.put("&pr" + (i + 1) + "qt", String.valueOf(cart.Data.SalePageList.get(i).Qty));
            }
        }
        send(hit);
    }

    private static Map<String, String> newHit(String type) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", type);
        // Every hit carries the last screen name set, so an event is attributed to the screen
        // named at that time.
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        if (campaignUrl != null) {
            hit.put("&dl", campaignUrl);
            // Cleared here so a campaign is attributed to exactly one hit.
            campaignUrl = null;
        }
        return hit;
    }

    private static void send(Map<String, String> hit) {
        // Hits made before initTrackers are dropped.
        if (tracker != null) {
            tracker.send(hit);
        }
    }
}
