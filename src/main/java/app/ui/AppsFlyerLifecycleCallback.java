/*
 * Sends analytics events to an AppsFlyer tracker: a bare event on each activity resume, a pause
 * notice on each activity pause, and checkout and purchase events built from parallel product
 * lists. The checkout and purchase methods send only when a map, read by reflection from a static
 * field, has an "AppsFlyer" key. They rethrow any reflection error unchanged.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppsFlyerLifecycleCallback implements ForegroundMonitor.Listener {

    /**
     * Tracker used by the resume callback; it stays null when the no-argument constructor is used.
     */
    private AppsFlyerTracker tracker;

    AppsFlyerLifecycleCallback(AppsFlyerTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppSettings2.getInstance().properties.get("shouldLog");
        // Sends an event with a null name and null values; how these are handled is left to
        // trackEvent.
        tracker.trackEvent(activity, null, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppSettings2.getInstance().properties.get("shouldLog");
        AppSettings2.getInstance().properties.get("shouldLog");
        // Passes the application context rather than the activity itself.
        AppsFlyerTracker.trackAppPaused(activity.getApplicationContext());
    }

    AppsFlyerLifecycleCallback() {
    }

    /**
     * The lists are parallel: index i in each describes the same product. Every list must have at
     * least aryType.size() entries, or get throws IndexOutOfBoundsException. A null element in an
     * Integer or Double list throws NullPointerException when it is unboxed.
     */
    public static void trackCheckout(FragmentActivity appActivity, ArrayList<Integer> aryType, ArrayList<Integer> arySkuId,
                                     ArrayList<String> aryName, ArrayList<Integer> aryQuantity,
                                     ArrayList<Double> aryUnitPrice, String currencyCode,
                                     ArrayList<String> aryCategoryName) {
        try {
            // The set of enabled trackers is looked up by name at run time.
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("AppsFlyer")) {
                int productNumbers = aryType.size();
                for (int i = 0; i < productNumbers; i++) {
                    int Type = aryType.get(i);
                    int id = arySkuId.get(i);
                    String productName = aryName.get(i);
                    // The value is not kept, but the lookup still throws if aryCategoryName is
                    // shorter than aryType.
                    aryCategoryName.get(i);
                    int quantity = aryQuantity.get(i);
                    double unitPrice = aryUnitPrice.get(i);

                    Map<String, Object> afValues = new HashMap<>();
                    afValues.put("af_price", unitPrice);
                    afValues.put("af_content_type", Type);
                    afValues.put("af_content_id", id);
                    afValues.put("af_description", productName);
                    afValues.put("af_currency", currencyCode);
                    afValues.put("af_quantity", quantity);
                    // Sends one af_initiated_checkout event per product, so three products send
                    // three events.
                    AppsFlyerTracker.getInstance().trackEvent(appActivity, "af_initiated_checkout", afValues);
                }
            }
        } catch (Throwable throwable) {
            // The throw keyword only tells the compiler the block ends here; sneakyThrow has
            // already thrown.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends a single af_purchase event for the whole order. priceDetail goes in unchanged as the
     * revenue string, and the per-product maps go in as an array under "product".
     */
    public static void trackPurchase(FragmentActivity appActivity,
                                     String orderId,
                                     String priceDetail,
                                     ArrayList<Integer> aryType,
                                     ArrayList<Integer> arySkuId,
                                     ArrayList<String> aryName,
                                     String currencyCode,
                                     ArrayList<Integer> aryQuantity) {
        try {
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("AppsFlyer")) {
                Map<String, Object> afValues = new HashMap<>();
                // One map per product, aligned by index with aryType; an empty aryType gives an
                // empty array.
                Map<String, Object>[] FBProduct = new Map[aryType.size()];
                for (int i = 0; i < aryType.size(); i++) {
                    Map<String, Object> productEvent = new HashMap<>();
                    productEvent.put("af_content_type", aryType.get(i));
                    productEvent.put("af_content_id", arySkuId.get(i));
                    productEvent.put("af_description", aryName.get(i));
                    productEvent.put("af_quantity", aryQuantity.get(i));
                    FBProduct[i] = productEvent;
                }
                afValues.put("af_currency", currencyCode);
                afValues.put("af_revenue", priceDetail);
                afValues.put("product", FBProduct);
                afValues.put("custom_transaction_id", orderId);

                AppsFlyerTracker.getInstance().trackEvent(appActivity, "af_purchase", afValues);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so T is inferred as RuntimeException at the call site and the
        // original throwable is thrown as is. The method never returns normally.
        throw (T) thrown;
    }

}
