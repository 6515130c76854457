/*
 * View pager whose height wraps its first child unless the parent fixes the height.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapHeightViewPager extends ViewPager {
    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(0);
        int size = 0;
        if (child != null) {
            // The first child is measured with the pager's own specs; only the child at index 0 is
            // considered.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int width = getMeasuredWidth();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Mode 1073741824 takes the spec size as is; otherwise the child's height is used, capped
        // by the spec size in the Integer.MIN_VALUE mode (child 700 with size 500 gives 500), and
        // with no child the height is 0.
        if (heightMode == 1073741824) {
            size = heightSize;
        } else {
            if (child != null) {
                size = child.getMeasuredHeight();
            }
            if (heightMode == Integer.MIN_VALUE) {
                size = Math.min(size, heightSize);
            }
        }
        setMeasuredDimension(width, size);
    }
}
