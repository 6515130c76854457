/*
 * Shows a shop's e-coupon list and lets the user claim coupons. On resume it asks for the shop
 * list (request 3003). A successful, non-empty reply is filtered, cached when it holds new
 * coupons, and its eligible coupon ids are sent in a member-status request. Replies of type 3008
 * fill the adapter with the first shop's coupons plus a status map. Tapping a coupon goes through
 * onCouponDetail, which sends claim request 3002 or 3014 depending on the coupon type; their
 * replies raise a confirm dialog or a toast, and all replies arrive through
 * onOtherRequestFinished.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.data.model.ecoupon.ECouponStatusList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * eCouponListFragment
 */
public class ECouponListFragment3 extends BaseFragment2 implements ECouponDetailCallback {

    private RecyclerView recyclerView;

    /**
     * empty page
     */
    private View emptyView;

    /**
     * empty page background as inflated
     */
    private Drawable emptyViewBackground;

    /**
     * progress bar
     */
    private ProgressBar progressBar;

    /**
     * eCoupon adapter
     */
    private ECouponAdapter2 couponAdapter;

    /**
     * eCoupon list
     */
    private ECouponShopECouponList couponList;

    /**
     * coupon list filter
     */
    private ECouponListFilter couponFilter;

    /**
     * dialog show listener
     */
    private DialogShowListener dialogListener = new DialogShowListener(this);

    /**
     * facebook login helper
     */
    private FacebookLoginHelper facebookLoginHelper;

    /**
     * app components
     */
    private AppComponents appComponents;

