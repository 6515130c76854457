package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.TorlanixApplication;
import standin.ShopServer;

/**
 * The program's start: the host creates TorlanixApplication, then shows WelcomePageActivity, which
 * asks the back-end stand-in whether the free trial has expired. Run alone, it is the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {

    @Test
    public void startShowsWelcomeScreenAndHandlesExpiredTrial() throws Exception {
        ShopServer server = ShopServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof TorlanixApplication);
        // This device has no Play services: the facebook SDK's advertising-id service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");

        WelcomePageActivity activity = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        View container = activity.findViewById(R.id.welcome_container_view);
        assertNotNull(container);

        AlertDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("the expired trial is shown", dialog);
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/FreeTrial/GetShopExpire?shopId=1021"));
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.trial_expired_message), message.getText().toString());
        assertTrue(!activity.isFinishing());

        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", layout "
                + activity.getResources().getResourceEntryName(container.getId()) + ", dialog \"" + message.getText() + "\"");
        System.out.println("Requests sent: " + server.requests());
    }
}
