package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.Map;

/**
 * The member zone (會員專區): the member's card (MemberCardView), filled from the member data
 * request 7000 (the binding flag is whether the "LocationMember" module is on) and the stored
 * member name. The side bar opens it, and the router opens it for member content after login.
 */
public class MemberZoneFragment extends BaseRequestFragment2 {

    private MemberCardView memberCard;
    private MemberPreferences memberPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.memberPreferences = new MemberPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.memberCard = new MemberCardView(getActivity());
        scrollView.addView(this.memberCard, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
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
        this.memberCard.setUserName(this.memberPreferences.preferences.getString(MemberPreferences.FULL_NAME_KEY, ""));
        // The member data is fetched again on every resume, so the card follows edits made on the
        // member pages.
        onRequestReady(ActivityHolder.createBindingRequest(hasLocationMemberModule()));
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        if (request.getRequestType() == 7000 && this.memberCard != null) {
            VipMemberDataRoot memberData = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");
            if (memberData != null && ApiCode.API0001.toString().equals(memberData.getReturnCode())
                    && memberData.getDatum() != null) {
                this.memberCard.onMemberDataLoaded(memberData);
            }
        }
    }

    private static boolean hasLocationMemberModule() {
        try {
            return ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
