package app.ui;

/**
 * Submits what the member typed in a login step, together with the value the step was opened
 * with (the cell phone number).
 */
public interface MessageDialogPresenter {
    void submit(String value, String text);
}
