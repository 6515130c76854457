package app.ui;

public interface ShopCallbackView extends BaseView {

    void showMessage(String message);

    void hideLoading();

    void showWarning(String message);
}
