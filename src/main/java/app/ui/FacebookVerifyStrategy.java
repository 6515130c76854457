package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 632, which checks the SMS code typed by a member who signs up through
 * Facebook; the Facebook access token goes with it.
 */
public final class FacebookVerifyStrategy implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 and the app version are sent only while a session exists.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        String appVer = SettingsHolder.getInstance().session != null ? "2.11.0" : null;

        // Without a session the shop id goes as the text "-1" and appVer is put as null. The token
        // is read from FacebookLoginHelper at build time, not when the strategy is created.
        Request request = new Request(632);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        request.put("shopId", String.valueOf(shopId));
        request.put("token", FacebookLoginHelper.getAccessToken());
        request.put("code", code);
        request.put("source", "AndroidApp");
        request.put("device", "Mobile");
        request.put("appVer", appVer);
        return request;
    }
}
