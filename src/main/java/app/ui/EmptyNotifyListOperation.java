/*
 * Request operation that makes no network call and returns an empty notification message list, so
 * code reading the list key gets a list with no items rather than null.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public final class EmptyNotifyListOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.torlanix.extra.notifyMessageList", new ArrayList<>());
        return bundle;
    }
}
