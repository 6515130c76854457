/*
 * Snapshot of another SideBarItem: a constructor reads the source's title, navigate name,
 * drawable, bundle and badge once, so later setBadge calls on the source are not seen here. Only
 * this copy's own badge can change afterwards, and expansion and any child list are not carried
 * over.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class CopiedSideBarItem implements SideBarItem {
    private String badge;
    private Bundle bundle;
    private int drawable;
    private String navigateName;
    private String title;

    /**
     * Copies all five values, keeping the Bundle exactly as the source's getBundle returned it.
     */
    public CopiedSideBarItem(SideBarItem sidebaritem) {
        title = sidebaritem.getSideBarTitle();
        navigateName = sidebaritem.getNavigateName();
        drawable = sidebaritem.getDrawable();
        bundle = sidebaritem.getBundle();
        badge = sidebaritem.getBadge();
    }

    /**
     * The byte argument is never read; it only tells this overload apart, and it copies the same
     * values as the other constructor except that the drawable is set to 0.
     */
    public CopiedSideBarItem(SideBarItem sidebaritem, byte byte0) {
        title = sidebaritem.getSideBarTitle();
        navigateName = sidebaritem.getNavigateName();
        drawable = 0;
        bundle = sidebaritem.getBundle();
        badge = sidebaritem.getBadge();
    }

    @Override
    public final String getBadge() {
        return badge;
    }

    @Override
    public final Bundle getBundle() {
        return bundle;
    }

    @Override
    public final int getDrawable() {
        return drawable;
    }

    @Override
    public final boolean getExpend() {
        return false;
    }

    @Override
    public final String getNavigateName() {
        return navigateName;
    }

    @Override
    public final List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public final String getSideBarTitle() {
        return title;
    }

    @Override
    public final void setBadge(String s) {
        badge = s;
    }

    @Override
    public final void setExpend(boolean flag) {
    }
}
