/*
 * Request operation that makes no network call and returns an ActivityList parsed from a fixed
 * success response whose Data array is empty.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.activity.ActivityList;

public final class EmptyActivityListOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        // Routing the fixed text through the same parser gives callers the same Bundle key and
        // object shape as a parsed server reply.
        return JsonBundleParser.parse("{\"Data\":[],\"ReturnCode\":\"API0001\",\"Message\":\"Success\"}", "com.torlanix.extra.getactivity.list", ActivityList.class);
    }
}
