package com.torlanix.sidebar.events;

import android.view.View;

public class SideBarViewItemClickEvnet {
    private View mView;
    private int mPosition;
    private boolean mIsGroup;

    /**
     * Records the clicked side bar view, its position in the list, and whether it is a group row.
     */
    public SideBarViewItemClickEvnet(View view, int position, boolean isGroup) {
        // Held by reference, so a kept event keeps the clicked view reachable. The position is
        // stored as given and not checked against the list.
        this.mView = view;
        this.mPosition = position;
        this.mIsGroup = isGroup;
    }

    public View getView() {
        return mView;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isGroup() {
        return mIsGroup;
    }
}
