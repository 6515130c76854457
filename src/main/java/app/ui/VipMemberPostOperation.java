package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

/**
 * Registers a location member as a VIP member (request 7005, RegisterVIPMember): posts the VipMemberPostData as JSON and returns the parsed ReturnCode under the returnCode
 * key.
 */
public final class VipMemberPostOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context ctx, Request req) {
        // Both VIP operations call postMemberData and differ only in the URL, so a change to how
        // the data is posted belongs there.
        return VipMemberRequestOperation.postMemberData(ctx, req, ApiConfig.getRegisterVipMemberUrl());
    }
}
