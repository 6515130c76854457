/*
 * Feeds a two-level category sidebar to an ExpandableListView from the shared ShopCategoryManager
 * tree. Each top-level CategoryItem is a group, and its next list supplies that group's children.
 * Group and child rows highlight the entry whose id equals shopCategoryId, but once selectedGroup
 * is set it alone decides the group highlight. Clicks go to listener objects that receive this
 * adapter and the row position. notifyDataSetChanged recomputes whether shopCategoryId occurs
 * anywhere in the tree, which decides whether the first group is highlighted as a fallback.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.event.CategoryTreeEvent;

import java.util.HashMap;
import java.util.List;

public final class CategoryExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Position of an explicitly selected group, or -1 for none; while it is -1, highlighting falls
	 * back to matching shopCategoryId.
	 */
	int selectedGroup = -1;
	int shopCategoryId;
	/**
	 * The tree is read from the singleton on every call, so counts and rows follow whatever the
	 * manager holds at that moment.
	 */
	ShopCategoryManager categoryTree;
	/**
	 * inflater and listView are used without null checks in the view methods, so both must be
	 * assigned before the list asks for rows.
	 */
	LayoutInflater inflater;
	ExpandableListView listView;
	private Context context;
	private boolean hasSelectedCategory;

	public CategoryExpandableAdapter(Context context, int shopCategoryId) {
		this.context = context;
		categoryTree = ShopCategoryManager.getInstance();
		this.shopCategoryId = shopCategoryId;
	}

	@Override
	public final int getGroupCount() {
		return categoryTree.categories.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// A group whose next list is null reports zero children instead of failing.
		return categoryTree.categories.get(groupPosition).getNextList() != null
				? categoryTree.categories.get(groupPosition).getNextList().size()
				: 0;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return categoryTree.categories.get(groupPosition);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return categoryTree.categories.get(groupPosition).getNextList().get(childPosition);
	}

	@Override
	public final long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so a child id is unique only within its own group.
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final View getGroupView(final int position, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A recycled row is reused when one is passed in; a new row is inflated only when there is
		// none.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_sidebar_level1, null);
		}

		TextView categoryTitle = (TextView) convertView
				.findViewById(R.id.listitem_sidebar_level1_title);
		categoryTitle.setText(categoryTree.categories.get(position).getSideBarTitle());

		TintUtils.setTextColorTint(categoryTitle, -44032, -16777216);

		TextView separator = (TextView) convertView.findViewById(R.id.listitem_sidebar_level1_line);
		final GradientDrawable drawable = (GradientDrawable) context.getResources()
				.getDrawable(R.drawable.bg_sidebar_divider);

		context.getResources();
		drawable.setColor(-5658199);
		separator.setBackgroundDrawable(drawable);

		// The divider shows only under an expanded group.
		if (listView.isGroupExpanded(position)) {
			separator.setVisibility(View.VISIBLE);
		} else {
			separator.setVisibility(View.GONE);
		}

		// New listeners are created on every bind so that a reused row carries its current
		// position, not an old one.
		separator.setOnClickListener(new ShopCategoryClickListener(this, position));

		ImageView expandIndicator = (ImageView) convertView
				.findViewById(R.id.listitem_sidebar_level1_expand);

		if (getChildrenCount(position) > 0) {
			expandIndicator.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the indicator's space, so groups with and without
			// children line up.
			expandIndicator.setVisibility(View.INVISIBLE);
		}

		// Worked case: with selectedGroup 2, only row 2 is bold and selected. With selectedGroup
		// -1, the row whose category id equals shopCategoryId is bold instead.
		if (selectedGroup != -1) {
			if (position == selectedGroup) {
				categoryTitle.setSelected(true);
				expandIndicator.setSelected(true);
				categoryTitle.getPaint().setFakeBoldText(true);
			} else {
				categoryTitle.setSelected(false);
				expandIndicator.setSelected(false);
				categoryTitle.getPaint().setFakeBoldText(false);
			}
		} else {
			if (shopCategoryId == categoryTree.categories.get(position).category.ShopCategory_Id) {
				categoryTitle.setSelected(true);
				categoryTitle.getPaint().setFakeBoldText(true);
			} else {
				// Fallback uses the flag from the last notifyDataSetChanged. For example, if
				// shopCategoryId is 0 and no category has id 0, row 0 is bold.
				if (hasSelectedCategory != true && position == 0) {
					categoryTitle.setSelected(true);
					categoryTitle.getPaint().setFakeBoldText(true);
				} else {
					categoryTitle.setSelected(false);
					expandIndicator.setSelected(false);
					categoryTitle.getPaint().setFakeBoldText(false);
				}
			}
		}

		convertView
				.setOnClickListener(new CategoryRowClickListener(this, position, separator));
		return convertView;
	}

	@Override
	public final View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows use the same tree, so getChildrenCount must have reported a non-null list for
		// this group.
		List<? extends SideBarItem> nextList = categoryTree.categories.get(groupPosition).getNextList();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_sidebar_level2, null);
		}

		TextView categoryTitle = (TextView) convertView
				.findViewById(R.id.listitem_sidebar_level2_title);
		categoryTitle.setText(nextList.get(childPosition).getSideBarTitle());

		TintUtils.setTextColorTint(categoryTitle, -26317, -16777216);

		// The cast assumes every child in the tree is a CategoryItem; any other SideBarItem
		// throws here.
		if (shopCategoryId == ((CategoryItem) categoryTree.categories.get(groupPosition).getNextList()
				.get(childPosition)).category.ShopCategory_Id) {
			categoryTitle.setSelected(true);
		} else {
			categoryTitle.setSelected(false);
		}

		// The child listener carries both positions, so the tapped entry can be looked up in the
		// tree again.
		convertView.setOnClickListener(new ShopCategoryClickListener2(this, groupPosition,
				childPosition));
		return convertView;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Static and independent of any adapter instance. It wraps the id in a map under one fixed key
	 * and posts it as a CategoryTreeEvent on the default EventBus, which delivers it to
	 * subscribers of that event type.
	 */
	public static void postCategoryEvent(final int categoryId) {
		HashMap<String, Integer> map = new HashMap<>();
		map.put("com.torlanix.categorytree.category_id", categoryId);
		CategoryTreeEvent data = new CategoryTreeEvent(map);
		EventBus.getDefault().post(data);
	}

	@Override
	public final void notifyDataSetChanged() {
		// The parent notification runs first, then the fallback flag is recomputed from the
		// current tree.
		super.notifyDataSetChanged();
		// whether the current category id appears anywhere in the tree
		boolean found = false;
		// The label lets a match among children end both loops at once; a match on a group breaks
		// the outer loop directly.
		search:
		for (CategoryItem group : categoryTree.categories) {
			if (group.category.ShopCategory_Id == shopCategoryId) {
				found = true;
				break;
			}
			if (group.getNextList() == null) {
				continue;
			}
			for (SideBarItem child : group.getNextList()) {
				// The instanceof check skips children that are not CategoryItem here, whereas
				// getChildView casts without checking.
				if (child instanceof CategoryItem
						&& ((CategoryItem) child).category.ShopCategory_Id == shopCategoryId) {
					found = true;
					break search;
				}
			}
		}
		hasSelectedCategory = found;
	}
}
