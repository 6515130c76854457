/*
 * Answers a coupon list request with no network call: the bundle holds an empty list under the
 * coupon list key, so callers always see zero coupons.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

import java.util.ArrayList;

public final class EmptyCouponListOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(final Context context, final Request request) {
		PhpCouponList couponList = new PhpCouponList();
		couponList.feed = new ArrayList<>();

		Bundle bundleData = new Bundle();
		bundleData.putParcelableArrayList("com.torlanix.extra.php.couponList",
				couponList.feed);
		return bundleData;
	}
}
