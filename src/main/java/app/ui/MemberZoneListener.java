package app.ui;

import android.view.View;

/**
 * Loading state of the store-member binding form (MemberZoneSettingFragment): the overlay shows
 * while the form loads, and the submit button only becomes clickable once the member data is in.
 */
final class MemberZoneListener extends BaseActivity.MemberPageListener {

    private MemberZoneSettingFragment fragment;

    MemberZoneListener(MemberZoneSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFormStart() {
        // The overlay may not exist yet, so each callback checks it for null.
        if (fragment.progressContainer != null) {
            fragment.progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFormSuccess() {
        if (fragment.progressContainer != null) {
            fragment.progressContainer.setVisibility(View.GONE);
        }
        // Only a successful load enables the submit button, and a failure leaves it as it was.
        fragment.submitButton.setClickable(true);
    }

    @Override
    public final void onFormFail() {
        if (fragment.progressContainer != null) {
            fragment.progressContainer.setVisibility(View.GONE);
        }
    }
}
