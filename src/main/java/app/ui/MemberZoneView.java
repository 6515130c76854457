/*
 * Scrollable member zone that loads benefits and member form data through the request manager and
 * fills a form into its container. bindMemberPage sends a benefits request, plus either a member
 * request for a stored card id or a binding request. Responses arrive in onRequestFinished, which
 * can chain a member request once card info arrives, then binds the member items and notifies the
 * listener. Every request is tracked in pendingRequests, so only this view's own requests are
 * handled, and each callback removes the request it answers.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.data.model.memberzone.VipMemberItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberZoneView extends ScrollView implements RequestManager.RequestListener {

    private LinearLayout contentLayout;
    private int shopId;
    /**
     * Obtained through getInstance and used for every request this view sends.
     */
    private InfoModuleRequestManager requestManager;
    private List<VipMemberItemCommon> members;
    private List<CityArea> cityAreas;
    public VipMemberForm memberPage;
    private MemberZoneListener listener;
    /**
     * Package-private so BenefitsClickListener can read it; it stays null until a benefits
     * response succeeds.
     */
    String benefitsUrl;
    public MemberPreferences preferences;

    public static int MODE_MEMBER = 1;
    public static int MODE_LOCATION = 2;

    /**
     * Requests that have been sent and not yet answered; callbacks ignore any request not found
     * here.
     */
    private ArrayList<Request> pendingRequests;

    public MemberZoneView(Context context) {
        super(context);
        initView();
    }

    public MemberZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberZoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public interface MemberZoneListener {

        public void onMemberDataLoaded();

        public void onLocationDataLoaded();
    }

    public void setListener(MemberZoneListener l) {
        this.listener = l;
    }

    private void initView() {
        preferences = new MemberPreferences(getContext());
        pendingRequests = new ArrayList<>();
        requestManager = InfoModuleRequestManager.getInstance(getContext());
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_member_zone, this, true);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.member_page_container);
    }

    /**
     * setListener must be called before a member response with items arrives, because listener is
     * dereferenced without a null check.
     */
    public final void bindMemberPage(VipMemberForm form, int shopId) {
        try {
            memberPage = form;
            // Link clicks on the form go to BenefitsClickListener, which reads benefitsUrl from
            // this view.
            memberPage.fieldHelper = new BenefitsClickListener(this);
            this.shopId = shopId;

            Request request = new Request(14000);
            request.put("com.torlanix.shopid", "1021");
            request.setMemoryCacheEnabled(true);
            requestManager.execute(request, MemberZoneView.this);
            // Each request is added to pendingRequests right after execute, and results are
            // matched against this list.
            pendingRequests.add(request);

            // A stored card id above 0 (the default -1 means none) lets the view ask for member
            // items directly. Otherwise it sends a binding request whose flag says whether the
            // reflectively read config map contains "LocationMember".
            if (preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L) > 0L) {
                Request vipinfo = ActivityHolder.createMemberRequest(
                        preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L), shopId,
                        AppUiUtils.getVersionName());
                requestManager.execute(vipinfo, this);
                pendingRequests.add(vipinfo);
            } else {
                Request areaRequest = ActivityHolder.createBindingRequest(((Map) ReflectiveBootstrap
                        .resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember"));
                requestManager.execute(areaRequest, this);
                pendingRequests.add(areaRequest);
            }
        } catch (Throwable e) {
            // Checked exceptions from the reflective lookup are rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further callbacks once the view leaves the window; pendingRequests is left as it
        // is.
        requestManager.removeRequestListener(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Ignores results for requests this view did not send or has already handled.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 7000:
                    // Card info: the card id and name are saved to preferences, then a member
                    // request for that card is chained and tracked.
                    VipMemberDataRoot vipRoot = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");
                    if (vipRoot != null && vipRoot.getDatum() != null) {
                        preferences.saveCardId(vipRoot.getDatum().getVipShopMemberCard().getId());
                        preferences.saveCardName(vipRoot.getDatum().getVipShopMemberCard().getName());
                        Request memberItem = ActivityHolder.createMemberRequest(
                                vipRoot.getDatum().getVipShopMemberCard().getId(),
                                shopId,
                                AppUiUtils.getVersionName());
                        requestManager.execute(memberItem, MemberZoneView.this);
                        pendingRequests.add(memberItem);
                    }
                    break;

                case 7002:
                    VipMemberItemData itemData = resultData.getParcelable("com.torlanix.extra.memberzone.memberitem");
                    if (itemData != null && itemData.getDatum() != null) {
                        members = itemData.getDatum().getMembers();
                        cityAreas = itemData.getDatum().getCityAreas();
                        // The form needs the container before bindItems can add views to it.
                        memberPage.container = contentLayout;
                        // An empty member list leaves the container untouched, and the listener is
                        // not called.
                        if (members.size() > 0) {
                            memberPage.bindItems(members, cityAreas);
                            // The consent line under the fields: its box is what the pages check
                            // before saving, and its link shows the member benefits (14000).
                            memberPage.addAgreement();
                            listener.onMemberDataLoaded();
                            listener.onLocationDataLoaded();
                        }
                    }
                    break;

                case 14000:
                    VipMemberBenefitsModel vipMemberBenefitsModel = resultData.
                            getParcelable("com.torlanix.extra.vip.member.benefits");
                    // The URL is kept only when ReturnCode equals API0001's name; otherwise
                    // benefitsUrl keeps its earlier value.
                    if (ApiCode.API0001.name().toString().equals(vipMemberBenefitsModel.ReturnCode)) {
                        benefitsUrl = vipMemberBenefitsModel.Data;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Errors only drop the request from pending. Nothing is retried and the listener is not
        // told, so a failed member request leaves the form empty.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
