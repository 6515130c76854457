/*
 * Measures the image as a square in every case. The side is the measure spec size minus the
 * padding of the axis with more padding, and the spec mode is ignored.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Sizes itself from the axis with the larger padding; equal padding gives a square view.
 */
public class AspectImageView extends ImageView {
    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        float horizontalPadding = getPaddingLeft() + getPaddingRight();
        float verticalPadding = getPaddingTop() + getPaddingBottom();

        // For example, left and right padding of 10 each, top and bottom of 4 each, and a 300px
        // width spec give 280x280; the height spec is not read.
        if (horizontalPadding > verticalPadding) {
            width = Math.round(MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
            height = width;
        } else if (horizontalPadding < verticalPadding) {
            height = Math.round(MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
            width = height;
        } else {
            // Equal padding falls back to the width spec, so a view with no padding is as wide as
            // its width spec and equally tall.
            width = Math.round(MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
            height = width;
        }

        setMeasuredDimension(width, height);
    }
}
