/*
 * An item decoration that pads grid cells by a configurable spacing and pushes the first row down
 * by a 56dp header height. Callers set spanCount, spacing and hasHeader after construction; the
 * defaults are zero spacing and no header. Offsets depend only on each child's adapter position.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public GridSpacingDecoration() {
    }

    public boolean hasHeader = false;
    public int spanCount;
    public int spacing;
    /**
     * Computed once per instance from the application's display metrics. For example, at density
     * 2.0, 56dp becomes 112px.
     */
    public int headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            56, TorlanixApplication.getAppResources().getDisplayMetrics()));

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With a single span, left and right offsets alternate by even and odd position. Any other
        // span count gets uniform spacing.
        if (spanCount == 1) {
            if (hasHeader) {
                // header
                if (parent.getChildPosition(view) == 0) {
                    // Position 0 is treated as the header, with no side or bottom padding and only
                    // a top offset of headerHeight.
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = headerHeight;

                    // first row below the header
                } else if (parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2) {

                    // Positions 1 and 2 get a top gap of spacing. Later positions get none, so
                    // only the row right below the header is separated from it.
                    if (parent.getChildPosition(view) % 2 == 0) {
                        // Worked case with spacing 10: an even position gets left 5, right 10, top
                        // 10 and bottom 20, because the left shift by one doubles spacing.
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.bottom = spacing << 1;
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.bottom = spacing << 1;
                        outRect.top = spacing;
                    }

                } else {
                    if (parent.getChildPosition(view) % 2 == 0) {
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.bottom = spacing << 1;
                        outRect.top = 0;
                    } else {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.bottom = spacing << 1;
                        outRect.top = 0;
                    }
                }
            } else {
                // the first row needs a top offset
                if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
                    // Without a header, positions 0 and 1 form the first row and are pushed down
                    // by headerHeight.
                    outRect.top = headerHeight;
                }

                // Here even positions get the wider left gap, the mirror of the header case,
                // because position 0 is an item rather than a header.
                if (parent.getChildPosition(view) % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.bottom = spacing << 1;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.bottom = spacing << 1;
                }
            }

        } else {
            // Only position 0 gets the top offset. Every item gets spacing on its left, right and
            // bottom.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = headerHeight;
            }
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
