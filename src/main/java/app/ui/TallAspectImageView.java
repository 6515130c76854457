/*
 * Wide image view whose height is its padded width divided by 3.2, ignoring the offered height.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TallAspectImageView extends ImageView {

    public TallAspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth =
                Math.round(((float) MeasureSpec.getSize(widthMeasureSpec)) - ((float) (getPaddingLeft() + getPaddingRight())));
        // For example 1080 px with no padding gives 337.5, which Math.round turns into 338.
        int height = Math.round(((float) availableWidth) / 3.2f);
        setMeasuredDimension(availableWidth, height);
    }
}
