/*
 * A dialog confirm handler that asks the e-coupon detail fragment to run request type 3001 for the
 * coupon id held in that fragment's arguments.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

final class ConfirmRequestClickListener implements DialogInterface.OnClickListener {

	private ECouponDetailFragment fragment;

	ConfirmRequestClickListener(ECouponDetailFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		ECouponDetailFragment fragment = this.fragment;
		// getInt yields 0 when "bundle.id" is absent, so a missing id is sent in the request as 0.
		int id = this.fragment.getArguments().getInt("bundle.id");
		String key = ECouponDetailOperation.ID_KEY;
		Request request = new Request(3001);
		request.put(key, id);
		request.setMemoryCacheEnabled(true);
		fragment.onRequestReady(request);
	}
}
