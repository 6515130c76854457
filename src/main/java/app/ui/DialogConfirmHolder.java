package app.ui;

/**
 * The screen ResetPasswordPresenter drives: the password login of a known number, with the
 * forgotten-password path (show/hide progress come from StateListener, which LoginRequestHandler2
 * also uses).
 */
public interface DialogConfirmHolder extends StateListener {
    /** The password field was left blank; nothing was sent. */
    void onEmptyPassword();

    /** The code was typed wrong too many times. */
    void onRetryLimitReached();

    /** The typed code was wrong. */
    void showVerifyError(String message);

    /** The dial-verify status is known: go on to verify the number (reset flow or login). */
    void onVerifyStatusChecked(boolean isResetRequest, boolean isResend);

    /** The server reported a system error. */
    void showSystemError(String message);

    /** The login was refused (for example a wrong password). */
    void showError(String message);
}
