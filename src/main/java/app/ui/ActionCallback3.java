/*
 * Two-method callback that reports whether a prompt was confirmed or cancelled.
 */
package app.ui;

public interface ActionCallback3 {
    void onConfirm();

    void onCancel();
}
