/*
 * On click, posts a MemberzoneSettingShowDialogEvent with the VIP detail and the clicked view to
 * the default EventBus.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

import de.greenrobot.event.EventBus;

final class MemberzoneSettingClickListener2 implements View.OnClickListener {

    private VipMemberForm activity;
    private VipMemberItemCommon vipDetail;

    MemberzoneSettingClickListener2(VipMemberForm activity, VipMemberItemCommon vipDetail) {
        this.activity = activity;
        this.vipDetail = vipDetail;
    }

    @Override
    public void onClick(View v) {
        // The clicked view travels with the event, so a subscriber has both the VIP detail and the
        // view that raised the event.
        EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(vipDetail, v));
    }
}
