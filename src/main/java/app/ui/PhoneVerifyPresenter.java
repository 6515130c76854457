/*
 * Sends phone verification requests and routes their results to PhoneVerifyFragment2. onResult
 * builds request type 623 from the entered value, and onRequest runs any request handed to it;
 * both initialise session cookies, execute through InfoModuleRequestManager and record the request
 * in pendingRequests. Each callback acts only on a request still recorded there and removes it, so
 * a result is handled once and other requests are ignored; a 623 success drives the fragment by
 * return code, and each failure shows a long toast.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

public final class PhoneVerifyPresenter implements StringListener, RequestListener, RequestManager.RequestListener {
    private FragmentActivity activity;
    private InfoModuleRequestManager requestManager;
    /**
     * Requests sent from here and still awaiting a callback; membership uses Request equality.
     */
    private ArrayList<Request> pendingRequests;
    private PhoneVerifyFragment2 callback;

    public PhoneVerifyPresenter(FragmentActivity activity, PhoneVerifyFragment2 callback) {
        this.callback = callback;
        this.activity = activity;
        this.callback = callback;
        this.requestManager = InfoModuleRequestManager.getInstance(activity);
        this.pendingRequests = new ArrayList<Request>();
    }

    @Override
    public final void onResult(String numValue) {
        Request request = new Request(623);
        request.setMemoryCacheEnabled(true);
        request.put("verifyType", numValue);
        SettingsHolder settings = SettingsHolder.getInstance();
        // Session cookies are initialised before the request is executed; with no session this
        // step is skipped.
        if(settings.session != null) {
            LoginActivity.initCookies(settings.session.controller);
        }

        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            // Only type 623 has handling; any other tracked request is just removed from the list.
            switch (request.getRequestType()) {
                case 623:
                    this.callback.onHide();
                    LoginReturnCode resultDatum = resultData.getParcelable("com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus");
                    if (resultDatum != null) {
                        // A missing result or an unlisted return code leaves the fragment with
                        // only onHide; API3049 differs from API3042 by also passing Message as the
                        // member id.
                        if ("API3041".equals(resultDatum.ReturnCode))
                            this.callback.setDistrict(resultDatum.Data);
                        else if ("API3042".equals(resultDatum.ReturnCode))
                            this.callback.showLoading();
                        else if ("API3049".equals(resultDatum.ReturnCode)) {
                            this.callback.showLoading();
                            this.callback.setMemberId(resultDatum.Message);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void onRequest(Request request) {
        SettingsHolder settings = SettingsHolder.getInstance();
        if (settings.session != null) {
            LoginActivity.initCookies(settings.session.controller);
        }
        // Unlike onResult, the request is executed as given, without enabling the memory cache.
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        // The hide runs even for requests not tracked here, while the toast shows only for tracked
        // ones.
        this.callback.onHide();
        if (pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            CharSequence string = context.getText(R.string.server_connect_error);
            Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestDataError(Request request) {
        this.callback.onHide();
        if (pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            CharSequence string = context.getText(R.string.server_data_error);
            Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestCustomError(Request request, Bundle resultData) {
        // Custom errors show the same data-error message as data errors and ignore resultData.
        this.callback.onHide();
        if (pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            CharSequence string = context.getText(R.string.server_data_error);
            Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_LONG).show();
        }
    }
}
