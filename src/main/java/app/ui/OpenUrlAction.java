package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Opens a URL tapped in an info-module or product web page: a link DeepLinkRouter knows opens its
 * app screen, any other http(s) link loads in the same WebView, and other schemes (tel:, mailto:,
 * market:...) go to the app that handles them. Without such an app startActivity throws
 * ActivityNotFoundException, and the caller falls back to the WebView.
 */
final class OpenUrlAction implements UrlAction {

    @Override
    public final void handle(Activity activity, Bundle extras, WebView view, String url) {
        // A deep link the router knows takes precedence over loading in the WebView.
        LaunchTarget target = DeepLinkRouter.parseUrl(url);
        if (target != null) {
            target.launch(activity);
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme match ignores case. A URL without a scheme gives null and goes to the intent.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            // The caller's extras are passed to the external app.
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
