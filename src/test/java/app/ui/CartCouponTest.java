package app.ui;

import static app.ui.CartShowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pick-any offer (any 3 tea bag samplers for $120): from the cart's offer card,
 * CouponSelectActivity shows what the cart holds of the offer; choosing enough of it reaches the
 * offer, and back in the cart the totals change.
 */
public class CartCouponTest extends CartTestBase {

    @Test
    public void reachingTheOfferChangesTheTotals() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        ActivityController<CouponSelectActivity> offer = openOffer(list);
        View page = offer.get().getWindow().getDecorView();
        assertTrue(text(page, R.id.qa_notice).endsWith("任選3件120"));
        assertTrue(text(page, R.id.coupon_select_summary).endsWith("100")); // 2 samplers, $50 each
        ListView picked = (ListView) page.findViewById(R.id.coupon_selected_product_list);
        View samplers = picked.getAdapter().getView(0, null, picked);
        assertEquals("Tea bag sampler no. 1", text(samplers, R.id.title));

        samplers.findViewById(R.id.cart_item_edit).performClick();
        // A third sampler ($50 × 3 = $150) reaches the offer, and the offer price then reads $120.
        samplers.findViewById(R.id.cart_item_qty_increase).performClick();
        waitFor(() -> offer.get().pendingRequests.isEmpty());
        assertTrue(text(page, R.id.coupon_select_summary).endsWith("120"));
        // Returning to the cart makes it reload, so the new offer state is fetched before the card
        // is read.
        back(offer);
        waitFor(() -> cart.pendingRequests.isEmpty());

        View card = list.getAdapter().getView(0, null, list);
        assertEquals("$120", text(card, R.id.psv_detail3));
        assertEquals("任選優惠", text(card, R.id.psv_detail4));
        assertEquals("740", text(list.getAdapter().getView(6, null, list), R.id.summary_total_payment)); // 750 - 30 - 60 + 80
    }

    /** Taking the samplers out on the offer page leaves the cart without the offer: the page says so. */
    @Test
    public void withoutItsItemsTheOfferIsGone() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        ActivityController<CouponSelectActivity> offer = openOffer(list);
        ListView picked = (ListView) offer.get().findViewById(R.id.coupon_selected_product_list);

        // Row 0 holds the samplers; deleting it leaves the cart with nothing of the offer.
        picked.getAdapter().getView(0, null, picked).findViewById(R.id.cart_item_delete).performClick();
        confirm();
        waitFor(() -> offer.get().pendingRequests.isEmpty());
        assertEquals(View.VISIBLE, offer.get().findViewById(R.id.coupon_select_empty).getVisibility());
        assertEquals(View.GONE, offer.get().findViewById(R.id.coupon_select_content_info).getVisibility());
        back(offer);
        waitFor(() -> cart.pendingRequests.isEmpty());

        assertEquals("Sencha green tea", text(list.getAdapter().getView(0, null, list), R.id.title)); // no offer card
    }

    /** The cart's e-coupon row opens the member's usable e-coupons; picking one re-prices the cart. */
    @Test
    public void pickingAnECouponLowersTheTotal() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView list = (ListView) cart.getView().findViewById(R.id.cart_list);
        // Child 0 of the payment footer is the e-coupon row, and "不使用" is shown until a coupon is
        // picked.
        View couponRow = ((ViewGroup) list.getAdapter().getView(5, null, list)).getChildAt(0);
        assertEquals("不使用", text(couponRow, R.id.tv_promotion_title));
        couponRow.performClick();
        // The picker opens as a fragment in the cart's own screen, not as a new activity.
        ShoppingCartECouponFragment picker = (ShoppingCartECouponFragment) cartScreen.get().getSupportFragmentManager().findFragmentById(R.id.vipItemFragment);
        RecyclerView coupons = (RecyclerView) picker.getView();
        // A RecyclerView binds its holders after layout and after the coupon list arrives, so wait
        // for the first one.
        waitFor(() -> coupons.findViewHolderForPosition(0) != null);
        assertEquals("$150", text(coupons.findViewHolderForPosition(0).itemView, R.id.fragment_shopping_cart_ecoupon_detail_item_subtitle)); // 505, the birthday coupon

        coupons.findViewHolderForPosition(0).itemView.performClick();
        waitFor(() -> cart.pendingRequests.isEmpty());
        assertEquals("570", text(list.getAdapter().getView(6, null, list), R.id.summary_total_payment)); // 720 - 150
        // The checkout bar's total follows the summary's total.
        assertTrue(text(cart.getView(), R.id.cart_totalprice).endsWith("$570"));
    }

    /** Taps the cart's offer card; the screen it starts covers the cart. */
    private ActivityController<CouponSelectActivity> openOffer(ListView list) {
        list.getAdapter().getView(0, null, list).findViewById(R.id.psv_modify).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is read first; then the cart screen is stopped as the offer page covers it.
        cartScreen.pause().stop();
        return Robolectric.buildActivity(CouponSelectActivity.class, intent).setup();
    }

    /** The back key on the offer page: it closes, and the cart comes to the front again. */
    private void back(ActivityController<CouponSelectActivity> offer) {
        // onBackPressed only finishes the offer page; the lifecycle steps that follow are driven
        // by hand here.
        offer.get().onBackPressed();
        offer.pause().stop().destroy();
        // Restarting the cart screen makes it load again, and the callers wait on that.
        cartScreen.restart().resume();
    }
}
