/*
 * Checks the home's announcement dialog across two home starts: after "don't show again" (the
 * negative button) a second start raises no dialog, while OK (the positive button) only dismisses
 * it, so the next start shows the same message again. announcement waits for the dialog to exist
 * and message reads its text, so each test can assert on the dialog right after starting the home.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ShopTest;

/**
 * The home's announcement (AnnouncementOperation): shown when the home starts, with "don't show
 * again", which AnnouncementPreferences remembers.
 */
public class HomeAnnouncementTest extends ShopTest {

    /**
     * The dialog is raised some time after the activity is set up, so this polls instead of
     * reading the latest dialog at once, which could still be null.
     */
    static AlertDialog announcement() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void dontShowAgainPutsTheAnnouncementAway() throws Exception {
        HomeScreenTest.startHome();
        AlertDialog dialog = announcement();
        assertEquals("Our shop is closed on New Year's Day.", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Clearing the shadow's record means any dialog seen later must come from the second
        // start, not the first.
        ShadowAlertDialog.reset();
        // Waiting for the full home list gives the announcement time to appear before asserting
        // that none did.
        HomeScreenTest.homeList(HomeScreenTest.startHome());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void okOnlyClosesItTillTheNextStart() throws Exception {
        HomeScreenTest.startHome();
        announcement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowAlertDialog.reset();
        HomeScreenTest.startHome();
        assertEquals("Our shop is closed on New Year's Day.", message(announcement()));
        // Once a dialog exists, announcement returns that same latest dialog, so this checks the
        // one whose message was just read.
        assertTrue(announcement().isShowing());
    }
}
