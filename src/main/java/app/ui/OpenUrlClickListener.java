/*
 * When clicked, opens the third-party trades order relay page in a WebViewFragment, using the
 * activity held by the list row's holder.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class OpenUrlClickListener implements View.OnClickListener {
	private ActionListAdapter.ActionHolder host;

	OpenUrlClickListener(ActionListAdapter.ActionHolder host) {
		super();
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		FragmentActivity activity = host.activity;
		// Read at each click, so a changed ApiConfig value applies to the next tap.
		String url = ApiConfig.getThirdPartyTradesOrderRelayUrl();
		Bundle parameters = new Bundle();

		parameters.putString("com.torlanix.extra.url", url);

		CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, parameters).launch(activity);
	}
}
