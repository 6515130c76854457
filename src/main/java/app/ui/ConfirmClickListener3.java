/*
 * Dialog button listener that refreshes the shop singleton's config, if one is set, and then
 * dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener3 implements DialogInterface.OnClickListener {

    private PhoneVerifyClickListener listener;

    ConfirmClickListener3(PhoneVerifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShopSingleton shop = ShopSingleton.getInstance();
        if (shop.config != null) {
            shop.config.refresh();
        }
        dialog.dismiss();
    }

}
