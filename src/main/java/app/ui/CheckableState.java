/*
 * Contract for an object whose checked flag can be read and changed.
 */
package app.ui;

public interface CheckableState {
    boolean isChecked();

    void setChecked(boolean checked);
}
