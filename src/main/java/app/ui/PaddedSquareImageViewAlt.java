/*
 * Square image view whose side is the offered width less horizontal padding, regardless of the
 * height spec.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedSquareImageViewAlt extends ImageView {
    public PaddedSquareImageViewAlt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example 300 px offered with 10 px padding on each side yields 280 by 280.
        int sideLength = Math.round(((float) MeasureSpec.getSize(widthMeasureSpec)) - ((float) (getPaddingLeft() + getPaddingRight())));
        setMeasuredDimension(sideLength, sideLength);
    }
}
