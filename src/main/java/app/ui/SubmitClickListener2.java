/*
 * Submit-button handler for LoginVerifyFragment. It logs the get-auth-code event when the shared
 * config exists, hides the keyboard from the phone field, and passes the typed number to the
 * presenter's submitPhoneNumber.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SubmitClickListener2 implements View.OnClickListener {

    private LoginVerifyFragment fragment;

    SubmitClickListener2(LoginVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(final View v) {
        SharedConfigHolder configHolder = SharedConfigHolder.getInstance();
        String category = fragment.getString(R.string.register_event_category);
        String action = fragment.getString(R.string.register_event_action);
        String label = fragment.getString(R.string.signup_get_mobile_authcode_label);
        if (configHolder.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        AnimatedEditLayout editLayout = fragment.inputView;
        ((InputMethodManager) editLayout.context.getSystemService("input_method"))
                .hideSoftInputFromWindow(editLayout.editText.getWindowToken(), 0);

        // The text goes to the presenter as typed; this listener neither trims nor checks it.
        String phone = fragment.inputView.editText.getText().toString();
        fragment.presenter.submitPhoneNumber(phone);
    }
}
