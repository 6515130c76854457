/*
 * Tests the hot-sale ranking screens. One test arrives through the ranking redirect via
 * CatalogProductListTest.open. The others use openBlock, which fills a LayoutTemplateData target
 * and hands it to CategoryTreeFragment.Router.openLayoutTemplate from a FragmentActivity with shop
 * id 1021, then starts ContentHolderActivity with the captured intent. ranking(), page() and
 * title() pull the RankingAdapter, a tab's page fragment and an item's title out of the views.
 * This lets the tests wait on server answers and then compare the requests, item order, badges and
 * the intent a tapped row starts.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlanix.data.model.layout.LayoutTargetInfo;
import com.torlanix.data.model.layout.LayoutTemplateData;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.ShopTest;

/**
 * Ranking: the hot-sale ranking (SaleRankingFragment, RankingAdapter) that the home's "more" and the
 * ranking links open, and the daily/weekly ranking tabs (RankingTabFragment) of a ranking block.
 */
public class CatalogRankingTest extends ShopTest {

    /** ContentHolderActivity as a tapped home block opens it (CategoryTreeFragment.Router.openLayoutTemplate). */
    static ContentHolderActivity openBlock(String targetType, String targetId) {
        // Only type and id are set; TargetProperty stays unset.
        LayoutTemplateData block = new LayoutTemplateData();
        block.TargetInfo = new LayoutTargetInfo();
        block.TargetInfo.TargetType = targetType;
        block.TargetInfo.TargetId = targetId;
        return openBlock(block);
    }

    static ContentHolderActivity openBlock(LayoutTemplateData block) {
        // openLayoutTemplate takes a FragmentActivity, so the launching activity is built as one
        // and the cast only restores that type.
        Activity from = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // With an empty TargetId the requests carry shopId=1021, this argument; with TargetId
        // "2000" they carry shopId=2000.
        CategoryTreeFragment.Router.openLayoutTemplate((android.support.v4.app.FragmentActivity) from, 1021, block);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    static RankingAdapter ranking(View page) {
        return (RankingAdapter) ((RecyclerView) page.findViewById(R.id.list_ranking)).getAdapter();
    }

    /** The tab's page of that period, as the pager holds it. */
    static Fragment page(RankingTabFragment tabs, String period) {
        // Null entries in the child fragment list are skipped before their arguments are read.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // Matches on the period argument each page received, compared case-sensitively, so
            // "Daily" does not match "daily".
            if (page != null && period.equals(page.getArguments().getString("com.torlanix.ranking.extra.period"))) {
                return page;
            }
        }
        // Throwing AssertionError fails the test with the missing period named instead of
        // returning null.
        throw new AssertionError("no page " + period);
    }

    static String title(RankingAdapter ranking, int position) {
        return ranking.items.get(position).data.HotSaleRanking_SalePageTitle;
    }

    @Test
    public void theRankingListsTheWeeksBestSellersAndATapOpensThePage() throws Exception {
        // The redirect requests the weekly ranking with maxCount 20, unlike the block-opened tabs.
        ContentHolderActivity screen = CatalogProductListTest.open(CategoryTreeFragment.Router.createRankingRedirect("Best sellers"));
        View page = screen.findViewById(R.id.content_holder_fragment);
        waitFor(() -> ranking(page).getItemCount() > 0);

        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/HotSaleRanking/GetHotSaleRankingList?period=weekly&shopId=1021&maxCount=20"));
        assertEquals(6, ranking(page).getItemCount());
        assertEquals("Assam black tea", title(ranking(page), 0));
        assertEquals("Sencha green tea", title(ranking(page), 1));
        RecyclerView list = page.findViewById(R.id.list_ranking);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.grid_item_badge).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.grid_item_badge).getVisibility());

        // Row 0 is "Assam black tea", whose product page must open with sale page id 103.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(103, opened.getIntExtra("com.torlanix.product.extra.salePageId", 0));
    }

    @Test
    public void aRankingBlockOpensTheDailyAndWeeklyTabsAtWeekly() throws Exception {
        ContentHolderActivity screen = openBlock("HotSaleWeekly", "");
        RankingTabFragment tabs = (RankingTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // Item 1 is the weekly tab, the second of the daily and weekly pair, so the pager starts
        // on weekly.
        assertEquals(1, tabs.viewPager.getCurrentItem());

        // Both pages request at once, with capitalized periods and maxCount 100, unlike the
        // redirect's lowercase weekly and 20.
        waitFor(() -> server.requests().toString().contains("period=Daily&shopId=1021&maxCount=100")
                && server.requests().toString().contains("period=Weekly&shopId=1021&maxCount=100"));
        Fragment daily = page(tabs, "Daily");
        // A page's view exists only after the pager has created it, so getView is checked before
        // the adapter is read.
        waitFor(() -> daily.getView() != null && ranking(daily.getView()).getItemCount() == 6);
        assertEquals("Jasmine green tea", title(ranking(daily.getView()), 0));
        assertEquals("Assam black tea", title(ranking(page(tabs, "Weekly").getView()), 0));
    }

    @Test
    public void aRankingOfAShopThatSellsNothingHereShowsTheEmptyView() throws Exception {
        ContentHolderActivity screen = openBlock("HotSaleWeekly", "2000");
        View page = screen.findViewById(R.id.content_holder_fragment);
        // The request is awaited first, so the empty view is checked after shop 2000 was actually
        // asked for.
        waitFor(() -> server.requests().toString().contains("period=weekly&shopId=2000&maxCount=20"));
        waitFor(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ranking(page).getItemCount());
    }
}
