/*
 * LinearLayout that inflates one fixed layout resource into itself from all three constructors. It
 * gets the same children whether it is built in code or from XML.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InflatedLinearLayout extends LinearLayout {
    public InflatedLinearLayout(Context context) {
        super(context);
        // Passing this as the root attaches the inflated children directly to this layout.
        this.inflate(context, 2130903182, this);
    }

    public InflatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(context, 2130903182, this);
    }

    public InflatedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflate(context, 2130903182, this);
    }
}
