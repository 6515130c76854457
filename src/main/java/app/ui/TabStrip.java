/*
 * LinearLayout that holds the tab views and draws a selection indicator under the selected tab,
 * plus an underline along its bottom edge. During pager scrolling TabLayoutHost writes
 * selectedPosition and selectionOffset and invalidates the strip. onDraw then slides the indicator
 * and blends its color between the current tab and the next. Colors come from a custom
 * IndicatorColors when one is set, otherwise from defaultColors, which starts with one color.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class TabStrip extends LinearLayout {

    /** A default tab color which is used when default colors are generated. */
    private static final int DEFAULT_TAB_COLOR = 0xFF33B5E5;

    TabLayoutHost.IndicatorColors customColors;

    /**
     * The theme foreground color with alpha 0x26, about 15 percent opacity.
     */
    private final int defaultBottomBorderColor;

    private final Paint selectedIndicatorPaint;

    final TabLayoutHost.IndicatorColors defaultColors;

    /**
     * Tab the indicator starts from. When there are children it must be a valid child index,
     * because onDraw passes it to getChildAt.
     */
    int selectedPosition;

    /**
     * Fraction from 0 to 1 of the way toward the next tab.
     */
    float selectionOffset;

    private int selectedIndicatorThickness;

    private int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    TabStrip(Context context) {
        super(context, null);
        // LinearLayout skips onDraw by default; this call lets the indicator be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

        int themeForegroundColor = outValue.data;

        defaultBottomBorderColor = Color.argb(0x26, Color.red(themeForegroundColor),
                Color.green(themeForegroundColor), Color.blue(themeForegroundColor));

        defaultColors = new TabLayoutHost.IndicatorColors();
        defaultColors.colors = new int[] {DEFAULT_TAB_COLOR};

        // Starts at 0 px, so no underline shows until setBottomBorderThinkness is called.
        bottomBorderThickness = (int) (0 * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // The default indicator is 3 dp, for example 6 px at density 2.0.
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final TabLayoutHost.IndicatorColors colors = customColors != null ? customColors : defaultColors;

        // Draw the selection indicator under the selected tab
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Colors cycle by tab index; for example, with two colors, tab 3 uses the second.
            int color = colors.colors[selectedPosition % colors.colors.length];

            // Blending happens only mid-scroll and only when a next tab exists.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = colors.colors[(selectedPosition + 1) % colors.colors.length];
                if (color != nextColor) {
                    // Linear blend per channel; for example, offset 0.25 from red 200 to red 0
                    // gives 150. Alpha is dropped, so the result is opaque.
                    float blendedOffset = 1 - selectionOffset;
                    int red = (int) (blendedOffset * Color.red(color) + selectionOffset * Color.red(nextColor));
                    int green = (int) (blendedOffset * Color.green(color) + selectionOffset * Color.green(nextColor));
                    int blue = (int) (blendedOffset * Color.blue(color) + selectionOffset * Color.blue(nextColor));
                    color = Color.rgb(red, green, blue);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                float blendedOffset = 1 - selectionOffset;
                // Edges are interpolated the same way; for example, left 0 and next left 100 at
                // offset 0.3 give 30.
                left = (int) (selectionOffset * nextTitle.getLeft() + blendedOffset * left);
                right = (int) (selectionOffset * nextTitle.getRight() + blendedOffset * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
                bottomBorderPaint);

    }

    /**
     * Does not invalidate, so the new thickness applies at the next draw.
     */
    public final void setSelectedIndicatorThickness(int thickness) {
        selectedIndicatorThickness = thickness;
    }

    public final void setBottomBorderThinkness(int thickness) {
        bottomBorderThickness = thickness;
    }
}
