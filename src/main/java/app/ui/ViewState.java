/*
 * Two int state constants, shown as 1 and hidden as 2, assigned in a static initializer.
 */
package app.ui;

public final class ViewState {

    public static final int STATE_SHOWN;

    public static final int STATE_HIDDEN;

    static {
        STATE_SHOWN = 1;
        STATE_HIDDEN = 2;
    }

    protected ViewState() {
    }
}
