/*
 * Square image view whose side is the offered width less its left and right padding; the height
 * spec plays no part.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 500 px offered and 20 px padding per side, both dimensions become 460.
        int side = Math.round(((float) MeasureSpec.getSize(widthMeasureSpec)) - ((float) (getPaddingLeft() + getPaddingRight())));
        setMeasuredDimension(side, side);
    }
}
