/*
 * Checks the member zone's log-out confirmation against the stored auth cookie. memberZone signs
 * in, opens the member zone with a content-redirect intent and taps the log-out row, which leaves
 * a confirmation dialog for each test to answer. Confirming clears the cookie and starts the home
 * screen, whose side bar is then built from that intent. Cancelling keeps the cookie and starts
 * nothing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.MemberLogin;
import standin.ShopTest;

/** Log out: the member zone's log-out row, once confirmed, clears the session; the side bar's header then shows signed out. */
public class LoginLogoutTest extends ShopTest {

    /**
     * Signs in first so there is a session to log out of, and returns with the log-out row already
     * tapped and its dialog waiting to be answered.
     */
    private ContentHolderActivity memberZone() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // as TargetActivityLaunch puts it for the router's member-content target
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", MemberZoneFragment.class.getName())
                .putExtra("com.torlanix.extra.targetArguments", new Bundle());
        // setup() takes the activity through creation to resumed, so the member zone's views exist
        // before the click.
        ContentHolderActivity zone = Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
        zone.findViewById(R.id.member_zone_logout).performClick();
        return zone;
    }

    /**
     * Reads the preference key the app keeps its auth cookie under; null means signed out.
     */
    private static String auth() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).preferences.getString("com.torlanix.cookie.auth", null);
    }

    @Test
    public void memberLogsOutAndTheSideBarShowsSignedOut() throws Exception {
        ContentHolderActivity zone = memberZone();
        // The latest alert dialog here is the confirmation raised by the log-out row in
        // memberZone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button posted to the main looper, so the cookie is cleared and the next
        // activity is started before the asserts.
        ShadowLooper.idleMainLooper();

        assertNull(auth());
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(LowMemoryActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is built from the very intent the log-out started.
        LowMemoryActivity home = Robolectric.buildActivity(LowMemoryActivity.class, next).setup().get();
        // The side bar's views exist only after the home screen's own setup has run, hence the
        // wait.
        waitFor(() -> home.findViewById(R.id.sidebar_member_divider) != null);
        // A visible divider together with a gone member header is the signed-out layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.sidebar_member_divider).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sidebar_member_header).getVisibility());
    }

    @Test
    public void cancelKeepsTheMemberSignedIn() throws Exception {
        ContentHolderActivity zone = memberZone();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(auth());
        // No started activity shows that cancelling does not navigate away.
        assertNull(shadowOf(zone).getNextStartedActivity());
    }
}
