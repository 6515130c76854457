/*
 * Receives Facebook login results once FacebookLoginHelper's constructor has registered it, and
 * acts only while that helper has a holder set. Success posts a NewLoginEvent on the default
 * EventBus. Cancel and error both clear the ShopSingleton config when one exists, then show the
 * login failure dialog on the holder's activity.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.torlanix.login.models.NewLoginEvent;
import de.greenrobot.event.EventBus;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    private FacebookLoginHelper owner;

    FacebookLoginCallback(FacebookLoginHelper loginHelper) {
        this.owner = loginHelper;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        // holder is assigned from outside; while it is null, every result is dropped.
        if (null != owner.holder) {
            LoginActivity activity = owner.holder.activity;
            EventBus.getDefault().post(new NewLoginEvent());
        }
    }

    @Override
    public final void onCancel() {
        if (null != owner.holder) {
            ShopSingleton loadingHelper = ShopSingleton.getInstance();
            if (loadingHelper.config != null) {
                loadingHelper.config.clear();
            }
            LoginActivity.showErrorDialog(owner.holder.activity, owner.holder.activity.getString(R.string.login_failed_message));
        }
    }

    @Override
    public final void onError(FacebookException error) {
        if (null != owner.holder) {
            ShopSingleton loadingHelper = ShopSingleton.getInstance();
            if (loadingHelper.config != null) {
                loadingHelper.config.clear();
            }
            LoginActivity.showErrorDialog(owner.holder.activity, owner.holder.activity.getString(R.string.login_failed_message));
        }
    }
}
