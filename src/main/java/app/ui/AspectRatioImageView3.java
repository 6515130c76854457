/*
 * Sizes an ImageView so its width fills the offered width less horizontal padding and its height
 * keeps an aspect ratio taken from the drawable. The ratio is the drawable's intrinsic width
 * divided by either the constructor's fixed height or the drawable's intrinsic height, each
 * converted to dp and rounded first.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public final class AspectRatioImageView3 extends ImageView {
    /**
     * Pixel height used as the ratio's denominator; zero, which the XML constructor leaves in
     * place, means the drawable's intrinsic height is used.
     */
    private int fixedHeight;

    public AspectRatioImageView3(Context context, int i) {
        super(context);
        this.fixedHeight = i;
    }

    public AspectRatioImageView3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable the view measures 0 by 0.
        if (drawable == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float f;
        if (this.fixedHeight != 0) {
            f = ((float) Math.round(
            		((float) drawable.getIntrinsicWidth()) / TorlanixApplication.getAppResources().getDisplayMetrics().density)) / 
            		((float) Math.round(((float) this.fixedHeight) / TorlanixApplication.getAppResources().getDisplayMetrics().density));
        } else {
        		f = ((float) Math.round(
                		((float) drawable.getIntrinsicWidth()) / TorlanixApplication.getAppResources().getDisplayMetrics().density)) / 
                		((float) Math.round(
                				((float) drawable.getIntrinsicHeight()) / TorlanixApplication.getAppResources().getDisplayMetrics().density));
        }
        float size = (float) View.MeasureSpec.getSize(widthMeasureSpec);
        float paddingLeft = (float) (getPaddingLeft() + getPaddingRight());
        int round = Math.round(size - paddingLeft);
        // Height is the rounded width divided by the ratio; e.g. density 2 and a 400x200 px
        // drawable give 200/100 = 2.0, so a 720 px spec with 20 px padding measures 700 by 350.
        setMeasuredDimension(round, Math.round(((float) round) / f));
    }
}
