/*
 * Plays a Facebook login inside LoginActivity: signInWith taps the Facebook button, captures the
 * SDK's request, builds a token result for it and feeds that back as the login screen's answer. A
 * token the back end knows ends with the activity finishing and the auth cookie set for member
 * 1002; an unknown token moves the login to the verify step with no cookie. The after hook logs
 * out of the SDK so one test's token cannot carry into the next.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Facebook login: the facebook SDK (the real package) hands back a token; the back end signs in the
 * member whose account it is, or asks a new Facebook user to register a phone number.
 */
public class LoginFacebookTest extends LoginHostTest {

    @After
    public void signOutOfFacebook() {
        LoginManager.getInstance().logOut();
    }

    /** Taps the Facebook button and plays the SDK's login screen, which hands back the token. */
    private LoginActivity signInWith(String facebookToken) throws Exception {
        LoginActivity activity = startLogin();
        activity.findViewById(R.id.stepFacebook).performClick();

        // The Facebook button starts the SDK's login screen for a result, which the shadow holds
        // instead of running it.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The original request is read back so the result built below matches it.
        Object request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(facebookToken, FacebookSdk.getApplicationId(), "fb-user", Arrays.asList("public_profile"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // The result class and its factory are not public, so they are reached by reflection.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        tokenResult.setAccessible(true);
        // Handing this result to the activity stands in for the SDK's login screen returning.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        return activity;
    }

    @Test
    public void memberSignsInWithFacebook() throws Exception {
        LoginActivity activity = signInWith("fbToken1002");

        waitFor(activity::isFinishing);
        // The saved cookie is the session token, and the server maps it to the member's id.
        String token = PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
        assertEquals("1002", server.sessions.get(token));
    }

    @Test
    public void newFacebookUserIsAskedToRegister() throws Exception {
        LoginActivity activity = signInWith("fbTokenNewUser");

        // The verify step is where a new user registers a phone number; no session is saved before
        // that.
        waitFor(() -> step(activity) instanceof LoginVerifyFragment);
        assertNull(PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null));
    }
}
