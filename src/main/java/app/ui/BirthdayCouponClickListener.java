/*
 * Handles a click on a birthday-gift action. It logs an analytics event, parses the target id from
 * the response's SourceId, then routes by SourceType: to a coupon detail screen, to a bundle
 * screen, or, for any other type, to a two-button alert.
 */
package app.ui;

import android.view.View;

final class BirthdayCouponClickListener
    implements android.view.View.OnClickListener
{

    BirthdayCouponClickListener(ActionListAdapter.ActionHolder actionholder)
    {
        item = actionholder;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("ui_action", "member", "生日禮btn_已填資料");
        int couponId;
        // A SourceId that is not an integer falls back to id 0 instead of aborting the click; for
        // example "abc" yields 0.
        try {
            couponId = Integer.valueOf(item.response.Data.SourceId);
        }catch(NumberFormatException e){
            (new StringBuilder("NumberFormatException ")).append(e);
            couponId = 0;
        }
        // The comparison is case-sensitive, so only the exact strings "Coupon" and "ECoupon" route
        // to screens.
        if(item.response.Data.SourceType.equals("Coupon"))
        {
            CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, true, false).launch(item.activity);
            return;
        }
        if(item.response.Data.SourceType.equals("ECoupon"))
        {
            CategoryTreeFragment.Router.createBundleRedirect(couponId).launch(item.activity);
            return;
        }
        // Any other SourceType gets a dialog whose buttons are handled by DialogDismissListener6
        // and OpenAppStoreListener. Because cancelable is false, the user must press one of them.
        AlertDialogFragment.AlertDialogBuilder builder = new AlertDialogFragment.AlertDialogBuilder(item.activity);
        builder.message = builder.activity.getString(2131230840);
        DialogDismissListener6 positiveListener = new DialogDismissListener6(this);
        builder.positiveText = builder.activity.getString(2131231286);
        builder.positiveListener = positiveListener;
        OpenAppStoreListener negativeListener = new OpenAppStoreListener(this);
        builder.negativeText = builder.activity.getString(2131231113);
        builder.negativeListener = negativeListener;
        builder.cancelable = false;
        builder.show2();
    }

    final ActionListAdapter.ActionHolder item;
}
