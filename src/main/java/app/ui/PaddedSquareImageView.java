/*
 * Square image view whose side is the offered width minus left and right padding; the height spec
 * is ignored.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PaddedSquareImageView extends ImageView {
    public PaddedSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example 400 px offered with 16 px padding on each side gives a 368 by 368 view.
        int side = Math.round(((float) MeasureSpec.getSize(widthMeasureSpec)) - ((float) (getPaddingLeft() + getPaddingRight())));
        setMeasuredDimension(side, side);
    }
}
