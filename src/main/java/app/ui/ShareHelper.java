package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a link to Facebook through the share dialog; callers fill the builder (title, url,
 * description, image) and then call share().
 */
public final class ShareHelper {

    /**
     * The builder is public and reused, so content set for one share stays for the next unless it
     * is overwritten.
     */
    public final ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

    private final ShareDialog shareDialog;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public ShareHelper(Activity activity) {
        this.shareDialog = new ShareDialog(activity);
        // Both constructors register the same callback, so results are handled the same way from
        // an activity or a fragment.
        this.shareDialog.registerCallback(this.callbackManager, new FacebookLoginCallback2(this));
    }

    public ShareHelper(Fragment fragment) {
        this.shareDialog = new ShareDialog(fragment);
        this.shareDialog.registerCallback(this.callbackManager, new FacebookLoginCallback2(this));
    }

    /**
     * Shows the share dialog with the link built so far, when the installed Facebook app or the
     * web dialog can share a link.
     */
    public void share() {
        // When no share path can show a link, share() does nothing and gives no feedback.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            this.shareDialog.show(this.builder.build());
        }
    }
}
