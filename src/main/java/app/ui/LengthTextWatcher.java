/*
 * Text watcher for the phone input screen that swaps two buttons by input length; only
 * onTextChanged does any work.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LengthTextWatcher
    implements TextWatcher
{
    private PhoneInputFragment owner;

    LengthTextWatcher(PhoneInputFragment phoneinputfragment)
    {
        this.owner = phoneinputfragment;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Below 6 characters, submit shows and next is hidden; from 6 on it is the reverse. For
        // example, typing the sixth character switches to next.
        if (charsequence.length() < 6)
        {
            owner.submitButton.setVisibility(View.VISIBLE);
            owner.nextButton.setVisibility(View.GONE);
            return;
        } else
        {
            owner.submitButton.setVisibility(View.GONE);
            owner.nextButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
