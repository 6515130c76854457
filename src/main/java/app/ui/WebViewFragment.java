package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web page of the shop in a WebView. The page is the url field, which a subclass sets
 * before super.onCreate, or else the "com.torlanix.extra.url" argument. Links that are the app's
 * own deep links open natively while appLinksEnabled is set.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * The argument key that onCreate reads when no url was set beforehand.
     */
    public static final String EXTRA_URL = "com.torlanix.extra.url";

    public String url;
    public String titleOverride;
    /**
     * Holds the host activity, not an action bar, and stays null when the host is not an
     * AppCompatActivity.
     */
    public AppCompatActivity actionBar;
    /**
     * Read once in onCreate, so a subclass must set it before super.onCreate for it to take
     * effect.
     */
    public boolean showHomeButton = true;
    /**
     * Read on every link the page follows, so it can be changed at any time.
     */
    public boolean appLinksEnabled = true;
    protected WebView webView;
    /** True from onCreateView until onDestroyView, while webView can be used. */
    protected boolean webViewAvailable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AppCompatActivity) {
            this.actionBar = (AppCompatActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A url set by a subclass before super.onCreate wins over the argument.
        if (this.url == null && args != null) {
            this.url = args.getString(EXTRA_URL);
        }
        if (this.actionBar != null && this.actionBar.getSupportActionBar() != null) {
            this.actionBar.getSupportActionBar().setDisplayHomeAsUpEnabled(this.showHomeButton);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView on each view creation, because onDestroyView destroys the previous one.
        this.webView = new WebView(getActivity());
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cookie acceptance goes through the process-wide CookieManager, so it is not set per
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        this.webView.setWebViewClient(createWebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given by the subclass stays; otherwise the page's own title is shown.
                if (titleOverride == null && title != null && isAdded()) {
                    ActionBarController.setTitle(title, actionBar);
                }
            }
        });
        this.webViewAvailable = true;
        // After recreation the saved back/forward list is restored in place of loading url, so the
        // user stays on the page they were on.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else if (this.url != null) {
            this.webView.loadUrl(this.url);
        }
        return this.webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, the reverse of onResume, where it resumes after super.
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // Saves the back/forward list into the bundle that onCreateView restores from; once
            // the view is destroyed, nothing is saved.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so callbacks that arrive during teardown already see the view as
        // unusable.
        this.webViewAvailable = false;
        if (this.webView != null) {
            // Loading stops before destroy; the field is then nulled, so reload, goBack and the
            // lifecycle calls skip the destroyed view.
            this.webView.stopLoading();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Reloads the current page, or loads url when nothing is shown yet.
     */
    public void reload() {
        if (this.webView == null) {
            return;
        }
        // getUrl is null before any page has started loading, and reload would then have nothing
        // to repeat.
        if (this.webView.getUrl() != null) {
            this.webView.reload();
        } else if (this.url != null) {
            this.webView.loadUrl(this.url);
        }
    }

    /**
     * Goes one page back inside the web view; false when there is no page to go back to.
     */
    public boolean goBack() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The web view's client; a subclass may hand back its own UrlRouteClient subclass.
     */
    protected UrlRouteClient createWebViewClient() {
        return new UrlRouteClient();
    }

    /**
     * An inner class, so it reads appLinksEnabled and getActivity of its own fragment on each
     * link.
     */
    protected class UrlRouteClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            // Returning false lets the WebView load the link itself, which is also what happens
            // when a detached fragment has no activity to launch from.
            if (!appLinksEnabled || getActivity() == null) {
                return false;
            }
            LaunchTarget target = DeepLinkRouter.parseUrl(link);
            // The router gave no target, so the link loads in the page as usual.
            if (target == null) {
                return false;
            }
            // true tells the WebView to skip this link, since a native screen has taken it.
            target.launch(getActivity());
            return true;
        }
    }
}
