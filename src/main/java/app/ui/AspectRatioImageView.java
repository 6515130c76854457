/*
 * Measures itself with the width given by the parent and a height derived from that width,
 * ignoring the height spec.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // For example, a width of 1080 gives 1080 / 2.13 ≈ 507.04, which rounds to 507.
        int height = Math.round(width / 2.13f);

        setMeasuredDimension(width, height);
    }

}
