package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds request type 624 (send the SMS code again) for a member who signs up through a third
 * party, as FacebookRequestFactory and TorlaNixRequestFactory do for theirs.
 */
public final class ThirdPartyAuthRequestFactory implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String verifyType, String code) {
        // Shop 1021 is used only while a session exists; with no session -1 is sent instead.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        // Argument order differs from createRequest: the shop id goes second and the fixed
        // "ThirdParty" label third.
        return AppCheckHelper.createVerifyCellPhoneRequest(cellPhone, shopId, "ThirdParty", verifyType);
    }
}
