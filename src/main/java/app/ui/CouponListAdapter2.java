/*
 * RecyclerView adapter over a list of PlaceholderItem objects. Each item's style value picks a
 * layout and a holder class, and binding casts every holder to BaseItemHolder and calls its bind.
 * Each holder registers itself as its row's click listener in the base constructor, and a tap runs
 * the tapped item's action. Checkable rows swap in CheckableClickListener, which toggles the
 * item's checked flag first and then calls back into the holder's onClick. The item list is shared
 * with that listener through package access.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CouponListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Package-visible so CheckableClickListener can set an item's checked flag. List indexes are
	 * the adapter positions.
	 */
	ArrayList<PlaceholderItem> items = new ArrayList<>();

	@Override
	public final int getItemViewType(int position)
	{

		// The item's style becomes the view type passed to onCreateViewHolder, so styles must
		// match the cases there.
		return items.get(position).getStyle();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final LayoutInflater li = LayoutInflater.from(parent.getContext());

		// Style 0 is checkable, 1 a header, 2 icon with title and subtitle, 3 icon with title. Any
		// other value, for example 7 or -1, gets the empty layout.
		switch (viewType)
		{
			case 0:
			{
				final View view = li.inflate(R.layout.coupon_list_item_checkable, parent, false);
				return new CheckableHolder(view);
			}
			case 1:
			{
				final View view = li.inflate(R.layout.coupon_list_item_title_view, parent, false);
				return new TitleHolder(view);
			}
			case 2:
			{
				final View view = li.inflate(R.layout.coupon_list_item_style2, parent, false);
				return new ImageTwoTextHolder(view); // ==> ImageTwoTextHolder(view)
			}
			case 3:
			{
				final View view = li.inflate(R.layout.coupon_list_item_style1, parent, false);
				return new ImageTextHolder(view);// ==> ImageTextHolder(view)
			}
			default:
			{
				final View view = li.inflate(R.layout.coupon_list_empty_holder, parent, false);
				return new EmptyHolder(view);
			}

		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Every holder created above extends BaseItemHolder, so the cast below holds for any view
		// type.
		final PlaceholderItem item = items.get(position);
		((BaseItemHolder) holder).bind(item);
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	final class CheckableHolder extends BaseItemHolder
	{
		CheckBox checkBox;
		private ImageView icon;
		private TextView title;
		private TextView subtitle;

		public CheckableHolder(final View view)
		{
			super(view);
			this.icon = (ImageView) view.findViewById(R.id.coupon_list_item_iv_icon);
			this.title = (TextView) view.findViewById(R.id.coupon_list_item_tv_title);
			this.subtitle = (TextView) view.findViewById(R.id.coupon_list_item_tv_subtitle);
			this.checkBox = (CheckBox) view.findViewById(R.id.coupon_list_item_cb);
			// The checkbox ignores direct taps, so its state changes only through the row
			// listener, which keeps the item and the checkbox in step.
			this.checkBox.setClickable(false);
			// Replaces the listener the base constructor set. The new listener calls the holder's
			// onClick itself, so the item action still runs.
			view.setOnClickListener(new CheckableClickListener(this, CouponListAdapter2.this));
		}

		@Override
		public final void bind(final PlaceholderItem item)
		{
			this.icon.setImageResource(item.getIconRes());
			this.title.setText(item.getTitle());
			this.subtitle.setText(item.getSubtitle());
			// Restores the checkbox from the item because a recycled holder may still show another
			// row's state.
			this.checkBox.setChecked(item.isChecked());
		}
	}

	final class TitleHolder extends BaseItemHolder
	{
		private TextView title;

		public TitleHolder(final View view)
		{
			super(view);
			this.title = (TextView) view.findViewById(R.id.coupon_list_item_tv_header);
		}

		@Override
		public final void bind(final PlaceholderItem item)
		{
			this.title.setText(item.getTitle());
		}
	}

	final class EmptyHolder extends BaseItemHolder
	{
		public EmptyHolder(final View view)
		{
			super(view);
		}

		/**
		 * Nothing to fill, because the empty layout shows no item data.
		 */
		@Override
		public final void bind(final PlaceholderItem item)
		{
		}
	}

	final class ImageTwoTextHolder extends BaseItemHolder
	{
		private ImageView icon;
		private TextView title;
		private TextView subtitle;

		public ImageTwoTextHolder(final View view)
		{
			super(view);
			this.icon = (ImageView) view.findViewById(R.id.coupon_list_item_iv_icon);
			this.title = (TextView) view.findViewById(R.id.coupon_list_item_tv_title);
			this.subtitle = (TextView) view.findViewById(R.id.coupon_list_item_tv_subtitle);
		}

		@Override
		public final void bind(PlaceholderItem item)
		{
			this.icon.setImageResource(item.getIconRes());
			this.title.setText(item.getTitle());
			this.subtitle.setText(item.getSubtitle());
		}
	}

	final class ImageTextHolder extends BaseItemHolder
	{
		private ImageView icon;
		private TextView title;

		public ImageTextHolder(View view)
		{
			super(view);
			this.icon = (ImageView) view.findViewById(R.id.coupon_list_item_iv_icon);
			this.title = (TextView) view.findViewById(R.id.coupon_list_item_tv_title);
		}

		@Override
		public final void bind(PlaceholderItem item)
		{
			this.icon.setImageResource(item.getIconRes());
			this.title.setText(item.getTitle());
		}
	}


	/**
	 * Base for every holder here. It becomes its item view's click listener and runs the tapped
	 * item's action.
	 */
	abstract class BaseItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private CouponListAdapter2 adapter;

		public BaseItemHolder(View itemView)
		{
			super(itemView);
			this.adapter = CouponListAdapter2.this;
			itemView.setOnClickListener(this);
		}

		abstract public void bind(PlaceholderItem item);

		@Override
		public void onClick(View v)
		{
			// getPosition is negative when the holder has no position, and it can be past the end
			// after the list shrinks, so both bounds are checked before indexing.
			final int position = this.getPosition();
			if (adapter.items == null)
			{
				return;
			}
			if (position < 0)
			{
				return;
			}
			if (position >= adapter.items.size())
			{
				return;
			}
			Runnable action = adapter.items.get(this.getPosition()).getAction();
			// Items without an action do nothing on tap.
			if (action != null)
			{
				action.run();
			}
		}
	}

}
