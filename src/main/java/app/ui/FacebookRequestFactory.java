/*
 * Builds the Facebook verify-cell-phone request, passing 1021 when a session exists and -1
 * otherwise.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class FacebookRequestFactory implements RequestFactory2
{
    @Override
    public final Request createRequest(String param, String idType, String region)
    {
        int shopIdOrGroupId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        return AppCheckHelper.createVerifyCellPhoneRequest(param, shopIdOrGroupId, "Facebook", idType);
    }
}
