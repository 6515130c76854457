/*
 * Drives the login screen hosted by LoginHostTest through the phone-then-password flow and checks
 * each outcome against the test server and the app's stored preferences. A correct password leaves
 * an auth cookie that server.sessions maps to member 1001 and starts the cart target. A wrong one
 * shows the server's message and stores nothing. An empty number is refused before any request is
 * sent, and a finished sign-in is read back by the home screen's side bar.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/** Log in: phone number, then password; the stand-in checks them and the member goes on to the cart. */
public class LoginLogInTest extends LoginHostTest {

    @Test
    public void memberLogsInAndReturnsToTheCart() throws Exception {
        // signInOnScreen returns only once the activity is finishing, so the stored token and the
        // started intent checked below are already in place.
        LoginActivity activity = signInOnScreen("0912345678", "abc12345");

        // The saved auth cookie is the key into server.sessions, so mapping it to 1001 shows the
        // server holds the session, not only the app.
        String token = PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
        assertEquals("1001", server.sessions.get(token));
        // The cart redirect put on the intent in LoginHostTest.loginScreen travels on as the next
        // screen's target name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartFragment.class.getName(), next.getStringExtra("com.torlanix.extra.targetName"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginActivity activity = startLogin();
        ConfirmDialogHost password = passwordStep(activity, "0912345678");
        password.inputView.editText.setText("abc99999");
        password.submitView.performClick();

        // The error only arrives after a request, so the dialog is waited for rather than read at
        // once.
        waitFor(() -> dialogMessage() != null);
        assertEquals("手機號碼或密碼錯誤", dialogMessage());
        assertFalse(activity.isFinishing());
        assertNull(PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null));
    }

    @Test
    public void emptyPhoneNumberIsRefused() throws Exception {
        LoginActivity activity = startLogin();
        // The request count is taken before the click, so the equality at the end shows that no
        // request went out for an empty number.
        int sent = server.requests().size();
        activity.findViewById(R.id.stepLogin).performClick();

        assertEquals("請使用台灣地區手機號碼\n例如\ufe550912345678", dialogMessage());
        // The step stays on LoginFragment instead of moving on to the password step.
        assertTrue(step(activity) instanceof LoginFragment);
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void theSideBarHeaderShowsTheSignedInMembersCard() throws Exception {
        signInOnScreen("0912345678", "abc12345");

        // A fresh home screen is built after the login screen has finished, so its header can only
        // come from the session stored by that sign-in.
        LowMemoryActivity home = HomeScreenTest.startHome();
        HomeSideBarTest.openSideBar(home);
        // the member's card (stubs/data/memberzone.json); no level is stored, so none is shown
        assertEquals("Gold card", ((TextView) home.findViewById(R.id.sidebar_member_header).findViewById(R.id.sidebar_header_title)).getText().toString());
    }
}
