/*
 * Checks what signing out from the member zone does to this device's push settings on the server.
 * The signOut helper opens the zone, presses logout and confirms the dialog. The first test
 * registers the device so that a guid is stored, signs in, sets up the home activity and signs
 * out. It then waits until ECoupon reads off, and checks that TradesOrder is off and Activity is
 * on. The second test skips registration and asserts that no request sent from sign-out onward
 * mentions APPNotification.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torlanix.gcm.TorlaNixInstanceIDListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.NotifyApi;
import standin.ShopTest;

/**
 * The device's push settings (705 read, 703 saved): while the home lives, a member's sign-out from
 * the member zone switches the member's push types (e-coupons, orders) off; the shop's own
 * notices stay on.
 */
public class NotifySettingsTest extends ShopTest {

    /**
     * Relies on the logout click showing its confirm AlertDialog at once. Otherwise
     * getLatestAlertDialog would return an older dialog or null.
     */
    private static void signOut() throws Exception {
        ContentHolderActivity zone = RewardPointsTest.open(MemberZoneFragment.class, new Bundle());
        zone.findViewById(R.id.member_zone_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signOutSwitchesMemberPushTypesOff() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0);
        // onTokenRefresh registers the device. The guid key appearing in the shared preferences is
        // the sign that registration has finished.
        Robolectric.buildService(TorlaNixInstanceIDListenerService.class).create().get().onTokenRefresh();
        waitFor(() -> prefs.contains("com.torlanix.app.guid"));
        String guid = prefs.getString("com.torlanix.app.guid", null);
        NotifyApi backEnd = server.route(NotifyApi.class);
        // ECoupon is on before sign-out, so a later off reading shows that sign-out changed it.
        assertTrue(backEnd.settingOf(guid, "ECoupon"));

        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LowMemoryActivity.class).setup();
        signOut();
        // The wait is on ECoupon alone. TradesOrder and Activity are read once, after that change
        // has arrived.
        waitFor(() -> !backEnd.settingOf(guid, "ECoupon"));
        assertFalse(backEnd.settingOf(guid, "TradesOrder"));
        assertTrue(backEnd.settingOf(guid, "Activity"));
    }

    @Test
    public void deviceNotRegisteredForPushHasNoSettingsToSave() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LowMemoryActivity.class).setup();
        // The request count is taken before sign-out, so the loop below inspects only the requests
        // sent from sign-out onward.
        int sent = server.requests().size();
        signOut();
        // The condition is true at once. The call is made just for the waiting waitFor does before
        // the requests are read.
        waitFor(() -> true);
        for (String request : server.requests().subList(sent, server.requests().size())) {
            assertFalse(request, request.contains("APPNotification"));
        }
    }
}
