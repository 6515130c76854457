/*
 * Handles a tap on a group row of CategoryExpandableAdapter. A group without children is a final
 * choice and is posted as a category event; a group with children toggles open or shut. The
 * listener keeps adapter.selectedGroup as the one open group, with -1 meaning none, and shows or
 * hides the row's detail view to match.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

final class CategoryRowClickListener implements View.OnClickListener {
    private TextView detailView;
    private int groupPosition;
    private CategoryExpandableAdapter adapter;

    CategoryRowClickListener(CategoryExpandableAdapter adapter, int groupPosition, TextView detailView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view) {
        int children = this.adapter.getChildrenCount(groupPosition);
        // A leaf group stores its ShopCategory_Id on the adapter before posting it, so the adapter
        // keeps the last chosen id.
        if (children == 0) {
            this.adapter.shopCategoryId = this.adapter.categoryTree.categories.get(groupPosition).category.ShopCategory_Id;
            CategoryExpandableAdapter.postCategoryEvent(this.adapter.shopCategoryId);
            return;
        }
        if (this.adapter.listView.isGroupExpanded(groupPosition)) {
            this.adapter.listView.collapseGroup(groupPosition);
            // The detail row is removed from the layout when its group collapses.
            this.detailView.setVisibility(View.GONE);
            this.adapter.selectedGroup = -1;
        } else {
            // Example: group 2 is open and group 5 is tapped. Group 2 collapses, group 5 expands
            // and scrolls to the top, and selectedGroup becomes 5.
            if (this.adapter.selectedGroup != -1) {
                this.adapter.listView.collapseGroup(this.adapter.selectedGroup);
            }
            this.adapter.listView.expandGroup(groupPosition);
            this.adapter.listView.smoothScrollToPositionFromTop(groupPosition, 0);
            this.detailView.setVisibility(View.VISIBLE);
            this.adapter.selectedGroup = groupPosition;
        }
    }
}
