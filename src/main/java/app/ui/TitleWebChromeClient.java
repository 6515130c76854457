/*
 * Copies each page title the web view reports into the activity's currentUrl field, replacing the
 * previous value.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleWebChromeClient extends WebChromeClient {
	private ActivityDetailActivity owner;

	TitleWebChromeClient(ActivityDetailActivity activity) {
	    this.owner = activity;
	}

	@Override
	public final void onReceivedTitle(final WebView view, final String title) {
		this.owner.currentUrl = title;
	}
}
