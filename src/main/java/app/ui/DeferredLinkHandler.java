/*
 * Receives the deferred app link fetched through the Facebook SDK. When the link carries a target
 * URI, it stores the URI on the welcome activity's session helper and passes it to campaign
 * tracking.
 */
package app.ui;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.torlanix.WelcomePageActivity;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler
{
    final WelcomePageActivity activity;

    public DeferredLinkHandler(WelcomePageActivity welcomePageActivity)
    {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
    {
        if (appLinkData != null)
        {
            Uri targetUri = appLinkData.getTargetUri();
            if (targetUri != null)
            {
                WelcomePageActivity.getSessionHelper(this.activity).uri = targetUri;
                AnalyticsTracker.setCampaignParams(targetUri);
            }
        }
        // This runs with or without a link, so the welcome flow continues either way; the flag is
        // set before WelcomePageTask is queued on the UI thread.
        WelcomePageActivity.markFlagB(this.activity);
        this.activity.runOnUiThread(new WelcomePageTask(this));
    }
}
