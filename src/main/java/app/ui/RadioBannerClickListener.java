/*
 * Switches the sale page list between three display modes when a banner option is picked, and
 * provides a static factory for a base notification builder. onBannerClick first removes the
 * fragment's current item decoration. Index 0 and 1 install a GridSpacingDecoration, and any other
 * index installs a DividerDecoration. Each branch also sets the recycler view span, the adapter
 * viewType and the fragment listMode, and logs an analytics event. The fragment's itemDecoration
 * field must always hold the decoration currently added, because the next click removes exactly
 * that object.
 */
package app.ui;

import android.app.IntentService;
import android.app.Notification;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;

public final class RadioBannerClickListener implements BannerRadioGroup.OnBannerClickListener
{

	private SalePageListFragment fragment;

	RadioBannerClickListener(SalePageListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public final void onBannerClick(int index) {
		// Removing the old decoration first keeps decorations from stacking across clicks.
		fragment.recyclerView.removeItemDecoration(fragment.itemDecoration);
		fragment.recyclerView.invalidateItemDecorations();
		// Index 0 uses one column with 0 dp spacing, viewType 0 and ListMode.b.
		if (index == 0) {
			AnalyticsTracker
					.sendEvent("ui_action", "category_display", "layout_大圖");
			fragment.itemDecoration = new GridSpacingDecoration();

			if (fragment.recyclerView.hasHeaderPicture) {
				((GridSpacingDecoration) fragment.itemDecoration).hasHeader = true;
			}
			((GridSpacingDecoration) fragment.itemDecoration).spanCount = index;
			((GridSpacingDecoration) fragment.itemDecoration)
					.spacing = Math.round(TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, TorlanixApplication
							.getAppResources().getDisplayMetrics()));
			((GridSpacingDecoration) fragment.itemDecoration)
					.headerHeight = fragment.listHelper.getHeaderHeight();
			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
			fragment.recyclerView.setViewSpan(1);
			fragment.adapter
					.viewType = 0;
			fragment.listMode = ListMode.b;
		} else if (index == 1) {
			AnalyticsTracker
					.sendEvent("ui_action", "category_display", "layout_小圖");
			// The 8 dp spacing is converted with display metrics, e.g. density 2.0 gives 16 px.
			fragment.itemDecoration = new GridSpacingDecoration();

			if (fragment.recyclerView.hasHeaderPicture) {
				((GridSpacingDecoration) fragment.itemDecoration).hasHeader = true;
			}
			((GridSpacingDecoration) fragment.itemDecoration).spanCount = index;
			((GridSpacingDecoration) fragment.itemDecoration)
					.spacing = Math.round(TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, TorlanixApplication
							.getAppResources().getDisplayMetrics()));
			((GridSpacingDecoration) fragment.itemDecoration)
					.headerHeight = fragment.listHelper.getHeaderHeight();
			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);

			fragment.recyclerView.setViewSpan(2);
			fragment.adapter
					.viewType = 1;
			fragment.listMode = ListMode.s;
		} else {
			AnalyticsTracker
					.sendEvent("ui_action", "category_display", "layout_列表");
			// The divider's top margin is set to the header height so the first row clears the
			// header.
			fragment.itemDecoration = new DividerDecoration(fragment.getActivity());
			((DividerDecoration) fragment.itemDecoration)
					.topMargin = fragment.listHelper.getHeaderHeight();
			fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
			fragment.recyclerView.setViewSpan(1);
			fragment.adapter
					.viewType = 2;
			fragment.listMode = ListMode.l;
		}
		// A full rebind is needed because viewType changes the view type of every item.
		fragment.adapter.notifyDataSetChanged();
	}

	public RadioBannerClickListener() {}

	/**
	 * Returns a builder that vibrates for 300 ms with no delay, blinks green for 300 ms on and
	 * 1000 ms off, and clears itself when tapped; callers still set the title and content.
	 */
	public static NotificationCompat.Builder createNotification(IntentService context) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setWhen(
				System.currentTimeMillis()).setDefaults(
				Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
				.setVibrate(new long[] {0, 300})
				.setLights(Color.GREEN, 300, 1000).setAutoCancel(true);

		// From Lollipop on, a separate status icon is used with the launcher image as the large
		// icon; older versions show the launcher image as the small icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(R.drawable.ic_stat_notification).setLargeIcon(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.ic_launcher));
		} else
			builder.setSmallIcon(R.drawable.ic_launcher);

		return builder;
	}

}
