/*
 * Lets callers ask an object whether it may be dismissed, then dismiss it.
 */
package app.ui;

public interface Dismissible {
    public boolean isDismissable();

    public void dismiss();
}
