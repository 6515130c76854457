/*
 * Drives the product page's promotion flow through Robolectric, which records each started intent
 * without launching it. Each step therefore reads shadowOf(activity).getNextStartedActivity() and
 * builds the next activity from that intent by hand. A shared helper opens product page 101,
 * clicks the promotion whose title matches, and builds the resulting ContentHolderActivity.
 * detailList waits for the detail RecyclerView to fill, and findText and rowWithText search the
 * inflated views by exact text. The last test builds the redirect intent itself, for an id that
 * has no promotion.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

/**
 * A promotion of the product page opens its detail (PromotionDetailFragment in ContentHolderActivity): its
 * rules, its sale pages and its free gifts; a gift opens FreeGiftActivity, "see more" the whole list of
 * required sale pages (FreeGiftSalePageListFragment), whose pages open the product page.
 */
public class ProductPromotionTest extends ShopTest {

    /** The product page's promotion with that title, pressed: the screen it starts. */
    private static ContentHolderActivity openPromotionOfSalePage(String title) throws Exception {
        ProductPlusActivity page = ProductPageTest.open(101);
        // The promotion rows are read only once the progress bar is gone, that is, after the page
        // has finished loading.
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        ViewGroup promotions = page.findViewById(R.id.sale_page_promotion_flipper);
        for (int i = 0; i < promotions.getChildCount(); i++) {
            // Every child whose title matches exactly is clicked, not just the first; if none
            // matches, nothing is started for the last line to pick up.
            if (title.equals(((TextView) promotions.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                promotions.getChildAt(i).performClick();
            }
        }
        // setup() runs the built activity through create, start and resume, so its views exist
        // when it is returned.
        return Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView detailList(ContentHolderActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.promotion_detail_recycler_view);
        // Both checks are needed: the adapter is set when the fragment binds, but a RecyclerView
        // has children only after a layout pass, and the searches below see only laid-out
        // children.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose whole text equals
     * the string; a partial match does not count, and null means nothing under the root matched.
     * It is package-private so ProductShareTest can reuse it.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // A view that is neither a matching TextView nor a group ends its branch with null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the list's direct child, the whole row, so a click reaches the row's own listener
     * rather than the inner TextView; a row that is not laid out is not seen and gives null.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void promotionShowsItsRulesSalePagesAndGift() throws Exception {
        ContentHolderActivity screen = openPromotionOfSalePage("Spend $600, get a sample box");
        RecyclerView list = detailList(screen);

        // The title, a sale page and the gift must all be bound somewhere in the detail list; the
        // RecyclerView itself is the search root.
        assertTrue(findText(list, "Spend $600, get a sample box") != null);
        assertTrue(findText(list, "Sencha green tea") != null);
        assertTrue(findText(list, "Tea sample box") != null);
        // The free gift opens its page.
        GridView gifts = list.findViewById(R.id.free_gift_grid);
        // performItemClick calls the grid's item-click listener for position 0, the first gift,
        // without a touch event.
        gifts.performItemClick(gifts.getChildAt(0), 0, gifts.getItemIdAtPosition(0));
        Intent giftIntent = shadowOf(screen).getNextStartedActivity();
        FreeGiftActivity gift = Robolectric.buildActivity(FreeGiftActivity.class, giftIntent).setup().get();
        TextView giftTitle = gift.findViewById(R.id.freegift_title);
        // The gift page fills its title later, so the assertions wait for non-empty text first.
        waitFor(() -> giftTitle.getText().length() > 0);
        assertEquals("Tea sample box", giftTitle.getText().toString());
        assertEquals(2, ((ViewGroup) gift.findViewById(R.id.freegift_description)).getChildCount());
        // The pager's mark must read 1/2, the first of two pages.
        assertEquals("1/2", ((TextView) gift.findViewById(R.id.freegift_viewpager_pagemark)).getText().toString());
    }

    @Test
    public void requiredSalePagesListOpensTheProductPage() throws Exception {
        ContentHolderActivity screen = openPromotionOfSalePage("Spend $600, get a sample box");
        RecyclerView list = detailList(screen);
        // The link's text is matched exactly; if it differs, findText returns null and the click
        // fails the test with a NullPointerException.
        findText(list, "\u770b\u66f4\u591a\u6eff\u984d\u8d08\u5fc5\u8cfc\u5546\u54c1").performClick();

        ContentHolderActivity more = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Fragment fragment = more.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // The fragment in the content holder's slot shows which screen the started intent asked
        // for.
        assertTrue(fragment instanceof FreeGiftSalePageListFragment);
        RecyclerView pages = more.findViewById(R.id.free_gift_recycler_view);
        // rowWithText only sees laid-out rows, so all five must be laid out before the teapot is
        // searched for.
        waitFor(() -> pages.getChildCount() == 5);
        rowWithText(pages, "Clay teapot").performClick();
        Intent product = shadowOf(more).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), product.getComponent().getClassName());
        // 0 is the default, so a missing extra fails the comparison with 105 rather than throwing.
        assertEquals(105, product.getIntExtra("com.torlanix.product.extra.salePageId", 0));
    }

    @Test
    public void pickAnyOfferInfoShowsItsRules() throws Exception {
        // As CouponSelectActivity's help button starts it.
        PromotionInfoActivity info = Robolectric.buildActivity(PromotionInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionInfoActivity.class)).setup().get();
        String text = ((TextView) info.findViewById(R.id.promotion_info)).getText().toString();
        // Passing the text as the message puts the whole text in a failure report; only the
        // heading line and the first sentence are checked.
        assertTrue(text, text.startsWith("Pick-any offers\nPut any items of the offer in your cart."));
    }

    @Test
    public void unknownPromotionShowsErrorAndNoDetail() throws Exception {
        // As Router.redirectById(999) launches it (a link to a promotion that is no more).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", PromotionDetailFragment.class.getName())
                .putExtra("com.torlanix.extra.targetArguments", PromotionDetailFragment.newInstance(999, false));
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
        // The toast appears later than setup(), so the test waits for it before comparing.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.message_unknown_error), ShadowToast.getTextOfLatestToast());
        // A null adapter shows that the list was never bound, so no detail rows appear for the
        // unknown id.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.promotion_detail_recycler_view)).getAdapter());
    }
}
