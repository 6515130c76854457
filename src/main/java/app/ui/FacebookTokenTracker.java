/*
 * Facebook SDK access-token tracker whose change callback has an empty body, so a change of
 * current token causes no action here.
 */
package app.ui;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

final class FacebookTokenTracker extends AccessTokenTracker {
    private FacebookLoginHelper tracker;

    FacebookTokenTracker(FacebookLoginHelper facebookLoginHelper) {
        this.tracker = facebookLoginHelper;
    }

    @Override
    protected final void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken accessToken2) {
    }
}
