/*
 * A dialog button handler that finishes the fragment's current activity and then starts
 * LowMemoryActivity from that same activity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class FinishAndOpenHomeClickListener implements DialogInterface.OnClickListener {

	private ECouponDetailFragment fragment;

	FinishAndOpenHomeClickListener(ECouponDetailFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		fragment.getActivity().finish();
		Context context = fragment.getActivity();
		Intent intent = new Intent(context, LowMemoryActivity.class);
		// CLEAR_TOP closes any activities stacked above an existing LowMemoryActivity in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
