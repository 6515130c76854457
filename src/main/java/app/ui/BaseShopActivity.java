package app.ui;

import android.os.Bundle;
import android.webkit.CookieManager;

/**
 * The side bar's "Contact Us" target: SideBarFragment shows it as a fragment by class name, so it
 * is a web page fragment on the shop's customer service page.
 */
public class BaseShopActivity extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base fragment loads it.
        this.url = ApiConfig.getCustomerServiceUrl();
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads the page (run later through DeferredUpdateRunnable).
     */
    static void update(BaseShopActivity fragment) {
        fragment.reload();
    }

    /**
     * Instance forms used by UpdateRunnable, RefreshRunnable and DeferredRefreshRunnable (and the
     * static refresh by OwnerCallbackRunnable): each reloads the page.
     */
    void update() {
        update(this);
    }

    void refresh() {
        reload();
    }

    static void refresh(BaseShopActivity fragment) {
        fragment.refresh();
    }

    /**
     * Writes the web view's cookies to storage, so the login the page made is kept (run later
     * through DeferredSyncRunnable).
     */
    static void sync(BaseShopActivity fragment) {
        CookieManager.getInstance().flush();
    }
}
