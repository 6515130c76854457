package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter base for a theme list: holds the rows, takes each row's view type from the row, and
 * receives the clicks its holders report through handleClick.
 */
public abstract class ClickHandler extends BaseItemAdapter {
    protected ArrayList<ThemeListItem> items = new ArrayList<>();

    protected ClickHandler(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Called by a holder when its row is tapped.
     */
    public abstract void handleClick(ThemeListItem item);

    @Override
    protected ArrayList getItems() {
        return items;
    }

    @Override
    protected int getViewType(int position) {
        return items.get(position).getViewType();
    }
}
