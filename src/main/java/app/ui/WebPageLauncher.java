package app.ui;

import android.os.Bundle;

/**
 * WebPageLauncher is responsible for showing the required web page.
 */

public final class WebPageLauncher {
    /**
     * Public and reassignable, so pages open from whatever activity it holds at call time.
     */
    public LoginActivity controller;

    /**
     * Opens the given url in {@link ThirdPartyLoginActivity}.
     *
     * @param url the page to open
     */
    public final void openWebPage(final String url) {
        LoginActivity activity = controller;

        Bundle bundle = new Bundle();
        // The opened page must read the url from the extras under this same key.
        bundle.putString("com.torlanix.extra.url", url);

        CategoryTreeFragment.Router.createClassRedirect(ThirdPartyLoginActivity.class, bundle).launch(activity);
    }

    public WebPageLauncher(LoginActivity controller) {
        this.controller = controller;
    }
}
