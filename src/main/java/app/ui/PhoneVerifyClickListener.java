/*
 * Click handler for the phone verification screen. It clears the shop config, sends an analytics
 * event when the shared config exists, then validates the typed number. A valid number opens a
 * confirm/cancel dialog whose confirm listener receives this object and reaches the fragment
 * through its field. An invalid number reloads the shop config and shows a retry dialog.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class PhoneVerifyClickListener implements View.OnClickListener {
    /**
     * Package-visible so VerifyCodeConfirmListener can reach the fragment's token and phone input
     * through this listener.
     */
    final PhoneVerifyFragment clickListener;

    PhoneVerifyClickListener(PhoneVerifyFragment phoneVerifyFragment) {
        clickListener = phoneVerifyFragment;
    }

    @Override
    public final void onClick(View view) {
        ShopSingleton shopSingleton = ShopSingleton.getInstance();
        if (shopSingleton.config != null) {
            shopSingleton.config.clear();
        }
        SharedConfigHolder sharedConfigHolder = SharedConfigHolder.getInstance();
        // The three strings are looked up on every click, even when the null check below skips the
        // event.
        String string = clickListener.getString(2131231058);
        String string2 = clickListener.getString(2131231055);
        String string3 = clickListener.getString(2131231089);
        if (sharedConfigHolder.config != null) {
            AnalyticsTracker.sendEvent(string, string2, string3);
        }
        // Only a number accepted by isValidPhoneNumber reaches the confirmation dialog; anything else
        // falls through to the retry dialog below.
        if (PhoneVerifyFragment.isValidPhoneNumber(clickListener.phoneInput.editText.getText().toString())) {
            FragmentActivity activity = clickListener.getActivity();
            clickListener.getActivity().getResources();
            AlertDialogHelper.showAlertDialog(activity, "", "我們將寄簡訊驗證碼給您\n依照步驟加入專屬會員", "確認", new VerifyCodeConfirmListener(this), "取消", new PhoneVerifyCancelListener(this));
            // Returning here skips the config reload, so on the valid path the config stays
            // cleared.
            return;
        }
        // On the invalid path, the config cleared at the start of the click is reloaded before the
        // retry dialog.
        shopSingleton = ShopSingleton.getInstance();
        if (shopSingleton.config != null) {
            shopSingleton.config.reload();
        }
        PhoneVerifyFragment fragment = clickListener;
        clickListener.getActivity().getResources();
        // The message asks for a Taiwan mobile number and gives 0912345678 as the expected format.
        fragment.showRetryDialog("請使用台灣地區手機號碼\n例如﹕0912345678");
    }
}
