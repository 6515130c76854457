/*
 * Handles the verify submit tap: it logs an analytics event when shared config is loaded, hides
 * the soft keyboard of the phone input, and passes cellPhone, the entered text and verifyType to
 * the fragment's verifyPresenter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SubmitClickListener implements View.OnClickListener {
    private PhoneVerifyFragment2 fragment;

    SubmitClickListener(PhoneVerifyFragment2 phoneVerifyFragment2) {
        this.fragment = phoneVerifyFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharedConfigHolder sharedConfigHolder = SharedConfigHolder.getInstance();
        // The three analytics strings are read even when the event below is not sent.
        String string = this.fragment.getString(2131231058);
        String string2 = this.fragment.getString(2131231055);
        String string3 = this.fragment.getString(2131231084);
        // The event is sent only when SharedConfigHolder already has a config.
        if (sharedConfigHolder.config != null) {
            AnalyticsTracker.sendEvent(string, string2, string3);
        }
        Context hostActivity = this.fragment.hostActivity;
        // The keyboard is hidden through this view's window token before verification starts.
        View phoneInputView = this.fragment.phoneInput;
        ((InputMethodManager) hostActivity.getSystemService("input_method")).hideSoftInputFromWindow(phoneInputView.getWindowToken(), 0);
        // The input is passed through emptyIfBlank (blank becomes "") before verify.
        this.fragment.verifyPresenter.onTripleReceived(this.fragment.cellPhone, AppCheckHelper.emptyIfBlank(this.fragment.phoneInput.editText.getText().toString()), this.fragment.verifyType);
    }
}
