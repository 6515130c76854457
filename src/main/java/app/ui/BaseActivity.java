package app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Listens to a member form (MemberZoneView): the form counts as loaded once its member data
     * has arrived.
     */
    public abstract static class MemberPageListener implements MemberZoneView.MemberZoneListener {
        public abstract void onFormStart();

        public abstract void onFormSuccess();

        public abstract void onFormFail();

        @Override
        public void onMemberDataLoaded() {
            onFormSuccess();
        }

        @Override
        public void onLocationDataLoaded() {
        }
    }
}
