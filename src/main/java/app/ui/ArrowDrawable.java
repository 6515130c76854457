/*
 * Draws a right-pointing chevron as an open, stroked, anti-aliased path in the constructor color,
 * centred vertically in the canvas clip bounds; alpha and color-filter calls are ignored.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    private int color;

    public ArrowDrawable(int color2) {
        this.color = color2;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0);
        canvas.drawPaint(paint);
        paint.setStrokeWidth(3.0f);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        int i = canvas.getClipBounds().bottom;
        // The tip is 14 px from the left edge at half the clip bottom, and both ends sit at x 0,
        // 15 px above and below it, each y clamped to at least 0; e.g. bottom 40 gives ends (0,5)
        // and (0,35) with the tip at (14,20).
        Point point = new Point(14, Math.max(i / 2, 0));
        Point point2 = new Point(0, Math.max((i / 2) - 15, 0));
        Point point3 = new Point(0, Math.max((i / 2) + 15, 0));
        Path path = new Path();
        path.moveTo((float) point2.x, (float) point2.y);
        path.lineTo((float) point.x, (float) point.y);
        path.lineTo((float) point3.x, (float) point3.y);
        canvas.drawPath(path, paint);
    }
}
