/*
 * Click handler that switches the fragment's passwordField between masked and plain text, choosing
 * the direction from the field's current inputType. FirstPasswordToggleListener does the same for
 * confirmField.
 */
package app.ui;

import android.view.View;

final class SecondPasswordToggleListener
  implements View.OnClickListener
{
  private ChangePasswordFragment fragment;

  SecondPasswordToggleListener(ChangePasswordFragment paramChangePasswordFragment)
  {
    this.fragment = paramChangePasswordFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // masked input types switch to plain text, anything else gets masked
    if ((this.fragment.passwordField.inputType == 129) || (this.fragment.passwordField.inputType == 19))
    {
      // Returning here stops setTextMask from undoing setTextNoMask, so each click changes the
      // state only once.
      this.fragment.passwordField.setTextNoMask();
      return;
    }
    this.fragment.passwordField.setTextMask();
  }
}
