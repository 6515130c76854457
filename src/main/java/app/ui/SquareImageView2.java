/*
 * Measures as a square whose side is the offered width minus horizontal padding, ignoring both the
 * height spec and the drawable; e.g. 500 px with 10 px padding on each side gives 480 by 480.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView2 extends ImageView {
    public SquareImageView2(Context context) {
        super(context);
    }

    public SquareImageView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = (float) View.MeasureSpec.getSize(widthMeasureSpec);
        float paddingLeft = (float) (getPaddingLeft() + getPaddingRight());
        int round = Math.round(size - paddingLeft);
        int round2 = Math.round(round);
        setMeasuredDimension(round, round2);
    }
}
