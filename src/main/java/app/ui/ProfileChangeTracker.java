package app.ui;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * Keeps the Facebook SDK tracking the current profile for FacebookLoginHelper, which reads it
 * through Profile.getCurrentProfile(); the change itself needs no action here.
 */
final class ProfileChangeTracker extends ProfileTracker {
    private FacebookLoginHelper helper;

    ProfileChangeTracker(FacebookLoginHelper facebookLoginHelper) {
        this.helper = facebookLoginHelper;
    }

    /**
     * Constructing the tracker starts tracking. FacebookLoginHelper reads the current profile
     * itself, so a change needs no action.
     */
    @Override
    protected final void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
    }
}
