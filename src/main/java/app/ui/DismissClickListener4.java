/*
 * Dismisses the dialog whichever button was pressed, and does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener4 implements DialogInterface.OnClickListener {
	private AnimationEndConfirmListener owner;

	DismissClickListener4 (AnimationEndConfirmListener listener) {
	    this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
