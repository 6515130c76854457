/*
 * Dialog button handler that dismisses the dialog for any button, ignoring the button index, and
 * then calls PhoneInputFragment's static onDialogDismissed.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener3
  implements DialogInterface.OnClickListener
{
  private PhoneInputFragment fragment;

  DialogDismissListener3(PhoneInputFragment paramPhoneInputFragment)
  {
    this.fragment = paramPhoneInputFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    PhoneInputFragment.onDialogDismissed();
  }
}
