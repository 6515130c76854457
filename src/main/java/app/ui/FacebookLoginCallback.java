package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.torlanix.login.models.NewLoginEvent;

/**
 * Forwards Facebook login outcomes. Every callback does nothing while the helper has no holder.
 */
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    private FacebookLoginHelper owner;

    FacebookLoginCallback(FacebookLoginHelper loginHelper) {
        this.owner = loginHelper;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        if (null != owner.holder) {
            LoginActivity activity = owner.holder.activity;
            // Only posts the event; the activity read above is not used here.
            AppEventBus.getDefault().post(new NewLoginEvent());
        }
    }

    @Override
    public final void onCancel() {
        if (null != owner.holder) {
            // Cancel and error are treated alike: hide any loading view and show the same failure
            // message.
            LoadingDialogHelper loadingHelper = LoadingDialogHelper.getInstance();
            if (loadingHelper.loadingView != null) {
                loadingHelper.loadingView.hide();
            }
            LoginActivity.showErrorDialog(owner.holder.activity, owner.holder.activity.getString(R.string.login_failed_message));
        }
    }

    @Override
    public final void onError(FacebookException error) {
        if (null != owner.holder) {
            LoadingDialogHelper loadingHelper = LoadingDialogHelper.getInstance();
            if (loadingHelper.loadingView != null) {
                loadingHelper.loadingView.hide();
            }
            LoginActivity.showErrorDialog(owner.holder.activity, owner.holder.activity.getString(R.string.login_failed_message));
        }
    }
}
