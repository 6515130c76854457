package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Rules on the shop (PHP) coupons: which are gift coupons, which is the app-first-download coupon,
 * and whether a coupon is inside its use period.
 */
public final class CouponUtils {

    /**
     * Parsed in the device's default time zone, to the second.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Gift coupons are the card kinds handed to the member (draw-out, open-card, birthday); they
     * carry the Gift label. A missing item or coupon is not special.
     */
    public static boolean isSpecialCoupon(PhpCouponItem item) {
        // A null item, coupon or kind counts as not special instead of failing.
        if (item == null || item.coupon == null || item.coupon.kind == null) {
            return false;
        }
        return ECouponListFilter.isCardType(item.coupon.kind);
    }

    /**
     * True when the current time lies between the coupon's use start and end dates; a missing or
     * unreadable date gives false.
     */
    public static boolean isWithinValidPeriod(PhpCouponItem item) {
        return isWithinPeriod(System.currentTimeMillis(), item);
    }

    /**
     * The first coupon of kind "appfirstdownload" in the list, or null.
     */
    public static PhpCouponItem findAppFirstDownloadCoupon(ArrayList<PhpCouponItem> couponList) {
        if (couponList == null) {
            return null;
        }
        for (PhpCouponItem item : couponList) {
            if (item != null && item.coupon != null && item.coupon.kind != null
                    && item.coupon.kind.toLowerCase().equals("appfirstdownload")) {
                return item;
            }
        }
        return null;
    }

    /**
     * The app-first-download coupon applies when the app's register date lies inside the coupon's
     * use period (the same rule as the e-coupon's, PreferenceHelper.isWithinPeriod).
     */
    public static boolean isWithinAppFirstDownloadCouponPeriod(PhpCouponItem item) {
        // The shared instance is created on first use.
        if (AppMigration.instance == null) {
            AppMigration.instance = new AppMigration();
        }
        return isWithinPeriod(AppMigration.instance.getRegisterDate(), item);
    }

    private static boolean isWithinPeriod(long time, PhpCouponItem item) {
        // A coupon without both dates is never within its period.
        if (item == null || item.coupon == null || item.coupon.use_start_date == null
                || item.coupon.use_end_date == null) {
            return false;
        }
        try {
            // A new SimpleDateFormat on every call, because that class keeps parse state and is
            // not thread safe.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            long start = format.parse(item.coupon.use_start_date).getTime();
            long end = format.parse(item.coupon.use_end_date).getTime();
            // Both ends are inclusive to the millisecond. An end of "… 23:59:59" stops at
            // 23:59:59.000, so later milliseconds in that second fall outside.
            return time >= start && time <= end;
        } catch (ParseException e) {
            return false;
        }
    }
}
