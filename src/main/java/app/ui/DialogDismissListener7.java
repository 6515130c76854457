/*
 * Dismisses the dialog on any button press, whichever button the which argument names.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener7 implements DialogInterface.OnClickListener {
  private ConfirmDialogListener2 owner;

  DialogDismissListener7(ConfirmDialogListener2 owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
