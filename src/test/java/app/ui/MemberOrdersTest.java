package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Orders and invoices: the member zone's rows open the shop's order list, invoice list and (when
 * the stand-in says the shop has them) third-party order pages in the web view screen, which carries
 * the member's sign-in cookie; a signed-out member following an order-list link is sent to log in.
 */
public class MemberOrdersTest extends ShopTest {

    private static String pageOf(ContentHolderActivity zone, int row) throws Exception {
        // Each row opens its page in a new screen. The URL is read once the web view exists and
        // has loaded something.
        zone.findViewById(row).performClick();
        ContentHolderActivity page = RewardPointsTest.next(zone);
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        waitFor(() -> web.webView != null && shadowOf(web.webView).getLastLoadedUrl() != null);
        return shadowOf((WebView) web.webView).getLastLoadedUrl();
    }

    @Test
    public void memberZoneRowsOpenOrderAndInvoicePages() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = MemberZoneTest.openMemberZone();
        waitFor(() -> zone.findViewById(R.id.member_zone_third_party_orders).getVisibility() == View.VISIBLE);

        assertEquals(ApiConfig.getTradesOrderListUrl(), pageOf(zone, R.id.member_zone_orders));
        assertEquals(ApiConfig.getInvoiceListUrl(), pageOf(zone, R.id.member_zone_invoices));
        assertEquals(ApiConfig.getThirdPartyTradesOrderRelayUrl(), pageOf(zone, R.id.member_zone_third_party_orders));
        // The member's sign-in cookie must be set for the shop's main address, or the web pages
        // would open signed out.
        assertTrue(CookieManager.getInstance().getCookie(ApiConfig.getMainUrl()).contains("AUTH="));
    }

    @Test
    public void signedOutOrderLinkAsksToLogIn() throws Exception {
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class).setup().get();
        // With no one signed in, the link starts login carrying the order list as the screen to
        // open afterwards.
        DeepLinkRouter.parseUrl("https://www.mall.example/TradesOrder/TradesOrderList").launch(screen);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(TradesOrderListFragment.class.getName(), login.getStringExtra("com.torlanix.extra.realFragmentName"));
    }
}
