/*
 * Fixed side bar entry: every getter returns a constant title, drawable value and the plain string
 * key "sidebaraddLine" as its navigate name, with no bundle, badge or child list.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * add line
 */
public final class AddLineSideBarItem implements SideBarItem {
    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final int getDrawable() {
        return 2130838084;
    }

    @Override
    public final boolean getExpend() {
        return false;
    }

    @Override
    public final String getNavigateName() {
        return "sidebaraddLine";
    }

    @Override
    public final List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public final String getSideBarTitle() {
        return "\u52a0\u5165\u672c\u5e97LINE";
    }

    /**
     * Ignored because no field holds a badge, so getBadge stays null after any call, and setExpend
     * below likewise leaves getExpend false.
     */
    @Override
    public final void setBadge(String s) {
    }

    @Override
    public final void setExpend(boolean flag) {
    }

    public AddLineSideBarItem() {
    }
}
