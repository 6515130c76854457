/*
 * Holder classes for the reward list rows: a title and content pair, a cumulative points line and
 * a round numbered button. Each holder finds its views once in the constructor and, in bind, casts
 * the generic ListItem2 to the item class its row expects, so a mismatched item throws
 * ClassCastException. The button holder keeps the bound item so its click can run that item's
 * clickAction.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemViewHolder<T extends ListItem2> extends RecyclerView.ViewHolder {
	public ItemViewHolder (View v) {
		super(v);
	}
	/**
	 * Called again each time a holder is recycled, so an implementation has to reset every view
	 * state it changes.
	 */
	public abstract void bind(T t);

	public static final class TitleContentHolder extends ItemViewHolder {
		private TextView title;
		private TextView content;

		public TitleContentHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title_view);
			content = (TextView) itemView.findViewById(R.id.content_view);
		}

		@Override
		public void bind(ListItem2 listItem) {
			TextPairItem item = (TextPairItem) listItem;
			this.title.setText(item.first);
			this.content.setText(item.second);
		}
	}

	public static final class CumulativePointsHolder extends ItemViewHolder {
		private RelativeLayout container;
		private TextView countView;

		public CumulativePointsHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(R.id.cumulative_points_container);
			countView = (TextView) itemView.findViewById(R.id.cumulative_points_value);
		}
		@Override
		public void bind(ListItem2 listItem) {
			DividerListItem item = (DividerListItem) listItem;
			// The field named position holds the points; 50 or less hides the row, for example 50
			// hides and 51 shows.
			if (item.position <= 50) {
				container.setVisibility(View.GONE);
				return;
			}
			// Set back to VISIBLE because a recycled holder may have been hidden by an earlier
			// bind.
			container.setVisibility(View.VISIBLE);

			// Points value is shown in red with an enlarged font
			ColoredText itemColor = new ColoredText(new PlainText(String.valueOf(item.position)), 0xFFFF0000);
			// 20sp is turned into pixels, rounded, then divided by density, so the size is given
			// in dp; for example, density 2 at font scale 1 gives 40 px, and 40 / 2 = 20.
			SizedText itemSize = new SizedText(itemColor, Math.round(Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 20,
					TorlanixApplication.getAppResources().getDisplayMetrics()))
					/ TorlanixApplication.getAppResources().getDisplayMetrics().density));
			PrefixText stringText = new PrefixText("...目前累積點數共", new BoldSpannableItem(itemSize));
			// The text reads as the prefix, then the bold red enlarged number, then "點".
			this.countView.setText(TextUtils.concat(stringText.getText(), "點"));
		}
	}

	public static final class NumberButtonHolder extends ItemViewHolder implements View.OnClickListener {
		private TextView button;
		private GradientDrawable background;
		private RewardGiftItem item;

		public NumberButtonHolder(View v) {
			super(v);
			button = (TextView) v.findViewById(R.id.text);
			// mutate gives this holder its own drawable state, so recoloring one row leaves other
			// rows that share the background unchanged; the shape is sized 44dp square.
			background = (GradientDrawable) button.getBackground().mutate().getCurrent();
			background.setSize(
					(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 44),
					(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 44));
		}

		@Override
		public void bind(ListItem2 listItem) {
			RewardGiftItem item = (RewardGiftItem) listItem;
			this.item = item;
			// Maps the two flags to a case: enabled and selectable gives 0, which falls to
			// default; selectable only gives 1; enabled only gives 2; neither gives 3.
			switch(item.isEnabled() ? (item.isSelectable() ? 0 : 2) : (item.isSelectable() ? 1 : 3)) {
			default: // selectable and enabled
				button.setTextColor(0xFFFFFFFF);
				background.setColor(0xFFFF9933);
				background.setStroke(
						(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 3), 
						0xFFE54E13);
				// Only selectable states attach the listener; cases 2 and 3 clear any earlier
				// listener on a recycled button.
				button.setOnClickListener(this);
				break;
			case 1: // selectable but not enabled
				button.setTextColor(0xFFB0AFAF);
				background.setColor(0xFFE7E7E7);
				background.setStroke(
						(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 3), 
						0xFFCCCCCC);
				button.setOnClickListener(this);
				break;
			case 2: // not selectable, but enabled
				button.setTextColor(0xFFFFFFFF);
				background.setColor(0xFFFF9933);
				background.setStroke(
						(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 3), 
						0xFFFFFFFF);
				button.setOnClickListener(null);
				break;
			case 3: // not selectable and not enabled
				button.setTextColor(0xFFFFFFFF);
				background.setColor(0xFFE7E7E7);
				background.setStroke(
						(int) (TorlanixApplication.getInstance().getResources().getDisplayMetrics().density * 3), 
						0xFFFFFFFF);
				button.setOnClickListener(null);
				break;
			}
			// The label is set after the switch, so every state shows the count.
			button.setText(Integer.toString(item.count));
		}

		@Override
		public void onClick(View v) {
			int position = getPosition();
			// item is null only before the first bind.
			if (this.item == null) {
				return;
			}
			if (this.item.clickAction != null) {
				this.item.clickAction.run();
			}
		}

	}
}
