package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.login.models.ContentDirectToEvent;
import com.torlanix.login.models.NewLoginEvent;
import com.torlanix.login.models.ThirdPartyLoginEvent;

public class LoginFragment extends BaseFragment implements ShopCallbackView {

    private LoginHost loginHost;
    TemplateListener templateListener;

    RegisterPresenter loginPresenter; // Login Register
    LoginPagePresenter layoutRequester; // get login page data

    private ImageView closeImage;
    String accountName;
    LoginModeButton loginButton;
    private KeyboardHidingScrollView scrollList;
    private int savedSoftInputMode;

    AnimatedEditLayout phoneInputView;
    private RegisterPresenter sessionPresenter; // Facebook Third Party Login If not bind member.
    String loginToken;
    ThirdPartyLoginPresenter checkRequester; // check third party token and get member data

    /**
     * An empty argument bundle is attached so that getArguments never returns null for instances
     * made this way.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    public LoginFragment() {
    }

    /**
     * Sends the third party login request with the given token.
     */
    void loginWithThirdPartyToken(String token) {
        // A detached fragment has no activity, so no request is sent in that case.
        if (getActivity() != null) {
            ThirdPartyLoginPresenter presenter = checkRequester;
            presenter.loginCallback = new ThirdPartyLoginPresenter.LoginCallback(this);
            int shopId = ApiUrls.getConfig().shopId;
            // The version value is only filled in while a session exists. Otherwise null is put
            // under the version key.
            String version = SettingsHolder.getInstance().session != null ? "2.11.0" : null;
            Request request = new Request(12002);
            request.setMemoryCacheEnabled(true);
            request.put(ThirdPartyLoginKeys.SHOP_ID, String.valueOf(shopId));
            request.put(ThirdPartyLoginKeys.TOKEN, token);
            request.put(ThirdPartyLoginKeys.SOURCE, "AndroidApp");
            request.put(ThirdPartyLoginKeys.DEVICE, "Mobile");
            request.put(ThirdPartyLoginKeys.VERSION, version);
            presenter.sendRequest(request);
        }
    }

