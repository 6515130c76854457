package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import standin.ShopTest;

/**
 * The product page's share button opens the share menu; each choice hands the system an intent with the
 * product's link and text (RawShareFactory: ShareContent, ShareMessage, ShareLinkMessage, ShareEmailContent).
 */
public class ProductShareTest extends ShopTest {

    /**
     * The product link every share must carry. TEXT is the product name, an escaped string and
     * $320, then a newline and LINK.
     */
    private static final String LINK = "http://www.shop.example/ref/1021/SalePage/101";
    private static final String TEXT = "Sencha green tea \u7279\u50f9$320\n" + LINK;

    @Before
    public void grantInternet() {
        // A normal permission: Android grants it at install; the facebook SDK checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    private static ProductPlusActivity loadedPage() throws Exception {
        ProductPlusActivity page = ProductPageTest.open(101);
        // Sharing needs the loaded product, so the page is returned only after the progress bar is
        // gone.
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return page;
    }

    /** Presses the share button and the menu's choice at that position; the intent the page started. */
    private static Intent share(ProductPlusActivity page, int choice) {
        page.findViewById(R.id.sale_page_share_button).performClick();
        // The latest dialog is read after each click, so one test can share several times in a
        // row.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item id is taken from the adapter at that position, as a real click would pass it.
        menu.performItemClick(menu.getChildAt(choice), choice, menu.getItemIdAtPosition(choice));
        // getNextStartedActivity removes the intent from the queue, so each later call sees only
        // its own start.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void facebookLineSmsAndEmailGetTheProductLinkAndText() throws Exception {
        ProductPlusActivity page = loadedPage();

        // The Facebook share's arguments sit in a nested bundle: the METHOD_ARGS extra, then its
        // "params" bundle.
        Bundle feed = share(page, 0).getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals(LINK, feed.getString("link"));
        assertTrue(feed.getString("name").contains("Sencha green tea"));

        Intent line = share(page, 1);
        assertEquals(Intent.ACTION_VIEW, line.getAction());
        assertTrue(line.getDataString().startsWith("line://msg/text/"));
        // The text after the scheme prefix is URL-encoded; decoding it as UTF-8 must give TEXT
        // exactly, including the escaped characters and the newline.
        assertEquals(TEXT, URLDecoder.decode(line.getDataString().substring("line://msg/text/".length()), "UTF-8"));

        Intent sms = share(page, 2);
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals(TEXT, sms.getStringExtra(Intent.EXTRA_TEXT));

        // The started intent wraps the e-mail intent in EXTRA_INTENT, and the assertions read the
        // inner one.
        Intent email = share(page, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("A good find to share: Sencha green tea", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked: both prices with their escaped labels, then the link on the
        // next line.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\u539f\u50f9$400 \u7279\u50f9$320\n" + LINK));
    }

    @Test
    public void sideBarShareThisAppGivesLineTheShopLinkAndCopiesIt() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        HomeScreenTest.homeList(home);
        RecyclerView sideBar = null;
        // The last SideBarFragment among the fragments wins; if there is none, sideBar stays null.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            sideBar = fragment instanceof SideBarFragment ? ((SideBarFragment) fragment).recyclerView : sideBar;
        }
        // The copy is effectively final, so the lambdas below can capture it; sideBar is
        // reassigned in the loop and could not be captured.
        RecyclerView list = sideBar;
        // The label comes from the app's string resource, and the wait lasts until a laid-out row
        // shows it.
        waitFor(() -> row(list, home.getString(R.string.sidebar_share_app)) != null);
        row(list, home.getString(R.string.sidebar_share_app)).performClick();

        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Position 0 must be the line choice, and position 5 copies the link.
        waitFor(() -> choices.getChildCount() == 6);
        assertEquals(home.getString(R.string.share_app_line), ((TextView) choices.getChildAt(0).findViewById(R.id.label)).getText().toString());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Intent line = shadowOf(home).getNextStartedActivity();
        // Only the ending is checked: a space, then the shop link with no sale page path.
        assertTrue(URLDecoder.decode(line.getDataString(), "UTF-8").endsWith(" http://www.shop.example/ref/1021"));

        choices.performItemClick(choices.getChildAt(5), 5, 5);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.shop.example/ref/1021", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Works like rowWithText in ProductPromotionTest: it returns the laid-out row that holds an
     * exact text match, or null.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProductPromotionTest.findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void smsGoesToTheDefaultSmsAppAndToAnyAppWhenNoneIsSet() throws Exception {
        ProductPlusActivity page = loadedPage();
        // With a default SMS package set, the SMS intent is addressed to that package.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        assertEquals("com.example.sms", share(page, 2).getPackage());

        // Setting null clears the default; the intent then names no package, and its text is
        // unchanged.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        Intent anyApp = share(page, 2);
        assertNull(anyApp.getPackage());
        assertEquals(TEXT, anyApp.getStringExtra(Intent.EXTRA_TEXT));
    }
}
