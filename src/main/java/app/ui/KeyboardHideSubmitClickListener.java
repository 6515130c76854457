/*
 * A click handler that logs an analytics event, hides the soft keyboard and submits the typed text
 * through the host's presenter.
 */
package app.ui;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideSubmitClickListener implements View.OnClickListener {

    private ConfirmDialogHost host;

    KeyboardHideSubmitClickListener(ConfirmDialogHost dialogHost) {
        super();
        this.host = dialogHost;
    }

    public final void onClick(View view) {
        SharedConfigHolder holder = ConfirmDialogHost.getSharedConfig();
        String category = this.host.getString(R.string.ga_category_UI);
        String action = this.host.getString(R.string.ga_action_Button);
        String label = this.host.getString(R.string.ga_sendMemberDataSubmit);
        // The event is sent only when the shared config has been set; the label strings are
        // resolved either way.
        if (holder.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        InputMethodManager inputMethodManager = (InputMethodManager) this.host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder iBinder = this.host.inputView.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
        // The keyboard is hidden first. Then the current text is passed with the host's value to
        // submit, with no check for empty text.
        String text = this.host.inputView.editText.getText().toString();
        MessageDialogPresenter messagePresenter = this.host.presenter;
        String value = this.host.value;
        messagePresenter.submit(value, text);
    }

}
