package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

/**
 * Asks the member setting screen to open the choice dialog of a member field; view is the field
 * that was clicked.
 */
public class MemberzoneSettingShowDialogEvent {
    private VipMemberItemCommon info;
    private View view;

    /**
     * Holding this event keeps the clicked view reachable, and through the view the screen's
     * context.
     */
    public MemberzoneSettingShowDialogEvent(VipMemberItemCommon info, View view) {
        this.info = info;
        this.view = view;
    }

    public VipMemberItemCommon getInfo() {
        return info;
    }

    public View getView() {
        return view;
    }
}
