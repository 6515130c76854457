package app.ui;

import android.view.View;

/**
 * Click handler whose onClick does nothing; it keeps the change-password fragment but never reads
 * it.
 */
final class PlaceholderClickListener implements View.OnClickListener {

    private ChangePasswordFragment fragment;

    PlaceholderClickListener(ChangePasswordFragment changepasswordfragment) {

        fragment = changepasswordfragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
