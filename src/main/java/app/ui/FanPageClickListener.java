/*
 * Click listener that posts a footer-type FanPageItem carrying its FBData to the default EventBus,
 * leaving the click's handling to subscribers; the clicked view is not read.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;
import de.greenrobot.event.EventBus;

final class FanPageClickListener implements View.OnClickListener {
    private FanPageViewHolder owner;
    private FBData fbData;

    FanPageClickListener(FanPageViewHolder owner, FBData pFbData) {
        this.owner = owner;
        this.fbData = pFbData;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FanPageItem(this.fbData, FanPageItem.VIEW_TYPE_FOOTER));
    }
}
