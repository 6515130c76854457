/*
 * Reaches the referee screen in two ways: through the home side bar's row with a fixed label, or
 * by placing OwnerActivity in the content holder with ARG_SHOW_WORKER set. In both, the fragment's
 * root LinearLayout holds the store Spinner at child 1, the employee ListView at child 2 and the
 * save Button at child 3, and the tests address them by these indexes. Saved values are read back
 * from page.preferenceStore. The last two tests wait for page.pendingRequests to be empty before
 * they read the store and staff lists.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Referee: with the config's referee module, the side bar's referee row asks the referee setting
 * and opens the worker page (OwnerActivity with the employee column); choosing a store and its
 * employee saves them. Saving a second time is refused: the stand-in keeps the first.
 */
public class RewardRefereeTest extends ShopTest {

    static OwnerActivity openWorkerPage() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean(OwnerActivity.ARG_SHOW_WORKER, true);
        ContentHolderActivity screen = RewardPointsTest.open(OwnerActivity.class, args);
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // The cast fails if a different fragment sits in the content slot.
        return (OwnerActivity) page;
    }

    @Test
    public void memberSavesStoreAndEmployee() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        LowMemoryActivity home = MemberFavouritesTest.home();
        RecyclerView sideBar = home.findViewById(R.id.recycler_view);
        // Every row whose text matches the label is clicked; findViewHolderForPosition needs each
        // row laid out.
        for (int i = 0; i < sideBar.getAdapter().getItemCount(); i++) {
            View row = sideBar.findViewHolderForPosition(i).itemView;
            if ("推薦人".equals(MemberFavouritesTest.textIn(row))) {
                row.performClick();
            }
        }
        // The lambda can capture only effectively final locals, so a one-element array keeps the
        // intent it took off the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class, started[0]).setup().get();
        OwnerActivity page = (OwnerActivity) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);

        LinearLayout root = (LinearLayout) page.getView();
        Spinner stores = (Spinner) root.getChildAt(1);
        ListView employees = (ListView) root.getChildAt(2);
        // The first store's three employees are listed before any choice is made.
        waitFor(() -> stores.getAdapter().getCount() == 2 && employees.getAdapter().getCount() == 3);
        assertEquals("Xinyi store", stores.getAdapter().getItem(0));

        // Position 2 is ticked, and the name read back below must be that employee's.
        employees.setItemChecked(2, true);
        ((Button) root.getChildAt(3)).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已儲存推薦人", ShadowToast.getTextOfLatestToast());
        // The save writes the employee's name and the store into preferences under these two keys.
        assertEquals("Lee Wei", page.preferenceStore.preferences.getString("newrefereeName", null));
        assertEquals("Xinyi store", page.preferenceStore.preferences.getString("newrefereeStore", null));
        // A successful save also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondRefereeIsRefused() throws Exception {
        // This test signs in with explicit credentials rather than the default sign-in.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        // The same steps run twice, and order matters: the first pass must get the save message,
        // the second the refusal.
        for (String expected : new String[] {"已儲存推薦人", "A referee has already been saved."}) {
            // Resetting the toasts makes the second pass wait for its own toast instead of seeing
            // the first.
            ShadowToast.reset();
            OwnerActivity page = openWorkerPage();
            LinearLayout root = (LinearLayout) page.getView();
            ListView employees = (ListView) root.getChildAt(2);
            waitFor(() -> employees.getAdapter().getCount() == 3);
            employees.setItemChecked(1, true);
            ((Button) root.getChildAt(3)).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void staffOfAStoreNoLongerPickedAreNotShown() throws Exception {
        OwnerActivity page = openWorkerPage();
        LinearLayout root = (LinearLayout) page.getView();
        Spinner stores = (Spinner) root.getChildAt(1);
        ListView employees = (ListView) root.getChildAt(2);
        // With no requests pending, the initial answers have been handled, so any later change to
        // the list comes from the selections below.
        waitFor(() -> stores.getAdapter().getCount() == 2 && employees.getAdapter().getCount() == 3 && page.pendingRequests.isEmpty());

        // The Taichung store is picked, and the Xinyi store again before the Taichung staff's answer is handled.
        stores.setSelection(1, false);
        // Idling runs the selection's work, which leaves the Taichung staff answer outstanding.
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeps 50 ms at a time, up to 200 times, while the looper has nothing queued; it stops
        // as soon as the Taichung answer is posted, without running it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        // Xinyi is picked before the queued Taichung answer runs, and idling then runs both. The
        // assertion expects the late answer not to replace Xinyi's three employees.
        stores.setSelection(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, employees.getAdapter().getCount());
    }

    @Test
    public void thePickedStoreAndItsTickedStaffStayWhenALocationFixReordersTheStores() throws Exception {
        // Clearing LocationHelper's static instance keeps an earlier test's helper from being
        // reused.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
        StoreListTest.locationServices(true);
        OwnerActivity page = openWorkerPage();
        LinearLayout root = (LinearLayout) page.getView();
        Spinner stores = (Spinner) root.getChildAt(1);
        ListView employees = (ListView) root.getChildAt(2);
        waitFor(() -> stores.getAdapter().getCount() == 2 && employees.getAdapter().getCount() == 3 && page.pendingRequests.isEmpty());

        stores.setSelection(1, false);
        // Taichung has two employees, so the count drops from three to two once its answer is
        // handled.
        waitFor(() -> employees.getAdapter().getCount() == 2 && page.pendingRequests.isEmpty());
        employees.setItemChecked(1, true);
        // A fix in Taichung puts the Taichung store first.
        StoreListTest.deviceAt(24.1480, 120.6740);
        // The fix starts new requests, so the test waits until none are pending before reading the
        // lists.
        waitFor(() -> page.pendingRequests.isEmpty());
        assertEquals("Taichung store", stores.getAdapter().getItem(0));
        assertEquals("Taichung store", stores.getSelectedItem());
        assertEquals(2, employees.getAdapter().getCount());
        // After the reorder, Taichung is at position 0 and still selected, its two staff are still
        // listed, and the tick is still at position 1.
        assertEquals(1, employees.getCheckedItemPosition());
    }
}
