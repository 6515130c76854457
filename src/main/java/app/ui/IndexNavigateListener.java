/*
 * Sends the navigator the navigate name, bundle and position of the row the parent holder is
 * showing. Fields are read when the click happens, so a rebound holder targets its new row.
 */
package app.ui;

import android.view.View;

final class IndexNavigateListener implements View.OnClickListener {
    private SideBarAdapter.ParentItemHolder holder;

    IndexNavigateListener(SideBarAdapter.ParentItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.navigator.navigate(
                this.holder.items.get(this.holder.currentPosition).getNavigateName(),
                this.holder.items.get(this.holder.currentPosition).getBundle(),
                this.holder.currentPosition
        );
    }
}
