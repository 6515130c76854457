package app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the product HTML card: links open through OpenUrlAction (as in the full page,
 * UrlOverrideWebViewClient2), and a finished page lays the product list out again, since the
 * card's height follows its content.
 */
final class ScrollingWebViewClient extends WebViewClient {
    private ProductPlusWebHolder holder;

    ScrollingWebViewClient(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Without an Activity context OpenUrlAction cannot run, so returning false lets the
        // WebView load the URL itself.
        if (!(holder.context2 instanceof Activity)) {
            return false;
        }
        try {
            new OpenUrlAction().handle((Activity) holder.context2, null, view, url);
            // Returning true tells the WebView the URL has been handled and that it should not
            // load it.
            return true;
        } catch (Exception e) {
            // When handling throws, the URL is left for the WebView to load.
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (holder.adapter != null) {
            // Without an adapter there is no list to lay out again.
            holder.adapter.requestLayout();
        }
    }
}
