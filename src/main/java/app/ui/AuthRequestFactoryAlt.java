package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 642, which confirms the verification call of a member who signs up through
 * a third party; the third argument (the code) is not sent.
 */
public final class AuthRequestFactoryAlt implements RequestFactory2 {
    private String token;

    public AuthRequestFactoryAlt(String token) {
        this.token = token;
    }

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 and the app version are sent only while a session exists.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        String appVer = SettingsHolder.getInstance().session != null ? "2.11.0" : null;

        Request request = new Request(642);
        request.setMemoryCacheEnabled(true);
        request.put(ShopTelephoneVerifyOperation.EXTRA_CELLPHONE, cellPhone);
        // Without a session the shop id goes as the text "-1" and the app version as null.
        request.put(ShopTelephoneVerifyOperation.EXTRA_SHOP_ID, String.valueOf(shopId));
        request.put(ShopTelephoneVerifyOperation.EXTRA_TOKEN, token);
        request.put(ShopTelephoneVerifyOperation.EXTRA_SOURCE, "AndroidApp");
        request.put(ShopTelephoneVerifyOperation.EXTRA_DEVICE, "Mobile");
        request.put(ShopTelephoneVerifyOperation.EXTRA_APP_VERSION, appVer);
        return request;
    }
}
