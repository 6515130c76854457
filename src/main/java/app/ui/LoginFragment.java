/*
 * Runs the phone-number login screen and its Facebook and third-party alternatives. onCreate
 * builds four presenters. onCreateView asks for page text, third-party auth info and an ad.
 * onActivityCreated wires the mode buttons and footer, and submitCellPhone records timing,
 * analytics and the login type before passing the number to loginPresenter. Presenter replies come
 * back through the ShopCallbackView methods, which show dialogs or swap
 * register_fragment_container through SessionSingleton's activity. While a session exists, sticky
 * EventBus events received between onStart and onStop drive token checks, timing analytics and
 * navigation.
 */
package app.ui;

import de.greenrobot.event.EventBus;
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

/**
 * Acts both as the presenters' view (ShopCallbackView) and as a StateListener, whose onShow and
 * onHide only forward to showLoading and hideLoading.
 */
public class LoginFragment extends BaseFragment implements ShopCallbackView, StateListener {

    /**
     * Set in onAttach only when the activity implements LoginHost, so it stays null otherwise;
     * listener classes read it through getLoginHost.
     */
    private LoginHost loginHost;
    /**
     * Optional like loginHost: assigned only when the host activity implements TemplateListener.
     */
    TemplateListener templateListener;

    /**
     * Built in onCreate with a cell-phone request factory; submitCellPhone hands it the typed
     * number, and onPause detaches it if requests are pending.
     */
    RegisterPresenter loginPresenter; // Login Register
    LoginPagePresenter layoutRequester; // get login page data

    private ImageView closeImage;
    String accountName;
    LoginModeButton loginButton;
    private KeyboardHidingScrollView scrollList;
    /**
     * Captured in onStart before the keyboard is forced hidden and written back in onPause, so
     * onStart must run before onPause for the restore to be meaningful.
     */
    private int savedSoftInputMode;

    AnimatedEditLayout phoneInputView;
    /**
     * Its VerifyRequestFactory gets the access token read in onCreate, which is null without a
     * session; the NewLoginEvent handler builds its request with a freshly read token instead.
     */
    private RegisterPresenter sessionPresenter; // Facebook Third Party Login If not bind member.
    String loginToken;
    /**
     * Shared by loginWithThirdPartyToken and checkMemberStatus; each one installs its own callback
     * on this presenter just before sending, so the last caller receives the reply.
     */
    ThirdPartyLoginPresenter checkRequester; // check third party token and get member data

    /**
     * An empty arguments bundle is attached so getArguments never returns null for instances made
     * here.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public LoginFragment() {
    }

    /**
     * Sends the third party login request with the given token.
     */
    void loginWithThirdPartyToken(String token) {
        // Skips the request once the fragment is detached, because the presenter and the reply
        // handling are tied to the host activity.
        if (getActivity() != null) {
            ThirdPartyLoginPresenter presenter = checkRequester;
            // The callback is replaced on every call so the login reply is routed to a listener
            // bound to this fragment.
            presenter.listenerHolder = new ThirdPartyLoginPresenter.LoginThirdPartyCallback(this);
            int shopId = ApiConfig.getConfig().shopId;
            // The app version is only filled in when a session exists; otherwise the key is put
            // with a null value.
            String version = SettingsHolder.getInstance().session != null ? "2.11.0" : null;
            Request request = new Request(12002);
            // With the memory cache on, a repeat request with identical parameters can be answered
            // from the request manager's cache.
            request.setMemoryCacheEnabled(true);
            request.put(ThirdPartyLoginOperation2.SHOP_ID_KEY, String.valueOf(shopId));
            request.put(ThirdPartyLoginOperation2.AUTH_TOKEN_KEY, token);
            request.put(ThirdPartyLoginOperation2.SOURCE_KEY, "AndroidApp");
            request.put(ThirdPartyLoginOperation2.DEVICE_KEY, "Mobile");
            request.put(ThirdPartyLoginOperation2.APP_VERSION_KEY, version);
            presenter.onRequestReady(request);
        }
    }

