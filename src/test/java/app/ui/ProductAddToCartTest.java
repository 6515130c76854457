/*
 * Drives the add-to-cart path from product page 101 into the SKU sheet. skuSheetIntent waits for
 * the page to load and presses its primary action. It then checks that the started intent targets
 * SalePageActivity with the add-to-cart action. Each test builds the sheet from that intent. One
 * test chooses 50 g and a quantity of 2, then expects the stored cart count to rise by one and an
 * InsertItem request to be sent. The other presses add before any SKU is chosen and expects a
 * toast and no InsertItem. The After hook resets CartApi so that added lines don't reach later
 * tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CartApi;
import standin.MemberLogin;
import standin.ShopTest;

/**
 * Add to cart from the product page: its cart button opens the SKU sheet (SalePageActivity with SkuLayout,
 * SkuPropertyButtonAdapter and QuantityView), whose button sends AddToCartOperation to the member's cart.
 */
public class ProductAddToCartTest extends ShopTest {

    /**
     * This is the request line exactly as the server records it. Both tests look for it with
     * contains, so it must match that form character for character.
     */
    private static final String INSERT = "POST webapi.shop.example/webapi/ShoppingCartV2/InsertItem/";

    @After
    public void putCartsBack() {
        CartApi.reset();
    }

    /** The SKU sheet the product page's add-to-cart button opens, for sale page 101. */
    private Intent skuSheetIntent() throws Exception {
        ProductPlusActivity page = ProductPageTest.open(101);
        // Waits for both the spinner and the page's requests, so the action button acts on loaded
        // sale-page data.
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE && page.pendingRequests.isEmpty());
        page.findViewById(R.id.nyi_sale_page_action_primary).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.torlanix.product.ADD_TO_CART", intent.getAction());
        return intent;
    }

    @Test
    public void chosenSkuAndQuantityGoToTheCartAndTheBadgeRises() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        Intent intent = skuSheetIntent();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // -1 is the fallback when no count is stored. The wait below expects before + 1, so a
        // count stored at 3 must become 4, and a missing key would wait for 0.
        int before = prefs.getInt(ShoppingCartCountManager.CartCountPreferences.countKey, -1);

        SalePageActivity sheet = Robolectric.buildActivity(SalePageActivity.class, intent).setup().get();
        waitFor(() -> sheet.pendingRequests.isEmpty());
        assertFalse(skuButton(sheet, "200 g").isEnabled());
        skuButton(sheet, "50 g").performClick();
        // A single press of plus gives the asserted 2, so the sheet starts the quantity at 1.
        sheet.findViewById(R.id.quantity_plus).performClick();
        assertEquals("2", sheet.qtySelector.quantityText.getText().toString());
        sheet.findViewById(R.id.select_add_to_cart).performClick();

        // The add is detected as the stored count rising by exactly one, not as a change in any
        // view.
        waitFor(() -> prefs.getInt(ShoppingCartCountManager.CartCountPreferences.countKey, -1) == before + 1);
        assertTrue(server.requests().contains(INSERT));
    }

    @Test
    public void addingBeforeChoosingSkuIsRefused() throws Exception {
        Intent intent = skuSheetIntent();
        // The sheet is shown, its stock not in yet: no SKU is chosen when the button is pressed.
        SalePageActivity sheet = Robolectric.buildActivity(SalePageActivity.class, intent).create().start().resume().get();
        // The sheet is built with create, start and resume, with no wait afterwards, so its
        // pending stock answer has not been applied and neither option is selected.
        assertFalse(skuButton(sheet, "50 g").isSelected() || skuButton(sheet, "100 g").isSelected());
        sheet.findViewById(R.id.select_add_to_cart).performClick();

        // The refusal shows up as a toast with the add_to_cart_choose_sku string.
        assertEquals(sheet.getString(R.string.add_to_cart_choose_sku), ShadowToast.getTextOfLatestToast());
        // Requests are drained before the final check, so an InsertItem sent late would still be
        // caught.
        waitFor(() -> sheet.pendingRequests.isEmpty());
        assertFalse(server.requests().contains(INSERT));
    }

    private static Button skuButton(SalePageActivity sheet, String name) {
        // SKU buttons are found by their tag, which is compared to the option name such as "50 g".
        return (Button) findByTag((ViewGroup) sheet.findViewById(R.id.sku_container), name);
    }

    /**
     * Depth-first search for the first view whose tag equals the string, or null if none does. A
     * matching subtree is searched twice, once in the test and once for the return.
     */
    private static View findByTag(ViewGroup group, String tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (tag.equals(child.getTag())) {
                return child;
            }
            if (child instanceof ViewGroup && findByTag((ViewGroup) child, tag) != null) {
                return findByTag((ViewGroup) child, tag);
            }
        }
        return null;
    }
}
