/*
 * Click handler for the send-code button. After the optional analytics event, it hides the
 * keyboard, restarts the long countdown and asks the fragment's register presenter to send the
 * pair of cellPhone and serviceVerifyType.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SendCodeClickListener
        implements View.OnClickListener
{
    private PhoneVerifyFragment2 fragment;

    SendCodeClickListener(PhoneVerifyFragment2 phoneVerifyFragment2)
    {
        this.fragment = phoneVerifyFragment2;
    }

    @Override
    public final void onClick(View view)
    {
        SharedConfigHolder sharedConfig = SharedConfigHolder.getInstance();
        String category = this.fragment.getString(2131231058);
        String action = this.fragment.getString(2131231055);
        String label = this.fragment.getString(2131231079);
        // The event is sent only when the shared config is set; the rest of the click runs either
        // way.
        if (sharedConfig.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }
        Context context = this.fragment.hostActivity;
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        View phoneInput = this.fragment.phoneInput;
        inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        // secondsLeft is reset from totalMillis before the request is sent; for example, 60000 ms
        // gives 60.
        PhoneVerifyFragment2.CountdownHandler countdown = this.fragment.longCountdown;
        countdown.secondsLeft = countdown.totalMillis / 1000;
        // Called last, so the countdown has already been reset when the presenter is asked.
        this.fragment.registerPresenter.onPairReceived(this.fragment.cellPhone, this.fragment.serviceVerifyType);
    }
}
