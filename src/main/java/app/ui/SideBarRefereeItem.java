/*
 * Fixed side-bar entry with a constant title and the member icon that navigates to OwnerActivity
 * without a bundle. It has no sub-list, badge or expanded state: both setters do nothing, and the
 * getters return null or false.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarRefereeItem implements SideBarItem {

    @Override
    public final String getSideBarTitle() {
        return "\u63a8\u85a6\u4eba";
    }

    @Override
    public final List<? extends SideBarItem> getNextList() {
        return null;
    }

    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final void setBadge(String badge) {
    }

    @Override
    public final int getDrawable() {
        return R.drawable.ic_side_member;
    }

    @Override
    public final String getNavigateName() {
        // The navigate name is the fully qualified class name of the target activity.
        return OwnerActivity.class.getName();
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final void setExpend(boolean isExpend) {
    }

    @Override
    public final boolean getExpend() {
        return false;
    }

}
