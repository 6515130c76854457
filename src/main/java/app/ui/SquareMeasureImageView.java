/*
 * Square image view whose side is the full offered width; unlike the padded variants it does not
 * subtract padding, and it ignores the height spec.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareMeasureImageView extends ImageView {
    public SquareMeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
