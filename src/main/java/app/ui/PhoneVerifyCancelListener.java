package app.ui;

import android.content.DialogInterface;

/**
 * Cancel button of PhoneVerifyClickListener's confirm dialog: no code is sent, the dialog closes
 * and the login activity's action comes back, as on the invalid-number path.
 */
final class PhoneVerifyCancelListener implements DialogInterface.OnClickListener {
    private PhoneVerifyClickListener parent;

    PhoneVerifyCancelListener(PhoneVerifyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ShopSingleton shopSingleton = ShopSingleton.getInstance();
        // When config is null, the dialog only closes.
        if (shopSingleton.config != null) {
            shopSingleton.config.reload();
        }
    }
}
