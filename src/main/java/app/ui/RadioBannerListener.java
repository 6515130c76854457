/*
 * Switches the sale page list fragment's layout when a banner radio button is clicked, writing
 * directly into the fragment's package-visible fields. Index 0 installs grid spacing of 0dp with
 * span 1, index 1 installs grid spacing of 8dp with span 2, and any other index installs a divider
 * with span 1. Each branch also sets adapter view type 0, 1 or 2 and a list mode, and the adapter
 * is refreshed at the end.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public final class RadioBannerListener implements BannerRadioGroup.OnBannerClickListener {

	private SalePageListMainFragment fragment;

	RadioBannerListener(SalePageListMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onBannerClick(int index) {

		// The current decoration is removed first, so repeated clicks do not stack decorations.
		fragment.recyclerView.removeItemDecoration(fragment.itemDecoration);
		fragment.recyclerView.invalidateItemDecorations();

		if (index == 0) {

			fragment.itemDecoration = new GridSpacingDecoration();

			((GridSpacingDecoration)fragment.itemDecoration).spanCount = index;

			Resources r = TorlanixApplication.getAppResources();

			((GridSpacingDecoration)fragment.itemDecoration).spacing =
					Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					0,
					r.getDisplayMetrics()));

			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
			fragment.recyclerView.setViewSpan(1);

			fragment.adapter.viewType = 0;

			fragment.listMode = ListMode.b;

		} else if (index == 1) {

			fragment.itemDecoration = new GridSpacingDecoration();

			((GridSpacingDecoration)fragment.itemDecoration).spanCount = index;

			Resources r = TorlanixApplication.getAppResources();
			((GridSpacingDecoration)fragment.itemDecoration).spacing =
					Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							8,
							r.getDisplayMetrics()));

			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
			fragment.recyclerView.setViewSpan(2);

			fragment.adapter.viewType = 1;

			fragment.listMode = ListMode.s;

		} else {

			fragment.itemDecoration = new DividerDecoration(fragment.getActivity());

			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
			fragment.recyclerView.setViewSpan(1);

			fragment.adapter.viewType = 2;

			fragment.listMode = ListMode.l;
		}

		fragment.adapter.notifyDataSetChanged();
	}

	public RadioBannerListener() {
	}
}
