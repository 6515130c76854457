/*
 * Click listener for a VIP member form field; when the item has a display value, it posts a
 * MemberzoneSettingShowDialogEvent holding the item and the clicked view to the default EventBus,
 * and otherwise a click does nothing.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

final class MemberzoneSettingClickListener implements View.OnClickListener {
    private VipMemberItemCommon item;
    private VipMemberForm owner;

    MemberzoneSettingClickListener(VipMemberForm owner, VipMemberItemCommon ui) {
        this.owner = owner;
        this.item = ui;
    }
    @Override
    public void onClick(View v) {
        if(item.getDisplay() != null)
         EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(this.item, v));
    }
}
