/*
 * Click handler that switches the fragment's confirmField between masked and plain text, choosing
 * the direction from the field's current inputType.
 */
package app.ui;

import android.view.View;

final class FirstPasswordToggleListener
  implements View.OnClickListener
{
  private ChangePasswordFragment fragment;

  FirstPasswordToggleListener(ChangePasswordFragment paramChangePasswordFragment)
  {
    this.fragment = paramChangePasswordFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // masked input types switch to plain text, anything else gets masked
    if ((this.fragment.confirmField.inputType == 129) || (this.fragment.confirmField.inputType == 19))
    {
      // The return stops setTextMask from running right after setTextNoMask; without it every
      // click would leave the field masked.
      this.fragment.confirmField.setTextNoMask();
      return;
    }
    this.fragment.confirmField.setTextMask();
  }
}
