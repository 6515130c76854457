/*
 * Binds an AdData item to a text banner row. bind styles and fills the title view. A click
 * anywhere on the row logs an ad-click event and passes the bound position and item to the
 * adapter's handler.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

public final class BannerTextViewHolder extends BaseLayoutAdapter.ItemViewHolder
    implements android.view.View.OnClickListener
{
    private String trackingName;
    private TextView titleView;

    public final void bind(DisplayItem displayitem, int i)
    {
        AdData addata = (AdData)displayitem;
        super.bind(addata, i);
        trackingName = addata.url;
        // DisplayDef must be non-null because equals is called on it. The value "HighLight" picks
        // the fixed highlight color and anything else resets the text to black, so a recycled
        // holder never keeps an earlier item's color.
        if(addata.data.DisplayDef.equals("HighLight"))
        {
            TextView textview = titleView;
            textview.setTextColor(-3661787);
        } else
        {
            TextView textview1 = titleView;
            textview1.setTextColor(Color.BLACK);
        }
        titleView.setText(addata.data.Title);
        titleView.setTag(addata.data);
    }

    public BannerTextViewHolder(View view, HomeAdapter homeadapter)
    {
        super(view, homeadapter);
        view.setOnClickListener(this);
        titleView = (TextView)itemView.findViewById(R.id.title);
        handler = homeadapter;
    }

    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", UdidHelper.getSectionTitle(trackingName));
        if(handler != null)
        {
            handler.handleClick(position, (AdData)data);
        }
    }
}
