package app.ui;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.freetrial.FreeTrialExpired;

import app.ui.mg;

public final class WelcomeFreeTrialCallback implements mg
{
	private WelcomePageActivity _activity;

	public WelcomeFreeTrialCallback(WelcomePageActivity activity)
	{
		this._activity = activity;
	}

	@Override
	public final void call(Object result)
	{
		FreeTrialExpired target = (FreeTrialExpired) result;
		if (target != null && target.isExpired())
		{
			WelcomePageActivity.flagE(this._activity);
		}
		else
		{
			WelcomePageActivity.flagD(this._activity);
			WelcomePageActivity.isLoaded(this._activity);
		}
	}

	public WelcomeFreeTrialCallback()
	{
	}

	// Maps a distance to a proximity label; -1 means the distance is unknown.
	public static String proximityOf(double distance)
	{
		return distance == -1.0 ? BeaconProximity.Unknown.toString()
			: distance < 0.5 ? BeaconProximity.Immediate.toString()
			: distance < 2.0 ? BeaconProximity.Near.toString() : BeaconProximity.Far.toString();
	}
}
