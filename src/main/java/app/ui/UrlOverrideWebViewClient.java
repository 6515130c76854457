/*
 * WebViewClient that logs each URL a page tries to load to Crashlytics and passes it to an
 * OpenUrlAction, using the share item's activity. It reports the load as handled when the action
 * completes. If the action throws, it returns false so the WebView loads the URL itself.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

final class UrlOverrideWebViewClient extends WebViewClient {

    private BaseViewHolder.VideoViewHolder m_activity;
    private InfomoduleItem.ShareItem m_ShareItem;

    UrlOverrideWebViewClient(BaseViewHolder.VideoViewHolder activity, InfomoduleItem.ShareItem shareItem) {
        m_activity = activity;
        m_ShareItem = shareItem;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Crashlytics.log("WebView Log , Packagename:" + "InfoModuleDetailViewHolder" + ",Url:" + url);
        UrlAction handler = new OpenUrlAction();
        try {
            handler.handle(m_ShareItem.activity, null, view, url);
        } catch (Exception e) {
            e.getMessage();
            // false lets the WebView continue loading the URL normally.
            return false;
        }
        return true;
    }
}
