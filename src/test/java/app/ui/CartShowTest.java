/*
 * Checks what the cart screen shows for member 1001 and where a signed-out visitor is sent. The
 * first test reads each row of the cart list by its adapter position, from the offer card through
 * the product lines to the footers. The second checks that the login screen opens, carrying the
 * cart's fragment name. It also checks that no request was made. The `text` helper here is
 * statically imported by the other cart tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The cart: ShoppingCartFragment and ShoppingCartAdapter show the member's cart from the stand-in. */
public class CartShowTest extends CartTestBase {

    @Test
    public void showsShopsLinesPromotionsGiftsAndTotals() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // The positions read below depend on this count: rows 0 to 3 are the card and lines, and
        // the summary is the last row, 6.
        assertEquals(4 + 3, list.getAdapter().getCount()); // the pick-any card, 3 lines; 3 footers

        View card = list.getAdapter().getView(0, null, list);
        assertTrue(text(card, R.id.psv_title).endsWith("任選3件120"));
        assertEquals("$100", text(card, R.id.psv_detail3));
        assertEquals("未達任選優惠", text(card, R.id.psv_detail4));

        View sencha = list.getAdapter().getView(1, null, list);
        assertEquals("Sencha green tea", text(sencha, R.id.title));
        assertEquals("100 g", text(sencha, R.id.cart_item_sku));
        assertEquals("$320", text(sencha, R.id.cart_item_price));
        assertEquals("數量: 1", text(sencha, R.id.cart_item_edit));
        ViewGroup tags = (ViewGroup) sencha.findViewById(R.id.cart_item_tag_container);
        assertEquals("滿件打折", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("滿額贈", ((TextView) tags.getChildAt(1)).getText().toString());
        assertTrue(tags.getChildAt(0).isEnabled()); // 2 green teas: reached
        assertFalse(tags.getChildAt(1).isEnabled()); // $320 of $600: not reached

        View cup = list.getAdapter().getView(3, null, list);
        assertEquals("Glass tea cup", text(cup, R.id.title));
        // Row 3 is the sold-out line, so the line checks above skip row 2.
        assertEquals(View.VISIBLE, cup.findViewById(R.id.sold_out).getVisibility());

        // Row 5 is the payment footer; its children are the e-coupon row and the two promotion
        // rows, read by index.
        ViewGroup payment = (ViewGroup) list.getAdapter().getView(5, null, list);
        assertEquals("Buy any 2 green teas and pay 90%", text(payment.getChildAt(1), R.id.tv_promotion_title)); // 0: the e-coupon row
        assertEquals("Spend $600, get a sample box", text(payment.getChildAt(2), R.id.tv_promotion_object)); // gift not yet won
        assertEquals(View.VISIBLE, payment.findViewById(R.id.tv_checkout_type_warning).getVisibility()); // sencha: no store pick-up

        View summary = list.getAdapter().getView(6, null, list);
        // 700 total minus the 60 discount plus 80 shipping gives the 720 payment below, which the
        // checkout bar repeats.
        assertEquals("700", text(summary, R.id.summary_total_price));
        assertEquals("-60.0", text(summary, R.id.summary_promotion_discount));
        assertEquals("80", text(summary, R.id.summary_shipping_fee));
        assertEquals("720", text(summary, R.id.summary_total_payment));
        assertTrue(text(cart.getView(), R.id.cart_totalprice).endsWith("$720"));
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.checkout_bar).getVisibility());
    }

    /** A signed-out visitor's "go to cart" leads to the login first, with the cart to follow it. */
    @Test
    public void signedOutVisitorIsSentToLoginFirst() throws Exception {
        // This test does not call `openCart`, so none of the code shown here signs a member in
        // before the cart is asked for.
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class).setup().get();
        int asked = server.requests().size();

        CategoryTreeFragment.Router.openShoppingCart(screen, false);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ShoppingCartFragment.class.getName(), next.getStringExtra("com.torlanix.extra.realFragmentName"));
        assertEquals(asked, server.requests().size());
    }

    /**
     * Casts the found view, so `id` must name a `TextView` inside `root`; an id missing from
     * `root` throws a NullPointerException rather than failing an assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
