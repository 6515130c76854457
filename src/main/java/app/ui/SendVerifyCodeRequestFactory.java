package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 627, which sends an SMS verification code; the code argument is not sent.
 */
public final class SendVerifyCodeRequestFactory implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 is used only while a session exists; with no session -1 is sent.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;

        Request sendVerifyCode = new Request(627);
        // Memory cache is on, so a screen that resumes after the answer came still gets it; a
        // repeated request is sent again.
        sendVerifyCode.setMemoryCacheEnabled(true);
        sendVerifyCode.put("cellPhone", cellPhone);
        sendVerifyCode.put("shopId", String.valueOf(shopId));
        sendVerifyCode.put("verifyType", verifyType);

        return sendVerifyCode;
    }

}
