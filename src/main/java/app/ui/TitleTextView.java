package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The coupon title label of a coupon list row (coupon_list_item).
 */
public class TitleTextView extends TextView {

    /**
     * All three platform constructors are kept so the view can be inflated from XML and styled.
     */
    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
