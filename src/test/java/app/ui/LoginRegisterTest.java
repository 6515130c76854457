/*
 * Walks new phone numbers through registration on LoginHostTest's login screen, using the server's
 * LoginApi route to read the codes it sent and to report a hotline call. verifyStep sends an
 * unregistered number, accepts the dialog that follows and returns the verify step. Each test then
 * verifies by a typed code, by a resent code or by a call, or fails with a wrong code. The full
 * path ends with a password set, a member stored on the server and a session cookie pointing at
 * that member's id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LoginApi;

/** Register with phone verification: a new number gets a text-message code, is verified, sets a password and is signed in. */
public class LoginRegisterTest extends LoginHostTest {

    /**
     * Unlike passwordStep, an unknown number raises a dialog first, and its positive button has to
     * be pressed before the verify step appears.
     */
    private PhoneVerifyFragment2 verifyStep(LoginActivity activity, String newNumber) throws Exception {
        ((LoginFragment) step(activity)).phoneInputView.editText.setText(newNumber);
        activity.findViewById(R.id.stepLogin).performClick();
        waitFor(() -> dialogMessage() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> step(activity) instanceof PhoneVerifyFragment2);
        return (PhoneVerifyFragment2) step(activity);
    }

    @Test
    public void newNumberIsVerifiedAndRegistered() throws Exception {
        LoginActivity activity = startLogin();
        PhoneVerifyFragment2 verify = verifyStep(activity, "0933111222");
        // The code the server recorded for this number is typed in, whatever value it happened to
        // be.
        verify.phoneInput.editText.setText(server.route(LoginApi.class).codeSentTo("0933111222"));
        verify.smsVerifyButton.performClick();

        waitFor(() -> step(activity) instanceof PhoneInputFragment);
        ((PhoneInputFragment) step(activity)).phoneInput.editText.setText("newpass88");
        activity.findViewById(R.id.password_setting_submit).performClick();

        waitFor(activity::isFinishing);
        Map<String, String> member = server.route(LoginApi.class).member("0933111222");
        assertEquals("newpass88", member.get("password"));
        String token = PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
        // The session is checked against the id the server gave the new member, since that id is
        // not known before the test runs.
        assertEquals(member.get("id"), server.sessions.get(token));
    }

    @Test
    public void resentCodeVerifiesTheNumber() throws Exception {
        LoginActivity activity = startLogin();
        PhoneVerifyFragment2 verify = verifyStep(activity, "0933555666");
        verify.resendButton.performClick();
        // A count of 2 means the resend recorded a second code on top of the one sent by
        // verifyStep; the button label then switches to a Resend( countdown.
        waitFor(() -> server.route(LoginApi.class).codesSentTo("0933555666") == 2);
        waitFor(() -> verify.resendButton.getText().toString().startsWith("Resend("));

        // The code is read again after the resend, so what gets typed is whatever the route
        // returns now.
        verify.phoneInput.editText.setText(server.route(LoginApi.class).codeSentTo("0933555666"));
        verify.smsVerifyButton.performClick();
        waitFor(() -> step(activity) instanceof PhoneInputFragment);
    }

    @Test
    public void numberIsVerifiedByCallingTheHotline() throws Exception {
        LoginActivity activity = startLogin();
        PhoneVerifyFragment2 verify = verifyStep(activity, "0933777888");
        // The dial button is pressed only once the fragment's dialedPhone holds that hotline
        // number.
        waitFor(() -> "0227001234".equals(verify.dialedPhone));
        verify.dialButton.performClick();

        // The route is told the call came in before the dialog is confirmed, so the check that
        // follows finds the number verified.
        server.route(LoginApi.class).callReceived("0933777888");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> step(activity) instanceof PhoneInputFragment);
    }

    @Test
    public void wrongCodeShowsTheServersError() throws Exception {
        LoginActivity activity = startLogin();
        PhoneVerifyFragment2 verify = verifyStep(activity, "0933444555");
        // Picks whichever of the two codes differs from the one sent, so the typed code is always
        // wrong.
        String wrong = server.route(LoginApi.class).codeSentTo("0933444555").equals("0000") ? "1111" : "0000";
        verify.phoneInput.editText.setText(wrong);
        verify.smsVerifyButton.performClick();

        // Compares against this exact message, with the literal first so that a null message is
        // simply false.
        waitFor(() -> "驗證碼錯誤，請重新輸入".equals(dialogMessage()));
        assertTrue(step(activity) instanceof PhoneVerifyFragment2);
    }
}
