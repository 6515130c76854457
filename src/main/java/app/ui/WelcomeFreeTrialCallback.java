/*
 * Rx callback for the welcome page's free-trial check: an expired trial shows the activity's alert
 * dialog, while anything else requests app notification and then loads the shop theme status. It
 * also holds a distance-to-proximity helper.
 */
package app.ui;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.freetrial.FreeTrialExpired;

import rx.functions.Action1;

public final class WelcomeFreeTrialCallback implements Action1
{
	private WelcomePageActivity _activity;

	public WelcomeFreeTrialCallback(WelcomePageActivity activity)
	{
		this._activity = activity;
	}

	@Override
	public final void call(Object result)
	{
		// Any result that is not a FreeTrialExpired throws here.
		FreeTrialExpired target = (FreeTrialExpired) result;
		// A null result counts as not expired and takes the normal start-up path.
		if (target != null && target.isExpired())
		{
			WelcomePageActivity.showAlertDialog(this._activity);
		}
		else
		{
			WelcomePageActivity.requestAppNotification(this._activity);
			WelcomePageActivity.loadShopThemeStatus(this._activity);
		}
	}

	/**
	 * Leaves _activity null, and call then passes null to the activity helpers.
	 */
	public WelcomeFreeTrialCallback()
	{
	}

	// Maps a distance to a proximity label; -1 means the distance is unknown.
	public static String proximityOf(double distance)
	{
		// Examples: -1.0 gives Unknown, 0.3 Immediate, 1.0 Near, 2.0 Far; any other negative value
		// falls under 0.5 and gives Immediate.
		return distance == -1.0 ? DistanceLevel.Unknown.toString()
			: distance < 0.5 ? DistanceLevel.Immediate.toString()
			: distance < 2.0 ? DistanceLevel.Near.toString() : DistanceLevel.Far.toString();
	}
}
