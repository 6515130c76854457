package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 641, which checks the SMS code typed by a member who signs up through a
 * third party; the third party's session token goes with it.
 */
public final class AuthRequestFactory implements RequestFactory2 {
    private String token;

    public AuthRequestFactory(String token) {
        this.token = token;
    }

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 and the app version are sent only while a session exists.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        String appVer = SettingsHolder.getInstance().session != null ? "2.11.0" : null;

        Request request = new Request(641);
        request.setMemoryCacheEnabled(true);
        request.put(ThirdPartyConfirmOperation.EXTRA_CELLPHONE, cellPhone);
        // Without a session the shop id goes as the text "-1".
        request.put(ThirdPartyConfirmOperation.EXTRA_SHOP_ID, String.valueOf(shopId));
        request.put(ThirdPartyConfirmOperation.EXTRA_CODE, code);
        request.put(ThirdPartyConfirmOperation.EXTRA_TOKEN, token);
        request.put(ThirdPartyConfirmOperation.EXTRA_SOURCE, "AndroidApp");
        request.put(ThirdPartyConfirmOperation.EXTRA_DEVICE, "Mobile");
        // Without a session the app version is null.
        request.put(ThirdPartyConfirmOperation.EXTRA_APP_VERSION, appVer);
        return request;
    }
}
