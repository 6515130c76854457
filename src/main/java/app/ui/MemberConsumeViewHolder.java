/*
 * View holders for a member's consumption list, sharing one bind signature so an adapter can bind
 * any row type the same way. HeaderViewHolder writes the order id and amount into title views.
 * PointsViewHolder shows the amount in sized text with a suffix, plus a status.
 * ShopConsumeViewHolder picks an icon from the store type and may attach a click handler. Each
 * subclass finds its child views once, in its constructor.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

abstract class MemberConsumeViewHolder extends RecyclerView.ViewHolder {

	public MemberConsumeViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Every subclass gets the activity and the full list, but only ShopConsumeViewHolder uses
	 * them.
	 */
	public abstract void bind(MemberConsumeInfo consumeInfo, FragmentActivity activity, ArrayList<MemberConsumeInfo> consumeList);

	final static class HeaderViewHolder extends MemberConsumeViewHolder {

		private TextView orderIdView;
		private TextView amountView;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			orderIdView = (TextView) itemView.findViewById(R.id.item_consumerecord_orderid_title);
			amountView = (TextView) itemView.findViewById(R.id.item_consumerecord_amount_title);
		}

		@Override
		public void bind(MemberConsumeInfo consumeInfo,
				FragmentActivity activity, ArrayList<MemberConsumeInfo> consumeList) {
			orderIdView.setText(consumeInfo.orderId);
			amountView.setText(consumeInfo.amount);
		}
	}

	final static class PointsViewHolder extends MemberConsumeViewHolder {

		private TextView pointsView;
		private TextView statusView;

		public PointsViewHolder(View itemView) {
			super(itemView);
			pointsView = (TextView) itemView.findViewById(R.id.item_points_delta);
			statusView = (TextView) itemView.findViewById(R.id.item_points_status);

			// Orange text tint for both states.
			TintUtils.setTextColorTint(pointsView, 0xFFFF9933, 0xFFFF9933);
		}

		@Override
		public void bind(MemberConsumeInfo consumeInfo,
				FragmentActivity activity, ArrayList<MemberConsumeInfo> consumeList) {
			// The amount text is drawn at size 30, then the 元 suffix is appended to it.
			SizedText fontSpan = new SizedText(new PlainText(consumeInfo.amount), 30);
			SuffixText suffixText = new SuffixText("元", fontSpan);
			pointsView.setText(suffixText.getText());
			statusView.setText(consumeInfo.status);
		}
	}

	final static class ShopConsumeViewHolder extends MemberConsumeViewHolder {

		private ShopConsumeView shopConsumeView;
		private RelativeLayout container;

		/**
		 * The list and activity are kept on the holder because the holder itself is handed to the
		 * click listener.
		 */
		ArrayList<MemberConsumeInfo> consumeList;
		FragmentActivity activity;

		public ShopConsumeViewHolder(View itemView) {
			super(itemView);
			shopConsumeView = (ShopConsumeView) itemView.findViewById(R.id.item_shopConsume);
			container = (RelativeLayout) itemView.findViewById(R.id.item_shopConsume_container);
		}

		@Override
		public void bind(MemberConsumeInfo consumeInfo,
				FragmentActivity activity, ArrayList<MemberConsumeInfo> consumeList) {
			this.activity = activity;
			this.consumeList = consumeList;
			// The order id and amount are joined without a separator, so "A1" and "100" show as
			// "A1100".
			String s = consumeInfo.orderId + consumeInfo.amount;
			shopConsumeView.setShopConsume(s);
			// Holders are reused across rows, so the old listener is cleared first; otherwise a
			// row that gets no handler would keep the previous row's.
			container.setOnClickListener(null);
			// storeName must be non-null, because equals is called on it. Any value other than the
			// two type strings gets no icon change and no click handler.
			if (consumeInfo.storeName.equals("online_TYPE")) {
				shopConsumeView.setIcon(R.drawable.img_memberzone_shopping);
			} else if (consumeInfo.storeName.equals("store_TYPE")) {
				shopConsumeView.setIcon(R.drawable.img_memberzone_shop);
				// The click handler is set only for cancelled store entries while the list has at
				// least one element.
				if (consumeInfo.isCancelled && consumeList.size() > 0) {					
					container.setOnClickListener(new MemberZoneClickListener2(this));
				}
			}
		}
	}
}
