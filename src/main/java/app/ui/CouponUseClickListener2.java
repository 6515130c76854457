package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.php.PhpCouponItem;

import java.util.Map;

/**
 * Dialog handler that opens the beacon coupon screen for "torlanix" serial coupons when a
 * LocationWizard entry is registered, otherwise the coupon-used redirect.
 */
final class CouponUseClickListener2 implements DialogInterface.OnClickListener {

    private CouponDetailFragment fragment;

    CouponUseClickListener2(CouponDetailFragment couponDetailFragment) {

        fragment = couponDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        try {
            CouponDetailFragment couponDetailFragment = fragment;
            new CouponUtils();
            // The comparison is case-insensitive, so "TorlaNix" matches as well. A null
            // serial_number_origin_type throws here, and the catch rethrows it.
            if(couponDetailFragment.couponItem.coupon.serial_number_origin_type.toLowerCase().equals("torlanix"))
            {
                // Reads a static map by reflection and checks it for the LocationWizard entry
                if(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationWizard"))
                {
                    FragmentActivity activity = couponDetailFragment.getActivity();
                    PhpCouponItem item = couponDetailFragment.couponItem;
                    Bundle bundle = new Bundle();
                    // These extras are the only data CouponBeaconActivity receives for this
                    // coupon.
                    bundle.putInt("com.torlanix.coupon.id", item.coupon.id);
                    bundle.putInt("com.torlanix.user.coupon.id", item.coupon.user_coupon_id);
                    bundle.putString("com.torlanix.coupon.title", item.content.title);
                    ActivityLaunch launcher = new ActivityLaunch();
                    launcher.enterAnim = 2130968606;
                    launcher.exitAnim = 2130968605;
                    launcher.activityClass = CouponBeaconActivity.class;
                    launcher.extras = bundle;
                    launcher.launch(activity);
                } else
                {
                    FragmentActivity activity = couponDetailFragment.getActivity();
                    // Same fallback as the non-"torlanix" branch below; both pass false to the
                    // redirect.
                    CategoryTreeFragment.Router.createCouponUsedRedirect(couponDetailFragment.couponId, false).launch(activity);
                }
            } else
            {
                FragmentActivity activity = couponDetailFragment.getActivity();
                CategoryTreeFragment.Router.createCouponUsedRedirect(couponDetailFragment.couponId, false).launch(activity);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Generic sneaky throw: the unchecked cast to T lets a checked exception escape without being
     * declared. The return type exists only so callers can write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