    /**
     * Hides the keyboard, records the login start and checks the entered cell phone.
     */
    void submitCellPhone() {
        // The keyboard is hidden before the check starts, so it does not cover the dialogs that
        // may follow.
        AnimatedEditLayout inputView = phoneInputView;
        ((InputMethodManager) inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputView.editText.getWindowToken(), 0);

        SharedConfigHolder loginTimeHolder = SharedConfigHolder.getInstance();
        if (loginTimeHolder.config != null) {
            SharedConfig config = loginTimeHolder.config;
            // The start time recorded here is what the ContentDirectToEvent handler subtracts to
            // get the login duration.
            LoginActivity.setLoginStartTime(config.activity, System.currentTimeMillis());
            LoginActivity.getLoginStartTime(config.activity);
        }

        SharedConfigHolder registerTimeHolder = SharedConfigHolder.getInstance();
        if (registerTimeHolder.config != null) {
            SharedConfig config = registerTimeHolder.config;
            LoginActivity.setRegisterStartTime(config.activity, System.currentTimeMillis());
            LoginActivity.getRegisterStartTime(config.activity);
        }

        SharedConfigHolder analyticsHolder = SharedConfigHolder.getInstance();
        String category = getString(R.string.ga_category_backstage);
        String action = getString(2131231055);
        String label = getString(2131231074);
        if (analyticsHolder.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        ApiConfigHolder apiConfigHolder = ApiConfigHolder.getInstance();
        if (apiConfigHolder.settings != null) {
            LoginManager loginManager = LoginActivity.getLoginManager(apiConfigHolder.settings.activity);
            LoginProvider provider = LoginProvider.Torlanix;
            // The login type is stored as Torlanix here, so the later success event does not count
            // this login as a Facebook or third-party one.
            loginManager.preferences.edit().putInt("com.torlanix.login.loginType", provider.value).apply();
        }

        String cellPhone = phoneInputView.editText.getText().toString();
        // The number is read at submit time, after the analytics and login-type bookkeeping above.
        loginPresenter.checkCellPhone(cellPhone);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
        // Both host interfaces are optional. If the activity does not implement one, the matching
        // field stays null.
        if(hostActivity instanceof LoginHost) {
            this.loginHost = (LoginHost) hostActivity;
        }

        if (hostActivity instanceof  LoginFragment.TemplateListener) {
            this.templateListener = (LoginFragment.TemplateListener) hostActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Initialize Presenter  */
        loginPresenter = new RegisterPresenter(hostActivity, this, new ShopCellPhoneRequestFactory());

        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String accessToken;
        if (settingsHolder.session != null) {
            LoginActivity.getSessionHelper(settingsHolder.session.activity);
            accessToken = SessionHelper.getAccessToken();
        } else {
            accessToken = null;
        }
        // The access token is read once here, at creation. A token that changes later is not
        // picked up by this factory.
        sessionPresenter = new RegisterPresenter(hostActivity, this, new VerifyRequestFactory(accessToken));
        layoutRequester = new LoginPagePresenter(hostActivity, this);
        checkRequester = new ThirdPartyLoginPresenter(hostActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mvpvm_login, container, false);
        phoneInputView = (AnimatedEditLayout) root.findViewById(R.id.phoneInputView);

        TruncatedTextBuilder builder = new TruncatedTextBuilder(ApiUrls.getConfig().shopId);

        scrollList = (KeyboardHidingScrollView) root.findViewById(R.id.scrollView);
        scrollList.setOnScrollListener(new KeyboardHidingScrollView.ScrollListenerHolder(this));

        /*
            Get Login Page data
         */
        LoginPagePresenter pagePresenter = layoutRequester;
        pagePresenter.textTarget = new LoginPagePresenter.TextTarget(this);
        // The page request's shop id depends on whether a session exists, and it is -1 when there
        // is none.
        int pageShopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        Request pageRequest = new Request(14000);
        pageRequest.put("com.torlanix.shopid", String.valueOf(pageShopId));
        pageRequest.setMemoryCacheEnabled(true);
        pagePresenter.sendRequest(pageRequest);

        /*
            Third party auth info, close icon and ad layout
         */

        if (builder.styleType != 0) {
            LoginPagePresenter authPresenter = layoutRequester;
            authPresenter.authCallback = new ThirdPartyAuthCallback(this);

            //get third party auth info
            if (ApiUrls.isThirdPartyLoginEnabled()) {
                int authShopId = ApiUrls.getConfig().shopId;
                Request authRequest = new Request(12000);
                authRequest.setMemoryCacheEnabled(true);
                authRequest.put(ThirdPartyAuthKeys.SHOP_ID, String.valueOf(authShopId));
                authRequest.put(ThirdPartyAuthKeys.DEVICE, "Mobile");
                authPresenter.sendRequest(authRequest);
            }

            //show close icon
            closeImage = (ImageView) root.findViewById(R.id.closeImg);
            closeImage.setOnClickListener(new LayoutTemplateClickListener(this));

            //get ad layout
            LoginPagePresenter adPresenter = layoutRequester;
            adPresenter.imageTarget = new LoginPagePresenter.ImageTarget(this);
            String shopId = String.valueOf(ApiUrls.getConfig().shopId);
            Request adRequest = new Request(201);
            adRequest.setMemoryCacheEnabled(true);
            adRequest.put("com.torlanix.extra.adCode", "SpLoginAdMobile__");
            adRequest.put("com.torlanix.extra.shortLayoutTemplate", (Parcelable) null);
            adRequest.put("com.torlanix.extra.shopId", shopId);
            adPresenter.sendRequest(adRequest);

        }

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each reset checks its own controller for null, so a missing controller only skips that
        // step.
        OptionsMenuHolder titleHolder = OptionsMenuHolder.getInstance();
        if (titleHolder.controller != null) {
            titleHolder.controller.resetTitle();
        }
        OptionsMenuHolder homeHolder = OptionsMenuHolder.getInstance();
        if (homeHolder.controller != null) {
            homeHolder.controller.resetHomeButton();
        }
        OptionsMenuHolder itemsHolder = OptionsMenuHolder.getInstance();
        if (itemsHolder.controller != null) {
            itemsHolder.controller.resetMenuItems();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set the action bar title
        SharedConfigHolder configHolder = SharedConfigHolder.getInstance();
        String title = getString(R.string.button_login);
        if (configHolder.config != null) {
            LoginActivity.setLoginTitle(title);
        }

        // Login mode buttons
        View root = getView();
        LoginModeButton stepLogin = (LoginModeButton) root.findViewById(R.id.stepLogin);
        LoginModeButton stepFacebook = (LoginModeButton) root.findViewById(R.id.stepFacebook);
        loginButton = (LoginModeButton) root.findViewById(R.id.stepFaInput);

        MemberFooterView memberFooterView = (MemberFooterView) root.findViewById(R.id.footer);
        memberFooterView.setMemberRightListener(new HtmlDialogClickListener(this));
        memberFooterView.setPrivacyListener(new ContactDialogClickListener(this));

        // Submitting from the keyboard goes through the editor action listener instead of a
        // separate button.
        phoneInputView.setOnEditListener(new SubmitEditorActionListener(this));
        phoneInputView.setNumberNoMask();

        // Facebook login
        stepFacebook.setLoginAppMode(new FacebookItem(hostActivity));
        stepFacebook.setOnClickListener(new LoginKeyboardClickListener(this));

        stepLogin.setLoginAppMode(new LoginMenuItem(hostActivity));
        stepLogin.setOnClickListener(new ClickForwarder(this));

    }

    /**
     * Check user is login and join shop status
     */
    final void checkMemberStatus()
    {
        if (getActivity() == null)
        {
            return;
        }

        ThirdPartyLoginPresenter presenter = checkRequester;
        // The new listener is stored on the presenter first, so both the request path and the
        // empty-token path below go through the same callback.
        MemberCheckListener listener = presenter.callback = new MemberCheckListener(this);

        //check the stored token
        if (!SettingsHolder.getInstance().token.isEmpty()) {
            presenter.callback = listener;
            int shopId = ApiUrls.getConfig().shopId;
            String token = SettingsHolder.getInstance().token;
            Request request = new Request(12001);
            request.setMemoryCacheEnabled(true);
            request.put(MemberTokenKeys.SHOP_ID, String.valueOf(shopId));
            request.put(MemberTokenKeys.TOKEN, token);
            presenter.sendRequest(request);
            return;
        }

        // The callback was assigned just above, so with an empty token this always reaches
        // onClose.
        if (presenter.callback != null) {
            presenter.callback.onClose();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The mode saved here is put back in onPause, so the window never keeps the always-hidden
        // keyboard setting once this fragment stops being in front.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (SettingsHolder.getInstance().session != null) {
            // Event registration depends on the session. onStop unregisters under the same check,
            // so registration and unregistration stay paired.
            EventDispatcher.getInstance().register(this, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This restores the soft input mode saved in onStart. It must run before the fragment
        // leaves the foreground, or the next screen inherits the hidden-keyboard setting.
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);

        // stop listening to pending requests
        RegisterPresenter register = loginPresenter;
        // The listener is detached and the progress dialog dismissed only while requests are
        // pending, so that a result arriving after pause cannot call back into a paused view.
        if (!register.pendingRequests.isEmpty()) {
            register.requestManager.removeRequestListener(register);
            register.progress.dismiss();
        }
        RegisterPresenter session = sessionPresenter;
        if (!session.pendingRequests.isEmpty()) {
            session.requestManager.removeRequestListener(session);
            session.progress.dismiss();
        }
        ThirdPartyLoginPresenter check = checkRequester;
        if (!check.pendingRequests.isEmpty()) {
            check.requestManager.removeRequestListener(check);
            check.progress.dismiss();
        }
        LoginPagePresenter layout = layoutRequester;
        if (!layout.pendingRequests.isEmpty()) {
            layout.requestManager.removeRequestListener(layout);
            layout.progress.dismiss();
        }

        InputMethodManager inputManager = (InputMethodManager) hostActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(phoneInputView.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (SettingsHolder.getInstance().session != null) {
            EventDispatcher.getInstance().unregister(this);
            AppUiUtils.initialize();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        if(settingsHolder.session != null)
        {
            // stop tracking
            SessionHelper sessionHelper = LoginActivity.getSessionHelper(settingsHolder.session.activity);
            // The trackers are stopped only when a session exists, which is the same condition
            // under which the session helper is used elsewhere in this fragment.
            sessionHelper.accessTokenTracker.stopTracking();
            sessionHelper.profileTracker.stopTracking();
        }
    }

    @Override
    public final void onLoginSuccess() {
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.listener != null) {
            singleton.listener.onNewLoginSuccess();
        }
    }

    @Override
    public final void onLoginFailure() {
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.listener != null) {
            singleton.listener.onNewLoginFailed();
        }
    }

    @Override
    public final void onPhoneChecked(String cellphone) {
        // The input shakes first, and the confirm step with this phone number runs only after the
        // animation ends.
        phoneInputView.shake(new AnimationEndConfirmListener(this, cellphone));

    }

    @Override
    public final void showMessage(String message) {
        if (getActivity() != null)
        {
            AlertDialogHelper.show(hostActivity, "", message, "確認", new DismissDialogListener3(this), "取消", null);
        }

    }

    @Override
    public final void hideLoading() {
        // The number passed on is the current text of the input field, not the checked number,
        // which is read here before the fragment is replaced.
        final String cellphone = phoneInputView.editText.getText().toString();
        ConfirmDialogHost registerHost = new ConfirmDialogHost();
        Bundle arg = new Bundle();
        arg.putString("loginCellPhone", cellphone);
        registerHost.setArguments(arg);

        SessionSingleton singleton = SessionSingleton.getInstance();
        // Navigation only happens while the session singleton holds a service. Without one, the
        // call does nothing.
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.loginContainer, registerHost);
            transaction.commit();
        }

    }

    @Override
    public final void showLoginFragment(String cellPhone, boolean isFacebookLogin) {
        // The first argument is the raw input text, and the second is the number reported by the
        // presenter. The two can differ.
        PhoneVerifyFragment2 phoneVerifyFragment =
                PhoneVerifyFragment2.newInstance(phoneInputView.editText.getText().toString(), cellPhone, false, isFacebookLogin, "");

        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.loginContainer, phoneVerifyFragment);
            transaction.commit();
        }

    }

