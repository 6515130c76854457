/*
 * Tests the category sale-page list screen under Robolectric. Each test builds a category
 * redirect, and open() launches it from a throwaway activity and starts ContentHolderActivity with
 * the captured intent. The test then waits for the adapter to fill from the test server and checks
 * the request URL, the adapter's items and view type, and the intent that a tapped row starts.
 * items() re-reads the adapter on every call, and pull() plays a downward drag gesture. The last
 * test reuses CatalogRankingTest.openBlock to open a home block instead of a redirect.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.layout.LayoutTargetInfo;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.ShopTest;

/**
 * Product lists: a category's sale pages (SalePageListFragment, SalePageCategoryAdapter) in
 * ContentHolderActivity, as the program's category redirect opens it.
 */
public class CatalogProductListTest extends ShopTest {

    /** Starts ContentHolderActivity with the intent the program's launcher builds. */
    static ContentHolderActivity open(LaunchTarget target) {
        // A set-up plain activity serves only as the launching context; its shadow records the
        // started intent rather than running it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        target.launch(from);
        // Takes the recorded intent, so the screen under test receives exactly the extras that the
        // production launch puts in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() drives create, start and resume, so the fragment is attached and its first
        // request is sent before this returns.
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    /**
     * Looks the adapter up afresh on each call, so lambdas passed to waitFor see whatever adapter
     * the list holds at that moment.
     */
    static SalePageCategoryAdapter items(Activity screen) {
        HeaderRecyclerView list = screen.findViewById(R.id.salepage_recycler_view);
        return (SalePageCategoryAdapter) list.getAdapter();
    }

    @Test
    public void categoryListsItsSalePagesAndATapOpensThePage() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createCategoryListRedirect(11, null));
        // The list loads asynchronously from the test server, so an assertion made at once would
        // see an empty adapter.
        waitFor(() -> items(screen).getItemCount() > 0);

        assertEquals(2, items(screen).getItemCount());
        assertEquals("Sencha green tea", items(screen).items.get(0).Title);
        assertEquals("Green tea", ((TextView) screen.findViewById(R.id.salepages_list_title_text)).getText().toString());
        // The exact request pins the first-page parameters: startIndex 0, maxCount 40 and the
        // DEFAULT order.
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/SalePage/GetSalePageListByShopCategory/?cid=11&maxCount=40&orderby=DEFAULT&src=app&startIndex=0"));