    /**
     * Creates the filter used on shop-list replies, the Facebook helper, and the app components
     * whose preferences onCouponDetail reads for its login check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponFilter = new ECouponListFilter();
        facebookLoginHelper = new FacebookLoginHelper();
        appComponents = AppComponents.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with attachToRoot true returns the root, so view below is the swipe-refresh
        // layout itself with the content added inside it. initRefreshLayout runs once that content
        // exists.
        this.refreshLayout = (SwipeRefreshLayout) inflater.inflate(2130903345, container, false);
        View view = inflater.inflate(2130903124, this.refreshLayout, true);
        this.initRefreshLayout();

        this.progressBar = (ProgressBar)view.findViewById(2131689750);
        this.emptyView = view.findViewById(R.id.coupon_page_list_empty_view);
        // The inflated background is kept so that a later successful shop-list reply can restore
        // it after a failure has swapped in another drawable.
        this.emptyViewBackground = this.emptyView.getBackground();
        this.emptyView.findViewById(R.id.no_coupon_icon).setBackgroundResource(2130837628);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.coupon_list_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.couponAdapter = new ECouponAdapter2();
        // Coupon taps in the adapter call back into onCouponDetail through this listener.
        this.couponAdapter.listener = this;
        this.recyclerView.setAdapter(this.couponAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String shopIdKey = GetShopECouponListOperation.PARAM_SHOP_ID;
        Request request = new Request(3003);
        request.put(shopIdKey, 1021);
        request.setMemoryCacheEnabled(true);
        onRequestReady(request);
    }

    @Override
    public final void onPendingRequestFinished(Request request, Bundle data) {
        onOtherRequestFinished(request, data);
    }

    @Override
    public final void onOtherRequestFinished(Request request, Bundle data) {
        // The finished request is removed from the pending set before its reply is handled by
        // type.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
        switch (request.getRequestType()) {
            case 3002:
                this.progressBar.setVisibility(View.GONE);
                // Claim reply: a success code shows a confirm dialog wired to dialogListener, and
                // any other code shows its message as a short toast. A missing result only hides
                // the progress bar.
                final ReturnCode returnCode = (ReturnCode)data.get("com.torlanix.extra.pickby.ecouponid");
                if (returnCode != null) {
                    if (ApiCode.API0001.toString().equals(returnCode.ReturnCode)) {
                        final String okButton = this.getString(2131230989);
                        ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton, returnCode.Message, null, null, this.dialogListener, null);
                        return;
                    }
                    Toast.makeText(this.getActivity(), returnCode.Message, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 3003:
                couponList = (ECouponShopECouponList)data.get("com.torlanix.extra.getlistwithoutcode");
                // Success needs both a non-null list and the success return code; otherwise the
                // empty view is shown with an alternate background.
                if (couponList != null && ApiCode.API0001.toString().equals(couponList.ReturnCode)) {
                    this.emptyView.setBackgroundDrawable(this.emptyViewBackground);
                    if (couponList != null
                    && couponList.ShopECouponList != null
                    && couponList.ShopECouponList.size() > 0) {
                        // Filtering happens before the cache check, so only the filtered coupons
                        // are compared and saved. The cache is written only when it reports new
                        // coupons.
                        final ECouponCache cache = new ECouponCache(getActivity());
                        couponList = couponFilter.filterShopECoupons(couponList);
                        if (cache.hasNewCoupon(couponList)) {
                            cache.save(couponList);
                        }
                        this.emptyView.setVisibility(View.GONE);
                        // The progress bar is not hidden on this path, unlike the empty and
                        // failure paths.
                        this.requestCouponList();
                        return;
                    }
                    // A successful reply with no shops shows the empty view over the restored
                    // background.
                    this.progressBar.setVisibility(View.GONE);
                    this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.progressBar.setVisibility(View.GONE);
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.emptyView.setBackgroundResource(2130837632);
                }
                break;
            case 3008:
                // Status reply: this expects couponList from an earlier 3003 reply with at least
                // one shop, since only the first shop's coupons are shown.
                final ECouponStatusList statusList
                        = (ECouponStatusList)data.get("com.torlanix.extra.get.member.ecoupon.status.list");
                this.progressBar.setVisibility(View.GONE);

                // Statuses are attached only when the status list is present; otherwise the
                // adapter gets the coupons and keeps whatever status map it already had.
                if (statusList != null && statusList.MemberECouponStatusList != null) {
                    final HashMap<String, ECouponMemberECouponStatusList> statusMap
                            = toMemberStatusMap(statusList);
                    this.couponAdapter.details = couponList.ShopECouponList.get(0).ECouponList;
                    this.couponAdapter.statusMap = statusMap;
                    this.couponAdapter.notifyDataSetChanged();
                    return;
                }

                this.couponAdapter.details = couponList.ShopECouponList.get(0).ECouponList;
                this.couponAdapter.notifyDataSetChanged();
                break;
            case 3014:
                this.progressBar.setVisibility(View.GONE);
                // First-download claim reply. Codes API0001, API0003 and API2001 mark the
                // first-download coupon as picked in the coupon cache preferences and then show a
                // dialog, each with its own button label. API0002 and any other code show a dialog
                // with one shared label and leave the flag alone.
                final ReturnCode returnCode2 = (ReturnCode)data.get("com.torlanix.extra.pickby.ecouponid");
                if (returnCode2 != null) {
                    if (ApiCode.API0001.toString().equals(returnCode2.ReturnCode)) {
                        final String okButton2 = this.getString(2131230989);
                        final ECouponCache cache2 = new ECouponCache(this.getActivity());
                        final SharedPreferences.Editor editor2 = cache2.preferences.edit();
                        editor2.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                        editor2.commit();
                        // Only the success dialog gets dialogListener; the others pass no
                        // listener.
                        ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton2, returnCode2.Message, null, null, this.dialogListener, null);
                        return;
                    }
                    if (!ApiCode.API0002.toString().equals(returnCode2.ReturnCode)) {
                        if (ApiCode.API0003.toString().equals(returnCode2.ReturnCode)) {
                            final String okButton3 = this.getString(2131230994);
                            final ECouponCache cache3 = new ECouponCache(this.getActivity());
                            final SharedPreferences.Editor editor3 = cache3.preferences.edit();
                            editor3.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                            editor3.commit();
                            ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton3, returnCode2.Message, null, null, null, null);
                            return;
                        }
                        if (ApiCode.API2001.toString().equals(returnCode2.ReturnCode)) {
                            final String okButton4 = this.getString(2131230971);
                            final ECouponCache cache4 = new ECouponCache(this.getActivity());
                            final SharedPreferences.Editor editor4 = cache4.preferences.edit();
                            editor4.putBoolean("com.ecoupon.is.firstdownload.picked", true);
                            editor4.commit();
                            ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton4, returnCode2.Message, null, null, null, null);
                            return;
                        }
                        final String okButton5 = this.getString(2131230988);
                        ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton5, returnCode2.Message, null, null, null, null);
                        return;
                    }
                    final String okButton6 = this.getString(2131230988);
                    ConfirmDialogHelper.showConfirmDialog(this.getActivity(), okButton6, returnCode2.Message, null, null, null, null);
                    return;
                }
                break;
        }
    }

    /**
     * Keys each status by its coupon id converted to a string; when an id repeats, the later entry
     * replaces the earlier one.
     */
    private static HashMap<String, ECouponMemberECouponStatusList> toMemberStatusMap(
            ECouponStatusList statusList) {
        HashMap<String, ECouponMemberECouponStatusList> map = new HashMap<>();
        for (ECouponMemberECouponStatusList status
                : statusList.MemberECouponStatusList) {
            map.put(String.valueOf(status.ECouponId), status);
        }
        return map;
    }