    @Override
    public final void showPresenterDialog(String message, RegisterPresenter presenter) {
        if (getActivity() != null)
        {
            AlertDialogHelper.show(hostActivity, "", message, "確認", new InputConfirmListener(this, presenter), "取消", new ConfirmDialogClickListener2(this));
        }

    }

    @Override
    public final void showMessageDialog(String message) {
        if (getActivity() != null)
        {
            AlertDialogHelper.show(hostActivity, "", message, "確認", new DismissDialogClickListener(this), "取消", null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SettingsHolder settingsHolder = SettingsHolder.getInstance();

        if (settingsHolder.session != null) {
            LoginSession loginSession = settingsHolder.session;
            LoginActivity.getSessionHelper(loginSession.activity);
            // Only results whose request code matches the session helper's code are turned into
            // success or failure. RESULT_OK counts as success and any other code counts as
            // failure.
            if (SessionHelper.getRequestCode() == requestCode)
            {
                if (Activity.RESULT_OK == resultCode)
                {
                    onLoginSuccess();
                }
                else
                {
                    onLoginFailure();
                }

            }

            // The callback manager receives every activity result while a session exists, whether
            // or not the request code matched above.
            LoginActivity.getSessionHelper(loginSession.activity).callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showWarning(String type) {
        LoginVerifyFragment loginVerifyFragment = new LoginVerifyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("verifyType", type);
        loginVerifyFragment.setArguments(arguments);
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.loginContainer, loginVerifyFragment);
            transaction.commit();
        }
    }

    @Override
    public final void showNewLogin() {
        // A fresh instance replaces this one in the same container, which resets the screen to its
        // initial state.
        LoginFragment loginFragment = new LoginFragment();
        Bundle arguments = new Bundle();
        loginFragment.setArguments(arguments);
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.loginContainer, loginFragment);
            transaction.commit();
        }

    }


