package com.torlanix.event;

/**
 * Event 參數通知 app icon visibility
 */

public class AppIconHandleEvent {
    /**
     * Only read here; it stays false unless set elsewhere.
     */
    private boolean mIsShow;

    public boolean isShow() {
        return mIsShow;
    }
}
