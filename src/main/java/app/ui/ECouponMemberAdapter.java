package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Rows of the member's e-coupons: the discount and the period of use. As in ECouponListFragment's
 * click handling, the rows are the coupons of the list's first shop.
 */
final class ECouponMemberAdapter extends BaseAdapter {

    private final Context context;
    private final List<ECouponCouponDetail> coupons;

    ECouponMemberAdapter(ECouponListFragment2 presenter, ECouponMemberList memberList) {
        this.context = presenter.getActivity();
        this.coupons = memberList.ECouponList.isEmpty() || memberList.ECouponList.get(0).ECouponList == null
                ? Collections.<ECouponCouponDetail>emptyList()
                : memberList.ECouponList.get(0).ECouponList;
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public ECouponCouponDetail getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.coupons.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(this.context));
            row.addView(new TextView(this.context));
        }
        ECouponCouponDetail coupon = getItem(position);
        ((TextView) row.getChildAt(0)).setText("$" + coupon.DiscountPrice);
        ((TextView) row.getChildAt(1)).setText(formatDate(coupon.UsingStartDateTime) + " ~ " + formatDate(coupon.UsingEndDateTime));
        return row;
    }

    private static String formatDate(String dateText) {
        if (dateText == null) {
            return "";
        }
        Long millis = PreferenceHelper.extractNumber(dateText);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(millis.longValue()));
    }
}
