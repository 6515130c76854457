/*
 * Switches a PIN screen between its next button and its SMS verify button. The verify button is
 * shown only while the text is exactly four characters long.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PinTextWatcher
  implements TextWatcher
{
  private PhoneVerifyFragment2 fragment;

  PinTextWatcher(PhoneVerifyFragment2 paramPhoneVerifyFragment2)
  {
    this.fragment = paramPhoneVerifyFragment2;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // For example, "123" or "12345" shows next and hides verify, while "1234" hides next and shows
    // verify.
    if (paramCharSequence.length() != 4)
    {
      this.fragment.nextButton.setVisibility(View.VISIBLE);
      this.fragment.smsVerifyButton.setVisibility(View.GONE);
      return;
    }
    this.fragment.nextButton.setVisibility(View.GONE);
    this.fragment.smsVerifyButton.setVisibility(View.VISIBLE);
  }
}
