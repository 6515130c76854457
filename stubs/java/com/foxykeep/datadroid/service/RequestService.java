// Stand-in for the datadroid library class RequestService.
package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.util.NineYiLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on a pool of background threads: the operation for the request type does the work
 * and the outcome is sent to a ResultReceiver. The app declares no service in a manifest, so
 * RequestManager creates the subclass itself and hands it requests directly.
 */
public abstract class RequestService {

    /** The work for one request type; runs on a background thread. */
    public interface Operation {
        Bundle execute(Context context, Request request)
                throws ConnectionException, DataException, CustomRequestException;
    }

    /** Result codes sent to the ResultReceiver given to {@link #execute}. */
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CONNECTION_CODE = 1;
    public static final int ERROR_DATA_CODE = 2;
    public static final int ERROR_CUSTOM_CODE = 3;

    /** Key of the HTTP status code in the data sent with ERROR_CONNECTION_CODE. */
    public static final String EXTRA_STATUS_CODE = "com.foxykeep.datadroid.extra.statusCode";

    private static final String TAG = "RequestService";

    private ExecutorService executor;

    /** The number of requests that may run at the same time. */
    protected int getMaximumNumberOfThreads() {
        return 1;
    }

    public abstract Operation getOperationForType(int requestType);

    /** Builds the data sent to onRequestCustomError; the default sends none. */
    protected Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        return null;
    }

    /** Runs the request in the background and sends its outcome to the receiver. */
    public final void execute(final Context context, final Request request,
            final ResultReceiver receiver) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                process(context, request, receiver);
            }
        });
    }

    private synchronized ExecutorService getExecutor() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            executor = Executors.newFixedThreadPool(Math.max(1, getMaximumNumberOfThreads()),
                    runnable -> {
                        Thread thread = new Thread(runnable,
                                getClass().getSimpleName() + "-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        return executor;
    }

    private void process(Context context, Request request, ResultReceiver receiver) {
        int resultCode;
        Bundle resultData;
        try {
            Operation operation = getOperationForType(request.getRequestType());
            if (operation == null) {
                throw new IllegalStateException("No operation for request type "
                        + request.getRequestType());
            }
            resultData = operation.execute(context, request);
            resultCode = SUCCESS_CODE;
        } catch (ConnectionException e) {
            NineYiLog.e(TAG, "Connection error, request type " + request.getRequestType(), e);
            resultData = new Bundle();
            resultData.putInt(EXTRA_STATUS_CODE, e.getStatusCode());
            resultCode = ERROR_CONNECTION_CODE;
        } catch (CustomRequestException e) {
            NineYiLog.e(TAG, "Custom error, request type " + request.getRequestType(), e);
            try {
                resultData = onCustomRequestException(request, e);
                resultCode = ERROR_CUSTOM_CODE;
            } catch (RuntimeException handlerFailure) {
                NineYiLog.e(TAG, "onCustomRequestException failed", handlerFailure);
                resultData = null;
                resultCode = ERROR_DATA_CODE;
            }
        } catch (RuntimeException e) {
            // DataException and any other failure of the operation are reported as data errors.
            NineYiLog.e(TAG, "Data error, request type " + request.getRequestType(), e);
            resultData = null;
            resultCode = ERROR_DATA_CODE;
        }
        receiver.send(resultCode, resultData);
    }
}
