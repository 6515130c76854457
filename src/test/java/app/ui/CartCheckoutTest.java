package app.ui;

import static app.ui.CartShowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import standin.MemberLogin;

/**
 * Checkout: the checkout types as tabs with their deliveries and installments (CheckoutPaymentView,
 * DeliveryTypeClickListener; the product page's PayTypeView shows the same pay types); then, after
 * the checks the code and the stand-in make (ShoppingCartCheckOperation), the checkout web page of
 * this cart opens in the web view screen.
 */
public class CartCheckoutTest extends CartTestBase {

    @Test
    public void checkoutOpensTheCheckoutPageOfTheChosenWay() throws Exception {
        ShoppingCartFragment cart = openCartOf1002();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // Member 1002's single line makes the footers rows 1 to 3, with the summary at row 3.
        View express = tabs(list).getCurrentView().findViewById(2); // the credit card tab: home, express
        express.performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());
        // Choosing express delivery re-prices the shipping through the server, hence the wait
        // before.
        assertEquals("150", text(list.getAdapter().getView(3, null, list), R.id.summary_shipping_fee));

        tabs(list).setCurrentTabByTag("Family"); // 全家取貨付款, store pick-up
        waitFor(() -> cart.pendingRequests.isEmpty());
        assertEquals("60", text(list.getAdapter().getView(3, null, list), R.id.summary_shipping_fee));
        // 300 for the Earl Grey + 60 store pick-up shipping = 360.
        assertEquals("360", text(list.getAdapter().getView(3, null, list), R.id.summary_total_payment));

        cart.getView().findViewById(R.id.checkout_button).performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());
        // Opening the checkout page stops the cart screen first, as the new screen covers it.
        CheckoutActivity page = checkoutPage();
        assertEquals("Family", page.checkoutType);
        assertEquals("https://www.shop.example/V2/ShoppingCart/Checkout?shopId=1021&payProcessId=1",
                shadowOf((WebView) page.getView()).getLastLoadedUrl());
    }

    /** The pay types the product page shows (PayTypeView) are the checkout ways of a cart holding it. */
    @Test
    public void theProductPagesPayTypesAreItsCartsCheckoutWays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPlusActivity.class)
                .putExtras(ProductPlusActivity.buildExtras(101, 11, ShopType.Shop, null));
        ProductPlusActivity product = Robolectric.buildActivity(ProductPlusActivity.class, intent).setup().get();
        // The product page loads in several requests, so both the spinner and the queue must be
        // done.
        waitFor(() -> product.findViewById(R.id.progressbar).getVisibility() == View.GONE && product.pendingRequests.isEmpty());
        View payTypes = product.findViewById(R.id.sale_page_pay_type); // sencha: credit card once, ATM
        assertEquals(View.VISIBLE, payTypes.findViewById(R.id.ic_pay_cridet_card).getVisibility());
        assertEquals(View.GONE, payTypes.findViewById(R.id.ic_pay_family).getVisibility());

        ShoppingCartFragment cart = openCart(); // member 1001's cart holds sencha
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        ShadowTabHost tabs = shadowOf(tabs(list));
        // Same pay types as the product page: credit card once is present and store pick-up is
        // absent, in both places.
        assertNotNull(tabs.getSpecByTag("CreditCardOnce"));
        assertNull(tabs.getSpecByTag("Family"));
    }

    /** Checking the same cart out again: the stand-in offers its unfinished checkout (GoToCheckoutClickListener). */
    @Test
    public void aSecondCheckoutContinuesTheFirst() throws Exception {
        ShoppingCartFragment cart = openCartOf1002();
        cart.getView().findViewById(R.id.checkout_button).performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());
        // The first checkout's URL is kept so the second checkout can be compared with it.
        String first = shadowOf((WebView) checkoutPage().getView()).getLastLoadedUrl();
        // The cart screen was stopped by checkoutPage; restarting it reloads the cart, which is
        // awaited next.
        cartScreen.restart().resume(); // back from the checkout page: the cart loads again
        waitFor(() -> cart.shoppingCart != null && cart.pendingRequests.isEmpty());

        cart.getView().findViewById(R.id.checkout_button).performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("此購物車已有一筆結帳尚未完成，請繼續完成付款", message.getText().toString());
        // Confirming continues the unfinished checkout rather than starting a new one.
        confirm();

        // Continuing the checkout loads the same page as the first time.
        assertEquals(first, shadowOf((WebView) checkoutPage().getView()).getLastLoadedUrl());
    }

    /** Installments need $3000: the tab warns, and the stand-in refuses to check a $300 cart out that way. */
    @Test
    public void installmentsUnderTheLowestAmountAreRefused() throws Exception {
        ShoppingCartFragment cart = openCartOf1002();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        tabs(list).setCurrentTabByTag("CreditCardInstallment");
        waitFor(() -> cart.pendingRequests.isEmpty());
        View payment = list.getAdapter().getView(2, null, list);
        // This warning is shown on the client before any checkout request; the refusal itself
        // comes at checkout.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.tv_installment_limit).getVisibility());

        cart.getView().findViewById(R.id.checkout_button).performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());

        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("分期付款須滿3000元", message.getText().toString());
        // After the refusal no screen was started, so the checkout page never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Member 1002's cart: one Earl Grey, $300, that every checkout type and delivery can take. */
    private ShoppingCartFragment openCartOf1002() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        return openCart();
    }

    /** The checkout type tabs, in the payment footer (the last but one row). */
    private static TabHost tabs(ListView list) {
        // The footers are always the last three rows, so this index holds for any number of lines.
        return (TabHost) list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(android.R.id.tabhost);
    }

    /** The screen the cart started last, now in front of it: the web view screen with the checkout page. */
    private CheckoutActivity checkoutPage() {
        // The cart screen is paused and stopped the way the system does when the started screen
        // covers it.
        cartScreen.pause().stop();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent targets ContentHolderActivity; the checkout page is the fragment it holds.
        return (CheckoutActivity) Robolectric.buildActivity(ContentHolderActivity.class, next).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
    }
}
