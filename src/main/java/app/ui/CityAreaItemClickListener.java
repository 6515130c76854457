package app.ui;

import android.view.View;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;

/**
 * Tap on an area row of the store tree: the area's (id, type) becomes the selection, which is
 * posted to the listeners and redrawn.
 */
final class CityAreaItemClickListener implements View.OnClickListener {
    private StoreTreeAdapter adapter;
    private int groupPosition;
    private int childPosition;

    CityAreaItemClickListener(StoreTreeAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        CityAreaDataAreaList area = this.adapter.groups.get(this.groupPosition)
                .getCityAreaDataAreaLists().get(this.childPosition);
        this.adapter.selectedId = area.getId();
        this.adapter.selectedType = area.getType();
        StoreTreeAdapter.postSelectionEvent(this.adapter.selectedId, this.adapter.selectedType);
        this.adapter.notifyDataSetChanged();
    }
}
