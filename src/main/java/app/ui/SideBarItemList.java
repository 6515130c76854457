/*
 * Looks up positions in a fixed list of sidebar items. Every search is a linear scan that returns
 * the first match, or -1 when nothing matches.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class SideBarItemList {
    private List<SideBarItem> items;

    public SideBarItemList(ArrayList items) {
        this.items = items;
    }

    /**
     * Returns the index of the first SideBarFragmentItem, found by type rather than by title.
     */
    public final int indexOfMessageItem() {
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof SideBarFragmentItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Entries with a null title are skipped, so a null name never matches.
     */
    public final int indexOfSideBarTitle(String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSideBarTitle() != null && items.get(i).getSideBarTitle().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfFavItem() {
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof CouponSideBarItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The returned value indexes the sub list of the item at index, not the outer list. A negative
     * index, as from a failed search above, gives -1 without touching the list.
     */
    public final int indexOfCouponItem(int index) {
        if (index >= 0) {
            List<? extends SideBarItem> nextList = items.get(index).getNextList();
            for (int i = 0; i < nextList.size(); i++) {
                String sideBarTitle = nextList.get(i).getSideBarTitle();
                if (sideBarTitle.equals("折價券 / 輸入卷號")) {
                    return i;
                }
            }
        }
        return -1;
    }
}
