/*
 * Switches the browse-history list between three layouts when a banner option is chosen: a
 * one-column grid, a two-column grid with spacing, or a list with dividers. Each switch swaps the
 * host's item decoration, span, adapter view type and list mode, then rebinds all rows. It also
 * has a helper that reads the theme's action bar height.
 */
package app.ui;

import android.os.Build;
import android.util.TypedValue;

public final class LayoutModeListener implements BannerRadioGroup.OnBannerClickListener {

    private BrowseHistoryFragment host;

    LayoutModeListener(BrowseHistoryFragment host) {
        this.host = host;
    }

    @Override
    public final void onBannerClick(int checkId) {
        // The old decoration is removed first, so decorations from earlier switches do not stack.
        host.recyclerView.removeItemDecoration(host.itemDecoration);
        host.recyclerView.invalidateItemDecorations();
        if (checkId == 0) {
            host.itemDecoration = new GridSpacingDecoration();
            GridSpacingDecoration item = (GridSpacingDecoration) host.itemDecoration;
            item.spanCount = checkId;
            // Spacing is converted from dip to pixels; 0 dip stays 0.
            item.spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            host.adapter.viewType = 0;
            host.listMode = ListMode.b;
        } else if (checkId == 1) {
            host.itemDecoration = new GridSpacingDecoration();
            GridSpacingDecoration item = (GridSpacingDecoration) host.itemDecoration;
            item.spanCount = checkId;
            // Example: 8 dip at a display density of 2.0 becomes 16 pixels.
            item.spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(2);
            host.adapter.viewType = 1;
            host.listMode = ListMode.s;
        } else {
            host.itemDecoration = new DividerDecoration(host.getActivity());
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            host.adapter.viewType = 2;
            host.listMode = ListMode.l;
        }

        // Rebinds every row so that the adapter's new viewType takes effect.
        host.adapter.notifyDataSetChanged();
    }

    public LayoutModeListener() {
    }

    public static int getActionBarHeight() {
        int height = 0;
        TypedValue value = new TypedValue();
        // If the theme does not resolve the attribute, 0 is returned.
        if (TorlanixApplication.getInstance().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Example: a 56dp action bar at density 2.0 gives 112 pixels, or 124 below API 21.
            height = TypedValue.complexToDimensionPixelSize(value.data, TorlanixApplication.getInstance().getResources().getDisplayMetrics());
            // Below API 21 the height gets 12 extra pixels.
            if (Build.VERSION.SDK_INT < 21) {
                height += 12;
            }
        }
        return height;
    }
}
