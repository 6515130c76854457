/*
 * RecyclerView decoration that pushes the first row down by topMargin. It draws a divider drawable
 * under each visible child except the last, inset 10 dp from both sides.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class DividerDecoration extends RecyclerView.ItemDecoration
{
    private Drawable divider;
    /**
     * Top offset of the first row, for a list under a header (0: none).
     */
    public int topMargin;

    @SuppressWarnings("deprecation")
    public DividerDecoration(FragmentActivity activity)
    {
        this.divider = activity.getResources().getDrawable(R.drawable.mask_recyclerview_divider);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Only adapter position 0 gets the offset; every other row keeps zero offsets.
        if (parent.getChildPosition(view) == 0)
        {
            outRect.top = this.topMargin;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state)
    {
        // 10 dp in pixels; at a density of 3.0 this is 30.
        final int dividerTypedValue = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
        // Right edge of the divider is the parent width minus the inset twice, e.g. 1080 - 60 =
        // 1020 px.
        final int parentWidth = parent.getWidth() - (dividerTypedValue << 1);
        int childIndex = parent.getChildCount();

        // Stops one short of the child count, so no divider is drawn below the last attached
        // child.
        for (int i = 0; i < childIndex - 1; i++)
        {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(dividerTypedValue, top, parentWidth, bottom);
            this.divider.draw(canvas);
        }
    }
}
