package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

/**
 * The home screen: LowMemoryActivity, as WelcomeRedirectTask starts it, shows HomeFragment2, whose
 * Home tab (HomeFragment) lays out the shop's home templates from the stand-in.
 */
public class HomeScreenTest extends ShopTest {

    /** The home, started with the bare intent the welcome screen's redirect uses. */
    static LowMemoryActivity startHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowMemoryActivity.class);
        // A bare intent without data, so no deep link is routed.
        return Robolectric.buildActivity(LowMemoryActivity.class, intent).setup().get();
    }

    /** Waits until the home list shows its last block (the recommended sale pages). */
    static RecyclerView homeList(LowMemoryActivity home) throws Exception {
        // The list exists only once the Home tab is attached, so the null check comes first.
        waitFor(() -> home.findViewById(R.id.home_recycler_view) != null
                && positionOf(home.findViewById(R.id.home_recycler_view), 1011) >= 0);
        return home.findViewById(R.id.home_recycler_view);
    }

    static int positionOf(RecyclerView list, int viewType) {
        // Returns the first adapter position with that view type, or -1 if there is none.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a home block and returns the content holder that the tap starts for its target. */
    static ContentHolderActivity tap(LowMemoryActivity home, View block) {
        block.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Home blocks open their target through the template action; any other action means a
        // different route.
        assertEquals("com.torlanix.LAYOUT_TEMPLATE_TARGET", intent.getAction());
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    @Test
    public void homeShowsTheLayoutOpensATappedBannerAndRefreshesOnPull() throws Exception {
        LowMemoryActivity home = startHome();
        RecyclerView list = homeList(home);

        // carousel, promotions, image, banner, two hot-spot texts, blog block, ranking, recommendations
        int[] firstTypes = {1004, 1012, 1003, 1009, 1008, 1008, 1014, 1016, 1013, 1010};
        for (int i = 0; i < firstTypes.length; i++) {
            assertEquals("row " + i, firstTypes[i], list.getAdapter().getItemViewType(i));
        }
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // unscrolled at the top.
        assertEquals("Brewing guide", ((TextView) list.getChildAt(4).findViewById(R.id.title)).getText().toString());
        assertEquals("Spring tea guide", ((TextView) list.getChildAt(7).findViewById(R.id.info_module_title)).getText().toString());

        // The banner names sale page 101; the holder forwards to it and then finishes.
        ContentHolderActivity holder = tap(home, list.getChildAt(positionOf(list, 1009)));
        Intent salePage = shadowOf(holder).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), salePage.getComponent().getClassName());
        assertEquals(101, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));
        assertTrue(holder.isFinishing());

        // Pull to refresh loads the layout again.
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.base_activity_container)
                .getChildFragmentManager().getFragments().get(0);
        // Counts the layout requests before the pull, so the check below needs exactly one more.
        long loads = layoutLoads();
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 to y 600 (590 px) with one timestamp, long enough to start the refresh.
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 600, 0));
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 600, 0));
        assertTrue(tab.refreshLayout.isRefreshing());
        // The refresh counts as done only when the spinner stops and the last block is laid out
        // again.
        waitFor(() -> !tab.refreshLayout.isRefreshing() && positionOf(list, 1011) > 0);
        assertEquals(loads + 1, layoutLoads());
    }

    private long layoutLoads() {
        return server.requests().stream().filter(r -> r.contains("GetShopHomeAllLoayoutTemplateData")).count();
    }

    @Test
    public void aBlockWithATargetTheAppDoesNotKnowOpensNothing() throws Exception {
        LowMemoryActivity home = startHome();
        RecyclerView list = homeList(home);
        // Child 5 is the second hot-spot text, whose target the app does not know.
        View comingSoon = list.getChildAt(5);
        assertEquals("Coming soon", ((TextView) comingSoon.findViewById(R.id.title)).getText().toString());

        ContentHolderActivity holder = tap(home, comingSoon);
        // The holder starts nothing for an unknown target but still finishes.
        assertNull(shadowOf(holder).getNextStartedActivity());
        assertTrue(holder.isFinishing());
    }

    @Test
    public void aSideBarRowTappedWhileTheLayoutRequestIsUnansweredOpensItsScreen() throws Exception {
        LowMemoryActivity home = startHome();
        SideBarFragment sideBar = HomeSideBarTest.openSideBar(home);
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.base_activity_container)
                .getChildFragmentManager().getFragments().get(0);

        // A pull asks for the layout again; the main looper does not run until the tap has
        // changed the screen, so no answer reaches the home before.
        long now = SystemClock.uptimeMillis();
        // The pull's layout request is left unanswered, because the looper is not idled before the
        // tap.
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 600, 0));
        tab.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 600, 0));
        // Picks the first article-module row, whatever its title.
        SideBarItem articles = (SideBarItem) sideBar.items.stream().filter(i -> i instanceof InfoModuleSideBarItem).findFirst().get();
        HomeSideBarTest.rowTitled(sideBar.recyclerView, articles.getSideBarTitle()).performClick();
        // Runs the tap's fragment change now, before the looper can deliver the layout answer.
        home.getSupportFragmentManager().executePendingTransactions();

        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        // the answers still under way arrive in this time
        long end = System.currentTimeMillis() + 1000;
        // Waits one real second, so that late layout answers arrive and are shown not to bring the
        // home back.
        waitFor(() -> System.currentTimeMillis() > end);
        // The article list must still be shown after the late answers.
        assertTrue(home.getContentFragment() instanceof InfomoduleListApiFragment);
    }
}
