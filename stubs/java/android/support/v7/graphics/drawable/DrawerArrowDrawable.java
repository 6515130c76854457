// Stand-in for the Android Support Library's DrawerArrowDrawable: three bars that turn into a back arrow as the progress goes from 0 to 1.
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int size;
    private final float barLength;
    private final float barGap;
    private final float arrowHeadLength;
    private final float arrowShaftLength;
    private float progress;

    /**
     * The sizes, stroke width and black colour are fixed here. The library reads them from the
     * theme's drawer arrow style.
     */
    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        barLength = 18 * density;
        barGap = 3 * density;
        arrowHeadLength = 9 * density;
        arrowShaftLength = 16 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.BLACK);
    }

    public void setColor(int color) {
        if (paint.getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    /** 0 shows the three bars, 1 the arrow, values between a blend of the two. */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    /**
     * Always points the arrow left and does not rotate it while the bars morph. The library's
     * drawable spins the bars as progress changes and flips the arrow in right-to-left layouts.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        float middleLength = lerp(barLength, arrowShaftLength, progress);
        float outerLength = lerp(barLength, arrowHeadLength, progress);
        double angle = Math.toRadians(lerp(0, 45, progress));
        float outerDx = (float) (outerLength * Math.cos(angle));
        float outerDy = (float) (outerLength * Math.sin(angle));
        // The outer bars start at the left end and swing onto the middle bar's tip.
        float outerStartX = centerX - lerp(barLength, middleLength, progress) / 2;
        float outerOffset = lerp(barGap + paint.getStrokeWidth(), 0, progress);

        path.rewind();
        path.moveTo(centerX - middleLength / 2, centerY);
        path.rLineTo(middleLength, 0);
        path.moveTo(outerStartX, centerY - outerOffset);
        path.rLineTo(outerDx, -outerDy);
        path.moveTo(outerStartX, centerY + outerOffset);
        path.rLineTo(outerDx, outerDy);
        canvas.drawPath(path, paint);
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
