package app.ui;

import android.content.DialogInterface;

/**
 * The OK button of the dialog ECouponListFragment3 shows after a coupon was picked: it closes the
 * dialog.
 */
final class DialogShowListener implements DialogInterface.OnClickListener {

    private ECouponListFragment3 fragment;

    DialogShowListener(ECouponListFragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * Any button index only closes the dialog; the picked coupon is left as it was.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
