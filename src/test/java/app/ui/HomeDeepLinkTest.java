/*
 * Checks deep-link routing on the home: a link placed in the intent's data either starts the
 * matching screen or, when unknown, leaves the home on HomeFragment2. openHome builds that intent
 * and sets the activity up, so routing has already happened when the test reads the next started
 * activity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

/**
 * Deep links: the welcome screen's redirect hands a link to the home as the intent's data, and the
 * home sends it through DeepLinkRouter to its screen.
 */
public class HomeDeepLinkTest extends ShopTest {

    /**
     * setup runs the activity through its start, which is when the home reads the link.
     */
    static LowMemoryActivity openHome(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowMemoryActivity.class);
        intent.setData(Uri.parse(link));
        return Robolectric.buildActivity(LowMemoryActivity.class, intent).setup().get();
    }

    @Test
    public void aShopLinkAndAnAppLinkOpenTheirScreens() {
        Intent salePage = shadowOf(openHome("https://www.shop.example/SalePage/Index/101")).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), salePage.getComponent().getClassName());
        // The number at the end of the link's path becomes the sale page id extra.
        assertEquals(101, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));

        // The app's own link to the member's e-coupons (MyECouponDialogClickListener builds it).
        Intent coupons = shadowOf(openHome("http://appservice.example/ref/1021/MyECoupon")).getNextStartedActivity();
        // The in-app coupon link goes to the holder, naming the coupon fragment and passing tab
        // key 1 in its arguments.
        assertEquals(ContentHolderActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(CouponSalePageFragment.class.getName(), coupons.getStringExtra("com.torlanix.extra.targetName"));
        assertEquals(1, coupons.getBundleExtra("com.torlanix.extra.targetArguments").getInt("ecoupontabFragment.tab.key"));
    }

    @Test
    public void aLinkTheRouterDoesNotKnowStaysOnTheHome() {
        // An unknown path starts nothing, and the home keeps its own content fragment.
        LowMemoryActivity home = openHome("https://www.shop.example/NoSuchPage/7");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.getContentFragment() instanceof HomeFragment2);
    }
}
