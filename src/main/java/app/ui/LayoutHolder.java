/*
 * Mutable holder pairing a LinearLayout with an integer mode, which starts at 1.
 */
package app.ui;

import android.widget.LinearLayout;

public final class LayoutHolder {

    public LinearLayout layout;
    public int mode = 1;

    public LayoutHolder() {}

}
