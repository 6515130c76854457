/*
 * Request operation that makes no network call and reports a notification message count of zero
 * under the count extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class EmptyNotifyCountOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.notifyMessageCount", 0);
        return bundle;
    }
}
