/*
 * Dialog button listener that, for any button, runs the fragment's activity back navigation.
 */
package app.ui;

import android.content.DialogInterface;

final class BackPressDialogListener implements DialogInterface.OnClickListener {

    private CouponDetailFragment fragment;

    BackPressDialogListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.getActivity().onBackPressed();
    }

}
