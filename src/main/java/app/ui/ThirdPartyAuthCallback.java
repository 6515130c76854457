/*
 * Receives third-party login info and sets up the fragment's login button: its label and mode come
 * from the data, the button is made visible, and the auth URL is stored in the fragment's
 * accountName before the click listener is attached.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;

public final class ThirdPartyAuthCallback implements LoginPagePresenter.AuthInfoCallback {
    final LoginFragment view;

    ThirdPartyAuthCallback(LoginFragment view) {
        this.view = view;
    }

    @Override
    public void onAuthInfoLoaded(ThirdPartyAuthInfoRoot data) {
        view.loginButton.setLoginAppMode(new TitledMenuItem(view.hostActivity,
                data.getData().getThirdPartyBtnContent()));
        view.loginButton.setVisibility(View.VISIBLE);

        view.accountName = data.getData().getThirdPartyAuthUrl();
        view.loginButton.setOnClickListener(new LogoutClickListener(this));
    }
}
