/*
 * Describes one fixed side-bar entry. It has a constant title, a constant icon value and a
 * navigation target taken from ActivityDetailActivity's class name. It shows no badge and passes
 * no bundle, and it carries an expand flag plus a child list that callers can fill.
 */
package com.torlanix.data.model.sidebar;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActivityDetailActivity;
import app.ui.TorlanixApplication;
import app.ui.SideBarItem;

public class SideBarActivity implements SideBarItem {

    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public void setBadge(String badge) {

    }

    @Override
    public String getSideBarTitle() {
        return "\u6700\u65b0\u6d3b\u52d5";
    }

    @Override
    public int getDrawable() {
        return 2130838079;
    }

    @Override
    public String getNavigateName() {
        return ActivityDetailActivity.class.getName();
    }

    @Override
    public Bundle getBundle() {
        return null;
    }

    /**
     * Starts empty, and getNextList hands out this same list rather than a copy, so any item a
     * caller adds becomes one of this entry's children.
     */
    ArrayList<SideBarItem> mNextList = new ArrayList<SideBarItem>();
    @Override
    public List<SideBarItem> getNextList() {
        return mNextList;
    }

    /**
     * Defaults to false until setExpend is called; getExpend reports whatever value was set last.
     */
    private boolean isExpend;

    @Override
    public void setExpend(boolean isExpend) {
        this.isExpend = isExpend;
    }

    @Override
    public boolean getExpend() {
        return this.isExpend;
    }
}
