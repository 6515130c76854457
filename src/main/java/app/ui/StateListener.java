/*
 * Callbacks for something being shown or hidden.
 */
package app.ui;

public interface StateListener {
    void onShow();

    void onHide();
}
