/*
 * Dialog click handler that, for whichever button was pressed, first resets the activity's result
 * to its default and then calls its onBackPressed.
 */
package app.ui;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
  private CouponSelectActivity activity;

  ExitConfirmListener(CouponSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.activity.defaultResult();
    this.activity.onBackPressed();
  }
}
