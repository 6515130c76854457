/*
 * Image view that always measures to the full display width. Its height is 160 dp times the number
 * of whole copies of the parent-allowed width that fit across the screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class ScreenWidthImageView extends ImageView {
    public ScreenWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int measuredWidth, int measuredHeight) {
        final int hPadding =
            Math.round(View.MeasureSpec.getSize(measuredWidth));
        final int idealWidth = 160;
        final int idealSize =
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    idealWidth,
                    getContext().getResources().getDisplayMetrics()));

        final WindowManager wm =
            (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int screenWidth = size.x;

        // This is integer division: a 1080 px screen with a 540 px allowance gives 2, so the
        // height is twice 160 dp; a zero allowance falls back to 1.
        final int idealMargin = hPadding > 0 ? screenWidth / hPadding : 1;
        final int height = idealSize * idealMargin;

        this.setMeasuredDimension(screenWidth, height);
    }
}
