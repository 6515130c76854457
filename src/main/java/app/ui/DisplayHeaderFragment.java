/*
 * Web view fragment for the main URL with UTM parameters, shown without a home button or app
 * links, titled with the app category string once attached.
 */
package app.ui;

import android.os.Bundle;

public class DisplayHeaderFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so any use of them inside the base onCreate sees
        // these values.
        this.url = ApiConfig.getMainUrlWithUtm();
        this.showHomeButton = false;
        this.appLinksEnabled = false;

        super.onCreate(savedInstanceState);
        ECouponPageHandler.setCookie(ApiConfig.getMainUrl(), "isDisplayHeader", "true", "service.shop.example", "/");
        this.titleOverride = this.getString(R.string.menu_app_category);
        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }

}
