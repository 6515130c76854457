package app.ui;

import android.view.View;

/**
 * The password step's "forgot password" link: asks the back end to reset the password of the
 * number the step was opened with (ResetPasswordPresenter.showMessage, request 636).
 */
final class ForgotPasswordClickListener implements View.OnClickListener {

    private ConfirmDialogHost host;

    ForgotPasswordClickListener(ConfirmDialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // value is read at tap time, not when the listener is made, so it is the number the host
        // holds at that moment.
        this.host.presenter.showMessage(this.host.value);
    }
}
