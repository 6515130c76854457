package app.ui;

import android.os.Bundle;

/**
 * Loads the shop's introduce page: the "com.torlanix.extra.url" argument when given (a deep link
 * to another shop's page), else the current shop's own introduce page (side bar entry).
 */
public class ShareTargetFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class has read the argument by now; without one the shop's own page is shown.
        if (this.url == null) {
            // A given url, even one for another shop, is kept. The current shop's page is used
            // only as the fallback.
            this.url = ApiConfig.getShopIntroduceUrl();
        }
    }
}
