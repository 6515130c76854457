package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The one clickable view of OptionsMenuFragment: opens the host activity's options menu.
 */
final class OptionsMenuClickListener implements View.OnClickListener {
    private OptionsMenuFragment fragment;

    OptionsMenuClickListener(OptionsMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // The fragment may be detached when the click arrives, and then nothing happens.
        if (activity != null) {
            activity.openOptionsMenu();
        }
    }
}
