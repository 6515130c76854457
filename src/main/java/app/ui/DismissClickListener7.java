/*
 * Dismisses the dialog first, then opens a new LoginFragment through ConfirmDialogHost's static
 * openLogin.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener7 implements DialogInterface.OnClickListener {
  private ConfirmDialogHost owner;

  DismissClickListener7(ConfirmDialogHost owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
    ConfirmDialogHost.openLogin(LoginFragment.newInstance());
  }
}
