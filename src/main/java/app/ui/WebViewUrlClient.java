/*
 * Intercepts link navigation in a web content row's WebView and hands each URL to an
 * OpenUrlAction, along with the item's activity. Returning true tells the WebView that the load
 * was handled. If the action throws, false lets the WebView load the URL itself.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
    private BaseViewHolder.WebContentViewHolder holder;
    private InfomoduleItem.ShareLinkItem item;


    WebViewUrlClient(BaseViewHolder.WebContentViewHolder holder,
            InfomoduleItem.ShareLinkItem item) {
        this.holder = holder;
        this.item = item;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A new action is created for each intercepted URL.
        UrlAction handler = new OpenUrlAction();

        try {
            handler.handle(item.activity, null, view, url);
        } catch (Exception e) {
            e.getMessage();
            return false;
        }

        return true;
    }
}
