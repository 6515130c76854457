/*
 * Callbacks a view implements to show dialogs, errors, toasts and loading state.
 */
package app.ui;

public interface ProgressView extends StateListener {
    void showDialog(String message);

    void showError(String message);

    void dismissDialog();

    void showToast(String message);

    void hideProgress();

    void setLoading(boolean enable, boolean noProgress);
}
