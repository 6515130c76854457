/*
 * A click handler that logs an analytics event, hides the soft keyboard and then asks the user to
 * confirm in a two-button alert dialog.
 */
package app.ui;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideConfirmClickListener implements View.OnClickListener {

    private ConfirmDialogHost host;

    KeyboardHideConfirmClickListener(ConfirmDialogHost dialogHost) {
        super();
        this.host = dialogHost;
    }

    public final void onClick(View view) {
        SharedConfigHolder holder = ConfirmDialogHost.getSharedConfig();
        String category = this.host.getString(R.string.ga_category_UI);
        String action = this.host.getString(R.string.ga_action_Button);
        String label = this.host.getString(R.string.ga_BuyerDataConfirm);
        // The event is sent only when the shared config has been set; the label strings are
        // resolved either way.
        if (holder.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        InputMethodManager inputMethodManager = (InputMethodManager) this.host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder iBinder = this.host.inputView.getWindowToken();
        // Flag 0 means no extra conditions, so the keyboard is hidden before the dialog appears
        // over the form.
        inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
        ConfirmDialogHost dialogHost = this.host;
        String string = this.host.context.getString(R.string.cofirm_dialog_message_your_gift);
        // The title is empty. The first button gets DismissAndCallbackClickListener and the second
        // gets DismissDialogListener6, both built on the same host.
        AlertDialogHelper.showAlertDialog(dialogHost.activity, "", string, "\u78ba\u8a8d", new DismissAndCallbackClickListener(dialogHost), "\u53d6\u6d88", new DismissDialogListener6(dialogHost));
    }
}
