/*
 * Handles replies to third-party login requests for a LoginFragment. Requests reach it through
 * onRequestReady, which sets session cookies, executes them and records them in pendingRequests.
 * Type 12001 replies are passed by return code to the ThirdPartyLoginListener in callback. Type
 * 12002 replies either navigate through LoginRequestHandler2 or show an alert on the fragment held
 * by listenerHolder. Callers set callback and listenerHolder, which are public; while one is null,
 * matching replies are removed and dropped.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

import java.util.ArrayList;

public final class ThirdPartyLoginPresenter implements RequestManager.RequestListener,
        RequestLauncher {

    private LoginRequestHandler2 navigator;
    public InfoModuleRequestManager requestManager;
    public ArrayList<Request> pendingRequests;

    private FragmentActivity activity;
    public LoginFragment listener;

    /**
     * The last parsed reply of each type, overwritten by every new reply of that type.
     */
    private LoginThirdPartyReturnCode thirdPartyResult;
    private LoginReturnCode memberResult;
    public ThirdPartyLoginListener callback;
    public LoginThirdPartyCallback listenerHolder;

    public ThirdPartyLoginPresenter(
            FragmentActivity activity,
            LoginFragment listener) {
        this.activity = activity;
        this.listener = listener;

        requestManager = InfoModuleRequestManager.getInstance(activity);
        pendingRequests = new ArrayList<Request>();

        navigator = new LoginRequestHandler2(activity, listener);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        switch (request.getRequestType()) {

            case 12001:
                thirdPartyResult = resultData
                        .getParcelable("com.torlanix.extra.thirdparty.register.with.token");
                // Once callback is set, thirdPartyResult must be non-null because getReturnCode is
                // called on it. Register success and login success also need non-null data;
                // register-needed and failure do not, and any other code is ignored.
                if (callback != null) {
                    if(ThirdPartyTokenRegisterOperation.apiCode3241.equals(thirdPartyResult.getReturnCode())
                            && thirdPartyResult.getData() != null){
                        callback.onRegisterSuccess(thirdPartyResult);
                    }else if(ThirdPartyTokenRegisterOperation.apiCode3242.equals(thirdPartyResult.getReturnCode())
                            && thirdPartyResult.getData() != null){
                        callback.onLoginSuccess(thirdPartyResult);
                    }else if(ThirdPartyTokenRegisterOperation.apiCode3243.equals(thirdPartyResult.getReturnCode())) {
                        callback.onRegisterNeeded(thirdPartyResult);
                    }else if(ThirdPartyTokenRegisterOperation.apiCode3249.equals(thirdPartyResult.getReturnCode())) {
                        callback.onFailure(thirdPartyResult);
                    }
                }
                break;

            case 12002:
                memberResult = resultData
                        .getParcelable("com.torlanix.extra.thirdparty.login.member");
                if (listenerHolder != null) {
                    // The login code navigates with LoginType.ThirdParty. The member code shows an
                    // alert with the server's Message, only while the fragment is still attached
                    // to an activity.
                    if(ThirdPartyLoginOperation2.API_LOGIN_CODE.equals(memberResult.ReturnCode)) {
                        navigator.handleLoginResult(LoginType.ThirdParty);
                    } else if (ThirdPartyLoginOperation2.API_MEMBER_CODE.equals(memberResult.ReturnCode)) {
                        LoginThirdPartyCallback holder = listenerHolder;
                        LoginReturnCode returnCode = memberResult;
                        if (holder.fragment.getActivity() != null) {
                            // The alert has an empty title and an empty second button with no
                            // listener; its confirm button uses ConfirmDialogClickListener2 on the
                            // same fragment.
                            AlertDialogHelper.showAlertDialog(
                                    holder.fragment.hostActivity,
                                    "",
                                    returnCode.Message,
                                    "\u78ba\u5b9a",
                                    new ConfirmDialogClickListener2(holder.fragment),
                                    "",
                                    null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Wraps the LoginFragment used for the member-code alert; setting it as listenerHolder turns
     * on 12002 handling.
     */
    public static final class LoginThirdPartyCallback {

        public LoginFragment fragment;

        public LoginThirdPartyCallback(LoginFragment fragment) {
            this.fragment = fragment;
        }

    }

    /**
     * onClose is never called by this presenter; the other four methods map one-to-one to 12001
     * return codes.
     */
    public interface ThirdPartyLoginListener {
        void onClose();

        void onRegisterSuccess(LoginThirdPartyReturnCode returnCode);

        void onLoginSuccess(LoginThirdPartyReturnCode returnCode);

        void onRegisterNeeded(LoginThirdPartyReturnCode returnCode);

        void onFailure(LoginThirdPartyReturnCode returnCode);
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        // onLoginFailure runs before the pending check, so the fragment is told of the failure
        // even for a request this presenter did not start.
        listener.onLoginFailure();
        if (!pendingRequests.contains(request)) {
            return;
        }

        pendingRequests.remove(request);

        CharSequence text = activity
                .getText(R.string.network_error_message);
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(activity.getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
    public final void onRequestDataError(Request request) {
        listener.onLoginFailure();
        if (!pendingRequests.contains(request)) {
            return;
        }

        pendingRequests.remove(request);

        // Data errors and custom errors share the invalid-userdata text; only connection errors
        // use the network text.
        CharSequence text = activity
                .getText(R.string.login_warning_invalid_userdata);
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(activity.getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
    public final void onRequestCustomError(
            Request request, Bundle resultData) {
        listener.onLoginFailure();
        if (!pendingRequests.contains(request)) {
            return;
        }

        pendingRequests.remove(request);

        CharSequence text = activity
                .getText(R.string.login_warning_invalid_userdata);
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(activity.getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
    public final void onRequestReady(Request req) {
        // Cookies come from the saved session when one exists and are skipped otherwise, before
        // the request is executed and tracked.
        final SettingsHolder session = SettingsHolder.getInstance();
        if (session.session != null) {
            LoginActivity.initCookies(session.session.controller);
        }
        requestManager.execute(req, this);
        pendingRequests.add(req);
    }
}
