/*
 * Click listener shared by all banner images of one LayoutBannerViewHolder: it logs an ad-click
 * event, then passes the holder's row position and the clicked view's AdData tag to the handler.
 */
package app.ui;

import android.view.View;

final class BannerClickListener
    implements android.view.View.OnClickListener
{

    private LayoutBannerViewHolder owner;

    BannerClickListener(LayoutBannerViewHolder layoutbannerviewholder)
    {
        owner = layoutbannerviewholder;
    }

    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", "\u8f2a\u64ad\u770b\u677f");
        if(owner.handler != null)
        {
            Object obj = view.getTag();
            int i = owner.position;
            owner.handler.handleClick(i, (AdData)obj);
        }
    }
}
