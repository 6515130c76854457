/*
 * Builds a full-screen WebView inside a FrameLayout and, on a fresh start, sends the detail
 * request through onRequestReady. onRequestFinished then either titles the screen and loads the
 * page, or shows the dialog. On recreation the WebView's saved state is restored instead, so no
 * request is sent. The back key first walks the page's own history before leaving, and the share
 * menu item sends the page's title and address as plain text.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.activity.ActivityDetail;
import com.torlanix.data.model.activity.ActivityDetailtData;

/**
 * Shows one of the shop's activities (events) as its web page. Started with the int extra
 * "activityId" by the deep-link router, the category tree and the side bar; the activity's detail
 * (request 2101) names the page, and an activity the shop no longer has is reported in a dialog
 * whose button closes the screen.
 */
public class ActivityDetailActivity extends BaseRequestActivity {

    static final int MENU_SHARE = 1;

    int activityId;
    /** The title of the page shown, set by TitleWebChromeClient. */
    String currentUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is still sent in the request and used in the fallback
        // address.
        this.activityId = getIntent().getIntExtra("activityId", 0);

        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.main_content);
        this.webView = new WebView(this);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new TitleWebChromeClient(this));
        content.addView(this.webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(content);

        // Restoring brings back the WebView's pages, so the detail is not fetched again after a
        // rotation.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            Request request = new Request(2101);
            request.put("com.torlanix.extra.activity.shopid", String.valueOf(ApiConfig.getConfig().shopId));
            request.put("com.torlanix.extra.activity.activityid", String.valueOf(this.activityId));
            onRequestReady(request);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only a request still listed as pending is handled, and it is removed before its result
        // is read, so a second result for the same request is ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        ActivityDetail detail = resultData.getParcelable("com.torlanix.extra.getactivity.detail");
        // The page is shown only when the detail exists, its return code is API0001 and it carries
        // activity data; any other case, including a null detail, falls to the dialog.
        if (detail != null && ApiCode.API0001.toString().equals(detail.getReturnCode()) && detail.getActivityDataDetail() != null) {
            ActivityDetailtData data = detail.getActivityDataDetail();
            setTitle(data.getActivityName());
            // Without an activity URL the page address is built here instead, e.g. activityId 37
            // loads the main URL followed by "activity/37".
            this.webView.loadUrl(data.getActivityUrl() != null ? data.getActivityUrl() : getPageUrl());
        } else {
            // The dialog cannot be cancelled, so its button is the only way out, and that closes
            // the screen; a null detail shows an empty message.
            new AlertDialog.Builder(this)
                    .setMessage(detail != null ? detail.getMessage() : "")
                    .setPositiveButton(R.string.ok, new FinishClickListener2(this))
                    .setCancelable(false)
                    .show();
        }
    }

    /** The web address of this activity's page. */
    final String getPageUrl() {
        return ApiConfig.getMainUrl() + "activity/" + this.activityId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's history in the same bundle that onCreate later checks.
        this.webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the WebView before leaving the screen.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            AnalyticsTracker.sendEvent("ui_action", "Activity_Share", "點擊分享這個活動頁");
            shareCurrentPage(this);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers the page's title and address to the apps that take shared text.
     */
    static void shareCurrentPage(ActivityDetailActivity activity) {
        // Before any page has loaded the WebView has no URL, so the built page address is shared
        // instead.
        String url = activity.webView.getUrl() != null ? activity.webView.getUrl() : activity.getPageUrl();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (activity.currentUrl != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, activity.currentUrl);
            send.putExtra(Intent.EXTRA_TEXT, activity.currentUrl + "\n" + url);
        } else {
            send.putExtra(Intent.EXTRA_TEXT, url);
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