        HeaderRecyclerView list = screen.findViewById(R.id.salepage_recycler_view);
        // Clicks the second laid-out child; for category 11 that row must carry sale page 102.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, opened.getExtras().getInt("com.torlanix.product.extra.salePageId"));
    }

    @Test
    public void aSortOrderReloadsTheListInThatOrder() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createCategoryListRedirect(10, null));
        // The five items are a HeadSalePageShort head entry at index 0 followed by the sale pages.
        waitFor(() -> items(screen).getItemCount() == 5);
        assertTrue(items(screen).items.get(0) instanceof SalePageCategoryAdapter.HeadSalePageShort);

        Spinner sort = screen.findViewById(R.id.salepage_sort_spinner);
        // The spinner position is taken from an enum ordinal, so the spinner's entries must follow
        // the order of ListMode2's constants.
        sort.setSelection(ListMode2.l.ordinal());
        // There are two waits: first the priceLtoH reload must have been requested, then the
        // adapter must hold five items again. The count check alone could already pass on the old
        // list.
        waitFor(() -> server.requests().toString().contains("cid=10&maxCount=40&orderby=priceLtoH"));
        waitFor(() -> items(screen).getItemCount() == 5);
        // Positions 1, 2 and 4 are sale pages after the head entry at 0, compared in their new
        // order.
        assertEquals("Jasmine green tea", items(screen).items.get(1).Title);
        assertEquals("Earl Grey black tea", items(screen).items.get(2).Title);
        assertEquals("Assam black tea", items(screen).items.get(4).Title);
    }

    @Test
    public void theListModeButtonsSwitchBetweenGridAndList() throws Exception {
        // Opened with ListMode.s, which the adapter reports as viewType 1; the button at
        // ListMode.l's ordinal switches it to 2.
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createCategoryListRedirect(20, ListMode.s));
        waitFor(() -> items(screen).getItemCount() == 2);
        HeaderRecyclerView list = screen.findViewById(R.id.salepage_recycler_view);
        assertEquals(1, items(screen).viewType);

        BannerRadioGroup modes = screen.findViewById(R.id.salepage_banner_layout);
        ((RadioButton) modes.getChildAt(ListMode.l.ordinal())).performClick();
        assertEquals(2, items(screen).viewType);
        // The rebound holder type shows that the view-type change reached the rows, not only the
        // adapter field.
        assertTrue(list.findViewHolderForPosition(0) instanceof SalePageViewHolder.FullSalePageHolder);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesFromTheStart() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createCategoryListRedirect(30, null));
        // 40 is one full page, the maxCount sent with each request.
        waitFor(() -> items(screen).getItemCount() == 40);

        HeaderRecyclerView list = screen.findViewById(R.id.salepage_recycler_view);
        // Scrolling far past the content reaches the end, which requests startIndex 40. The
        // category has 45 items, so the second page appends 5 and the count becomes 45.
        list.scrollBy(0, 100000);
        waitFor(() -> items(screen).getItemCount() == 45);
        assertTrue(server.requests().toString().contains("cid=30&maxCount=40&orderby=DEFAULT&src=app&startIndex=40"));
        // Index 44 is the 45th and last item, the final one of the second page.
        assertEquals("Tea bag sampler no. 45", items(screen).items.get(44).Title);

        String firstPage = "GET webapi.shop.example/webapi/SalePage/GetSalePageListByShopCategory/?cid=30&maxCount=40&orderby=DEFAULT&src=app&startIndex=0";
        // The first load has already made this request, so the count taken here lets the wait
        // below require a new one.
        int asked = Collections.frequency(server.requests(), firstPage);
        pull(screen.findViewById(R.id.salepage_item_refreshLayout));
        // Both parts must hold; the new request alone could be seen before its answer fills the
        // adapter.
        waitFor(() -> Collections.frequency(server.requests(), firstPage) > asked && items(screen).getItemCount() > 0);
        // A refresh starts again from index 0, so the list holds 40 items rather than 45.
        assertEquals(40, items(screen).getItemCount());
        assertEquals("Tea bag sampler no. 1", items(screen).items.get(0).Title);
    }

    @Test
    public void aCategoryThatDoesNotExistShowsThePlaceholder() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createCategoryListRedirect(99, null));
        View placeholder = screen.findViewById(R.id.salepagelist_placeholder_image);
        // The placeholder is looked up once before waiting, so this relies on the same view
        // instance being shown later.
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        assertTrue(server.requests().toString().contains("cid=99&maxCount=40"));
        assertEquals(0, items(screen).getItemCount());
    }

    /** A finger pulling the refresh layout down by 300 pixels. */
    static void pull(View view) {
        // All four events share one down time; their event times step by 50 ms.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=10, moves to 160 and then 310, and lifts there, a 300-pixel
        // drag with x fixed at 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 310, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    /** A home block for a category whose list-mode property is too short opens nothing. */
    @Test
    public void aCategoryBlockWithAShortPropertyClosesItsScreen() {
        LayoutTemplateData block = new LayoutTemplateData();
        block.TargetInfo = new LayoutTargetInfo();
        block.TargetInfo.TargetType = "ShopSalePageCategory";
        block.TargetInfo.TargetId = "11";
        // An empty TargetProperty is the short list-mode property; the opened screen must already
        // be finishing.
        block.TargetInfo.TargetProperty = "";
        assertTrue(CatalogRankingTest.openBlock(block).isFinishing());
    }
}
