/*
 * Builds a phone verification request through AppCheckHelper with a fixed source name and the
 * given code.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class TorlaNixRequestFactory implements RequestFactory2 {

    @Override
    public Request createRequest(String cellPhone, String code, String noCode) {
        // The shop id is 1021 only when a session exists; otherwise it is -1.
        int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        return AppCheckHelper.createVerifyCellPhoneRequest(cellPhone, shopId, "TorlaNix",
                code);
    }

}
