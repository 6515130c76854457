package app.ui;

/**
 * View side of a shop flow. The presenter drives messages, warnings and step results through it.
 */
public interface ShopCallbackView extends BaseView {

    void showMessage(String message);

    void hideLoading();

    void showWarning(String message);

    /**
     * The checked number may go on to the next step of the flow.
     */
    void proceedToNextStep();

    /**
     * A return code the presenter hands back to the view (e.g. API3033).
     */
    void handleReturnCode(String returnCode);
}
