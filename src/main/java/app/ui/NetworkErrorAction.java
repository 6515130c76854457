package app.ui;

import android.content.Context;

import java.net.UnknownHostException;

/**
 * The argument must be a Throwable, or the cast throws.
 */
public final class NetworkErrorAction implements SingleAction {
    @Override
    public final void call(Object x0) {
        Throwable t = (Throwable) x0;
        // An unknown host shows the network message; any other error shows the generic one.
        if (t instanceof UnknownHostException) {
            AppUiUtils.showNetworkErrorToast((Context) MainApplication.getInstance());
        } else {
            AppUiUtils.showErrorToast(MainApplication.getInstance());
        }
    }
}
