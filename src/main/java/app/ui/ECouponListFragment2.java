package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

/**
 * The member's own e-coupons: each time it is shown it asks for the member's coupon list of the
 * shop (request 3000) and hands the reply to its list view (ECouponListFragment).
 */
public class ECouponListFragment2 extends BaseRequestFragment {

    static final String EXTRA_MEMBER_COUPON_LIST = "com.torlanix.extra.membercouponlist";

    private ECouponListFragment listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listView = new ECouponListFragment(this);
        return this.listView.createView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request on every resume, so the list is fetched again each time the page is shown.
        onRequest(AppCheckHelper.createBundleShopRequest());
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results of requests this fragment did not start are ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        // Only replies of type 3000 are bound, and only while the fragment is attached and its
        // view exists.
        if (request.getRequestType() == 3000 && resultData != null && this.listView != null && isAdded()) {
            ECouponMemberList memberList = resultData.getParcelable(EXTRA_MEMBER_COUPON_LIST);
            // A reply without a list leaves the rows already shown in place.
            if (memberList != null && memberList.ECouponList != null) {
                this.listView.bindMemberList(memberList);
            }
        }
    }
}
