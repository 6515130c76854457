/*
 * Click handler that posts a FanPageItem of type VIEW_TYPE_ITEM, wrapping the fan page data given
 * at construction, on the default EventBus for its subscribers to handle.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

import de.greenrobot.event.EventBus;

final class FanPageClickListener3 implements View.OnClickListener
{
    private FanPageViewHolder owner;
    private FBData fbData;

    FanPageClickListener3(FanPageViewHolder owner, FBData data)
    {
        this.owner = owner;
        this.fbData = data;
    }

    @Override
    public final void onClick(View v)
    {
        EventBus.getDefault().post(new FanPageItem(this.fbData, FanPageItem.VIEW_TYPE_ITEM));
    }
}
