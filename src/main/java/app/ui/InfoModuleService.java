/*
 * Request service that runs operations on up to five threads, obtaining each operation by type
 * from a replaceable static factory. When an operation raises a CustomRequestException, it logs
 * the failure to Crashlytics and returns a Bundle holding the error message. For a
 * move-to-favorites failure, that Bundle also carries the affected sale page ids.
 */
package app.ui;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class InfoModuleService extends RequestService
{
    /**
     * Shared by every instance; setOperationFactory replaces it for all requests resolved
     * afterwards.
     */
    private static OperationFactory operationFactory = new OperationFactory();

    public static void setOperationFactory(OperationFactory operationfactory)
    {
        operationFactory = operationfactory;
    }

    @Override
    protected final int getMaximumNumberOfThreads()
    {
        return 5;
    }

    @Override
    public final RequestService.Operation getOperationForType(int operationType)
    {
        // The factory decides which Operation handles each request type.
        return operationFactory.createOperation(operationType);
    }

    @Override
    protected final Bundle onCustomRequestException(Request request, CustomRequestException exception)
    {
        CustomRequestException requestException = exception;

        // Reports to Crashlytics; a missing cause is logged as "null" before the bundle is
        // built.
        Crashlytics.logException(new Exception((new StringBuilder("Error: ")).append(String.valueOf(exception.getCause())).append(" Request: ").append(request.getRequestType()).append(" Response: ").append(requestException.getMessage()).toString()));
        android.os.Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.errorMessage", requestException.getMessage());
        // Only the move-to-favorites exception carries sale page ids, so they are copied under
        // their own key for the caller to act on.
        if (requestException instanceof MoveSoldOutToFavOperation.MoveToFavException)
        {
            requestException = (MoveSoldOutToFavOperation.MoveToFavException)requestException;
            bundle.putIntegerArrayList("com.torlanix.extra.shoppingCartMoveToFavIds", ((MoveSoldOutToFavOperation.MoveToFavException) (requestException)).salePageIds);
        }
        return bundle;
    }
}
