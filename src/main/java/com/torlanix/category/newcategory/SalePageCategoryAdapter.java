/*
 * Feeds sale-page rows to a RecyclerView. Every row uses the single layout chosen by the public
 * viewType, except a header row at position 0. addHeader inserts at the front, addProductList
 * appends, and clearProductList empties the list; each calls notifyDataSetChanged, which redraws
 * every row.
 */
package com.torlanix.category.newcategory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

import app.ui.AppUiUtils;
import app.ui.SalePageViewHolder;

public final class SalePageCategoryAdapter extends RecyclerView.Adapter {

	/**
	 * Values 0, 1 and 2 pick specific layouts and 3 is the header; any other value falls to the
	 * plain simple-item layout.
	 */
	public int viewType;
	public ArrayList<SalePageShort> items = new ArrayList<>();

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SalePageViewHolder pholder = (SalePageViewHolder) holder;
		// Binding hands the item and its position to the holder's onItemClick.
		pholder.onItemClick(items.get(position), position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;

		if (viewType == 0) {
			view = inflater.inflate(R.layout.salepage_compact_item, parent, false);
			return new SalePageViewHolder.CompactSalePageHolder(view);

		} else if (viewType == 2) {
			view = inflater.inflate(R.layout.salepage_full, parent, false);
			return new SalePageViewHolder.FullSalePageHolder(view);

		} else if (viewType == 1) {
			// Type 1 and the default case both make a SimpleSalePageHolder, but they inflate
			// different layouts.
			view = inflater.inflate(R.layout.salepage_simple_see_more_item, parent, false);
			return new SalePageViewHolder.SimpleSalePageHolder(view);

		} else if (viewType == 3){
			view = inflater.inflate(R.layout.layout_header, parent, false);
			return new SalePageViewHolder.HeadSalePageHolder(view);

		}else {
			view = inflater.inflate(R.layout.salepage_simple_item, parent, false);
			return new SalePageViewHolder.SimpleSalePageHolder(view);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// A HeadSalePageShort gets the header type only at position 0; anywhere else it uses
		// viewType like other rows.
		if (items.get(position) instanceof HeadSalePageShort) {
			if (position == 0) {
				return 3;
			}
		}
		return viewType;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	/**
	 * 增加一筆header店招資訊
	 *
	 * @param layout LayoutTemplateData
	 */
	public final void addHeader(LayoutTemplateData layout) {
		HeadSalePageShort salePageShort = new HeadSalePageShort();
		// The header image comes from the layout's picture URL after it passes through
		// AppUiUtils.replaceTestPath.
		salePageShort.PicUrl = AppUiUtils.replaceTestPath(layout.PicturePath.FullUrl);
		salePageShort.layoutData = layout;
		items.add(0, salePageShort);
		notifyDataSetChanged();
	}

	/**
	 * Appends one page of products after the rows already shown.
	 */
	public final void addProductList(ArrayList<SalePageShort> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Removes every row, the header included.
	 */
	public final void clearProductList() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Marks the header row and carries the layout data it was built from.
	 */
	public static class HeadSalePageShort extends SalePageShort {
		public com.torlanix.data.model.layout.LayoutTemplateData layoutData;
	}
}
