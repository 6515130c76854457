/*
 * Adapts a list of notification messages to list rows. NotifyFragment fills the package-private
 * messages list and then calls notifyDataSetChanged. getView reuses row views through a
 * ViewHolder, picks an icon by matching the message type against ActType constants, and formats
 * the message time.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class NotifyMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Locale.US fixes the am/pm marker in English whatever the device language is.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd aa hh:mm", Locale.US);

	/**
	 * Owned by this adapter but written directly by NotifyFragment, which clears and refills it on
	 * each message reply.
	 */
	ArrayList<NotifyMessage> messages = new ArrayList<NotifyMessage>();

	public NotifyMessageAdapter(FragmentActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a message when the list is
		// refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up once; recycled rows reuse the holder
		// stored as the view tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notify_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		NotifyMessage m = messages.get(position);

		// Cleared first because a recycled row keeps its old icon, and a type that matches no
		// ActType should show no icon.
		holder.icon.setImageDrawable(null);

		ActType actType = null;
		String type = m.Type;
		// Matching ignores case and compares against each constant's toString; the first match
		// wins.
		for (ActType t : ActType.values()) {
			if (type.equalsIgnoreCase(t.toString())) {
				actType = t;
				break;
			}
		}
		if (actType != null)
		switch (actType) {
		case AllAct:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shoppickup));
			break;
		case ShopAct:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shoppickup));
			break;
		case MallAct:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shoppickup));
			break;
		case CustomerService:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_callcenter));
			break;
		case TradesOrderList:
		case TradesOrderDetail:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_myorder));
			break;
		case Coupon:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shoppickup));
			break;
		case EcouponList:
		case ECoupon:
        case MyECoupon:
            holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_ecoupon));
            break;
        case TraceListNewest:
            holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shoppickup));
            break;
        case TraceListPriceReduction:
            holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_interest));
            break;
        case LocationRewardPoint:
            holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_reward_point));
            break;
        case Invoice:
            holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_invoice));
            break;
		case SmartWiFi:
			holder.icon.setImageDrawable(TorlanixApplication.getAppResources().getDrawable(R.drawable.list_shopmsg));
		}

		holder.content.setText(m.Content);

		String datetimeText = m.DateTime;
		try {
			// Drops six leading and two trailing characters and parses what is left as epoch
			// milliseconds. For example, in a 21-character value the 13 characters at indexes 6 to
			// 18 are parsed.
			long longv = Long.parseLong(datetimeText.substring(6, datetimeText.length() - 2));
			holder.time.setText(dateFormat.format(new Date(longv)));
		} catch (Exception e) {
			e.printStackTrace();
			holder.time.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the three child views of a row so that recycled rows skip findViewById.
	 */
	static final class ViewHolder {
		ImageView icon;
		TextView content;
		TextView time;
	}
}
