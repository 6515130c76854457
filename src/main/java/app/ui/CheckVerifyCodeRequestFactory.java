/*
 * Builds the request of type 625 that checks a verification code sent to a phone number.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class CheckVerifyCodeRequestFactory implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String verifyType, String checkCode) {
        // The shop id is 1021 only when a session exists; otherwise the request carries -1.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;

        Request checkVerifyCode = new Request(625);
        checkVerifyCode.setMemoryCacheEnabled(true);
        checkVerifyCode.put("cellPhone", cellPhone);
        checkVerifyCode.put("shopId", String.valueOf(shopId));
        checkVerifyCode.put("code", checkCode);
        checkVerifyCode.put("verifyType", verifyType);
        return checkVerifyCode;
    }

}
