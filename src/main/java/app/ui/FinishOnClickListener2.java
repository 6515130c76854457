package app.ui;

import android.content.DialogInterface;

/**
 * A dialog button listener that finishes the holder's activity, whichever button was pressed.
 */
final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
	private ActivityHolder host;

	FinishOnClickListener2(ActivityHolder host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.host.activity.finish();
	}
}
