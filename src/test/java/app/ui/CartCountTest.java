package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The cart count: ShoppingCartCountManager keeps the badge of the toolbar's cart button in step with
 * the stand-in's count (ShoppingCartCountOperation) as the cart changes. (An emptied cart hiding the
 * badge: CartChangeTest.removingTheLastLineClearsTheCart.)
 */
public class CartCountTest extends CartTestBase {

    @Test
    public void theBadgeFollowsTheStandInsCount() throws Exception {
        ShoppingCartFragment cart = openCart();
        TextView badge = cartBadge();
        // The badge shows the server's count, read when the cart opened.
        assertEquals("4", badge.getText().toString());

        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // Row 2 is a green tea line; once it is removed the server's count drops to 3.
        list.getAdapter().getView(2, null, list).findViewById(R.id.cart_item_delete).performClick();
        confirm();
        waitFor(() -> cart.pendingRequests.isEmpty());

        // The badge view taken before the change updates in place; it is not fetched again.
        assertEquals("3", badge.getText().toString());
    }
}
