/*
 * Click handler bound to one fan page. Each click wraps that FBData in a FanPageItem tagged
 * VIEW_TYPE_HEADER and posts it on the default EventBus to whichever subscriber handles it.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;
import de.greenrobot.event.EventBus;

final class FanPageClickListener2 implements android.view.View.OnClickListener {

    private FanPageViewHolder fanPageFragment;
    private FBData fanPage;


    FanPageClickListener2(FanPageViewHolder fragment, FBData fanPage) {
        fanPageFragment = fragment;
        this.fanPage = fanPage;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FanPageItem(fanPage, FanPageItem.VIEW_TYPE_HEADER));
    }
}
