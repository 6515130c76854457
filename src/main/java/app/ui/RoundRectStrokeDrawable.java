/*
 * Draws a rounded-rectangle outline over the whole canvas in one color; alpha and color-filter
 * calls are ignored.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectStrokeDrawable extends Drawable {
    private int color;
    private float radiusX;
    private float radiusY;
    private float strokeWidth;

    /**
     * The x corner radius is always 15; the second argument sets only the y radius and the third
     * the stroke width.
     */
    public RoundRectStrokeDrawable(int color2, float f, float f2) {
        this.color = color2;
        this.radiusX = 15.0f;
        this.radiusY = f;
        this.strokeWidth = f2;
    }

    @Override
    public final void setAlpha(int alpha2) {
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
        // Bounds come from the canvas size, not getBounds(), and the stroke is centred on the
        // edges, so half its width lies beyond the canvas edge.
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawRoundRect(rectF, this.radiusX, this.radiusY, paint);
    }
}