    /**
     * request coupon list
     */
    private void requestCouponList() {
        // Turns the id list into a comma-separated string by stripping the brackets and spaces of
        // ArrayList.toString: [12, 34] becomes 12,34, and an empty list becomes an empty string.
        // The member id is the Facebook profile id when logged in with a profile, an empty string
        // when logged in without one, and 0 otherwise.
        if (FacebookLoginHelper.isLoggedIn())
            onRequestReady(AppCheckHelper.createMemberListRequest(this.getCouponIds().toString().replace("[", "").replace("]", "").replace(", ", ","), FacebookLoginHelper.getProfile() != null ? FacebookLoginHelper.getProfile().getId()
                    : ""));
        else
            onRequestReady(AppCheckHelper.createMemberListRequest(this.getCouponIds().toString().replace("[", "").replace("]", "").replace(", ", ","), "0"));
    }

    /**
     * Collects the coupon ids of eligible types from every shop in couponList, in list order;
     * couponList must already be set by a 3003 reply.
     */
    private ArrayList<Integer> getCouponIds() {
        ArrayList<Integer> result = new ArrayList<>();
        for (ECouponShopECoupon shopECoupon : couponList.ShopECouponList) {
            for (ECouponDetail detail : shopECoupon.ECouponList) {
                if (ECouponListFilter.isEligibleType(detail.TypeDef)) {
                    result.add(detail.Id);
                }
            }
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // Sends the same shop-list request as onResume, but through sendRequest instead of
        // onRequestReady.
        String shopIdKey = GetShopECouponListOperation.PARAM_SHOP_ID;
        Request request = new Request(3003);
        request.put(shopIdKey, 1021);
        request.setMemoryCacheEnabled(true);
        this.sendRequest(request);
    }

    @Override
    public final void onCouponDetail(final ECouponDetail detail) {
        // The user counts as logged in when an auth cookie is stored in the app preferences;
        // otherwise the tap opens a redirect instead of claiming the coupon.
        final boolean isLoggedIn = appComponents.dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
        if (isLoggedIn) {
            // Card-type coupons are claimed with request 3002, which carries the coupon id and the
            // stored app guid; the guid defaults to an empty string.
            if (ECouponListFilter.isCardType(detail.TypeDef)) {
                this.progressBar.setVisibility(View.VISIBLE);
                AnalyticsTracker.sendEvent("ui_action", "btn_press", "領取一般券");
                final int i = detail.Id;
                final String guid = getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
                String couponIdKey = PickByEcouponIdOperation.ID_KEY;
                String guidKey = PickByEcouponIdOperation.GUID_KEY;
                Request request = new Request(3002);
                request.put(couponIdKey, i);
                request.put(guidKey, guid);
                request.setMemoryCacheEnabled(true);
                onRequestReady(request);
            } else if (detail.TypeDef.toLowerCase().equals("firstdownload")) {
                this.progressBar.setVisibility(View.VISIBLE);
                AnalyticsTracker.sendEvent("ui_action", "btn_press", "領取一般券");
                final String string = getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
                final int i2 = detail.Id;
                String couponIdKey = ECouponIdQueryOperation.ID_KEY;
                String guidKey = ECouponIdQueryOperation.GUID_KEY;
                Request request = new Request(3014);
                request.put(couponIdKey, i2);
                request.put(guidKey, string);
                request.setMemoryCacheEnabled(true);
                onRequestReady(request);
            }
        } else {
            Bundle data = new Bundle();
            FragmentActivity activity = getActivity();
            // Logged-out users are routed through the category tree router's redirect with an
            // empty bundle.
            CategoryTreeFragment.Router.createRedirect(null, data, false).launch(activity);
        }
    }
}
