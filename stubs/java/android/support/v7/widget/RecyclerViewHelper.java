// Stand-in for the Android Support Library's RecyclerViewHelper: maps positions across layout passes of a RecyclerView.
package android.support.v7.widget;

public class RecyclerViewHelper {

    // Items are bound to their adapter positions at once, so a position is the same before and
    // after layout; it is -1 when no item holds it.
    public static int convertPreLayoutPositionToPostLayout(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return -1;
        }
        return position;
    }
}
