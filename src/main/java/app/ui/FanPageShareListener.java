/*
 * Turns a tap into an EventBus event: it posts a FanPageItem that wraps this post's FBData with
 * the VIEW_TYPE_LINK type.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

final class FanPageShareListener implements View.OnClickListener {
    private FanPageViewHolder fanPageFragment;
    private FBData data;


    FanPageShareListener(FanPageViewHolder fanPageFragment,
                                FBData data) {
        this.fanPageFragment = fanPageFragment;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Each click posts a new event object to the default bus, which delivers it to the
        // currently registered subscribers.
        EventBus.getDefault().post(new FanPageItem(data, FanPageItem.VIEW_TYPE_LINK));
    }
}
