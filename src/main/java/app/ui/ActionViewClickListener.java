package app.ui;

import android.view.View;

/**
 * Clicking the view opens its own context menu.
 */
final class ActionViewClickListener implements View.OnClickListener {
    private ECouponDetailFragment fragment;

    ActionViewClickListener(ECouponDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The click only shows the menu; the fragment field is not used here.
        v.showContextMenu();
    }

}
