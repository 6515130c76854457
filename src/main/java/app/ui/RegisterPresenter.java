/*
 * Presenter for phone-number registration and Facebook sign-up. It validates a number, builds
 * requests through the injected RequestFactory, sets session cookies and sends the requests, then
 * turns each returned LoginReturnCode into view calls. Every outgoing request is added to
 * pendingRequests, and each callback acts only on requests found there, removing them so a result
 * is handled once. A successful Facebook register-status result chains a Facebook login request,
 * whose success is handed to LoginRequestHandler2. Connection, data and custom errors hide loading
 * and show a toast.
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
import java.util.regex.Pattern;

public final class RegisterPresenter
        implements StringSelectListener, RequestManager.RequestListener, RequestListener
{
    /**
     * Used as the context for error toasts and for their text resources.
     */
    private FragmentActivity activity;
    public BaseView view;
    /**
     * Obtained through InfoModuleRequestManager.getInstance; every execute call passes this
     * presenter as the listener.
     */
    public InfoModuleRequestManager requestQueue;
    /**
     * Requests this presenter sent and has not yet handled; results and errors for any other
     * request are ignored.
     */
    public ArrayList<Request> pendingRequests;
    /**
     * When it is a RegisterParams, its pageName replaces the default "Register" page for Facebook
     * register results.
     */
    public RequestFactory requestFactory;
    /**
     * Receives the successful Facebook login result, return code API3141.
     */
    private LoginRequestHandler2 facebookLoginHelper;

    public RegisterPresenter(FragmentActivity fragmentActivity, BaseView baseView, RequestFactory factory)
    {
        this.activity = fragmentActivity;
        this.view = baseView;
        this.requestQueue = InfoModuleRequestManager.getInstance(fragmentActivity);
        this.pendingRequests = new ArrayList<>();
        this.requestFactory = factory;
        this.facebookLoginHelper = new LoginRequestHandler2(fragmentActivity, baseView);
    }

    /**
     * Checks the number, then either asks to confirm via dialog for Facebook sessions or sends the
     * request directly for Torlanix sessions.
     */
    public final void submitPhoneNumber(String phoneNumber)
    {
        this.view.showLoading();
        // Blank input (null or only whitespace) skips the pattern and shows the format message.
        // The pattern runs on the untrimmed string, so " 0912345678" with a leading space also
        // fails, while "0912345678" passes.
        boolean isEmpty = phoneNumber == null || "".equals(phoneNumber.trim());
        // Taiwan mobile numbers: "09" followed by eight digits
        if (!isEmpty && Pattern.compile("09\\d{8}").matcher(phoneNumber).matches())
        {
            ApiConfigHolder facebookConfigHolder = ApiConfigHolder.getInstance();
            // With null settings, or a login type matching neither provider, no request or dialog
            // follows.
            if (facebookConfigHolder.settings != null
                    && LoginActivity.getLoginManager(facebookConfigHolder.settings.controller).getLoginType().code == LoginProvider.Facebook.code)
            {
                BaseView baseView = this.view;
                this.activity.getResources();
                // The presenter itself is handed to the dialog, and no request is sent from this
                // branch.
                baseView.showDialog("我們將寄簡訊驗證碼給您\n依照步驟加入專屬會員", this);
                return;
            }
            ApiConfigHolder torlanixConfigHolder = ApiConfigHolder.getInstance();
            if (torlanixConfigHolder.settings != null
                    && LoginActivity.getLoginManager(torlanixConfigHolder.settings.controller).getLoginType().code == LoginProvider.Torlanix.code)
            {
                this.view.showLoading();
                // The shop id argument is 1021 when a session exists and -1 otherwise; the same
                // rule recurs in onSelected and in the chained Facebook login.
                Request request = this.requestFactory.createPagedRequest(phoneNumber, SettingsHolder.getInstance().session != null ? 1021 : -1);
                SettingsHolder settingsHolder = SettingsHolder.getInstance();
                if (settingsHolder.session != null) {
                    // Cookies are initialised from the session before the request is executed;
                    // without a session, none are set.
                    LoginActivity.initCookies(settingsHolder.session.controller);
                }
                this.requestQueue.execute(request, this);
                // Tracked right after execute; onRequestFinished and the error callbacks drop any
                // request missing from this list.
                this.pendingRequests.add(request);
            }
        }
        else
        {
            this.view.hideLoading();
            BaseView baseView = this.view;
            this.activity.getResources();
            baseView.showMessage("請使用台灣地區手機號碼\n例如\ufe550912345678");
        }
    }

    /**
     * Sends the selected value as a plain, unpaged request, with the same shop id, cookie and
     * tracking steps as submitPhoneNumber.
     */
    @Override
    public final void onSelected(String value)
    {
        this.view.showLoading();
        Request request = this.requestFactory.createRequest(value, SettingsHolder.getInstance().session != null ? 1021 : -1);
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        if (settingsHolder.session != null) {
            LoginActivity.initCookies(settingsHolder.session.controller);
        }
        this.requestQueue.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle)
    {
        // Removing the request before the null-bundle check means a request with an empty result
        // is dropped rather than retried, and later duplicates of it are ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        if (bundle == null) {
            return;
        }
        // The request type selects the bundle key and the return-code table; unlisted codes end
        // the handling, with at most a hideLoading call.
        switch (request.getRequestType())
        {
        // Register-status result: API3021 advances to the next step, API3022 and API3023 show the
        // message in a dialog with this presenter as the listener, and API3029 shows an error.
        case 621:
        {
            LoginReturnCode returnCode = (LoginReturnCode)bundle.getParcelable("com.torlanix.extra.newloginbase.getRegisterStatus");
            this.view.hideLoading();
            // For API3021 the view must also be a ShopCallbackView, or the cast throws
            // ClassCastException.
            if ("API3021".equals(returnCode.ReturnCode))
            {
                ((ShopCallbackView)this.view).proceedToNextStep();
                return;
            }
            if ("API3022".equals(returnCode.ReturnCode))
            {
                this.view.showDialog(returnCode.Message, this);
                return;
            }
            if ("API3023".equals(returnCode.ReturnCode))
            {
                this.view.showDialog(returnCode.Message, this);
                return;
            }
            if ("API3029".equals(returnCode.ReturnCode))
            {
                this.view.showError(returnCode.Message);
            }
            return;
        }
        // Register result. For example, API3034 goes to "Register" with true, API3031 goes to the
        // same page with false, and API3033 passes the code on to the ShopCallbackView.
        case 622:
        {
            LoginReturnCode returnCode = (LoginReturnCode)bundle.getParcelable("com.torlanix.extra.newloginbase.register");
            this.view.hideLoading();
            if ("API3031".equals(returnCode.ReturnCode))
            {
                this.view.goToPage("Register", false);
                return;
            }
            if ("API3032".equals(returnCode.ReturnCode))
            {
                this.view.showMessage(returnCode.Message);
                return;
            }
            if ("API3033".equals(returnCode.ReturnCode))
            {
                ((ShopCallbackView)this.view).handleReturnCode(returnCode.ReturnCode);
                return;
            }
            if ("API3034".equals(returnCode.ReturnCode))
            {
                this.view.goToPage("Register", true);
                return;
            }
            if ("API3039".equals(returnCode.ReturnCode))
            {
                this.view.showError(returnCode.Message);
            }
            return;
        }
        // Facebook register-status result; loading stays shown on API3101 because that branch
        // starts the follow-up login request instead of finishing.
        case 630:
        {
            LoginReturnCode returnCode = (LoginReturnCode)bundle.getParcelable("com.torlanix.extra.newloginbase.getFBRegisterStatus");
            if ("API3101".equals(returnCode.ReturnCode))
            {
                SettingsHolder settingsHolder = SettingsHolder.getInstance();
                String token;
                // Without a session the token is null; with a session, the session helper is
                // looked up before the Facebook access token is read.
                if (settingsHolder.session != null)
                {
                    LoginActivity.getSessionHelper(settingsHolder.session.controller);
                    token = FacebookLoginHelper.getAccessToken();
                }
                else
                {
                    token = null;
                }
                int shopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
                // appVer is set only when a session exists; otherwise null is stored under that
                // key.
                String appVersion = SettingsHolder.getInstance().session != null ? "2.11.0" : null;
                // Type 635 matches the fbLogin case below, so this request's result comes back
                // through this same method.
                Request fbLoginRequest = new Request(635);
                fbLoginRequest.setMemoryCacheEnabled(true);
                fbLoginRequest.put("token", token);
                fbLoginRequest.put("shopId", String.valueOf(shopId));
                fbLoginRequest.put("source", "AndroidApp");
                fbLoginRequest.put("device", "Mobile");
                fbLoginRequest.put("appVer", appVersion);
                SettingsHolder sessionHolder = SettingsHolder.getInstance();
                if (sessionHolder.session != null) {
                    LoginActivity.initCookies(sessionHolder.session.controller);
                }
                this.requestQueue.execute(fbLoginRequest, this);
                this.pendingRequests.add(fbLoginRequest);
                return;
            }
            if ("API3102".equals(returnCode.ReturnCode))
            {
                this.view.hideLoading();
                ((ShopCallbackView)this.view).showWarning("CellPhoneVerify");
                return;
            }
            if ("API3103".equals(returnCode.ReturnCode))
            {
                this.view.hideLoading();
                ((ShopCallbackView)this.view).showWarning("Register");
                return;
            }
            if ("API3109".equals(returnCode.ReturnCode))
            {
                this.view.hideLoading();
                this.view.showError(returnCode.Message);
            }
            return;
        }
        // Facebook register result. For example, with a RegisterParams factory whose pageName is
        // "Shop", API3111 calls goToPage("Shop", false) and API3114 calls the same with true.
        case 631:
        {
            LoginReturnCode returnCode = (LoginReturnCode)bundle.getParcelable("com.torlanix.extra.newloginbase.register");
            this.view.hideLoading();
            if ("API3111".equals(returnCode.ReturnCode))
            {
                if ((this.requestFactory instanceof RegisterParams))
                {
                    this.view.goToPage(((RegisterParams)this.requestFactory).pageName, false);
                    return;
                }
                this.view.goToPage("Register", false);
                return;
            }
            if ("API3112".equals(returnCode.ReturnCode))
            {
                this.view.showMessage(returnCode.Message);
                return;
            }
            if ("API3113".equals(returnCode.ReturnCode))
            {
                this.view.showRegisterSuccess();
                return;
            }
            if ("API3114".equals(returnCode.ReturnCode))
            {
                if ((this.requestFactory instanceof RegisterParams))
                {
                    this.view.goToPage(((RegisterParams)this.requestFactory).pageName, true);
                    return;
                }
                this.view.goToPage("Register", true);
                return;
            }
            if ("API3119".equals(returnCode.ReturnCode))
            {
                this.view.showError(returnCode.Message);
            }
            return;
        }
        // Facebook login result: success is handed to the login helper without hiding loading
        // here, while API3149 hides loading and shows the error.
        case 635:
        {
            LoginReturnCode returnCode = (LoginReturnCode)bundle.getParcelable("com.torlanix.extra.newloginbase.fbLogin");
            if ("API3141".equals(returnCode.ReturnCode))
            {
                this.facebookLoginHelper.handleLoginResult(LoginType.FacebookLogin);
                return;
            }
            if ("API3149".equals(returnCode.ReturnCode))
            {
                this.view.hideLoading();
                this.view.showError(returnCode.Message);
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode)
    {
        // Loading is hidden for any failed request, even one this presenter did not send; only its
        // own requests also produce a toast.
        this.view.hideLoading();
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            CharSequence text = context.getText(2131231262);
            // Duration 1 is Toast.LENGTH_LONG, and the toast is shown on the application context.
            Toast.makeText(context.getApplicationContext(), text, 1).show();
        }
    }

    @Override
    public final void onRequestDataError(Request request)
    {
        this.view.hideLoading();
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            // Data errors and custom errors share one text resource, which differs from the
            // connection-error text.
            CharSequence text = context.getText(2131230949);
            Toast.makeText(context.getApplicationContext(), text, 1).show();
        }
    }

    @Override
    public final void onRequestCustomError(Request request, Bundle bundle)
    {
        // The error bundle is not read, so the member sees the same toast as for a data error.
        this.view.hideLoading();
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            Context context = this.activity;
            CharSequence text = context.getText(2131230949);
            Toast.makeText(context.getApplicationContext(), text, 1).show();
        }
    }

    /**
     * RequestListener entry point for requests built elsewhere: it sets session cookies, executes
     * the request with this presenter as the listener, and tracks it like the requests it builds
     * itself.
     */
    @Override
    public final void onRequest(Request request)
    {
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        if (settingsHolder.session != null) {
            LoginActivity.initCookies(settingsHolder.session.controller);
        }
        this.requestQueue.execute(request, this);
        this.pendingRequests.add(request);
    }
}
