/*
 * Runs the program's start path. It checks that the application is TorlanixApplication and builds
 * WelcomePageActivity. It then waits for the dialog that follows the GetShopExpire request, and
 * checks that the dialog shows trial_expired_message while the activity stays open. Last, it
 * prints the screen, the container's resource name, the dialog text and the requests sent.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.TorlanixApplication;
import standin.ShopTest;

/**
 * The program's start: the host creates TorlanixApplication, then shows WelcomePageActivity, which
 * asks the back-end stand-in whether the free trial has expired. Run alone, it is the start command.
 */
public class WelcomeStartTest extends ShopTest {

    @Test
    public void startShowsWelcomeScreenAndHandlesExpiredTrial() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TorlanixApplication);

        WelcomePageActivity activity = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        View container = activity.findViewById(R.id.welcome_container_view);
        assertNotNull(container);

        // The test polls for the dialog rather than expecting it right after setup.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/FreeTrial/GetShopExpire?shopId=1021"));
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.trial_expired_message), message.getText().toString());
        // An expired trial shows the message but leaves the welcome activity running.
        assertFalse(activity.isFinishing());

        // getResourceEntryName turns the container's numeric id back into its resource name for
        // the printout.
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", layout "
                + activity.getResources().getResourceEntryName(container.getId()) + ", dialog \"" + message.getText() + "\"");
        System.out.println("Requests sent: " + server.requests());
    }
}
