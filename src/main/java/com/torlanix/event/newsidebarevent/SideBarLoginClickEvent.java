/*
 * Event carrying the SideBarHeaderView.SideBarLoginEntry value given at construction and returned
 * by getClickType; the field is package-private and not final.
 */
package com.torlanix.event.newsidebarevent;

import app.ui.SideBarHeaderView;

public class SideBarLoginClickEvent {
    SideBarHeaderView.SideBarLoginEntry mClickType;
    public SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry type){
        mClickType = type;
    }

    public SideBarHeaderView.SideBarLoginEntry getClickType() {
        return mClickType;
    }

}
