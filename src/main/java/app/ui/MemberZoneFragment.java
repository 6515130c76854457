/*
 * Builds the member zone screen and wires each row to a listener that shares one ActionHolder. On
 * every resume it sends the member data request and the third-party order request.
 * onRequestFinished matches each reply against pendingRequests. It fills the card, or reveals the
 * third-party row, only when the return code is API0001 and data is present.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.memberzone.ThirdPartyTradeOrderRoot;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.Map;

/**
 * The member zone (會員專區): the member's card (MemberCardView), filled from the member data
 * request 7000 (the binding flag is whether the "LocationMember" module is on) and the stored
 * member name, and the member's rows (ActionListAdapter.ActionHolder's listeners): member data,
 * orders, the third-party orders when the shop has them (request 1806) and invoices. The side bar
 * opens it, and the router opens it for member content after login.
 */
public class MemberZoneFragment extends BaseRequestFragment2 {

    private MemberCardView memberCard;
    private MemberPreferences memberPreferences;
    /**
     * Shared by all row listeners. onCreateView gives it the activity and the cover view, and only
     * a successful member data reply sets its datumHolder.
     */
    private final ActionListAdapter.ActionHolder actions = new ActionListAdapter.ActionHolder();
    private MemberZoneItemView thirdPartyOrders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.memberPreferences = new MemberPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_zone, container, false);
        this.memberCard = (MemberCardView) view.findViewById(R.id.member_zone_card);
        this.actions.activity = getActivity();
        // The rows' cover: a row acts only while it is hidden.
        this.actions.view = view.findViewById(R.id.member_zone_cover);
        // The cover serves as both the view and the container that the rows act through.
        this.actions.container = this.actions.view;
        view.findViewById(R.id.member_zone_member_data).setOnClickListener(new MemberInfoClickListener(this.actions));
        view.findViewById(R.id.member_zone_orders).setOnClickListener(new VisibilityClickListener(this.actions));
        // Kept as a field because the third-party reply changes this row's label and visibility
        // later.
        this.thirdPartyOrders = (MemberZoneItemView) view.findViewById(R.id.member_zone_third_party_orders);
        this.thirdPartyOrders.setOnClickListener(new OpenUrlClickListener(this.actions));
        view.findViewById(R.id.member_zone_invoices).setOnClickListener(new InvoiceListClickListener(this.actions));
        view.findViewById(R.id.member_zone_account).setOnClickListener(new AccountTypeClickListener(this.actions));
        view.findViewById(R.id.member_zone_logout).setOnClickListener(new LogoutPromptClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            ActionBarController.setTitle("\u6703\u54e1\u5c08\u5340", this.activity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u6703\u54e1\u5c08\u5340");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name comes from preferences, or is an empty string when none is stored.
        this.memberCard.setUserName(this.memberPreferences.preferences.getString(MemberPreferences.FULL_NAME_KEY, ""));
        // The member data is fetched again on every resume, so the card follows edits made on the
        // member pages.
        onRequestReady(ActivityHolder.createBindingRequest(hasLocationMemberModule()));
        // The third-party request is sent again on every resume, just like the member data
        // request.
        Request thirdPartyRequest = new Request(1806);
        thirdPartyRequest.put(ThirdPartyTradeOrderOperation.shopIdKey, String.valueOf(ApiConfig.getConfig().shopId));
        onRequestReady(thirdPartyRequest);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Replies to requests this fragment did not send, or has already handled, are ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        // Each reply type is used only if onCreateView has set the view it updates.
        if (request.getRequestType() == 7000 && this.memberCard != null) {
            VipMemberDataRoot memberData = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");
            // Any other return code, or a reply without data, leaves the card and datumHolder
            // unchanged.
            if (memberData != null && ApiCode.API0001.toString().equals(memberData.getReturnCode())
                    && memberData.getDatum() != null) {
                this.actions.datumHolder = memberData;
                this.memberCard.onMemberDataLoaded(memberData);
            }
        } else if (request.getRequestType() == 1806 && this.thirdPartyOrders != null) {
            ThirdPartyTradeOrderRoot thirdParty = resultData.getParcelable("com.torlanix.extra.membercard.thirdparty.trade");
            if (thirdParty != null && ApiCode.API0001.toString().equals(thirdParty.getReturnCode())
                    && thirdParty.getDatum() != null && thirdParty.getDatum().isThirdPartyTrade()) {
                this.thirdPartyOrders.setTagName(thirdParty.getDatum().getThirdPartyQueryOrderDisplayName());
                // Nothing here hides the row again, so a later reply without third-party trade
                // does not undo this.
                this.thirdPartyOrders.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when the shared configuration map contains the key LocationMember, whatever its
     * value.
     */
    private static boolean hasLocationMemberModule() {
        try {
            return ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember");
        } catch (Throwable thrown) {
            // rethrow lets a checked exception from the reflective lookup escape without wrapping
            // and without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T makes the compiler treat the throw as unchecked. At run time the
     * original throwable is thrown unchanged, and the return type is never reached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
