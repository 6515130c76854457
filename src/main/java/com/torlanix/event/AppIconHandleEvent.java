/*
 * Event holding whether the app icon should be shown, set once at construction.
 */
package com.torlanix.event;

/**
 * Event 參數通知 app icon visibility
 */

public class AppIconHandleEvent {
    private boolean mIsShow;

    public AppIconHandleEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
