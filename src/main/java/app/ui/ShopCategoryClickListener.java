/*
 * Click handler bound to one category position. It records that category's id on the adapter and
 * then posts a category event carrying the id.
 */
package app.ui;

import android.view.View;

final class ShopCategoryClickListener implements View.OnClickListener
{
	private int position;

	private CategoryExpandableAdapter owner;

	ShopCategoryClickListener(CategoryExpandableAdapter categoryExpandableAdapter, int i)
	{
		this.owner = categoryExpandableAdapter;
		this.position = i;
	}

	@Override
	public final void onClick(View view)
	{
		CategoryExpandableAdapter categoryExpandableAdapter = this.owner;
		ShopCategoryManager shopCategoryManager = this.owner.categoryTree;
		int i = this.position;
		// The id is stored on the adapter before postCategoryEvent runs, and that call is passed
		// the same stored value.
		categoryExpandableAdapter.shopCategoryId = shopCategoryManager.categories.get(i).category.ShopCategory_Id;
		CategoryExpandableAdapter.postCategoryEvent(this.owner.shopCategoryId);
	}
}
