// Stand-in for the datadroid library class RequestManager.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests to a RequestService and calls the listeners back on the main thread. A request
 * equal to one still running is not run again; its listener just joins the running one.
 */
public abstract class RequestManager {

    /** Receives the outcome of a request on the main thread. */
    public interface RequestListener extends EventListener {

        void onRequestFinished(Request request, Bundle resultData);

        /** statusCode is the HTTP status, or -1 if no response was received. */
        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context context;
    private final Class<? extends RequestService> serviceClass;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are held by strong references in this stub, unlike datadroid, which wraps them in
     * weak references, so a listener that is never removed stays reachable until its request is
     * delivered.
     */
    private final Map<Request, List<RequestListener>> runningRequests = new HashMap<>();
    private final Map<Request, Bundle> memoryCache = new HashMap<>();
    private RequestService service;

    protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.serviceClass = serviceClass;
    }

    public final void execute(final Request request, RequestListener listener) {
        synchronized (runningRequests) {
            List<RequestListener> listeners = runningRequests.get(request);
            if (listeners != null) {
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
                return;
            }
            listeners = new ArrayList<>();
            if (listener != null) {
                listeners.add(listener);
            }
            runningRequests.put(request, listeners);
        }
        getService().execute(context, request, new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                // A ResultReceiver that calls back on the sender's thread (as Robolectric's does)
                // still reaches the listeners on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    deliver(request, resultCode, resultData);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(request, resultCode, resultData);
                        }
                    });
                }
            }
        });
    }

    public final void removeRequestListener(RequestListener listener) {
        synchronized (runningRequests) {
            for (List<RequestListener> listeners : runningRequests.values()) {
                listeners.remove(listener);
            }
        }
    }

    public final void removeRequestListener(RequestListener listener, Request request) {
        synchronized (runningRequests) {
            List<RequestListener> listeners = runningRequests.get(request);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public final boolean isRequestInProgress(Request request) {
        synchronized (runningRequests) {
            return runningRequests.containsKey(request);
        }
    }

    public final void addRequestListener(RequestListener listener, Request request) {
        synchronized (runningRequests) {
            List<RequestListener> listeners = runningRequests.get(request);
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Hands the listener the result that a finished request with the memory cache on left; a
     * request with no such result is reported as a connection error.
     */
    public final void callListenerWithCachedData(RequestListener listener, Request request) {
        Bundle resultData;
        synchronized (runningRequests) {
            resultData = memoryCache.get(request);
        }
        if (resultData != null) {
            listener.onRequestFinished(request, resultData);
        } else {
            listener.onRequestConnectionError(request, -1);
        }
    }

    /**
     * This stub creates the service subclass once per manager, through its no-argument
     * constructor, and calls it directly on this object. Datadroid instead starts RequestService
     * as an Android service through an Intent, so no service declaration or binding is involved
     * here.
     */
    private synchronized RequestService getService() {
        if (service == null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
            }
        }
        return service;
    }

    private void deliver(Request request, int resultCode, Bundle resultData) {
        List<RequestListener> listeners;
        synchronized (runningRequests) {
            listeners = runningRequests.remove(request);
            if (resultCode == RequestService.SUCCESS_CODE && request.isMemoryCacheEnabled()) {
                memoryCache.put(request, resultData);
            }
        }
        if (listeners == null) {
            return;
        }
        for (RequestListener listener : listeners) {
            switch (resultCode) {
                case RequestService.SUCCESS_CODE:
                    listener.onRequestFinished(request, resultData);
                    break;
                case RequestService.ERROR_CONNECTION_CODE:
                    listener.onRequestConnectionError(request,
                            resultData.getInt(RequestService.EXTRA_STATUS_CODE, -1));
                    break;
                case RequestService.ERROR_CUSTOM_CODE:
                    listener.onRequestCustomError(request, resultData);
                    break;
                default:
                    listener.onRequestDataError(request);
                    break;
            }
        }
    }
}
