/*
 * Binds an AdData item to a single banner ImageView and reports clicks on it. bind keeps the
 * item's url for analytics and loads its picture. onClick logs an ad-click event, then hands the
 * bound position and item to the adapter's handler.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class BannerImageViewHolder extends BaseLayoutAdapter.ItemViewHolder
    implements android.view.View.OnClickListener
{

    private String trackingName;
    private ImageView imageView;

    public final void bind(DisplayItem displayitem, int i)
    {
        AdData addata = (AdData)displayitem;
        super.bind(addata, i);
        trackingName = addata.url;
        CouponImageLoader imageloader = CouponImageLoader.getInstance(itemView.getContext());
        StringBuilder stringbuilder = (new StringBuilder("http:")).append(addata.data.PicturePath.FullUrl);
        imageloader.display(stringbuilder.toString(), imageView);
    }

    public BannerImageViewHolder(ImageView imageview, HomeAdapter homeadapter)
    {
        super(imageview, homeadapter);
        imageView = imageview;
        imageView.setOnClickListener(this);
        handler = homeadapter;
    }

    public final void onClick(View view)
    {
        // The event label comes from the url saved at bind time, so it always reflects the item
        // most recently bound to this recycled holder.
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", UdidHelper.getSectionTitle(trackingName));
        if(handler != null)
        {
            handler.handleClick(position, (AdData)data);
        }
    }
}
