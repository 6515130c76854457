/*
 * Dialog cancel listener that finishes the given activity, so cancelling the dialog also closes
 * that screen.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {
	private LowMemoryActivity activity;

	FinishOnCancelListener2(LowMemoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
