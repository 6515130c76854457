package app.ui;

/**
 * The screen a RegisterPresenter drives: loading state, dialogs and the next page.
 */
public interface BaseView extends StateListener {
    void showLoading();

    void hideLoading();

    /**
     * Asks to confirm; the presenter goes on when the user agrees.
     */
    void showDialog(String message, RegisterPresenter presenter);

    void showMessage(String message);

    void showError(String message);

    void goToPage(String verifyType, boolean isNoAuthEnable);

    void showRegisterSuccess();
}
