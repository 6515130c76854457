package app.ui;

import android.view.View;

import com.torlanix.data.model.newo2o.CityAreaListDataList;

/**
 * Tap on a city row of the store tree. A city with areas is marked as the tapped group and
 * expands or collapses (the row's own click listener replaces the list's default toggle); a city
 * without areas is selected at once, as the all-stores label does.
 */
final class CityAreaGroupClickListener implements View.OnClickListener {
    private StoreTreeAdapter adapter;
    private int groupPosition;
    private StoreTreeAdapter.GroupViewHolder holder;

    CityAreaGroupClickListener(StoreTreeAdapter adapter, int groupPosition, StoreTreeAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.getChildrenCount(this.groupPosition) > 0) {
            this.adapter.selectedGroup = this.groupPosition;
            if (this.adapter.listView.isGroupExpanded(this.groupPosition)) {
                this.adapter.listView.collapseGroup(this.groupPosition);
            } else {
                this.adapter.listView.expandGroup(this.groupPosition);
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        CityAreaListDataList group = this.adapter.groups.get(this.groupPosition);
        this.adapter.selectedId = group.getId();
        this.adapter.selectedType = group.getType();
        StoreTreeAdapter.postSelectionEvent(this.adapter.selectedId, this.adapter.selectedType);
    }
}
