package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

/**
 * Posts a header-type fan page item on the event bus, so subscribers open the page.
 */
final class FanPageClickListener2 implements android.view.View.OnClickListener {

    private FanPageViewHolder fanPageFragment;
    private FBData fanPage;


    FanPageClickListener2(FanPageViewHolder fragment, FBData fanPage) {
        fanPageFragment = fragment;
        this.fanPage = fanPage;
    }

    @Override
    public final void onClick(View view) {
        AppEventBus.getInstance().post(new FanPageItem(fanPage, FanPageItem.TYPE_HEADER));
    }
}
