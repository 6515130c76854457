/*
 * Facebook callback that stores a ShareHelper; its cancel and success handlers take no action, and
 * its error handler checks the exception for null before reading the message.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class FacebookLoginCallback2 implements FacebookCallback {

    private ShareHelper helper;

    FacebookLoginCallback2(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(FacebookException e) {
        if (e != null) {
            e.getMessage();
        }
    }

    @Override
    public final void onSuccess(Object result) {

    }

}
