/*
 * Listens for login and logout events and requests the device's push profiles with request 705.
 * When that reply succeeds, it sets the selected profiles' switches and sends them back through
 * AppCheckHelper. The login or logout action travels inside the 705 request, so the reply handler
 * knows which way to set the switches. pendingRequests holds only requests this object sent, and
 * every finish or error callback removes its entry.
 */
package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Keeps the device's member push types (e-coupons and orders: ECouponPredicate, NotifyTypeFilter)
 * in step with the member's sign-in, for as long as the home (LowMemoryActivity) lives: on a
 * sign-in or sign-out it reads the device's push settings (705) and saves them with those types
 * switched on or off (703).
 */
public final class NotifyProfileSync implements RequestManager.RequestListener {

    private final LowMemoryActivity host;
    private final ArrayList<Request> pendingRequests = new ArrayList<Request>();

    NotifyProfileSync(LowMemoryActivity host) {
        this.host = host;
    }

    /**
     * Any event string other than the two named here is ignored.
     */
    public void onEventMainThread(String event) {
        if ("onUserLoggedIn".equals(event)) {
            requestProfiles(LoginStatusType.Login);
        } else if ("onUserLoggedOut".equals(event)) {
            requestProfiles(LoginStatusType.Logout);
        }
    }

    private void requestProfiles(LoginStatusType action) {
        String guid = host.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null);
        // A device that never registered for push has no settings to keep.
        if (guid == null) {
            return;
        }
        Request request = new Request(705);
        request.put("com.torlanix.extra.guid", guid);
        request.put("com.torlanix.extra.action", action.toString());
        send(request);
    }

    private void send(Request request) {
        InfoModuleRequestManager.getInstance(host).execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // remove() both tests for the request and clears its entry, so an unknown or repeated
        // reply returns early. The reply to the save request is also removed here, and nothing
        // more is done with it.
        if (!pendingRequests.remove(request) || request.getRequestType() != 705) {
            return;
        }
        NotifyProfileReturnCode profiles = resultData.getParcelable("com.torlanix.extra.notifyProfileGet");
        if (profiles == null || !ApiCode.API0001.toString().equals(profiles.ReturnCode) || profiles.Data == null) {
            return;
        }
        // valueOf recovers the action name that requestProfiles stored in the request.
        LoginStatusType action = LoginStatusType.valueOf(request.getString("com.torlanix.extra.action"));
        // Both filters select from the full list and their results are joined. A profile matched
        // by both filters appears twice and simply gets the same value set twice.
        ArrayList<NotifyProfile> memberTypes = new ArrayList<NotifyProfile>(CollectionUtils.select(profiles.Data.APPPushProfileList, new ECouponPredicate(host)));
        memberTypes.addAll(CollectionUtils.select(profiles.Data.APPPushProfileList, new NotifyTypeFilter(host)));
        for (NotifyProfile profile : memberTypes) {
            profile.switchValue = action == LoginStatusType.Login;
        }
        // The save request carries the whole reply. The profile objects in its list were just
        // changed in place by the loop above.
        send(AppCheckHelper.createNotifyProfileRequest(profiles, action));
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestDataError(Request request) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        pendingRequests.remove(request);
    }
}
