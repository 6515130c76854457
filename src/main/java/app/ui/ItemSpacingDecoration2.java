package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the two-column grid rows that start at position (the first item of the grid type);
 * rows before it get no offsets.
 */
public final class ItemSpacingDecoration2 extends RecyclerView.ItemDecoration {
    public int spacing;
    public int position = -1;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildPosition(view);
        if (position < 0 || childPosition < position) {
            return;
        }
        int index = childPosition - position;
        // The inner gap is shared by the two columns, so each side of it gets half.
        if (index % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
        if (index < 2) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
