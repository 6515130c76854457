/*
 * Maps the four outcomes and the close event of a third-party login onto the LoginFragment host. A
 * success either logs in with the returned token or opens phone verification. The other outcomes
 * show the server message in a one-button dialog.
 */
package app.ui;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

public final class LoginThirdPartyCallback implements ThirdPartyLoginPresenter.ThirdPartyLoginListener {

    final LoginFragment host;

    LoginThirdPartyCallback(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void onRegisterSuccess(LoginThirdPartyReturnCode result) {
        // A register success is handled by logging in right away through the host with the
        // returned token.
        this.host.loginWithThirdPartyToken(result.getData().getToken());
    }

    @Override
    public final void onLoginSuccess(LoginThirdPartyReturnCode result) {
        // A login success does not finish the login here: it opens phone verification with the
        // returned token.
        PhoneVerifyFragment fragment = PhoneVerifyFragment.newInstance(result.getData().getToken());
        ConfirmDialogHost.openLogin(fragment);
    }

    @Override
    public final void onRegisterNeeded(LoginThirdPartyReturnCode result) {
        // The dialog shows the server message with only a positive button, and the listener bound
        // to this callback runs on confirm.
        AlertDialogHelper.showAlertDialog(this.host.hostActivity, "", result.getMessage(),
                "確定", new ConfirmDialogClickListener(this),
                "", null);
        // The shared token is emptied after the dialog is shown, so no earlier token stays set
        // while registration is pending.
        SettingsHolder.getInstance().token = "";
    }

    @Override
    public final void onFailure(LoginThirdPartyReturnCode result) {
        // Unlike the register-needed case, the shared token is left as it is here.
        AlertDialogHelper.showAlertDialog(this.host.hostActivity, "", result.getMessage(),
                "確定", new DismissDialogListener2(this),
                "", null);
    }

    /**
     * Opens the third-party login page (the auth URL kept in the host's accountName), if the login
     * activity is there.
     */
    @Override
    public final void onClose() {
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String accountName = this.host.accountName;
        // Without a session nothing opens and nothing else happens.
        if (settingsHolder.session != null) {
            settingsHolder.session.openWebPage(accountName);
        }
    }
}