    /**
     * Hides the keyboard, records the login start and checks the entered cell phone.
     */
    void submitCellPhone() {
        // Hides the keyboard using the edit text's window token; phoneInputView comes from
        // onCreateView, so this must not run before the view exists.
        AnimatedEditLayout inputView = phoneInputView;
        ((InputMethodManager) inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputView.editText.getWindowToken(), 0);

        // Stamps the login start time; the ContentDirectToEvent handler later subtracts it to get
        // the login duration. The getLoginTime result here is not used.
        SharedConfigHolder loginTimeHolder = SharedConfigHolder.getInstance();
        if (loginTimeHolder.config != null) {
            ControllerHolder config = loginTimeHolder.config;
            LoginActivity.setLoginTime(config.controller, System.currentTimeMillis());
            LoginActivity.getLoginTime(config.controller);
        }

        // Stamps the register start time the same way, and only when the shared config is present.
        SharedConfigHolder registerTimeHolder = SharedConfigHolder.getInstance();
        if (registerTimeHolder.config != null) {
            ControllerHolder config = registerTimeHolder.config;
            LoginActivity.setRegisterTime(config.controller, System.currentTimeMillis());
            LoginActivity.getRegisterTime(config.controller);
        }

        // The strings are resolved before the null check, so getString needs the fragment attached
        // even when no analytics event is sent.
        SharedConfigHolder analyticsHolder = SharedConfigHolder.getInstance();
        String category = getString(R.string.ga_category_backstage);
        String action = getString(2131231055);
        String label = getString(2131231074);
        if (analyticsHolder.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        // Persists the login type so the later success event can tell a phone login apart from
        // Facebook or third-party logins.
        ApiConfigHolder apiConfigHolder = ApiConfigHolder.getInstance();
        if (apiConfigHolder.settings != null) {
            LoginManager2 loginManager = LoginActivity.getLoginManager(apiConfigHolder.settings.controller);
            LoginProvider provider = LoginProvider.Torlanix;
            // The login type is stored as Torlanix here, so the later success event does not count
            // this login as a Facebook or third-party one.
            loginManager.preferences.edit().putInt("com.torlanix.login.loginType", provider.code).apply();
        }

        // The text is passed as typed, without trimming; the presenter reports its outcome back
        // through this fragment's ShopCallbackView methods.
        String cellPhone = phoneInputView.editText.getText().toString();
        loginPresenter.submitPhoneNumber(cellPhone);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host is not a FragmentActivity; the two listener interfaces below
        // are optional.
        hostActivity = (FragmentActivity) activity;
        if(hostActivity instanceof LoginHost) {
            this.loginHost = (LoginHost) hostActivity;
        }

        if (hostActivity instanceof  LoginFragment.TemplateListener) {
            this.templateListener = (LoginFragment.TemplateListener) hostActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenters are created once per fragment instance here, before onCreateView, which
        // already uses layoutRequester.
        super.onCreate(savedInstanceState);
        /* Initialize Presenter  */
        loginPresenter = new RegisterPresenter(hostActivity, this, new ShopCellPhoneRequestFactory());

        // The Facebook access token is read only when a session exists; without one the verify
        // factory gets null.
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String accessToken;
        if (settingsHolder.session != null) {
            LoginActivity.getSessionHelper(settingsHolder.session.controller);
            accessToken = FacebookLoginHelper.getAccessToken();
        } else {
            accessToken = null;
        }
        sessionPresenter = new RegisterPresenter(hostActivity, this, new VerifyRequestFactory(accessToken));
        // A single page presenter serves the text, auth-info and ad requests, each reply going to
        // a different field (textTarget, callback, imageTarget).
        layoutRequester = new LoginPagePresenter(hostActivity, this);
        checkRequester = new ThirdPartyLoginPresenter(hostActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mvpvm_login, container, false);
        phoneInputView = (AnimatedEditLayout) root.findViewById(R.id.phoneInputView);

        // The builder is only used for its maxWidth check: when that is zero, the auth-info
        // request, the close-icon listener and the ad request are all skipped, and closeImage
        // stays null.
        TruncatedTextBuilder builder = new TruncatedTextBuilder(ApiConfig.getConfig().shopId);

        scrollList = (KeyboardHidingScrollView) root.findViewById(R.id.scrollView);
        // The scroll listener gets this fragment so scrolling can react to the keyboard through
        // its accessors.
        scrollList.setOnScrollListener(new KeyboardHidingScrollView.ScrollListenerHolder(this));

        /*
            Get Login Page data
         */
        LoginPagePresenter pagePresenter = layoutRequester;
        // The text target is set before the request goes out so the reply has somewhere to land.
        pagePresenter.textTarget = new LoginPagePresenter.TextTarget(this);
        // The shop id sent here depends only on whether a session exists, not on ApiConfig, unlike
        // the auth and ad requests below.
        int pageShopId = SettingsHolder.getInstance().session != null ? 1021 : -1;
        Request pageRequest = new Request(14000);
        pageRequest.put("com.torlanix.shopid", String.valueOf(pageShopId));
        pageRequest.setMemoryCacheEnabled(true);
        pagePresenter.onRequest(pageRequest);

        /*
            Third party auth info, close icon and ad layout
         */

        if (builder.maxWidth != 0) {
            // This is the same presenter object as above; setting callback here does not disturb
            // textTarget, so both replies are still handled.
            LoginPagePresenter authPresenter = layoutRequester;
            authPresenter.callback = new ThirdPartyAuthCallback(this);

            //get third party auth info; the reply (API3261 with a third-party auth number) decides
            // whether the third-party login button shows
            int authShopId = ApiConfig.getConfig().shopId;
            Request authRequest = new Request(12000);
            authRequest.setMemoryCacheEnabled(true);
            authRequest.put(ThirdPartyAuthInfoOperation.SHOP_ID_KEY, String.valueOf(authShopId));
            authRequest.put(ThirdPartyAuthInfoOperation.DEVICE_KEY, "Mobile");
            authPresenter.onRequest(authRequest);

            //show close icon
            closeImage = (ImageView) root.findViewById(R.id.closeImg);
            // The close icon only gets a click listener on this branch.
            closeImage.setOnClickListener(new LayoutTemplateClickListener(this));

            //get ad layout
            LoginPagePresenter adPresenter = layoutRequester;
            // The ad reply goes to imageTarget, a separate field on the same shared presenter.
            adPresenter.imageTarget = new LoginPagePresenter.ImageTarget(this);
            String shopId = String.valueOf(ApiConfig.getConfig().shopId);
            Request adRequest = new Request(201);
            adRequest.setMemoryCacheEnabled(true);
            adRequest.put("com.torlanix.extra.adCode", "SpLoginAdMobile__");
            // The cast picks the put(String, Parcelable) overload; a bare null would be an
            // ambiguous call among the overloads.
            adRequest.put("com.torlanix.extra.shortLayoutTemplate", (Parcelable) null);
            adRequest.put("com.torlanix.extra.shopId", shopId);
            adPresenter.onRequest(adRequest);

        }

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each holder is fetched and null-checked separately; the data helper is told to play,
        // then stop, then release, in that order.
        SharedInstanceHolder titleHolder = SharedInstanceHolder.getInstance();
        if (titleHolder.dataHelper != null) {
            titleHolder.dataHelper.onPlay();
        }
        SharedInstanceHolder homeHolder = SharedInstanceHolder.getInstance();
        if (homeHolder.dataHelper != null) {
            homeHolder.dataHelper.onStop();
        }
        SharedInstanceHolder itemsHolder = SharedInstanceHolder.getInstance();
        if (itemsHolder.dataHelper != null) {
            itemsHolder.dataHelper.onRelease();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set the action bar title
        SharedConfigHolder configHolder = SharedConfigHolder.getInstance();
        // The title string is resolved even when no config exists to show it.
        String title = getString(R.string.button_login);
        if (configHolder.config != null) {
            ActionBarController.setTitle(title, configHolder.config.controller);
        }

        // Login mode buttons
        View root = getView();
        // getView is non-null here because onCreateView returned the inflated root.
        LoginModeButton stepLogin = (LoginModeButton) root.findViewById(R.id.stepLogin);
        LoginModeButton stepFacebook = (LoginModeButton) root.findViewById(R.id.stepFacebook);
        // Only this mode button is kept in a field; the other two are set up once and not
        // referenced later.
        loginButton = (LoginModeButton) root.findViewById(R.id.stepFaInput);

        MemberFooterView memberFooterView = (MemberFooterView) root.findViewById(R.id.footer);
        // The footer's two links each open a dialog through a listener holding this fragment.
        memberFooterView.setMemberRightListener(new HtmlDialogClickListener(this));
        memberFooterView.setPrivacyListener(new ContactDialogClickListener(this));

        phoneInputView.setOnEditListener(new SubmitEditorActionListener(this));
        // The number field is switched to unmasked entry after its edit listener is attached.
        phoneInputView.setNumberNoMask();

        // Facebook login
        stepFacebook.setLoginAppMode(new FacebookItem(hostActivity));
        // The Facebook button gets its mode item built from the host activity before its click
        // listener is set.
        stepFacebook.setOnClickListener(new LoginKeyboardClickListener(this));

        stepLogin.setLoginAppMode(new LoginMenuItem(hostActivity));
        stepLogin.setOnClickListener(new ClickForwarder(this));

    }

    /**
     * Check user is login and join shop status
     */
    final void checkMemberStatus()
    {
        // Returns at once when detached, so no request or callback runs without an activity.
        if (getActivity() == null)
        {
            return;
        }

        ThirdPartyLoginPresenter presenter = checkRequester;
        LoginThirdPartyCallback listener = new LoginThirdPartyCallback(this);
        // The callback is installed before the token check so both branches report to the same
        // listener.
        presenter.callback = listener;

        //check the stored token
        if (!SettingsHolder.getInstance().token.isEmpty()) {
            // Reached only with a non-empty stored token: that token is sent with the shop id for
            // verification, and the reply goes to the callback.
            presenter.callback = listener;
            int shopId = ApiConfig.getConfig().shopId;
            String token = SettingsHolder.getInstance().token;
            Request request = new Request(12001);
            request.setMemoryCacheEnabled(true);
            request.put(ThirdPartyTokenRegisterOperation.shopIdKey, String.valueOf(shopId));
            request.put(ThirdPartyTokenRegisterOperation.accessTokenKey, token);
            presenter.onRequestReady(request);
            // The return keeps onClose to the empty-token path only.
            return;
        }

        if (presenter.callback != null) {
            // With no stored token the listener's onClose runs directly, without any network
            // request.
            presenter.callback.onClose();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The current mode is saved before being overwritten so onPause can put it back.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (SettingsHolder.getInstance().session != null) {
            // registerSticky delivers any sticky events already posted right away, so a login
            // event sent before the screen started is still handled.
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the soft input mode saved in onStart.
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);

        // stop listening to pending requests
        RegisterPresenter register = loginPresenter;
        // Listeners are detached only when something is pending; hideLoading is then called
        // because the reply will no longer arrive to hide the indicator.
        if (!register.pendingRequests.isEmpty()) {
            register.requestQueue.removeRequestListener(register);
            register.view.hideLoading();
        }
        RegisterPresenter session = sessionPresenter;
        if (!session.pendingRequests.isEmpty()) {
            session.requestQueue.removeRequestListener(session);
            session.view.hideLoading();
        }
        ThirdPartyLoginPresenter check = checkRequester;
        // This presenter names its manager and view requestManager and listener, unlike the
        // register presenters.
        if (!check.pendingRequests.isEmpty()) {
            check.requestManager.removeRequestListener(check);
            check.listener.hideLoading();
        }
        LoginPagePresenter layout = layoutRequester;
        if (!layout.pendingRequests.isEmpty()) {
            layout.requestManager.removeRequestListener(layout);
            layout.view.hideLoading();
        }

        InputMethodManager inputManager = (InputMethodManager) hostActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the phone input's window token so a keyboard left open by the field is closed on
        // pause.
        inputManager.hideSoftInputFromWindow(phoneInputView.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same session condition as the registration in onStart, so the unregister mirrors the
        // register.
        if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        if(settingsHolder.session != null)
        {
            // stop tracking
            FacebookLoginHelper sessionHelper = LoginActivity.getSessionHelper(settingsHolder.session.controller);
            // Both trackers are stopped when the fragment is destroyed, so they stop reporting
            // token and profile changes.
            sessionHelper.accessTokenTracker.stopTracking();
            sessionHelper.profileTracker.stopTracking();
        }
    }

    /**
     * The Facebook login came back: the login activity's progress action shows while the new
     * login is completed.
     */
    public final void onLoginSuccess() {
        // Reloads the shared config when present; this has the same effect as showLoading.
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.reload();
        }
    }

    public final void onLoginFailure() {
        // Clears the shared config when present; this has the same effect as hideLoading.
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.clear();
        }
    }

    /** StateListener form of showLoading (LoginRequestHandler2 hides it through onHide). */
    @Override
    public final void onShow() {
        showLoading();
    }

    /**
     * StateListener counterpart of onShow, forwarding to hideLoading.
     */
    @Override
    public final void onHide() {
        hideLoading();
    }

    @Override
    public final void showLoading() {
        // The loading state is expressed by reloading ShopSingleton's config, and is skipped when
        // no config exists.
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.reload();
        }
    }

    @Override
    public final void hideLoading() {
        // Ends the loading state by clearing the same config, again only when one exists.
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.clear();
        }
    }

    @Override
    public final void handleReturnCode(String cellphone) {
        // Shakes the phone field; the listener keeps the cellphone value and acts once the
        // animation ends.
        phoneInputView.shake(new AnimationEndConfirmListener(this, cellphone));

    }

    @Override
    public final void showMessage(String message) {
        if (getActivity() != null)
        {
            // The dialog has an empty title and confirm and cancel buttons; only confirm has a
            // listener.
            AlertDialogHelper.showAlertDialog(hostActivity, "", message, "確認", new DismissDialogListener3(this), "取消", null);
        }

    }

    @Override
    public final void proceedToNextStep() {
        // The number is read again from the field and handed to the confirm host as the
        // loginCellPhone argument.
        final String cellphone = phoneInputView.editText.getText().toString();
        ConfirmDialogHost registerHost = new ConfirmDialogHost();
        Bundle arg = new Bundle();
        arg.putString("loginCellPhone", cellphone);
        registerHost.setArguments(arg);

        // Navigation happens only when the session service exists; otherwise the call does
        // nothing.
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, registerHost);
            transaction.commit();
        }

    }

    @Override
    public final void goToPage(String cellPhone, boolean isFacebookLogin) {
        // The first argument is the current field text and the second is the cellPhone passed in;
        // the remaining flag and string are fixed.
        PhoneVerifyFragment2 phoneVerifyFragment =
                PhoneVerifyFragment2.newInstance(phoneInputView.editText.getText().toString(), cellPhone, false, isFacebookLogin, "");

        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, phoneVerifyFragment);
            transaction.commit();
        }

    }

    @Override
    public final void showDialog(String message, RegisterPresenter presenter) {
        if (getActivity() != null)
        {
            // The confirm listener receives the calling presenter so confirming can continue that
            // presenter's flow; cancel has its own listener.
            AlertDialogHelper.showAlertDialog(hostActivity, "", message, "確認", new InputConfirmListener(this, presenter), "取消", new ConfirmDialogClickListener2(this));
        }

    }

    @Override
    public final void showError(String message) {
        if (getActivity() != null)
        {
            // Same layout as showMessage but with a different dismiss listener on confirm.
            AlertDialogHelper.showAlertDialog(hostActivity, "", message, "確認", new DismissDialogClickListener(this), "取消", null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SettingsHolder settingsHolder = SettingsHolder.getInstance();

        if (settingsHolder.session != null) {
            WebPageLauncher loginSession = settingsHolder.session;
            LoginActivity.getSessionHelper(loginSession.controller);
            // Only a result carrying the Facebook helper's request code triggers onLoginSuccess or
            // onLoginFailure; RESULT_OK picks success.
            if (FacebookLoginHelper.getRequestCode() == requestCode)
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

            // Every result, whatever its request code, is forwarded to the helper's callback
            // manager while a session exists.
            LoginActivity.getSessionHelper(loginSession.controller).callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showWarning(String type) {
        // The verify type string is passed to LoginVerifyFragment as its verifyType argument.
        LoginVerifyFragment loginVerifyFragment = new LoginVerifyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("verifyType", type);
        loginVerifyFragment.setArguments(arguments);
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, loginVerifyFragment);
            transaction.commit();
        }
    }

    @Override
    public final void showRegisterSuccess() {
        // A fresh LoginFragment replaces the container, so the whole setup, including the page
        // requests, runs again.
        LoginFragment loginFragment = new LoginFragment();
        Bundle arguments = new Bundle();
        loginFragment.setArguments(arguments);
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null) {
            FragmentTransaction transaction = singleton.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, loginFragment);
            transaction.commit();
        }

    }


    /**
     * Static accessors let listener classes holding this fragment reach its private fields.
     */
    static LoginHost getLoginHost(LoginFragment fragment) {
        return fragment.loginHost;
    }

    static ImageView getCloseImage(LoginFragment fragment) {
        return fragment.closeImage;
    }

    static AnimatedEditLayout getPhoneInputView(LoginFragment fragment) {
        return fragment.phoneInputView;
    }

    /**
     * Stores the member-benefits HTML the footer's dialog shows (HtmlDialogClickListener).
     */
    static void setLoginToken(LoginFragment fragment, String loginToken) {
        // Only writes the field; nothing in this class reads it back.
        fragment.loginToken = loginToken;
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so UI and presenter calls here
     * are safe to make directly.
     */
    public void onEventMainThread(NewLoginEvent loginEvent)
    {
        if (SettingsHolder.getInstance().session != null)
        {
            // The event is handled once: it is taken off the bus (registered sticky in onStart).
            EventBus.getDefault().removeStickyEvent(loginEvent);
        }

        // Uses the session presenter, the one built with the verify request factory.
        RegisterPresenter presenter = sessionPresenter;
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        String token;

        if (settingsHolder.session != null)
        {
            LoginActivity.getSessionHelper(settingsHolder.session.controller);
            token = FacebookLoginHelper.getAccessToken();
        }
        else
        {
            token = null;
        }

        // Loading is shown through the presenter's view, which is this fragment, before the
        // request is sent.
        presenter.view.showLoading();
        // The paged request carries the freshly read token plus the same session-dependent shop id
        // rule used for the page request in onCreateView.
        presenter.onRequest(presenter.requestFactory.createPagedRequest(token, SettingsHolder.getInstance().session != null ? 1021 : -1));
    }

    public void onEventMainThread(ContentDirectToEvent event)
    {
        if (SettingsHolder.getInstance().session != null)
        {
            // The sticky event is removed so a later registerSticky does not deliver it again.
            EventBus.getDefault().removeStickyEvent(event);
        }
        SharedConfigHolder timeHolder = SharedConfigHolder.getInstance();
        long time;

        if (timeHolder.config != null)
        {
            ControllerHolder config = timeHolder.config;
            // Elapsed seconds since submitCellPhone's stamp, for example a stamp of 1,000,000 ms
            // and a current time of 1,045,500 ms gives 45500 / 1000 = 45.
            time = (System.currentTimeMillis() - LoginActivity.getLoginTime(config.controller)) / 1000L;
        }
        else
        {
            // With no shared config the duration falls back to zero.
            time = 0L;
        }

        boolean isFacebookLogin = false;

        ApiConfigHolder facebookHolder = ApiConfigHolder.getInstance();
        if (facebookHolder.settings != null)
        {
            // The stored login type is compared by code with the Facebook provider's code.
            isFacebookLogin = LoginActivity.getLoginManager(facebookHolder.settings.controller).getLoginType().code == LoginProvider.Facebook.code;
        }

        // Timing is sent only for Facebook or third-party logins; a phone login, stored by
        // submitCellPhone, sends none.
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
                // Checked only after the Facebook check fails, so at most one timing event is
                // sent.
                isThirdPartLogin = LoginActivity.getLoginManager(thirdPartyHolder.settings.controller).getLoginType().code == LoginProvider.ThirdParty.code;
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

        // The next screen starts only when the session service exists.
        SessionSingleton singleton = SessionSingleton.getInstance();
        if (singleton.service != null)
        {
            LoginActivity.getLoginManager(singleton.service.activity);
            LoginManager2.startRealFragment(this);
        }

    }

    public void onEventMainThread(ThirdPartyLoginEvent event) {
        if (SettingsHolder.getInstance().session != null)
        {
            // The sticky event is cleared before the member check so it is processed once.
            EventBus.getDefault().removeStickyEvent(event);
        }

        // Runs the stored-token check, which either verifies the token or calls the listener's
        // onClose.
        checkMemberStatus();

    }

    /**
     * Optional host callback for loaded layout template data.
     */
    public interface TemplateListener {
        void onTemplateLoaded(LayoutTemplateData data);
    }

    /**
     * Optional host hook that maps a name to another string; the fragment only holds it in
     * loginHost.
     */
    public interface LoginHost {
        String resolveName(String name);
    }

}
