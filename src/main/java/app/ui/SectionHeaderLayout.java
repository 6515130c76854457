/*
 * Section header with a title and a "more" text, inflated into itself by each constructor; the
 * setters forward to those two text views or to the root view.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SectionHeaderLayout extends RelativeLayout {
    public TextView moreText;
    private View rootView;
    private TextView titleText;

    public SectionHeaderLayout(Context context) {
        super(context);
        initViews();
    }

    public SectionHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(11)
    public SectionHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Because this is the root and attachToRoot is true, rootView is this layout itself, so
        // setBackground changes this view's own background.
        this.rootView = LayoutInflater.from(getContext()).inflate(2130903312, this, true);
        this.titleText = (TextView) this.rootView.findViewById(2131690276);
        this.moreText = (TextView) this.rootView.findViewById(2131690275);
    }

    /**
     * An int overload beside View.setBackground(Drawable); it takes a drawable resource id.
     */
    public void setBackground(int id) {
        this.rootView.setBackgroundResource(id);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public void setMore(String more) {
        this.moreText.setText(more);
    }

    /**
     * Arguments are drawable resource ids for start, top, end and bottom; 0 leaves that side
     * empty.
     */
    public void setMoreDrawable(int left, int top, int right, int bottom) {
        this.moreText.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setMoreTintColor(int color) {
        TintUtils.setTextColorValue(this.moreText, color);
    }
}
