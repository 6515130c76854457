package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an HTML text handed over in the "com.torlanix.extra.html" argument (the member benefits)
 * in the shop's web page fragment.
 */
public class HtmlContentFragment extends WebViewFragment {

    public static final String EXTRA_HTML = "com.torlanix.extra.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // A restored web view keeps its own page.
        if (savedInstanceState == null && args != null && args.getString(EXTRA_HTML) != null) {
            // With a null base URL, relative links and images in the text have nothing to resolve
            // against. The text is read as UTF-8.
            this.webView.loadDataWithBaseURL(null, args.getString(EXTRA_HTML), "text/html", "UTF-8", null);
        }
        return view;
    }
}
