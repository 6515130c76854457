/*
 * Side-bar section heading that carries only a title. It returns null for its sub-list, badge,
 * navigation name and bundle, 0 for its drawable and false for expansion. Its badge and expansion
 * setters do nothing, so it can be shown but not opened or expanded.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarSectionItem implements SideBarItem {

    private String title;

    public SideBarSectionItem(String title) {
        this.title = title;
    }

    @Override
    public final String getSideBarTitle() {
        return title;
    }

    @Override
    public final List<SideBarItem> getNextList() {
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
        return 0;
    }

    @Override
    public final String getNavigateName() {
        return null;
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
