package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Third-party login: the shop's sign-in page (ThirdPartyLoginActivity) hands back an access token,
 * which the back end either signs in with (a bound account) or sends on to bind a phone number.
 */
public class LoginThirdPartyTest extends LoginHostTest {

    /** Taps the third-party button, lets the sign-in page hand back the token, and comes back to the login screen. */
    private LoginActivity signInWith(String accessToken) throws Exception {
        ActivityController<LoginActivity> login = loginScreen();
        LoginActivity activity = login.get();
        LoginFragment fragment = (LoginFragment) step(activity);
        // The third-party button is only tapped once it is shown.
        waitFor(() -> fragment.loginButton.getVisibility() == View.VISIBLE);
        fragment.loginButton.performClick();

        // The sign-in page is started through ContentHolderActivity, with the page named in an
        // extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyLoginActivity.class.getName(), page.getStringExtra("com.torlanix.extra.targetName"));
        // The login screen is paused and stopped, as it is when the sign-in page covers it. It is
        // restarted below so it handles the token on its way back to the front.
        login.pause().stop();
        ContentHolderActivity web = Robolectric.buildActivity(ContentHolderActivity.class, page).setup().get();
        ThirdPartyLoginActivity signIn = (ThirdPartyLoginActivity) web.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // the sign-in service sends the page on to the shop's success address with the token it issued
        shadowOf(signIn.webView).getWebViewClient().shouldOverrideUrlLoading(signIn.webView,
                "https://www.shop.example/v2/Login/ThirdpartyOAuthSuccess?access_token=" + accessToken);
        // Reaching the success address must close the sign-in page.
        assertTrue(web.isFinishing());
        login.restart().start().resume();
        return activity;
    }

    @Test
    public void boundAccountSignsTheMemberIn() throws Exception {
        LoginActivity activity = signInWith("tpToken1002");

        waitFor(activity::isFinishing);
        String token = PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
        assertEquals("1002", server.sessions.get(token));
    }

    @Test
    public void newAccountIsAskedForItsPhoneNumber() throws Exception {
        LoginActivity activity = signInWith("tpToken7001");

        waitFor(() -> step(activity) instanceof PhoneVerifyFragment);
        // An account still without a bound phone gets no auth cookie.
        assertEquals(null, PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null));
    }
}
