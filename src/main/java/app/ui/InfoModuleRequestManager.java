package app.ui;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class InfoModuleRequestManager extends RequestManager {

    private static InfoModuleRequestManager instance;

    /**
     * Synchronized lazy singleton; the first caller's context is kept for the life of the process.
     */
    public static synchronized InfoModuleRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new InfoModuleRequestManager(context);
        }
        return instance;
    }

    private InfoModuleRequestManager(Context context) {
        // Requests sent through this manager are handled by InfoModuleService.
        super(context, InfoModuleService.class);
    }

    /**
     * For a screen that resumes: listens again for its requests still running, and hands it the
     * results of those that finished while it was paused. Returns whether any is still running.
     */
    public boolean resumeRequests(RequestManager.RequestListener listener, List<Request> pendingRequests) {
        boolean running = false;
        for (Request request : new ArrayList<Request>(pendingRequests)) {
            if (isRequestInProgress(request)) {
                addRequestListener(listener, request);
                running = true;
            } else {
                callListenerWithCachedData(listener, request);
                pendingRequests.remove(request);
            }
        }
        return running;
    }
}
