/*
 * Adds spacing on the left, right and bottom of every item and on top of only the first, so with a
 * spacing of 8 adjacent items sit 8 apart and the list has 8 at each edge.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    private int edgePadding = 0;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {

        if (recyclerView.getChildPosition(view) == 0)
            rect.top = this.spacing;
        rect.left = this.spacing;
        rect.right = this.spacing;
        rect.bottom = this.spacing;

    }
}
