/*
 * Passes every URL the web view would load to an OpenUrlAction for the owning activity.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideWebViewClient2 extends WebViewClient {

    private ProductPlusWebActivity owner;

    UrlOverrideWebViewClient2(ProductPlusWebActivity owner) {
        super();
        this.owner = owner;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction openUrl = new OpenUrlAction();
        try {
            openUrl.handle(this.owner, null, view, url);
            // Returning true stops the WebView from loading the URL itself.
            return true;
        } catch (Exception e) {
            e.getMessage();
            // If handling throws, returning false lets the WebView load the URL normally.
            return false;
        }
    }
}
