/*
 * Dialog button listener that starts LowMemoryActivity from the fragment's activity with
 * FLAG_ACTIVITY_CLEAR_TOP. If an instance is already in the task, it is brought forward and the
 * activities above it are finished.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ClearTopClickListener implements DialogInterface.OnClickListener {
	private ShoppingCartFragment fragment;

	ClearTopClickListener(ShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = fragment.getActivity();
		Intent intent = new Intent(context, LowMemoryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
