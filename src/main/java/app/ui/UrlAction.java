package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Handles a URL a WebView was about to load. A handler that cannot deal with the URL throws, and
 * the WebView client then lets the WebView load it itself.
 */
interface UrlAction {
    /**
     * A handler declines a URL by throwing any Exception, not by returning a value.
     */
    void handle(Activity activity, Bundle extras, WebView view, String url) throws Exception;
}
