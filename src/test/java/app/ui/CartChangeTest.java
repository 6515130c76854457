package app.ui;

import static app.ui.CartShowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;

/**
 * Changing the cart: a quantity (UpdateQtyOperation), removing one line or the last one
 * (CartRemoveConfirmListener, ClearCartClickListener), moving sold-out lines to the favourites
 * (MoveSoldOutToFavOperation); each shows in the stand-in's next answer.
 */
public class CartChangeTest extends CartTestBase {

    /**
     * Worked numbers: sencha goes from 1 × $320 to 2 × $320 = $640, which passes the $600 gift
     * line. The total rises 700 + 320 = 1,020. The payment is 1,020 − 92 + 80 shipping = 1,008.
     */
    @Test
    public void aLargerQuantityRepricesTheCart() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        View sencha = list.getAdapter().getView(1, null, list);
        // The edit field is tapped first, as a member would, before the plus button.
        sencha.findViewById(R.id.cart_item_edit).performClick();
        sencha.findViewById(R.id.cart_item_qty_increase).performClick();
        // The re-pricing comes back asynchronously, so asserting before the requests drain would
        // read the old totals.
        waitFor(() -> cart.pendingRequests.isEmpty());

        // Rows are built afresh with a null convertView, so they show the new answer and not the
        // row view taken before the change.
        assertEquals("數量: 2", text(list.getAdapter().getView(1, null, list), R.id.cart_item_edit));
        ViewGroup payment = (ViewGroup) list.getAdapter().getView(5, null, list);
        assertEquals("獲得贈品", text(payment.getChildAt(2), R.id.tv_promotion_object)); // $640 of sencha: the gift is won
        View summary = list.getAdapter().getView(6, null, list);
        assertEquals("1,020", text(summary, R.id.summary_total_price));
        assertEquals("-92.0", text(summary, R.id.summary_promotion_discount));
        assertEquals("1,008", text(summary, R.id.summary_total_payment));
    }

    /** Below one the quantity is refused: the minus button is off at 1, and a tap on it sends nothing. */
    @Test
    public void aQuantityUnderOneIsRefused() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        View sencha = list.getAdapter().getView(1, null, list);
        sencha.findViewById(R.id.cart_item_edit).performClick();
        View minus = sencha.findViewById(R.id.cart_item_qty_decrease);
        assertFalse(minus.isEnabled());
        // The request count is taken before the tap, so any request the tap sent would show as a
        // difference.
        int asked = server.requests().size();

        minus.performClick();

        assertTrue(cart.pendingRequests.isEmpty());
        assertEquals(asked, server.requests().size());
        // The model still holds 1, so no change reached the cart in any form.
        assertEquals(1, cart.shoppingCart.Data.SalePageList.get(0).Qty);
    }

    @Test
    public void removingALineLeavesItOutOfTheNextAnswer() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // Row 2 is the second green tea, so removing it also breaks the two-green-tea pair.
        list.getAdapter().getView(2, null, list).findViewById(R.id.cart_item_delete).performClick();
        // The delete asks first; nothing is sent until the dialog is confirmed.
        confirm();
        waitFor(() -> cart.pendingRequests.isEmpty());

        assertEquals(3 + 3, list.getAdapter().getCount()); // the card, sencha, the cup; footers
        assertEquals("Glass tea cup", text(list.getAdapter().getView(2, null, list), R.id.title));
        assertEquals("500", text(list.getAdapter().getView(5, null, list), R.id.summary_total_payment)); // 320 + 100, no green tea pair; 80 shipping
    }

    /** Member 1002 holds one line: removing it empties the cart, and the cart view is cleared. */
    @Test
    public void removingTheLastLineClearsTheCart() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        ShoppingCartFragment cart = openCart();
        // The badge is taken before the removal, and that same view is checked after it.
        TextView badge = cartBadge();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // Member 1002's cart has no offer card, so row 0 is its only line.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cart_item_delete).performClick();
        confirm();
        waitFor(() -> cart.pendingRequests.isEmpty());

        confirm(); // the stand-in's "the cart is empty": ClearCartClickListener

        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, cart.getView().findViewById(R.id.checkout_bar).getVisibility());
        assertEquals(View.GONE, badge.getVisibility()); // the stand-in counts 0
    }

    /** Checking out with a sold-out line: the cart offers to move it to the favourites first. */
    @Test
    public void soldOutLinesMoveToTheFavourites() throws Exception {
        ShoppingCartFragment cart = openCart();
        // The sold-out line makes checkout ask first, and confirming moves it to the favourites.
        cart.getView().findViewById(R.id.checkout_button).performClick();
        confirm();
        waitFor(() -> cart.pendingRequests.isEmpty());

        assertTrue(new FavoriteStore(RuntimeEnvironment.getApplication()).preferences.contains("106"));
        // the cart, saved without the cup, goes on to checkout (ShoppingCartFragment 911 -> 907)
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cart travels to the checkout screen inside the target-arguments bundle.
        ShoppingCartV3 saved = checkout.getBundleExtra("com.torlanix.extra.targetArguments").getParcelable("shopping.cart");
        assertEquals(0, saved.Data.SoldoutSalePageList.size());
        // Three lines remain: the sold-out one left the cart, not only its sold-out list.
        assertEquals(3, saved.Data.SalePageList.size());
    }
}
