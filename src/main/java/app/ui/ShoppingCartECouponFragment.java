package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponMemberList;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;

/**
 * Lets the member pick one of their e-coupons for the shopping cart given in the argument
 * com.torlanix.ecoupon.shoppingCart. The coupons usable now come from request 3011 for the
 * cart's shop; picking one sets the cart's SelectedECouponSlaveId (ECouponPageHandler).
 */
public class ShoppingCartECouponFragment extends BaseRequestFragment {

    static final String ARG_SHOPPING_CART = "com.torlanix.ecoupon.shoppingCart";
    static final String EXTRA_MEMBER_COUPON_LIST = "com.torlanix.extra.membercouponlist.shoppingcart";

    /**
     * The coupon row shown as selected, so a new selection can clear its highlight.
     */
    static final class ViewRef {
        View selectedView;
        View root;
    }

    ShoppingCartData cartData;
    ECouponAdapter couponAdapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // With no cart argument cartData stays null, onResume sends nothing and the list stays
            // empty.
            this.cartData = args.getParcelable(ARG_SHOPPING_CART);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.recyclerView = new RecyclerView(getActivity());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return this.recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cartData != null) {
            // Asked again on every resume, so the list shows the coupons as they are when the
            // screen comes back.
            onRequest(AppCheckHelper.createBundleShopByIdRequest(this.cartData.ShopId));
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this fragment sent are handled, and each is removed on its first callback,
        // so a repeat is ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        // Other request types, failed requests and replies that arrive after the fragment left its
        // activity are dropped.
        if (request.getRequestType() != 3011 || resultData == null || !isAdded()) {
            return;
        }
        ECouponMemberList memberList = resultData.getParcelable(EXTRA_MEMBER_COUPON_LIST);
        // The adapter reads the first shop's coupons, so an empty reply shows nothing.
        if (memberList == null || memberList.ECouponList == null || memberList.ECouponList.isEmpty()) {
            return;
        }
        // The cart's current coupon is passed so the adapter can mark it as selected when first
        // shown.
        this.couponAdapter = new ECouponAdapter(this, memberList, this.cartData.SelectedECouponSlaveId, new ECouponPageHandler(this));
        this.recyclerView.setAdapter(this.couponAdapter);
    }
}
