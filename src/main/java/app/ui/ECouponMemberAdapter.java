package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the member's e-coupons, each an ECouponDetailView card. As in ECouponListFragment's click
 * handling, the rows are the coupons of the list's first shop.
 */
final class ECouponMemberAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final List<ECouponCouponDetail> coupons;

    ECouponMemberAdapter(ECouponListFragment2 presenter, ECouponMemberList memberList) {
        // The activity is taken at construction, so the presenter must already be attached.
        this.activity = presenter.getActivity();
        // memberList.ECouponList must not be null. An empty outer list or a first shop without
        // coupons gives no rows.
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
        // The coupon's Id doubles as the row id.
        return this.coupons.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is the member's coupon card: discount, face value and the time left to use it.
        ECouponDetailView row = convertView instanceof ECouponDetailView
                ? (ECouponDetailView) convertView
                : new ECouponDetailView(this.activity, parent);
        // A reused card is bound again here, so it never shows an earlier row's coupon.
        row.setData(getItem(position));
        return row;
    }
}
