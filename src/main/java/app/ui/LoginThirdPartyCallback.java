package app.ui;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

/**
 * Routes third-party login results back into the login screen.
 */
public final class LoginThirdPartyCallback implements ThirdPartyLoginHelper.ThirdPartyLoginCallback {

    final LoginFragment host;

    LoginThirdPartyCallback(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void onRegisterSuccess(LoginThirdPartyReturnCode result) {
        LoginFragment.setLoginToken(this.host, result.getData().getToken());
    }

    /**
     * A successful login goes on to phone verification, passing the returned token.
     */
    @Override
    public final void onLoginSuccess(LoginThirdPartyReturnCode result) {
        PhoneVerifyFragment fragment = PhoneVerifyFragment.newInstance(result.getData().getToken());
        LoginFragment.showFragment(fragment);
    }

    @Override
    public final void onRegisterNeeded(LoginThirdPartyReturnCode result) {
        AlertDialogHelper.show(this.host.activity, "", result.getMessage(),
                "確定", new ConfirmDialogClickListener(this),
                "", null);
        // The stored token is cleared when registration is still needed.
        SettingsHolder.getInstance().token = "";
    }

    @Override
    public final void onFailure(LoginThirdPartyReturnCode result) {
        AlertDialogHelper.show(this.host.activity, "", result.getMessage(),
                "確定", new DismissDialogListener2(this),
                "", null);
    }

    /**
     * Passes the host's account name to the registered listener, if there is one.
     */
    @Override
    public final void onClose() {
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String accountName = this.host.accountName;
        if (settingsHolder.accountListener != null) {
            settingsHolder.accountListener.changeUserAccountName(accountName);
        }
    }
}
