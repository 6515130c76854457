/*
 * Click handler for the change-password form. It shows the progress view, and when
 * ChangePasswordFragment.checkPasswords passes, it builds a type 638 request from the two fields
 * and hands it to the fragment's onRequestReady.
 */
package app.ui;

import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  private ChangePasswordFragment fragment;

  ChangePasswordClickListener(ChangePasswordFragment paramChangePasswordFragment)
  {
    this.fragment = paramChangePasswordFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.progressView.setVisibility(View.VISIBLE);
    if (ChangePasswordFragment.checkPasswords(this.fragment))
    {
      String str1 = this.fragment.passwordField.editText.getText().toString().toString();
      String str2 = this.fragment.confirmField.editText.getText().toString().toString();
      ChangePasswordFragment localChangePasswordFragment = this.fragment;
      Request localRequest = new Request(638);
      localRequest.setMemoryCacheEnabled(true);
      // The text of passwordField is sent as oldPassword, and the text of confirmField is sent as
      // newPassword.
      localRequest.put("oldPassword", str1);
      localRequest.put("newPassword", str2);
      localRequest.put("shopId", "1021");
      localChangePasswordFragment.onRequestReady(localRequest);
    }
  }
}
