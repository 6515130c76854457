/*
 * Exercises the favourites list and the browse history on the home screen, both reached from the
 * side bar. home builds the home screen and idles the main looper repeatedly so its startup
 * answers get run. openFavourites posts the side bar header's event on the EventBus and waits for
 * the FavoriteFragment list to reach an expected size. Removal goes through a row's remove button
 * and its confirmation dialog. History is seeded by writing the browse record preference before
 * the home screen is built, and textIn finds a side bar row by its first non-empty text.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Favourites and history, on the home screen where the side bar shows them: the member's
 * favourites from the stand-in (FavoriteFragment), removing one, and changing one's mind; the
 * recently viewed sale pages (BrowseHistoryFragment) and clearing them.
 */
public class MemberFavouritesTest extends ShopTest {

    /** The home screen, once its own answers are in. */
    static LowMemoryActivity home() throws Exception {
        // No intent is given, so the home screen starts as a plain launch.
        LowMemoryActivity home = Robolectric.buildActivity(LowMemoryActivity.class).setup().get();
        // Forty rounds of idling plus a 50 ms sleep give about two seconds for answers coming from
        // other threads to be posted and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return home;
    }

    /**
     * count is the expected list size; waiting on it as well as on the fragment type avoids
     * reading the list before the server's answer fills it.
     */
    private static ListView openFavourites(LowMemoryActivity home, int count) throws Exception {
        // The side bar header's favourites button (FavClickListener) posts this.
        EventBus.getDefault().post(new SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry.Fav));
        waitFor(() -> home.getContentFragment() instanceof FavoriteFragment
                && ((FavoriteFragment) home.getContentFragment()).getListView().getAdapter().getCount() == count);
        return ((FavoriteFragment) home.getContentFragment()).getListView();
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading an on-screen child, so rows that
        // are not laid out still work.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.salepage_list_item_title)).getText().toString();
    }

    /**
     * Returns the confirmation raised by the remove button and leaves it to the caller to pick
     * which button to press.
     */
    private static AlertDialog askToRemove(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.remove_item).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void favouriteIsRemoved() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        LowMemoryActivity home = home();
        ListView list = openFavourites(home, 2);
        assertEquals("Assam black tea", title(list, 0));
        assertEquals("Sencha green tea", title(list, 1));

        askToRemove(list, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's work, then waits for the list to shrink from 2 to 1.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Sencha green tea", title(list, 0));
    }

    @Test
    public void cancelledRemovalKeepsTheFavourite() throws Exception {
        // This member has a single favourite, so openFavourites waits for a count of 1.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        LowMemoryActivity home = home();
        ListView list = openFavourites(home, 1);
        askToRemove(list, 0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Earl Grey black tea", title(list, 0));
        // Any logged request containing DeleteItem fails the test, which shows that cancelling
        // sent no removal.
        for (String request : server.requests()) {
            assertFalse(request, request.contains("DeleteItem"));
        }
    }

    @Test
    public void historyIsListedAndCleared() throws Exception {
        // Sale pages 101 then 105 were viewed (ProductPlusActivity keeps them so).
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0).edit()
                .putString("com.torlanix.browse.record", "101,105,").commit();
        // The record is written before the home screen is built so the history can read it; ids
        // are separated by commas, with a trailing comma.
        LowMemoryActivity home = home();
        RecyclerView sideBar = home.findViewById(R.id.recycler_view);
        String rowTitle = home.getString(R.string.sidebar_browse_history);
        // A row that is itself a TextView is compared directly; any other row is compared by the
        // first non-empty text found inside it.
        for (int i = 0; i < sideBar.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have a holder, so the history row must be on screen for the scan
            // to reach it.
            View row = sideBar.findViewHolderForPosition(i).itemView;
            if (row instanceof TextView ? rowTitle.contentEquals(((TextView) row).getText()) : rowTitle.equals(textIn(row))) {
                row.performClick();
                break;
            }
        }
        // Waits for both the switch to BrowseHistoryFragment and the loading of the two stored
        // entries.
        waitFor(() -> home.getContentFragment() instanceof BrowseHistoryFragment
                && ((BrowseHistoryFragment) home.getContentFragment()).adapter.getItemCount() == 2);
        BrowseHistoryFragment history = (BrowseHistoryFragment) home.getContentFragment();
        // The latest viewed first.
        assertEquals(105, history.adapter.items.get(0).SalePageId);
        // So the stored order 101,105 comes out reversed.
        assertEquals(101, history.adapter.items.get(1).SalePageId);

        // The filter area raises a confirmation, and its positive button clears the history.
        history.getView().findViewById(R.id.layout_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the adapter, shows the empty view and leaves an empty string under the
        // key, not a removed key.
        assertEquals(0, history.adapter.getItemCount());
        assertTrue(history.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0)
                .getString("com.torlanix.browse.record", null));
    }

    /**
     * Searches depth first in child order and returns the first non-empty text, or null when there
     * is none. A TextView with empty text returns an empty string, which the loop one level up
     * skips over.
     */
    static String textIn(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) row).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
