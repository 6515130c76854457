package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * A screen that sends the requests it is handed and tracks them as its own.
 */
public interface RequestLauncher extends RequestCallback {
    /**
     * Called with each request to send. The launcher keeps it among its own pending requests.
     */
    void onRequestReady(Request request);
}
