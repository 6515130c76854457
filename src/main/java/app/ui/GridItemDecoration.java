/*
 * Adds spacing around number-button cells in a RecyclerView. Each such cell gets a 10dp margin on
 * every side, and cells at certain positions get a wider 16dp margin on one or two edges. Other
 * holder types get no offsets.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;
    private int offset;

    public GridItemDecoration() {
        // Both dp values are converted to whole pixels once, at construction, using the app-wide
        // display metrics.
        this.padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
        this.offset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildViewHolder(view) instanceof ItemViewHolder.NumberButtonHolder){
            // Trace: position 5 gets top 16dp and, because 5 % 5 == 0, right 16dp. Position 46
            // gets bottom 16dp and, because 46 % 5 == 1, left 16dp. Position 12 keeps 10dp on
            // every side.
            int position = parent.getChildPosition(view);
            // all
            outRect.set(padding, padding, padding, padding);
            //top
            if(position <= 5) {
                outRect.top = offset;
            }else if (position >= 46) {  //bottom
                outRect.bottom = offset;
            }
            if (position % 5 == 0) { //right
                outRect.right = offset;
            } else if (position % 5 == 1 ){ //left
                outRect.left = offset;
            }
        }
    }
}
