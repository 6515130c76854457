/*
 * LinearLayout that fills itself from one content info layout. Each of the three constructors
 * inflates it with attachToRoot true, so the layout's views become children of this view whichever
 * constructor code or XML inflation uses.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.app_customlinearlayout_content_info, this, true);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.app_customlinearlayout_content_info, this, true);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.app_customlinearlayout_content_info, this, true);
    }
}
