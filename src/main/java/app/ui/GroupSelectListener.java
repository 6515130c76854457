/*
 * Click handler for a group's all-stores label. It makes that group the adapter's selection by id
 * and type, then broadcasts it.
 */
package app.ui;

import android.view.View;

 final class GroupSelectListener implements View.OnClickListener {
    private StoreTreeAdapter adapter;
    private int groupIndex;

    GroupSelectListener(StoreTreeAdapter adapter, int groupIndex) {
	this.adapter = adapter;
	this.groupIndex = groupIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
	this.adapter.selectedId = this.adapter.groups.get(this.groupIndex)
		.getId();
	this.adapter.selectedType = this.adapter.groups.get(this.groupIndex)
		.getType();
	// It reads the fields just written, so the event and later redraws agree.
	StoreTreeAdapter.postSelectionEvent(this.adapter.selectedId,
		this.adapter.selectedType);
    }
}
