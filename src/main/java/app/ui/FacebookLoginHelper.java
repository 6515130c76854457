/*
 * Wraps Facebook login. The constructor creates a CallbackManager, registers FacebookLoginCallback
 * with the LoginManager, and builds token and profile trackers that point back at this helper. The
 * static methods read the SDK's current token and profile, or start a new login.
 */
package app.ui;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public final class FacebookLoginHelper {

    /**
     * The read permissions requested on every login: public profile, friends and email.
     */
    private static List<String> permissions = Arrays.asList("public_profile", "user_friends", "email");

    /**
     * The callback does nothing until this is set, so a login result arriving earlier is lost.
     */
    public LoginActivityHolder holder;
    public CallbackManager callbackManager;
    public FacebookTokenTracker accessTokenTracker;
    public ProfileChangeTracker profileTracker;

    public FacebookLoginHelper() {
        this.callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));

        accessTokenTracker = new FacebookTokenTracker(this);

        profileTracker = new ProfileChangeTracker(this);
    }

    public static void login(LoginActivity loginActivity) {
        // Logging out first makes each attempt start from no session before the read permissions
        // are requested.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(loginActivity, permissions);
    }

    public static int getRequestCode() {
        // This is the request code the SDK uses for login results.
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    public static boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (null == accessToken) {
            return false;
        } else {
            return !"".equals(accessToken);
        }
    }

    /**
     * Returns "" when there is no current token, never null.
     */
    public static String getAccessToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            return accessToken.getToken();
        } else {
            return "";
        }
    }

    public static Profile getProfile() {
        // This is null when no profile has been loaded.
        return Profile.getCurrentProfile();
    }

    /**
     * Holds the activity that receives the login results.
     */
    public final static class LoginActivityHolder {
        public LoginActivity activity;

        public LoginActivityHolder(LoginActivity loginActivity) {
            this.activity = loginActivity;
        }
    }
}
