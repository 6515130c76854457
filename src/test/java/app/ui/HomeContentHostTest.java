/*
 * Drives ContentHolderActivity through three ways in: a side-bar row's redirect intent, a tapped
 * home block, and a hand-built template intent that lacks its template. The first two check the
 * fragment placed in content_holder_fragment, the up button and the cart menu, then leave through
 * back; the third expects the holder to finish empty. start runs the activity through setup so its
 * fragment is in place when the test looks.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

/**
 * ContentHolderActivity: shows the fragment that a launcher's intent names, under a toolbar with the
 * back button and the search and cart menu; back leaves it.
 */
public class HomeContentHostTest extends ShopTest {

    static ContentHolderActivity start(Intent intent) {
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    /**
     * Clicks every ImageButton among the toolbar's children; the navigation (up) button is one of
     * them, and the later isFinishing check depends on it being reached.
     */
    static void pressToolbarBack(ContentHolderActivity holder) {
        android.widget.Toolbar toolbar = holder.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theSideBarsRecommendRowShowsItsPageInTheHolder() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        SideBarFragment sideBar = HomeSideBarTest.openSideBar(home);
        HomeSideBarTest.rowTitled(sideBar.recyclerView, "Recommended").performClick();
        // The row does not show the holder itself; its intent is captured here and started by
        // hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.torlanix.CONTENT_REDIRECT", intent.getAction());

        ContentHolderActivity holder = start(intent);
        ShareTargetFragment page = (ShareTargetFragment) holder.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        assertEquals(ApiConfig.getShopIntroduceUrl(), page.url);
        // DISPLAY_HOME_AS_UP is one bit of the option mask, so the AND is nonzero only when the up
        // arrow is shown.
        assertTrue((holder.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((android.widget.Toolbar) holder.findViewById(R.id.toolbar)).getMenu().findItem(R.id.cart_menu));

        pressToolbarBack(holder);
        assertTrue(holder.isFinishing());
    }

    @Test
    public void aHomeBlockThatNamesAPageShowsItInTheHolderWithBack() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        RecyclerView list = HomeScreenTest.homeList(home);
        // The fifth row of the home list is the block whose target is the article with id 301.
        ContentHolderActivity holder = HomeScreenTest.tap(home, list.getChildAt(4));

        InfomoduleDetailFragment2 article = (InfomoduleDetailFragment2) holder.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        assertEquals(301, article.getArguments().getInt("infomoduleDetailId"));
        assertTrue((holder.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        holder.onBackPressed();
        assertTrue(holder.isFinishing());
    }

    @Test
    public void aTemplateIntentWithoutItsTemplateShowsNothing() {
        // The template action with only a shop id carries no template for the holder to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.LAYOUT_TEMPLATE_TARGET").putExtra("com.torlanix.extra.shopId", 1021);
        ContentHolderActivity holder = start(intent);
        // With nothing to show, the holder finishes without adding a fragment or starting another
        // screen.
        assertTrue(holder.isFinishing());
        assertNull(holder.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment));
        assertNull(shadowOf(holder).getNextStartedActivity());
    }
}
