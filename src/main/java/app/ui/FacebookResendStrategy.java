package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 634, which confirms the verification call of a member who signs up through
 * Facebook; the third argument (the code) is not sent.
 */
public final class FacebookResendStrategy implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 and the app version are sent only while a session exists.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        String appVer = SettingsHolder.getInstance().session != null ? "2.11.0" : null;

        Request request = new Request(634);
        // Identical requests can be served from the memory cache.
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        // Without a session the literal "-1" is sent, not a missing value.
        request.put("shopId", String.valueOf(shopId));
        request.put("token", FacebookLoginHelper.getAccessToken());
        request.put("source", "AndroidApp");
        request.put("device", "Mobile");
        // Null when there is no session.
        request.put("appVer", appVer);
        return request;
    }
}
