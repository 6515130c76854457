/*
 * Wraps a PhpCouponItem as a CouponInfo of type 0, and adds a static helper that formats the first
 * run of digits in a timestamp string.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhpCouponItemAdapter implements CouponInfo {

	private PhpCouponItem couponItem;

	public PhpCouponItemAdapter(PhpCouponItem item) {
		this.couponItem = item;
	}

	@Override
	public final int getCouponType() {
		return 0;
	}

	@Override
	public final PhpCouponItem getCoupon() {
		return this.couponItem;
	}

	/**
	 * This constructor leaves the coupon null.
	 */
	public PhpCouponItemAdapter() {}

	public static String formatTimestamp(String timestamp, String format) {
		// Only the first digit run counts, read as epoch milliseconds: "abc123xyz" gives 123, "-5"
		// gives 5, and a string with no digits gives 0. A run too long for a long throws
		// NumberFormatException.
		Matcher m = Pattern.compile("\\d+").matcher(timestamp);
		Long msTime;
		if (m.find()) {
			msTime = Long.valueOf(timestamp.subSequence(m.start(), m.end()).toString());
		} else {
			msTime = Long.valueOf(0L);
		}
		// The pattern uses the default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(new Date(msTime));
	}
}
