package app.ui;

/**
 * A flag that can be set and read.
 */
public interface Checkable {
    void setChecked(boolean checked);

    boolean isChecked();
}
