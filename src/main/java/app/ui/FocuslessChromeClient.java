package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the product HTML card: once the content has loaded the web view gives up the
 * focus it took, so the product list does not jump to the card.
 */
final class FocuslessChromeClient extends WebChromeClient {
    private ProductPlusWebHolder holder;

    FocuslessChromeClient(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 100 is full progress. It can be reported more than once, and clearFocus then runs each
        // time.
        if (newProgress == 100) {
            view.clearFocus();
        }
    }
}
