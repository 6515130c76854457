/*
 * Handles a tap on an action row's member-data button. It logs an analytics event, then opens a
 * coupon detail, opens a bundle page, or shows a non-cancelable alert, depending on the row's
 * source type.
 */
package app.ui;

import android.view.View;

final class MemberDataClickListener implements View.OnClickListener
{
    final ActionListAdapter.ActionHolder host;

    MemberDataClickListener(final ActionListAdapter.ActionHolder host)
	{
		this.host = host;
	}

	@Override
	public final void onClick(View v)
	{
        AnalyticsTracker.sendEvent("ui_action", "member", "開卡禮btn_已填資料");
		// Stays 0 when SourceId is not a number or is null, since both make Integer.valueOf throw
		// NumberFormatException. The redirect then still happens with id 0.
		int id = 0;

		try
		{
			id = Integer.valueOf(this.host.item.Data.SourceId);
		}
		catch (NumberFormatException e)
		{
		}

		// equals is called on SourceType, so it must not be null. Any value other than the two
		// names falls through to the dialog.
		if (this.host.item.Data.SourceType.equals("Coupon"))
		{
			// 導去優惠券
            CategoryTreeFragment.Router.createCouponDetailRedirect(id, true, false).launch(this.host.activity);
		}
		else if (this.host.item.Data.SourceType.equals("ECoupon"))
		{
			CategoryTreeFragment.Router.createBundleRedirect(id).launch(this.host.activity);
		}
		else
		{
            // The message and both button labels come from string resources. The negative and
            // positive button listeners are both built from this listener.
            AlertDialogFragment.AlertDialogBuilder builder = new AlertDialogFragment.AlertDialogBuilder(this.host.activity);

			builder.message = builder.activity.getString(2131230840);
            DismissListener2 dismissListener = new DismissListener2(this);
            builder.negativeText = builder.activity.getString(2131231286);
            builder.negativeListener = dismissListener;
            MarketRedirectListener redirectListener = new MarketRedirectListener(this);
            builder.positiveText = builder.activity.getString(2131231113);
            builder.positiveListener = redirectListener;
            builder.cancelable = false;
            builder.show2();
		}
	}

}
