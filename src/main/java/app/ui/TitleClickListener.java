/*
 * Click listener that logs an analytics button event and then opens a new CategoryTreeDialog for
 * the fragment's host activity and current category id. A new dialog is created on each click.
 */
package app.ui;

import android.view.View;

final class TitleClickListener
		implements View.OnClickListener
{

	private SalePageListFragment fragment;

	TitleClickListener(SalePageListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public final void onClick(View v) {
		AnalyticsTracker.sendEvent("ui_action", "btn_press", "分類清單頁_分類樹");
		CategoryTreeDialog categoryTree = new CategoryTreeDialog(
				fragment.hostActivity,
				fragment.categoryId);
		categoryTree.show();
	}
}
