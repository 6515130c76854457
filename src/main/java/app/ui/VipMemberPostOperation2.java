package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

/**
 * Saves the member's data (request 7003, InsertOrUpdateVIPMember): posts the VipMemberPostData as JSON and returns the parsed ReturnCode under the returnCode
 * key.
 */
public final class VipMemberPostOperation2 implements RequestService.Operation {

    @Override
    public final Bundle execute(Context ctx, Request req) {
        // The same posting as VipMemberPostOperation, sent to the insert-or-update URL; the
        // request data and the result key are handled in postMemberData.
        return VipMemberRequestOperation.postMemberData(ctx, req, ApiConfig.getInsertOrUpdateVipMemberUrl());
    }
}
