/*
 * Builds a side-bar entry tree from a shop category. The constructor wraps each child category in
 * its own CategoryItem, and those children do the same with their children, so getNextList returns
 * the next level down. Opening an entry navigates to SalePageListFragment with a bundle that holds
 * the category id, the Shop type and history mode set to false. Badge and expanded state live only
 * on this object.
 */
package app.ui;

import android.os.Bundle;

import com.torlanix.data.model.category.ShopCategory;

import java.util.ArrayList;
import java.util.List;

public final class CategoryItem implements SideBarItem {

    public ShopCategory category;
    private boolean expend;
    private ArrayList<ShopCategory> childList;
    private ArrayList subItems;
    private String name;
    private String badge;

    public CategoryItem(ShopCategory item) {
        category = item;
        name = item.ShopCategory_Name;

        // A category with a null ChildList leaves subItems null, so getNextList returns null for
        // it rather than an empty list.
        if (item.ChildList != null) {
            childList = new ArrayList<>();
            childList = item.ChildList;
            subItems = new ArrayList<>();
            for (ShopCategory nextItem : item.ChildList) {
                subItems.add(new CategoryItem(nextItem));
            }
        }
    }

    @Override
    public final String getSideBarTitle() {
        return name;
    }

    @Override
    public final List<? extends SideBarItem> getNextList() {
        return subItems;
    }

    @Override
    public final String getBadge() {
        return badge;
    }

    @Override
    public final void setBadge(String badge) {
        this.badge = badge;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.ic_side_category;
    }

    @Override
    public final String getNavigateName() {
        return SalePageListFragment.class.getName();
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.categoryId", category.ShopCategory_Id);
        bundle.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
        bundle.putBoolean("com.torlanix.extra.historyMode", false);

        return bundle;
    }

    @Override
    public final void setExpend(boolean isExpend) {
        expend = isExpend;
    }

    @Override
    public final boolean getExpend() {
        return expend;
    }
}
