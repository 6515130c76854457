/*
 * Dialog button listener that opens this app's store page through a market details URI built from
 * the package name.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketRedirectListener implements DialogInterface.OnClickListener
{
	private MemberDataClickListener host;

	MarketRedirectListener(MemberDataClickListener memberDataClickListener)
	{
		this.host = memberDataClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Uri uri = Uri.parse("market://details?id=" + this.host.host.activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		// If no activity handles the market URI, the ActivityNotFoundException is swallowed and
		// the click has no effect.
		try
		{
			this.host.host.activity.startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
		}
	}
}
