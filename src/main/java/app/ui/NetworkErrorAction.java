/*
 * Rx error action. An UnknownHostException, or a subclass of it, shows the network error toast;
 * any other throwable shows the generic error toast. The argument must be a Throwable.
 */
package app.ui;

import android.content.Context;

import java.net.UnknownHostException;

import rx.functions.Action1;

public final class NetworkErrorAction implements Action1 {
    @Override
    public final void call(Object x0) {
        Throwable t = (Throwable) x0;
        if (t instanceof UnknownHostException) {
            AppUiUtils.showNetworkErrorToast((Context) TorlanixApplication.getInstance());
        } else {
            AppUiUtils.showErrorToast(TorlanixApplication.getInstance());
        }
    }
}
