/*
 * A web view screen for third-party sign-in. Its client inspects each URL the page loads. When a
 * URL carries the OAuth success path and an access_token, the client stores the token in the
 * shared settings, closes the host activity and posts a sticky login event.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import android.webkit.WebView;

import com.torlanix.login.models.ThirdPartyLoginEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThirdPartyLoginActivity extends WebViewFragment implements Availability {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final UrlRouteClient createWebViewClient() {
        return new LoginWebViewClient();
    }

    // the web view only counts while it is available
    @Override
    public final boolean isAvailable() {
        // True only when the web view is available, has a URL, and that URL contains the success
        // path; a null web view or a null URL yields false.
        return (webViewAvailable ? webView : null) != null && (webViewAvailable ? webView : null).getUrl() != null
                && (webViewAvailable ? webView : null).getUrl().contains("/v2/Login/ThirdpartyOAuthSuccess");
    }

    final class LoginWebViewClient extends UrlRouteClient {
        private ThirdPartyLoginActivity activity;

        private LoginWebViewClient() {
            activity = ThirdPartyLoginActivity.this;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess")) {
                // Only the run of word characters after "access_token=" is kept, so
                // "...?access_token=ab12&x=1" yields "ab12"; a URL without the parameter changes
                // nothing.
                Matcher matcher = Pattern.compile("access_token=(\\w+)").matcher(url);
                if (matcher.find()) {
                    String accessToken = matcher.group(1);
                    SettingsHolder.getInstance().token = accessToken;
                    activity.getActivity().finish();
                    // Sticky: the login screen behind this page is stopped and picks it up when it starts again.
                    EventBus.getDefault().postSticky(new ThirdPartyLoginEvent());
                }
            }

            // Both branches fall through to the route client, so its own handling of the URL still
            // applies.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
