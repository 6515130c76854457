/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, and does nothing
 * else with the click.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener6 implements DialogInterface.OnClickListener {
	private BirthdayCouponClickListener owner;

	DialogDismissListener6(BirthdayCouponClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
