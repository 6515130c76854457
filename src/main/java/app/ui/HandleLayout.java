/*
 * Relative layout carrying a public handleEnabled flag, true until setIsHandle stores another
 * value.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HandleLayout extends RelativeLayout {
    public boolean handleEnabled = true;

    public HandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHandle(boolean handleEnabled) {
        this.handleEnabled = handleEnabled;
    }
}
