/*
 * Dialog button listener that empties the shared ShopSingleton config, when one exists, and then
 * dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
    private LoginFragment view;

    ConfirmDialogClickListener2(LoginFragment view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShopSingleton shopSingleton = ShopSingleton.getInstance();
        // A null config is skipped, so the dialog still closes.
        if (shopSingleton.config != null) {
            shopSingleton.config.clear();
        }
        dialog.dismiss();
    }
}
