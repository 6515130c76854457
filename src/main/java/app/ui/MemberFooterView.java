/*
 * Footer view with two tappable text items. Every constructor inflates the footer layout into this
 * LinearLayout and keeps both TextViews, so the two setters can attach click listeners at any time
 * after construction.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MemberFooterView extends LinearLayout {
    private TextView memberRightText;
    private TextView privacyText;

    public MemberFooterView(Context context) {
        super(context);
        inflateViews(context);
    }

    public MemberFooterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews(context);
    }

    public MemberFooterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // Inflating with this as the root attaches the children here; the found views are kept
        // because the listener setters use them.
        View inflate = View.inflate(context, 2130903177, this);
        this.privacyText = (TextView) inflate.findViewById(2131689902);
        this.memberRightText = (TextView) inflate.findViewById(2131689900);
    }

    /**
     * OnClickListener is View.OnClickListener, inherited as a member type through LinearLayout.
     */
    public void setPrivacyListener(OnClickListener onClickListener) {
        this.privacyText.setOnClickListener(onClickListener);
    }

    public void setMemberRightListener(OnClickListener onClickListener) {
        this.memberRightText.setOnClickListener(onClickListener);
    }
}
