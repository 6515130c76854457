/*
 * Gives every list item the same spacing: none on top, 16 dp below and 4 dp on each side,
 * converted to pixels with the application's display metrics.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildPosition(view);
        final int TOP_OFF = 0;
        final int BOTTOM_OFF = 16;
        final int LEFT_RIGHT_OFF = 4;

        // Top stays 0, so the vertical gap between rows comes only from each item's bottom offset.
        outRect.top = TOP_OFF;
        // Rounded after conversion. At density 1.5, 16 dp gives 24 px and 4 dp gives 6 px, so
        // side-by-side items end up 12 px apart.
        outRect.bottom = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, BOTTOM_OFF,
                TorlanixApplication.getAppResources().getDisplayMetrics()));
        outRect.left = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, LEFT_RIGHT_OFF,
                TorlanixApplication.getAppResources().getDisplayMetrics()));
        outRect.right = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, LEFT_RIGHT_OFF,
                TorlanixApplication.getAppResources().getDisplayMetrics()));
    }

}
