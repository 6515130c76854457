/*
 * Tests the home side bar. openSideBar waits for the home's first load through HomeScreenTest,
 * clicks the toolbar's image buttons to open the drawer, finds the SideBarFragment and waits for
 * the "Tea" category row. rowTitled finds a laid-out, visible row by its title text. Tests click
 * rows and check the resulting content fragment, started activity or dialog. Some change shared
 * state first: signing a member in, saving a referee through RewardRefereeTest's worker page, or
 * emptying the reward data's activities. One test feeds onRequestFinished a built answer directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.RewardApi;
import standin.ShopTest;

/**
 * The side bar (SideBarFragment in the home's drawer): its rows, built from the build's modules and
 * the stand-in's shop introduction and categories; tapping a row opens its screen.
 */
public class HomeSideBarTest extends ShopTest {

    /**
     * Waits for the home's first load (its answers reach the home even once a row has replaced it),
     * opens the drawer with the toolbar's navigation button and waits for the category rows.
     */
    static SideBarFragment openSideBar(LowMemoryActivity home) throws Exception {
        HomeScreenTest.homeList(home);
        ViewGroup toolbar = home.toolbar;
        // Every ImageButton child is clicked, not just the first; the navigation button must be
        // among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        // get() on the Optional throws if no SideBarFragment is attached, failing the test there.
        SideBarFragment sideBar = (SideBarFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SideBarFragment).findFirst().get();
        // Category rows arrive with a later answer, so waiting for "Tea" ensures they are present
        // before tests search for other rows.
        waitFor(() -> rowTitled(sideBar.recyclerView, "Tea") != null);
        return sideBar;
    }

    static View rowTitled(RecyclerView list, String title) {
        // Only laid-out children are searched, so a row outside the visible area is not found and
        // null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title1 = list.getChildAt(i).findViewById(R.id.sidebar_title);
            // Visibility is also required, so a hidden row with a matching title does not count.
            if (title1 instanceof TextView && title.equals(((TextView) title1).getText().toString())
                    && list.getChildAt(i).getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theCouponGroupListsTheShopsPromotionWhichOpensItsPage() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        SideBarFragment sideBar = openSideBar(home);
        RecyclerView list = sideBar.recyclerView;

        // Clicking the group row must make the promotion row visible, or the lookup below returns
        // null.
        rowTitled(list, "折價券 / 限時折扣活動").performClick();
        View promotion = rowTitled(list, "Spend 1000, save 100");
        promotion.performClick();

        // The promotion opens as the home's content fragment, and the drawer must have closed.
        waitFor(() -> home.getContentFragment() instanceof PromotionDetailFragment);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        PromotionDetailFragment page = (PromotionDetailFragment) home.getContentFragment();
        assertEquals(71, page.getArguments().getInt("promotionId"));
        // The toolbar shows a title again instead of the home's logo.
        int shown = home.getActionBar().getDisplayOptions() & (android.app.ActionBar.DISPLAY_SHOW_TITLE | android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        assertEquals(android.app.ActionBar.DISPLAY_SHOW_TITLE, shown);
    }

    @Test
    public void theConfigsStoreModulesAddTheirRows() throws Exception {
        SideBarFragment sideBar = openSideBar(HomeScreenTest.startHome());
        // The title is passed as the assertion message, so a failure names the missing row.
        for (String title : new String[] {"推薦人", "Fan page", "Reward points", "門市優惠券", "Store locations", "Member check-in"}) {
            assertNotNull(title, rowTitled(sideBar.recyclerView, title));
        }
    }

    @Test
    public void theSignInRowDoesNothingForASignedInMember() throws Exception {
        MemberLogin.signIn(org.robolectric.RuntimeEnvironment.getApplication());
        LowMemoryActivity home = HomeScreenTest.startHome();
        SideBarFragment sideBar = openSideBar(home);
        // Child 0 is the member header row.
        View signIn = sideBar.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.sidebar_member_header).getVisibility());

        signIn.performClick();
        // A null result means the click started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void theRefereeRowNamesTheSavedStoreAndSeller() throws Exception {
        MemberLogin.signIn(org.robolectric.RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        OwnerActivity page = RewardRefereeTest.openWorkerPage();
        // The worker page's children are addressed by index: 2 is the employee list and 3 the
        // control that saves the choice.
        ListView employees = (ListView) ((ViewGroup) page.getView()).getChildAt(2);
        waitFor(() -> employees.getAdapter().getCount() == 3);
        // Checks the third employee; the dialog later must name this seller and the store.
        employees.setItemChecked(2, true);
        ((ViewGroup) page.getView()).getChildAt(3).performClick();
        // The page finishing shows that the choice was saved before the home is started.
        waitFor(() -> page.getActivity().isFinishing());

        LowMemoryActivity home = HomeScreenTest.startHome();
        rowTitled(openSideBar(home).recyclerView, "推薦人").performClick();
        String message = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Xinyi store") && message.contains("Lee Wei"));
    }

    /** The shop has no activities: the activity row that onCreate adds still moves the categories down. */
    @Test
    public void theCategoriesFollowTheBrowsingHistoryWhenTheShopHasNoActivities() throws Exception {
        // Reflection reaches the private data field of the route's RewardApi, so the JSON it
        // serves can be edited in place.
        Field data = RewardApi.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject reward = (JsonObject) data.get(server.route(RewardApi.class));
        // The original array is kept so it can be put back afterwards.
        JsonArray activities = reward.getAsJsonArray("activities");
        reward.add("activities", new JsonArray());
        try {
            SideBarFragment sideBar = openSideBar(HomeScreenTest.startHome());
            List<String> titles = new ArrayList<String>();
            for (Object item : sideBar.items) {
                titles.add(((SideBarItem) item).getSideBarTitle());
            }
            // The row just before "Categories" must be browsing history; if "Categories" were
            // absent, indexOf gives -1 and get(-2) throws.
            assertEquals("Browsing history", titles.get(titles.indexOf("Categories") - 1));
        } finally {
            // Restored in finally, so the served data changes only for this test even when the
            // assertion fails.
            reward.add("activities", activities);
        }
    }

    @Test
    public void aShopIntroductionWithoutItsShopLeavesTheRows() throws Exception {
        SideBarFragment sideBar = openSideBar(HomeScreenTest.startHome());
        Request request = new Request(1101);
        // The request goes on pendingRequests before the answer is delivered, so onRequestFinished
        // receives a request the fragment lists as pending.
        sideBar.pendingRequests.add(request);
        Bundle answer = new Bundle();
        // A ShopIntroduction with no fields set; the category rows must still be there afterwards.
        answer.putParcelable("com.torlanix.extra.shopIntroduction", new ShopIntroduction());
        sideBar.onRequestFinished(request, answer);
        assertNotNull(rowTitled(sideBar.recyclerView, "Tea"));
    }
}
