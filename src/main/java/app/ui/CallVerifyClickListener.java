/*
 * Click handler for the call-to-verify button. It logs an analytics event, then opens the dialer
 * with the fragment's dialedPhone when the device reports telephony identifiers. Otherwise it
 * shows an alert whose confirm button reports the verification through CallVerifyOkListener and
 * whose cancel button only closes the alert.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CallVerifyClickListener
        implements View.OnClickListener
{
    final PhoneVerifyFragment2 fragment;

    CallVerifyClickListener(PhoneVerifyFragment2 phoneVerifyFragment2)
    {
        this.fragment = phoneVerifyFragment2;
    }

    @Override
    public final void onClick(View view)
    {
        SharedConfigHolder sharedConfig = SharedConfigHolder.getInstance();
        String category = this.fragment.getString(2131231058);
        String action = this.fragment.getString(2131231055);
        String label = this.fragment.getString(2131231064);
        // The three strings are read before the config check, but the event is sent only when the
        // shared config is set.
        if (sharedConfig.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }
        Context context = this.fragment.hostActivity;
        // Dial directly only when the device reports telephony identifiers
        if ((((TelephonyManager)context.getSystemService("phone")).getDeviceId() != null)
                && (((TelephonyManager)context.getSystemService("phone")).getSubscriberId() != null))
        {
            // Marked before the dial intent, so the fragment's onResume pairs the hotline with the
            // number once the member comes back from the dialer.
            this.fragment.calledPhoneForVerify = true;
            // ACTION_DIAL only opens the dialer with the number filled in; the member still places
            // the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + this.fragment.dialedPhone));
            this.fragment.hostActivity.startActivity(intent);
            // The keyboard is hidden after the dialer starts, using the phone input's window
            // token.
            Context hostContext = this.fragment.hostActivity;
            View phoneInput = this.fragment.phoneInput;
            ((InputMethodManager)hostContext.getSystemService("input_method")).hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            return;
        }
        // The message resource is formatted with dialedPhone as its single argument, and each
        // button gets its own listener built around this click handler.
        AlertDialogHelper.showAlertDialog(this.fragment.hostActivity, "", this.fragment.hostActivity.getString(2131231155, new Object[] { this.fragment.dialedPhone }), "驗證完成", new CallVerifyOkListener(this), "取消", new CallVerifyCancelListener(this));
    }
}
