package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import standin.ShopTest;

/**
 * Recommendations: the editor picks (RecommendationFragment) open their detail, and the home's
 * recommended sale pages (BaseRecommendSalePageFragment, in HomeFragment) ask for the next page at
 * the end of the list.
 */
public class CatalogRecommendationTest extends ShopTest {

    @Test
    public void aRecommendedPickOpensItsDetail() throws Exception {
        // An empty Bundle: RecommendationFragment is opened without arguments.
        ContentHolderActivity screen = CatalogProductListTest.open(CategoryTreeFragment.Router.createClassRedirect(RecommendationFragment.class, new Bundle()));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The detail is hosted by ContentHolderActivity, named in the target-name extra, with its
        // arguments in the target-arguments bundle.
        assertEquals(InfomoduleDetailFragment2.class.getName(), opened.getStringExtra("com.torlanix.extra.targetName"));
        Bundle args = opened.getBundleExtra("com.torlanix.extra.targetArguments");
        assertEquals("video", args.getString("infomoduleType"));
        assertEquals(501, args.getInt("infomoduleDetailId"));
    }

    @Test
    public void theEndOfTheHomesRecommendationsAsksForTheNextPage() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        RecyclerView list = HomeScreenTest.homeList(home);
        int shown = list.getAdapter().getItemCount();
        // The home's recommend category is Green tea: its two pages, newest first.
        assertEquals(HomeScreenTest.positionOf(list, 1011) + 2, shown);
        // The count is taken before scrolling; it is already at least 1 from the home's own first
        // load.
        long asked = recommendRequests();

        list.scrollBy(0, 100000);
        waitFor(() -> recommendRequests() > asked);
        // Lets the main thread apply the response before the list is counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Nothing lies past the first page: the list stays as it was.
        assertEquals(shown, list.getAdapter().getItemCount());
        assertTrue(asked >= 1);
    }

    private long recommendRequests() {
        // Exact match on the POST line; this path is spelled "WebAPI", unlike the others.
        return server.requests().stream().filter(r -> r.equals("POST webapi.shop.example/WebAPI/SalePage/GetOfficialRecommendSalePageList")).count();
    }
}
