/*
 * Placeholder holder for theme list rows with nothing to show. It passes a null click handler to
 * the base class, and both bind and onClick do nothing.
 */
package app.ui;

import android.view.View;

public final class EmptyViewHolder extends BaseItemAdapter.ItemViewHolder2<ThemeListItem> implements View.OnClickListener {

    public EmptyViewHolder(View itemView) {
        super(itemView, null);
    }

    @Override public final void bind(ThemeListItem data) {

    }

    @Override public final void onClick(final View v) {}
}