    public void onEventMainThread(NewLoginEvent loginEvent)
    {
        new Throwable().getStackTrace();
        if (SettingsHolder.getInstance().session != null)
        {
            // The event is only re-posted to the dispatcher while a session exists.
            EventDispatcher.getInstance().post(loginEvent);
        }

        RegisterPresenter presenter = sessionPresenter;
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String token;

        if (settingsHolder.session != null)
        {
            LoginActivity.getSessionHelper(settingsHolder.session.activity);
            token = SessionHelper.getAccessToken();
        }
        else
        {
            token = null;
        }

        // The progress dialog is shown before sending. onPause dismisses it if this request is
        // still pending.
        presenter.progress.show();
        // The token may be null when there is no session. The shop id follows the same session
        // rule as the page request.
        presenter.sendRequest(presenter.requestFactory.createRequest(token, SettingsHolder.getInstance().session != null ? 1021 : -1));
    }

    public void onEventMainThread(ContentDirectToEvent event)
    {
        new Throwable().getStackTrace();
        SharedConfigHolder timeHolder = SharedConfigHolder.getInstance();
        long time;

        if (timeHolder.config != null)
        {
            SharedConfig config = timeHolder.config;
            // The elapsed time is in whole seconds, and integer division drops the remainder. For
            // example, 12345 ms since the recorded start gives 12. If no config is present, the
            // duration is 0.
            time = (System.currentTimeMillis() - LoginActivity.getLoginStartTime(config.activity)) / 1000L;
        }
        else
        {
            time = 0L;
        }

        boolean isFacebookLogin = false;

        ApiConfigHolder facebookHolder = ApiConfigHolder.getInstance();
        if (facebookHolder.settings != null)
        {
            // Facebook is checked first. Third party is only tested when the login is not
            // Facebook, and any other login type sends no timing event.
            isFacebookLogin = LoginActivity.getLoginManager(facebookHolder.settings.activity).getLoginType().value == LoginProvider.Facebook.value;
        }

        if (isFacebookLogin)
        {
            SharedConfigHolder analyticsHolder = SharedConfigHolder.getInstance();
            String category = getString(R.string.ga_category_backstage);
            String action = getString(R.string.ga_category_appLogin);
            String label = getString(R.string.ga_action_fbLoginSuccess);
            Long duration = time;
            if (analyticsHolder.config != null)
            {
                AnalyticsTracker.sendTiming(category, action, label, duration);
            }
        }
        else
        {
            boolean isThirdPartLogin = false;

            ApiConfigHolder thirdPartyHolder = ApiConfigHolder.getInstance();
            if (thirdPartyHolder.settings != null)
            {
                isThirdPartLogin = LoginActivity.getLoginManager(thirdPartyHolder.settings.activity).getLoginType().value == LoginProvider.ThirdParty.value;
            }

            if (isThirdPartLogin)
            {
                SharedConfigHolder analyticsHolder = SharedConfigHolder.getInstance();
                String category = getString(R.string.ga_category_backstage);
                String action = getString(R.string.ga_category_appLogin);
                String label = getString(R.string.ga_action_thirdPartLoginSuccess);
                Long duration = time;
                if (analyticsHolder.config != null)
                {
                    AnalyticsTracker.sendTiming(category, action, label, duration);
                }
            }
        }

        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null)
        {
            LoginActivity.getLoginManager(singleton.service.activity);
            LoginManager.onRealLoginSuccess(this);
        }

    }

    public void onEventMainThread(ThirdPartyLoginEvent event) {
        new Throwable().getStackTrace();
        if (SettingsHolder.getInstance().session != null)
        {
            EventDispatcher.getInstance().post(event);
        }

        // After a third-party login event, the member status is checked again using the stored
        // token.
        checkMemberStatus();

    }

    public interface TemplateListener {
        void onTemplateLoaded(LayoutTemplateData data);
    }

    public interface LoginHost {
        String translate(String text);
    }

}
