/*
 * Section-title row of the home list. bind shows the header text and, when the header is enabled,
 * makes the row clickable and shows the more label. A click sends an analytics event whose label
 * depends on the title, then passes the position and bound data to the adapter's handler.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class SectionTitleViewHolder extends BaseLayoutAdapter.ItemViewHolder
    implements android.view.View.OnClickListener
{
    private String currentTitle;
    private TextView moreView;
    private TextView titleView;

    public SectionTitleViewHolder(View view, HomeAdapter homeadapter)
    {
        super(view, homeadapter);
        view.setOnClickListener(this);
        titleView = (TextView)view.findViewById(android.support.design.R.id.title);
        moreView = (TextView)view.findViewById(2131689871);
        TintUtils.setTextColorTint(moreView, -26317, -26317);
    }

    @Override
    public final void bind(DisplayItem displayitem, int i)
    {
        HeaderData headerdata = (HeaderData)displayitem;
        super.bind(headerdata, i);
        titleView.setText(headerdata.text);
        currentTitle = headerdata.text;
        // The clickable state is set on every bind, so a recycled row from an enabled header does
        // not stay clickable.
        if (headerdata.enabled)
        {
            itemView.setClickable(true);
            moreView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            itemView.setClickable(false);
            moreView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final void onClick(View view)
    {
        String s = currentTitle;
        // The label is chosen by an exact match on the stored title. Two known titles map to their
        // own labels, and any other title, including null, gives "Title_more".
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4F4D", "ad_click",
            "\u4E3B\u984C\u63A8\u85A6".equals(s) ? "\u8CC7\u8A0A\u6A21\u7D44_more"
            : "\u71B1\u92B7\u6392\u884C\u699C".equals(s) ? "\u71B1\u92B7\u6392\u884C\u699C_more" : "Title_more");
        if (handler != null)
        {
            handler.handleClick(position, data);
        }
    }
}
