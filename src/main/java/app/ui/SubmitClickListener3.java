/*
 * Submit button handler on the phone input screen. It hides the soft keyboard and passes the
 * stored cell phone, the typed text and the reset-flow flag to the presenter's onLoginResult.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SubmitClickListener3
    implements android.view.View.OnClickListener
{
    private PhoneInputFragment owner;

    SubmitClickListener3(PhoneInputFragment phoneinputfragment)
    {
        this.owner = phoneinputfragment;
    }

    public final void onClick(View view)
    {
        SharedConfigHolder sharedconfigholder = PhoneInputFragment.getSharedConfig();
        String s = owner.getString(R.string.analysis_category_login_button);
        String s1 = owner.getString(R.string.analysis_label_check_sms);
        String s2 = owner.getString(R.string.analysis_action_check_sms);
        // The SMS-check analytics event is sent only when the shared config is non-null; the
        // keyboard and login steps run either way.
        if (sharedconfigholder.config != null)
        {
            AnalyticsTracker.sendEvent(s, s1, s2);
        }
        Context context = owner.context;
        View inputview = owner.phoneInput;
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(inputview.getWindowToken(), 0);
        String s3 = owner.phoneInput.editText.getText().toString();
        String s4 = owner.cellPhone;
        owner.presenter.onLoginResult(s4, s3, owner.flowFromReset);
    }
}
