package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.ContentHolderActivity;
import app.ui.ECouponDetailFragment;
import app.ui.LowMemoryActivity;
import app.ui.RedirectIntentHelper;
import app.ui.WelcomeRedirectTask;
import standin.ShopTest;

/**
 * A push message as the push service delivers it to GCMReceiver: GCMIntentService posts a system
 * notification that opens the welcome screen with the message's target; the welcome screen's
 * redirect opens that target (here an e-coupon's page, from the stand-in).
 */
public class PushMessageTest extends ShopTest {

    /** The push service hands a message to the app's receiver, which starts GCMIntentService. */
    static Notification deliver(Intent push) {
        // This follows the path the system takes. It sends an ordered broadcast to GCMReceiver,
        // then idles so onReceive runs. Robolectric only records the service start, so the service
        // is built and its handler called by hand.
        Application app = RuntimeEnvironment.getApplication();
        app.sendOrderedBroadcast(push.setClass(app, GCMReceiver.class), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toService = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GCMIntentService.class, toService).create().get().onHandleIntent(toService);
        // Notification id 1 is the one read back; null means nothing was posted under it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void messageBecomesNotificationThatOpensItsTarget() throws Exception {
        Notification notification = deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("t", "Torlanix Shop").putExtra("message", "Your NT$100 coupon is waiting")
                .putExtra("o", "epn").putExtra("c", "501").putExtra("r", "spring-push"));
        assertEquals("Torlanix Shop", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your NT$100 coupon is waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomePageActivity.class.getName(), opens.getComponent().getClassName());
        // The notification doesn't open the target directly. It carries LowMemoryActivity as the
        // redirect class for the welcome screen.
        assertEquals(LowMemoryActivity.class, RedirectIntentHelper.getRedirectClass(opens));
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, opens).setup().get();
        // The welcome screen's free-trial check stays in force.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Its redirect (posted once the start-up checks are through) opens the message's target.
        new WelcomeRedirectTask(welcome).run();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LowMemoryActivity.class.getName(), home.getComponent().getClassName());
        LowMemoryActivity main = Robolectric.buildActivity(LowMemoryActivity.class, home).setup().get();
        // LowMemoryActivity forwards to the message's target as soon as it is set up.
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals(ECouponDetailFragment.class.getName(), target.getStringExtra("com.torlanix.extra.targetName"));
        ContentHolderActivity coupon = Robolectric.buildActivity(ContentHolderActivity.class, target).setup().get();
        TextView description = coupon.findViewById(R.id.collection_description).findViewById(R.id.common_item_content);
        // The coupon text arrives with a request's answer, so wait until it is filled.
        waitFor(() -> description.length() > 0);
        assertEquals("NT$100 off an order of NT$1000 or more.", description.getText().toString());
        // The welcome screen must be finishing once it has handed over.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void noticeOfDeletedMessagesPostsNoNotification() throws Exception {
        // The push service's notice that messages were dropped carries no message of its own.
        Notification notification = deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "deleted_messages").putExtra("message", "5 messages were deleted"));
        // With no message to show, notification id 1 stays unposted.
        assertNull(notification);
    }
}
