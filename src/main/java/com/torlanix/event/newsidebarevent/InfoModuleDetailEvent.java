/*
 * Event pairing an info module data type string with an int content id, both set in the
 * constructor and read only through getters.
 */
package com.torlanix.event.newsidebarevent;

public class InfoModuleDetailEvent {
    private String mInfoModuleDataType;
    private int mContentId;

    public InfoModuleDetailEvent(String infoModuleDataType, int contentId) {
        this.mInfoModuleDataType = infoModuleDataType;
        this.mContentId = contentId;
    }

    public String getInfoModuleDataType() {
        return mInfoModuleDataType;
    }

    public int getContentId() {
        return mContentId;
    }
}
