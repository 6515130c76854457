/*
 * Handles the negative button of the dialog opened by LoginVerifyFragment.showDialog. It clears
 * the ShopSingleton config when one exists, the same step hideLoading takes, and then dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

    private LoginVerifyFragment fragment;


    CancelClickListener2(final LoginVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        ShopSingleton agent = ShopSingleton.getInstance();
        if (agent.config != null) {
            agent.config.clear();
        }
        dialog.dismiss();
    }
}
