/*
 * Binds a text ad row and reports taps on it. bind picks the title colour from the ad's display
 * flag, sets the title text and tags the title view with the ad data. A tap anywhere on the row
 * logs an analytics event labelled with the item's section title, then forwards the item to the
 * handler.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public final class AdTextViewHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener{
	private TextView titleView;

	public AdTextViewHolder(View view, ClickHandler event) {
		super(view, event);
		view.setOnClickListener(this);
		titleView = (TextView) itemView.findViewById(R.id.listitem_textview_title);
	}

	@Override
	public final void bind(ThemeListItem paramItem) {
		ThemeComponentItem1008 item = (ThemeComponentItem1008) paramItem;
		super.bind(item);
		AdData ad1 = item.component;
		// DisplayDef must not be null. Only the exact, case-sensitive value "HighLight" gets the
		// fixed accent colour; every other value gets black.
		if (ad1.data.DisplayDef.equals("HighLight")) {
			titleView.setTextColor(-3661787);
		} else {
			titleView.setTextColor(Color.BLACK);
		}
		titleView.setText(ad1.data.Title);
		titleView.setTag(ad1.data);
	}

	@Override
	public final void onClick(View view) {
		AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", UdidHelper.getSectionTitle(item.getKey()));
		if (handler != null) {
			handler.handleClick(item);
		}
	}

}
