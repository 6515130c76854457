/*
 * When the bound view is clicked, opens the e-coupon how-to-use page in a WebViewFragment from the
 * detail fragment's activity.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class HowToUseClickListener implements View.OnClickListener {
	private ECouponDetailFragment fragment;

	HowToUseClickListener(ECouponDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		Bundle parameters = new Bundle();
		// The address is read from ApiConfig at each click, not when the listener is built.
		parameters.putString("com.torlanix.extra.url", ApiConfig.getEcouponHowToUseNewUrl());
		CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, parameters).launch(activity);
	}
}
