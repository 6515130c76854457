/*
 * Section adapter that supplies a single sticky tab header for a product list. getItemId maps
 * positions to id 6 for the tab or 0 for an empty placeholder. createViewHolder builds and caches
 * one holder per id, and bindViewHolder shows the tab or collapses the placeholder. The items list
 * only decides whether anything is shown, while dataList goes to the tab holder for binding.
 * createEmptyViewHolder and refresh throw.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.product.productplus.stickytab.StickyTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class StickyTabAdapter implements SectionAdapter
{
	/**
	 * Only its size is read here, and an empty list hides every holder at bind time.
	 */
	List<SalePageAdapter.ListItem> items = Collections.synchronizedList(new ArrayList<SalePageAdapter.ListItem>());
	/**
	 * Passed to the tab holder only when that holder is first created, so it must be set before
	 * then.
	 */
	StickyTab.TabClickListener stickyTabListener;

	private ProductPlusActivity context;
	private ProductRecyclerView parent;
	private List<ProductPlusActivity.SectionTab> dataList = Collections.synchronizedList(new ArrayList<ProductPlusActivity.SectionTab>());

	/**
	 * One holder per item id, reused on later calls, so each id's view is inflated at most once.
	 */
	private HashMap<Long, RecyclerView.ViewHolder> viewHolderCache = new HashMap<>();

	public StickyTabAdapter(ProductPlusActivity context, ProductRecyclerView parent, List dataList)
	{
		this.context = context;
		this.parent = parent;
		// Replaces the synchronized list made at declaration, and this list is shared with the tab
		// holder.
		this.dataList = dataList;
	}

	@Override
	public long getItemId(int position)
	{
		// Position 0, and any position while items is empty, gives 0. For example, position 3 with
		// two items gives 6.
		return items != null && items.size() > 0 && position > 0 ? 6 : 0;
	}

	@Override
	public BaseViewHolder3 createEmptyViewHolder()
	{
		// Empty holders come from createViewHolder with id 0 instead.
		throw new UnsupportedOperationException("not support this method");
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ProductRecyclerView parent, long itemId)
	{
		RecyclerView.ViewHolder viewHolder = null;
		// Cached holders are returned as they are, so later binds act on that same instance.
		if (viewHolderCache.containsKey(itemId))
		{
			viewHolder = viewHolderCache.get(itemId);
		}
		else if (itemId == 6)
		{
			// Tab layout with three text tabs, each tinted with the same two colours.
			View view = LayoutInflater.from(this.context).inflate(R.layout.product2_sticky_tab, parent, false);

			TextView description = (TextView) view.findViewById(R.id.sticky_tab1);
			TextView showcase = (TextView) view.findViewById(R.id.sticky_tab2);
			TextView photo = (TextView) view.findViewById(R.id.sticky_tab3);
			TintUtils.applyTextBackgroundTint(description, -13619152, -12499900);
			TintUtils.applyTextBackgroundTint(showcase, -13619152, -12499900);
			TintUtils.applyTextBackgroundTint(photo, -13619152, -12499900);
			viewHolder = new StickyTabHolder(this.context, view, this.parent, this.dataList, this.stickyTabListener);
			viewHolderCache.put(itemId, viewHolder);
		}
		else if (itemId == 0)
		{

			View view = LayoutInflater.from(this.context).inflate(R.layout.product2_empty_holder, parent, false);
			viewHolder = new ItemViewHolder4(this.context, view);
			viewHolderCache.put(itemId, viewHolder);
		}
		// Any id other than 6 or 0 that is not cached returns null.
		return viewHolder;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, long itemId)
	{
		if (this.items != null && this.items.size() != 0)
		{
			// The id-0 placeholder is hidden and its size set to zero so it takes no space.
			if (itemId == 0)
			{
				viewHolder.itemView.setVisibility(View.GONE);
				ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
				params.height = 0;
				params.width = 0;
				viewHolder.itemView.setLayoutParams(params);
				viewHolder.itemView.setVisibility(View.GONE);
				int itemViewVisible = viewHolder.itemView.getVisibility();
				int itemsSize = this.items != null ? this.items.size() : 0;
			}
			else
			{
				((BaseViewHolder3) viewHolder).bind(dataList, position);
				// Made visible again because a cached holder may have been hidden while items was
				// empty.
				viewHolder.itemView.setVisibility(View.VISIBLE);
				int itemViewVisible = viewHolder.itemView.getVisibility();
				int itemsSize = this.items != null ? this.items.size() : 0;
			}
		}
		else
		{
			// With no items every holder, including the tab, is hidden.
			viewHolder.itemView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refresh()
	{
		// Not supported here, and any call throws.
		throw new UnsupportedOperationException("not support this method");
	}

}
