/*
 * Image view sized to a fixed width-to-height ratio of 2.56, ignoring the offered height.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView2 extends ImageView {

    public AspectRatioImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Subtracting horizontal padding makes the measured width narrower than the width the
        // parent offered.
        int availableWidth =
                Math.round(((float) MeasureSpec.getSize(widthMeasureSpec)) - ((float) (getPaddingLeft() + getPaddingRight())));
        // For example 1080 px offered and no padding gives 1080 / 2.56 = 421.875, rounded to 422.
        int height = Math.round(((float) availableWidth) / 2.56f);
        setMeasuredDimension(availableWidth, height);
    }
}
