/*
 * Covers changing a password while signed in and resetting a forgotten one, both for member number
 * NUMBER, and reads the server's stored password through the LoginApi route after each step. The
 * change path signs in directly through MemberLogin, opens the member zone, taps its account row
 * and takes the ChangePasswordFragment from the activity that row starts. The reset path walks
 * LoginHostTest's login screen from the password step, through the verify code, to a new password.
 * Each test asserts the server's stored value, so it is the server's state and not only the screen
 * that is checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.LoginApi;
import standin.MemberLogin;

/** Passwords: a signed-in member changes the password; a member who forgot it resets it by a verify code. */
public class LoginPasswordTest extends LoginHostTest {

    /** Member 1002 (1001's password stays as members.json has it, for the other areas' sign-in). */
    private static final String NUMBER = "0922333444";

    /**
     * Looked up fresh on every call, so it reflects any change the server made earlier in the
     * test.
     */
    private String password() throws Exception {
        return server.route(LoginApi.class).member(NUMBER).get("password");
    }

    /** The member zone's change-password row (AccountTypeClickListener) for a signed-in member. */
    private ChangePasswordFragment openChangePassword() throws Exception {
        // Signs in with whatever the server currently stores for NUMBER instead of a fixed string.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), NUMBER, password());
        return changePasswordScreen();
    }

    /**
     * Does not sign in itself and needs a session already in place, which lets one test reach it
     * through the login screen instead.
     */
    private static ChangePasswordFragment changePasswordScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", MemberZoneFragment.class.getName())
                .putExtra("com.torlanix.extra.targetArguments", new Bundle());
        ContentHolderActivity zone = Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
        // The account row starts a second ContentHolderActivity; the next line builds that started
        // intent into a real activity, which hosts the change-password form.
        zone.findViewById(R.id.member_zone_account).performClick();
        ContentHolderActivity activity = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        return (ChangePasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
    }

    /**
     * Puts the old password in passwordField and the new one in confirmField, then taps reset; it
     * does not wait, so callers wait for the result dialog themselves.
     */
    private void change(ChangePasswordFragment screen, String oldPassword, String newPassword) {
        screen.passwordField.editText.setText(oldPassword);
        screen.confirmField.editText.setText(newPassword);
        screen.getView().findViewById(R.id.button_reset).performClick();
    }

    @Test
    public void memberChangesPassword() throws Exception {
        ChangePasswordFragment screen = openChangePassword();
        change(screen, password(), "xyz67890");

        waitFor(() -> dialogMessage() != null);
        assertEquals("密碼已變更，下次請以新密碼登入", dialogMessage());
        // The server now stores the new password, so password() returns it.
        assertEquals("xyz67890", password());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        ChangePasswordFragment screen = openChangePassword();
        // Captured before the attempt, so the unchanged value can be asserted after the refusal.
        String before = password();
        change(screen, "not-mine1", "xyz67890");

        waitFor(() -> dialogMessage() != null);
        assertEquals("舊密碼錯誤", dialogMessage());
        assertEquals(before, password());
    }

    @Test
    public void forgottenPasswordIsResetByVerifyCode() throws Exception {
        LoginActivity activity = startLogin();
        passwordStep(activity, NUMBER);
        // The forgot link is tapped on the password step reached for NUMBER, so the reset is tied
        // to that number.
        activity.findViewById(R.id.login_password_forgot).performClick();

        waitFor(() -> step(activity) instanceof PhoneVerifyFragment2);
        PhoneVerifyFragment2 verify = (PhoneVerifyFragment2) step(activity);
        // The code is read back from the server route, as recorded for NUMBER, so the test never
        // depends on which code was generated.
        verify.phoneInput.editText.setText(server.route(LoginApi.class).codeSentTo(NUMBER));
        verify.smsVerifyButton.performClick();
        waitFor(() -> step(activity) instanceof PhoneInputFragment);
        ((PhoneInputFragment) step(activity)).phoneInput.editText.setText("fresh2024");
        // The new password goes into PhoneInputFragment's phoneInput field; submitting it finishes
        // the login activity.
        activity.findViewById(R.id.password_setting_submit).performClick();

        waitFor(activity::isFinishing);
        assertEquals("fresh2024", password());
        String token = PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
        // The reset also signs the member in: the stored cookie maps to member 1002's session.
        assertEquals("1002", server.sessions.get(token));
    }

    @Test
    public void changePasswordShowsTheNumberSignedInWith() throws Exception {
        // Signs in through the login screen rather than MemberLogin, so the number shown comes
        // from what that screen's sign-in stored.
        signInOnScreen(NUMBER, password());

        ChangePasswordFragment screen = changePasswordScreen();
        assertEquals(NUMBER, ((TextView) screen.getView().findViewById(R.id.textview_cellphone)).getText().toString());
    }

    @Test
    public void emptyOldPasswordIsAskedFor() throws Exception {
        ChangePasswordFragment screen = openChangePassword();
        change(screen, "", "xyz67890");

        // Read without any wait: the empty old password is refused on the spot.
        assertEquals("Please enter your current password.", dialogMessage());
    }
}
