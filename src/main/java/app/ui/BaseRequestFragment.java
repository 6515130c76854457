/*
 * Fragment base that sends requests through the shared InfoModuleRequestManager and keeps those
 * still awaiting an answer in pendingRequests. The list is written to the saved-state bundle and
 * read back on recreation. On pause the fragment stops listening if requests are outstanding, and
 * on resume it asks the manager to resume them. Each error callback acts only on a request still
 * in the list: it removes the request and shows a long toast.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

public abstract class BaseRequestFragment extends BaseFragment implements RequestListener, RequestManager.RequestListener {

    public ArrayList<Request> pendingRequests;

    private InfoModuleRequestManager requestManager;

    @Override
    public final void onRequest(Request request) {
        // When a session exists, its cookies are set up before the request is sent.
        SettingsHolder settings = SettingsHolder.getInstance();
        if (settings.session != null) {
            LoginActivity.initCookies(settings.session.controller);
        }
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = InfoModuleRequestManager.getInstance(getActivity());
        if (savedInstanceState != null) {
            // Reads back the list that onSaveInstanceState stored under the same key.
            pendingRequests = savedInstanceState.getParcelableArrayList("savedStateRequestList");
        } else {
            pendingRequests = new ArrayList<Request>();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!pendingRequests.isEmpty()) {
            requestManager.removeRequestListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers every pending request, including any restored from saved state.
        requestManager.resumeRequests(this, pendingRequests);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("savedStateRequestList", pendingRequests);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Requests the fragment no longer tracks are ignored, so a repeated error callback for the
        // same request shows no second toast.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Context context = getActivity();
            CharSequence text = context.getText(R.string.error_connection_json);
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Context context = getActivity();
            CharSequence text = context.getText(R.string.error_webserver_general);
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // Custom errors show the same general server message as data errors; resultData is not
        // read.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Context context = getActivity();
            CharSequence text = context.getText(R.string.error_webserver_general);
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
