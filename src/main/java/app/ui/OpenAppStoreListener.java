/*
 * Dialog button handler that opens this app's store page through a market details URI built from
 * the package name. If no activity can handle the intent, the exception is caught and nothing
 * happens.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenAppStoreListener implements DialogInterface.OnClickListener {
	private BirthdayCouponClickListener owner;

	OpenAppStoreListener(BirthdayCouponClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int optionId) {
		Uri uri = Uri.parse("market://details?id=" + owner.item.activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			owner.item.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) { }
	}
}
