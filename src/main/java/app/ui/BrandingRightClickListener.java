/*
 * Click handler for the right branding button, with the same flow as the left one but its own
 * analytics label; the activity is read from the layout on each click.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

final class BrandingRightClickListener implements View.OnClickListener {
    private BrandingLayout layout;

    BrandingRightClickListener(BrandingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.sendEvent("ui_action", "branding", "品牌識別連結_右");
        String url = "";
        if (!"".isEmpty() && AppCheckHelper.getAppComponent(this.layout.activity) != null) {
            // A deep-link target is tried first, then a referral path goes to the native browser,
            // and anything else opens WebViewFragment with the URL in the bundle.
            LaunchTarget launchTarget = DeepLinkRouter.parseUrl(url);
            if (launchTarget != null) {
                launchTarget.launch(this.layout.activity);
            } else if (AppCheckHelper.isReferralPath(url)) {
                NativeBrowser.openUri(this.layout.activity, url);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("com.torlanix.extra.url", url);
                CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, bundle).launch(this.layout.activity);
            }
        }
    }
}
