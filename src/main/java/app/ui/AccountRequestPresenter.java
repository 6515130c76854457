/*
 * Sends a phone-number account request and turns the server's reply into navigation or a dialog on
 * the PhoneInputFragment. onLoginResult checks the password locally, then builds request type 637
 * when isResetPassword is set and type 628 otherwise. Requests built here and those handed in
 * through onRequestReady are executed with this presenter as listener and added to
 * pendingRequests. Each RequestManager callback first checks that list, so replies to requests it
 * did not start are ignored. A matched request is removed before it is handled, so each reply is
 * acted on once.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountRequestPresenter implements RequestManager.RequestListener,
        RequestLauncher,
        LoginResultCallback {

    /**
     * Built from the same activity and view; it is only given a LoginType when a reply code
     * reports success.
     */
    private LoginRequestHandler2 navigator;
    private InfoModuleRequestManager requestManager;
    /**
     * Requests started by this presenter that still await a reply; contains and remove rely on
     * Request equality.
     */
    private ArrayList<Request> pendingRequests;

    private FragmentActivity activity;
    private PhoneInputFragment view;

    public AccountRequestPresenter(
            FragmentActivity activity,
            PhoneInputFragment view) {
        this.activity = activity;
        this.view = view;

        requestManager = InfoModuleRequestManager.getInstance(activity);
        pendingRequests = new ArrayList<Request>();

        navigator = new LoginRequestHandler2(activity, view);
    }


    @Override
    public final void onLoginResult(
            String cellPhone, String password, boolean isResetPassword) {
        // The class allows only ASCII digits and upper- or lowercase letters, 6 to 20 of them, and
        // matches() requires the whole password to fit. For example "abc12" (5 characters) or "abc
        // 123" (a space) fails, and the method returns before showing progress or sending
        // anything.
        Pattern password_pattern = Pattern.compile("[\\u0030-\\u0039\\u0041-\\u005A\\u0061-\\u007A]{6,20}");
        Matcher matcher = password_pattern.matcher(password);
        if (!matcher.matches()) {
            view.showErrorDialog("\u5bc6\u78bc\u9700\u8a2d\u5b9a\u70ba6-20\u78bc\u82f1\u6578\u5b57");
            return;
        }

        // Progress is shown only after validation passes; the three error callbacks hide it again.
        view.onShow();

        if (isResetPassword) {
            // Without a saved session, shopId stays -1 and is sent as the string "-1", and appVer
            // stays null; with a session they become 1021 and "2.11.0".
            int shopId = -1;
            String appVer = null;
            SettingsHolder settingsHolder = SettingsHolder.getInstance();
            if (settingsHolder.session != null) {
                shopId = 1021;
                appVer = "2.11.0";
            }
            Request req = new Request(637);
            req.setMemoryCacheEnabled(true);
            req.put("cellPhone", cellPhone);
            req.put("shopId", String.valueOf(shopId));
            req.put("password", password);
            req.put("source", "AndroidApp");
            req.put("device", "Mobile");
            req.put("appVer", appVer);
            final SettingsHolder session = SettingsHolder.getInstance();
            // initCookies runs before execute whenever a session exists, and is skipped otherwise.
            if (session.session != null) {
                LoginActivity.initCookies(session.session.controller);
            }
            requestManager.execute(req, this);
            // The request is tracked right after execute; onRequestFinished drops any reply whose
            // request is not in this list.
            pendingRequests.add(req);
        } else {
            // Builds the same fields as the reset branch; only the request type differs, and that
            // type decides which case of onRequestFinished reads the reply.
            int shopId = -1;
            String appVer = null;
            SettingsHolder settingsHolder = SettingsHolder.getInstance();
            if (settingsHolder.session != null) {
                shopId = 1021;
                appVer = "2.11.0";
            }
            Request req = new Request(628);
            req.setMemoryCacheEnabled(true);
            req.put("cellPhone", cellPhone);
            req.put("shopId", String.valueOf(shopId));
            req.put("password", password);
            req.put("source", "AndroidApp");
            req.put("device", "Mobile");
            req.put("appVer", appVer);
            final SettingsHolder session = SettingsHolder.getInstance();
            if (session.session != null) {
                LoginActivity.initCookies(session.session.controller);
            }
            requestManager.execute(req, this);
            pendingRequests.add(req);
        }
    }

    @Override
    public final void onRequestReady(Request req) {
        final SettingsHolder session = SettingsHolder.getInstance();
        if (session.session != null) {
            LoginActivity.initCookies(session.session.controller);
        }
        requestManager.execute(req, this);
        pendingRequests.add(req);
    }


    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {

        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        // The request type picks the Bundle key and the code set: 628 reads finishRegister and 637
        // reads finishResetPassword. A missing parcel or an unlisted ReturnCode does nothing, and
        // other types are only removed from the list.
        switch (request.getRequestType()) {
            case 628:
                LoginReturnCode loginCode = resultData
                        .getParcelable("com.torlanix.extra.newloginbase.finishRegister");
                if (loginCode != null) {
                    // Only the success code navigates; the other listed codes show a dialog with
                    // the server's Message.
                    if ("API3081".equals(loginCode.ReturnCode)) {
                        navigator.handleLoginResult(LoginType.TorlaNixRegist);
                    } else if ("API3082".equals(loginCode.ReturnCode)) {
                        view.showErrorDialog(loginCode.Message);
                    } else if ("API3083".equals(loginCode.ReturnCode)) {
                        view.showResetConfirm(loginCode.Message);
                    } else if ("API3084".equals(loginCode.ReturnCode)) {
                        view.showLoginConfirm(loginCode.Message);
                    } else if ("API3089".equals(loginCode.ReturnCode)) {
                        view.showRegisterConfirm(loginCode.Message);
                    }
                }
                break;
            case 637:
                LoginReturnCode loginResetCode = resultData.getParcelable("com.torlanix.extra.newloginbase.finishResetPassword");
                if (loginResetCode != null) {
                    if ("API3161".equals(loginResetCode.ReturnCode)) {
                        navigator.handleLoginResult(LoginType.TorlaNixReset);
                    } else if ("API3162".equals(loginResetCode.ReturnCode)) {
                        view.showErrorDialog(loginResetCode.Message);
                    } else if ("API3163".equals(loginResetCode.ReturnCode)) {
                        view.showLoginConfirm(loginResetCode.Message);
                    } else if ("API3169".equals(loginResetCode.ReturnCode)) {
                        view.showRegisterConfirm(loginResetCode.Message);
                    }
                }
                break;
        }
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        // Hiding happens before the pending check, so the progress shown by onLoginResult is
        // hidden even for a reply that is then ignored.
        view.onHide();
        if (!pendingRequests.contains(request)) {
            return;
        }

        pendingRequests.remove(request);

        CharSequence text = activity
                .getText(R.string.network_error_message);
        int duration = Toast.LENGTH_LONG;

        // The toast uses the application context and lasts Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(activity.getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
    public final void onRequestDataError(Request request) {
        // Data errors and custom errors show the same invalid-userdata text, while connection
        // errors show the network text.
        view.onHide();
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
    public final void onRequestCustomError(
            Request request, Bundle resultData) {
        view.onHide();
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

}
