/*
 * On click, finds the child category at the stored group and child positions, stores its id on the
 * adapter, and posts that id as an event.
 */
package app.ui;

import android.view.View;

final class ShopCategoryClickListener2 implements View.OnClickListener {

    private CategoryExpandableAdapter owner;

    private int groupPosition;

    private int childPosition;

    ShopCategoryClickListener2(CategoryExpandableAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(final View v) {
        // The positions are fixed when the listener is built, so they index whatever the tree
        // holds when the click happens.
        owner.shopCategoryId = ((CategoryItem) owner.categoryTree.categories.get(groupPosition).getNextList().get(childPosition)).category.ShopCategory_Id;
        CategoryExpandableAdapter.postCategoryEvent(owner.shopCategoryId);
    }
}
