/*
 * Runs the phone-verification step of login: it shows the phone number from its arguments, takes a
 * typed code, and drives three VerifyCodePresenters plus a PhoneVerifyPresenter, whose results
 * come back through the MemberSettingView methods. The login provider read from ApiConfigHolder
 * (Facebook, Torlanix or third party) picks the request factories in onCreate and the submit
 * button's mode and label in onActivityCreated. Two CountdownHandlers run the timers: the short
 * one starts in onCreate and unlocks countdownText, and the long one starts in navigateBack and
 * keeps the resend button disabled. Later steps replace this fragment in the login activity's
 * container, and only when SessionSingleton has a service. calledPhoneForVerify survives
 * recreation through onSaveInstanceState so that onResume can pair the number.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.torlanix.login.models.ContentDirectToEvent;

import de.greenrobot.event.EventBus;

public final class PhoneVerifyFragment2 extends BaseFragment implements MemberSettingView {

    /**
     * 15000 ms gives 15 seconds. The runnable shows 15 down to 0, one step a second, then on the
     * next tick shows the zero text, enables countdownText and sets secondsLeft back to 15.
     */
    CountdownHandler shortCountdown = new CountdownHandler(15000);
    private CountdownRunnable shortCountdownTask = new CountdownRunnable(this);

    /**
     * 30000 ms gives 30 seconds; navigateBack starts it, and showTitle cancels it and sets it back
     * to 30.
     */
    CountdownHandler longCountdown = new CountdownHandler(30000);
    private CountdownRunnable2 longCountdownTask = new CountdownRunnable2(this);

    /**
     * Read and cleared in onResume, where a true value triggers pairing; it is saved under
     * calledPhoneKey so it survives recreation.
     */
    boolean calledPhoneForVerify;
    private final String calledPhoneKey = "calledPhoneForVerifyNumber";
    /**
     * Passed on to the next step as flowFromReset in hideLoading.
     */
    private boolean checksumFlow;
    /**
     * When true, onActivityCreated turns resendButton into a contact-service button at once.
     */
    private boolean smsOutOfLimit;

    String cellPhone;
    // Dialed Phone
    String dialedPhone;
    /**
     * Both are set in onCreate from the argument. CellPhoneVerify maps verifyType to Register, and
     * any other value, including "", is copied into both.
     */
    String serviceVerifyType;
    String verifyType;

    // Login 驗證碼
    LoginChecksumButton dialButton;
    LoginChecksumButton resendButton;
    LoginChecksumButton smsVerifyButton;

    Button nextButton;
    // 文字倒數秒數
    TextView countdownText;
    // 手機打電話驗證形式
    private PhoneVerifyPresenter callPresenter;
    // 進入主畫面註冊形式
    VerifyCodePresenter registerPresenter;
    // verify code request factory
    VerifyCodePresenter sendCodePresenter;
    // verifyCode request factory
    VerifyCodePresenter verifyPresenter;
    // 電話號碼
    AnimatedEditLayout phoneInput;
    // 放置重新取碼與撥打驗證兩個按鈕的容器
    View buttonContainer;
    /**
     * Only the third-party request factories are built with this token.
     */
    private String token;

    public PhoneVerifyFragment2() {
        // Required empty public constructor
    }

    /**
     * Phone number and service verify type are stored with blank values turned into "", while
     * the flags and token are stored raw; onCreate reads the strings back as they are.
     */
    public static PhoneVerifyFragment2 newInstance(String cellPhone, String serviceVerifyType, boolean checksumFlowFromRest, boolean isSMSOutOfLimit,
                                                   String token) {
        PhoneVerifyFragment2 fragment = new PhoneVerifyFragment2();

        // Pack params
        Bundle args = new Bundle();
        // Non-blank values are stored unchanged, so onCreate compares the stored text to
        // "CellPhoneVerify".
        args.putString("phoneServiceVerifyType", AppCheckHelper.emptyIfBlank(serviceVerifyType));
        args.putString("loginCellPhone", AppCheckHelper.emptyIfBlank(cellPhone));
        args.putBoolean("checksumFlowFromRest", checksumFlowFromRest);
        args.putBoolean("com.torlanix.login.fragments.issmsoutoflimit", isSMSOutOfLimit);
        args.putString("com.torlanix.login.fragments.token", token);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a FragmentActivity fails here with a ClassCastException; presenters
        // and dialogs later use this reference.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Trying to restore
        if (savedInstanceState != null) {
            // Only calledPhoneForVerify is restored here; everything else is read again from the
            // arguments, which Android keeps across recreation.
            calledPhoneForVerify = savedInstanceState.getBoolean(calledPhoneKey, false);
        }

        // Unbox arguments
        cellPhone = getArguments().getString("loginCellPhone");
        String svt = getArguments().getString("phoneServiceVerifyType");
        checksumFlow = getArguments().getBoolean("checksumFlowFromRest");
        smsOutOfLimit = getArguments().getBoolean("com.torlanix.login.fragments.issmsoutoflimit");
        // Example: "CellPhoneVerify" gives serviceVerifyType CellPhoneVerify and verifyType
        // Register, while an argument "X" gives "X" for both fields.
        if ("CellPhoneVerify".equals(svt)) {
            serviceVerifyType = "CellPhoneVerify";
            verifyType = "Register";
        } else {
            serviceVerifyType = svt;
            verifyType = svt;
        }

        this.token = getArguments().getString("com.torlanix.login.fragments.token");

        //create requestFactory
        RequestFactory2 verifyFactory = null, registerFactory = null, sendCodeFactory = null;
        // The provider checks run in order Facebook, Torlanix, ThirdParty; each one needs a non-null
        // config.
        ApiConfigHolder facebookConfig = ApiConfigHolder.getInstance();
        if (facebookConfig.settings != null
                && LoginActivity.getLoginManager(facebookConfig.settings.controller).getLoginType().code == LoginProvider.Facebook.code) {
            verifyFactory = new FacebookVerifyStrategy();
            registerFactory = new FacebookRequestFactory();
            sendCodeFactory = new FacebookResendStrategy();
        } else {
            ApiConfigHolder memberConfig = ApiConfigHolder.getInstance();
            if (memberConfig.settings != null
                    && LoginActivity.getLoginManager(memberConfig.settings.controller).getLoginType().code == LoginProvider.Torlanix.code) {
                verifyFactory = new CheckVerifyCodeRequestFactory();
                registerFactory = new TorlaNixRequestFactory();
                sendCodeFactory = new SendVerifyCodeRequestFactory();
            } else {
                ApiConfigHolder thirdPartyConfig = ApiConfigHolder.getInstance();
                if (thirdPartyConfig.settings != null
                        && LoginActivity.getLoginManager(thirdPartyConfig.settings.controller).getLoginType().code == LoginProvider.ThirdParty.code) {
                    // This branch is the only one whose factories take the token.
                    verifyFactory = new AuthRequestFactory(token);
                    registerFactory = new ThirdPartyAuthRequestFactory();
                    sendCodeFactory = new AuthRequestFactoryAlt(token);
                } else {
                    // When no provider matches, or no settings exist, the login screen replaces
                    // this one, and all three factories are still null when they reach the
                    // presenters below.
                    LoginFragment loginFragment = LoginFragment.newInstance();
                    SessionSingleton session = SessionSingleton.getInstance();
                    if (session.service != null) {
                        FragmentTransaction transaction = session.service.activity.getSupportFragmentManager().beginTransaction();
                        transaction.replace(2131689903, loginFragment);
                        transaction.commit();
                    }
                }
            }
        }

        // This fragment is passed as the presenters' view, so their results arrive at the
        // MemberSettingView overrides below. They are built before any view exists.
        verifyPresenter = new VerifyCodePresenter(hostActivity, this, verifyFactory);
        registerPresenter = new VerifyCodePresenter(hostActivity, this, registerFactory);
        sendCodePresenter = new VerifyCodePresenter(hostActivity, this, sendCodeFactory);
        callPresenter = new PhoneVerifyPresenter(hostActivity, this);

        // 剛進來 , 顯示短倒數
        shortCountdown.post(shortCountdownTask);
    }

    @Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_phone_verify, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Calls onPlay, onStop and then onRelease on the shared data helper. The singleton is read
        // again before each call, and each call is skipped while the helper is null.
        SharedInstanceHolder resetHelper = SharedInstanceHolder.getInstance();
        if (resetHelper.dataHelper != null) {
            resetHelper.dataHelper.onPlay();
        }
        SharedInstanceHolder refreshHelper = SharedInstanceHolder.getInstance();
        if (refreshHelper.dataHelper != null) {
            refreshHelper.dataHelper.onStop();
        }
        SharedInstanceHolder releaseHelper = SharedInstanceHolder.getInstance();
        if (releaseHelper.dataHelper != null) {
            releaseHelper.dataHelper.onRelease();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // analytics
        SharedConfigHolder sharedConfig = SharedConfigHolder.getInstance();
        String title = getString(R.string.title_logging_verify);
        // The title goes through the configured controller; without a config the action bar title
        // is left unchanged.
        if (sharedConfig.config != null) {
            ActionBarController.setTitle(title, sharedConfig.config.controller);
        }

        // getView is non-null here because onCreateView has already returned the inflated layout.
        View rootView = getView();

        // 手機號碼
        View cellphoneLayout = rootView.findViewById(R.id.cellphoneLayout);

        TextView cellphoneText = (TextView) cellphoneLayout.findViewById(R.id.cellphoneText);
        cellphoneText.setText(cellPhone);

        countdownText = (TextView) rootView.findViewById(R.id.countdownText);
        countdownText.setOnClickListener(new SearchPanelHideListener(this));

        // 文字倒數欄位預設要先 "停用" , 等倒數結束再開啟 "重新手動傳送"
        countdownText.setEnabled(false);
        phoneInput = (AnimatedEditLayout) rootView.findViewById(R.id.phoneInput);
        phoneInput.setNumberNoMask();
        AnimatedEditLayout input = phoneInput;
        PinTextWatcher watcher = new PinTextWatcher(this);
        input.textWatchers.add(watcher);
        buttonContainer = rootView.findViewById(R.id.buttonContainer);
        resendButton = (LoginChecksumButton) buttonContainer.findViewById(R.id.resendButton);

        // 重新傳送驗證碼的 modeItem
        resendButton.setLoginChecksumMode(new ResendCodeItem(hostActivity));
        // In the out-of-limit case below, only the text and background change, and this same
        // listener stays on the button.
        resendButton.setOnClickListener(new SendCodeClickListener(this));

        // 验证码超过输入次数，显示“联络客服”
        if (smsOutOfLimit) {
            resendButton.setText(R.string.contact_service);
            // The button is enabled despite its disabled background, so the contact-service text
            // stays clickable.
            resendButton.setEnabled(true);
            resendButton.setBackgroundResource(R.drawable.btn_normal_disable);
        }

        dialButton = (LoginChecksumButton) buttonContainer.findViewById(R.id.dialVerifyButton);
        // 點進去打Hotline
        dialButton.setLoginChecksumMode(new VerifyCodeItem(hostActivity));
        // The dial button keeps its layout state until showLoading disables it or setDistrict
        // enables it along with the dialed number.
        dialButton.setOnClickListener(new CallVerifyClickListener(this));

        nextButton = (Button) rootView.findViewById(R.id.nextButton);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setTextColor(Color.parseColor("#ffffff"));
        smsVerifyButton = (LoginChecksumButton) rootView.findViewById(R.id.smsVerifyButton);

        // set login mode item for facebook, member and third-party login
        ApiConfigHolder facebookConfig = ApiConfigHolder.getInstance();
        // Uses the same provider order as onCreate. Facebook and third party label nextButton
        // "finish", and Torlanix labels it "next step". With no match, the button keeps its layout
        // text and smsVerifyButton gets no mode.
        if (facebookConfig.settings != null
                && LoginActivity.getLoginManager(facebookConfig.settings.controller).getLoginType().code == LoginProvider.Facebook.code) {
            smsVerifyButton.setLoginChecksumMode(new FinishItem(hostActivity));
            nextButton.setText(hostActivity.getString(R.string.finish));
        } else {
            ApiConfigHolder memberConfig = ApiConfigHolder.getInstance();
            if (memberConfig.settings != null
                    && LoginActivity.getLoginManager(memberConfig.settings.controller).getLoginType().code == LoginProvider.Torlanix.code) {
                smsVerifyButton.setLoginChecksumMode(new NextStepItem(hostActivity));
                nextButton.setText(hostActivity.getString(R.string.next_step));
            } else {
                ApiConfigHolder thirdPartyConfig = ApiConfigHolder.getInstance();
                if (thirdPartyConfig.settings != null
                        && LoginActivity.getLoginManager(thirdPartyConfig.settings.controller).getLoginType().code == LoginProvider.ThirdParty.code) {
                    smsVerifyButton.setLoginChecksumMode(new DoneMenuItem(hostActivity));
                    nextButton.setText(hostActivity.getString(R.string.finish));
                }
            }
        }

        // smsVerifyButton starts hidden whatever mode it was given, and its clicks go to
        // SubmitClickListener.
        smsVerifyButton.setVisibility(View.GONE);
        smsVerifyButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    	// The fragment registers on the default EventBus only when SettingsHolder has a session,
    	// which lets onEventMainThread receive events. onStop unregisters under the same check.
    	if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the soft keyboard on the code input on every resume; onPause hides it again.
        AnimatedEditLayout input = phoneInput;
        ((InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(input.editText, InputMethodManager.SHOW_IMPLICIT);
        callPresenter.onResult(verifyType);

        // User has pressed 撥打驗證電話, pair hotline with number before.
        if (calledPhoneForVerify) {
            calledPhoneForVerify = false; // reset
            // Pairing runs once per dial, because the flag was cleared just above and the next
            // resume skips this.
            sendCodePresenter.onPairUpdated(cellPhone, verifyType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnimatedEditLayout input = phoneInput;
        ((InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    	if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1999 also triggers pairing, but only once onActivityCreated has found
        // dialButton.
        if (requestCode == 1999 && dialButton != null) {
            sendCodePresenter.onPairUpdated(cellPhone, verifyType);
        }
    }

    @Override
    public void showLoading() {
        // Disables dialButton, gives it the disabled background and marks it unable to dial;
        // setDistrict undoes all three.
        dialButton.setEnabled(false);
        dialButton.setBackgroundResource(R.drawable.btn_normal_disable);
        dialButton.setCannotDial();
    }

    @Override
    public void showMessage(String message) {
        // The message is shown after the input's shake animation, through the listener handed to
        // shake.
        phoneInput.shake(new DialogAnimationEndListener(this, message));
    }

    @Override
    public void showError(String errorMessage) {
        phoneInput.shake(new ConfirmDialogAnimationListener(this, errorMessage));
    }

    @Override
    public void showSuccess(String message) {
        // The confirm button leads back to LoginFragment through LoginFragmentDialogListener, and
        // cancel gets a null listener.
        AlertDialogHelper.showAlertDialog(hostActivity, "", message, "確認", new LoginFragmentDialogListener(this), "取消", null);
    }

    @Override
    public void setMemberId(String memberId) {
        AlertDialogHelper.showAlertDialog(hostActivity, "", memberId, "確認", new MemberIdDialogListener(this), "取消", null);
    }

    @Override
    public void setDistrict(String district) {
        // Stores the given value as dialedPhone and restores dialing, undoing showLoading.
        this.dialedPhone = district;
        dialButton.setEnabled(true);
        dialButton.setBackgroundResource(R.drawable.btn_normal);
        dialButton.setCanDial();
    }

    @Override
    public void setLocation(String onlyLocation) {
    	AlertDialogHelper.showAlertDialog(hostActivity, "", onlyLocation, "確認", new DialogDismissListener5(this), "取消", null);
    }

    @Override
    public void navigateBack() {
        // 開始計算 "重新傳送" 的倒數秒數
        resendButton.setEnabled(false);
        resendButton.setBackgroundResource(R.drawable.btn_normal_disable);
        // Starts the 30-second long countdown; showTitle is where it is cancelled and reset.
        longCountdown.post(longCountdownTask);
    }

    @Override
    public void clearFields() {
        // Performs the same container replacement as replaceFragment with a new LoginFragment, and
        // does nothing without a session service.
        LoginFragment fragement_login = LoginFragment.newInstance();
        SessionSingleton session = SessionSingleton.getInstance();
        if (session.service != null) {
            FragmentTransaction transaction = session.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(2131689903, fragement_login);
            transaction.commit();
        }
    }

    /**
     * Puts the given step in the login activity's fragment container, when a login host is set
     * (the dialogs' way back to the login screen).
     */
    static void replaceFragment(Fragment fragment) {
        SessionSingleton session = SessionSingleton.getInstance();
        if (session.service != null) {
            FragmentTransaction transaction = session.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(2131689903, fragment);
            transaction.commit();
        }
    }

    @Override
    public void hideLoading() {
        // Moves on to PhoneInputFragment with the phone number, and with checksumFlow under the
        // key flowFromReset.
        PhoneInputFragment passwordFragment = new PhoneInputFragment();
        Bundle args = new Bundle();
        args.putString("loginCellPhone", cellPhone);
        args.putBoolean("flowFromReset", checksumFlow);
        passwordFragment.setArguments(args);
        SessionSingleton session = SessionSingleton.getInstance();
        if (session.service != null) {
            FragmentTransaction transaction = session.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(2131689903, passwordFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before each handler is nulled, so no queued runnable fires
        // after destruction. Nothing may post to these fields afterwards.
        longCountdown.removeCallbacks(longCountdownTask);
        longCountdown = null;
        shortCountdown.removeCallbacks(shortCountdownTask);
        shortCountdown = null;

        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    @Override
    public void showHint(String errorMessage) {
        AlertDialogHelper.showAlertDialog(hostActivity, "", errorMessage, "確認", new RetryDialogListener2(this), "取消", null);
    }

    @Override
    public void showTitle(String errorMessage) {

    	// Puts resend into the same contact-service state as the out-of-limit case in
    	// onActivityCreated, stops the long countdown, restores it to 30 seconds (30000 / 1000),
    	// then shows the message.
    	resendButton.setText(R.string.contact_service);
        resendButton.setEnabled(true);
        resendButton.setBackgroundResource(R.drawable.btn_normal_disable);
        longCountdown.secondsLeft = longCountdown.totalMillis / 1000;
        longCountdown.removeCallbacks(longCountdownTask);
        AlertDialogHelper.showAlertDialog(hostActivity, "", errorMessage, "確認", new DismissDialogListener4(this), "取消", null);
    }

    @Override
    public void showWarning(String errorMessage) {
        AlertDialogHelper.showAlertDialog(hostActivity, "", errorMessage, "確認", new ConfirmDialogListener(this), "取消", null);
    }

    @Override
    public void onShow() {
        // Reloads the shop config here, and onHide clears it; each is skipped while the config is
        // null.
        ShopSingleton shop = ShopSingleton.getInstance();
        if (shop.config != null) {
            shop.config.reload();
        }
    }

    @Override
    public void onHide() {
        ShopSingleton shop = ShopSingleton.getInstance();
        if (shop.config != null) {
            shop.config.clear();
        }
    }

    // reports the time spent until registration, then continues the login flow
    public void onEventMainThread(ContentDirectToEvent event) {
        SharedConfigHolder sharedConfig = SharedConfigHolder.getInstance();
        long timeElapsed;
        if (sharedConfig.config != null) {
            ControllerHolder trackerConfig = sharedConfig.config;
            // Whole seconds since the stored register time: 95,400 ms later gives 95 after integer
            // division. Without a config the value is 0.
            timeElapsed = (System.currentTimeMillis() - LoginActivity.getRegisterTime(trackerConfig.controller)) / 1000L;
        } else {
            timeElapsed = 0L;
        }

        ApiConfigHolder facebookConfig = ApiConfigHolder.getInstance();
        // Facebook and third-party logins send the same category and action and differ only in
        // label; Torlanix sends no timing.
        if (facebookConfig.settings != null
                && LoginActivity.getLoginManager(facebookConfig.settings.controller).getLoginType().code == LoginProvider.Facebook.code) {
            SharedConfigHolder gaConfig = SharedConfigHolder.getInstance();
            String category = getString(R.string.ga_register_fb);
            String action = getString(R.string.ga_register);
            String label = getString(R.string.ga_time_spend_to_fb_register_page);
            Long value = timeElapsed;
            // sendTiming is a static call; the config only decides whether it runs.
            if (gaConfig.config != null) {
                AnalyticsTracker.sendTiming(category, action, label, value);
            }
        } else {
            ApiConfigHolder thirdPartyConfig = ApiConfigHolder.getInstance();
            if (thirdPartyConfig.settings != null
                    && LoginActivity.getLoginManager(thirdPartyConfig.settings.controller).getLoginType().code == LoginProvider.ThirdParty.code) {
                SharedConfigHolder gaConfig = SharedConfigHolder.getInstance();
                String category = getString(R.string.ga_register_fb);
                String action = getString(R.string.ga_register);
                String label = getString(R.string.ga_time_spend_to_green_register_page);
                Long value = timeElapsed;
                if (gaConfig.config != null) {
                    AnalyticsTracker.sendTiming(category, action, label, value);
                }
            }
        }

        // startRealFragment runs with this fragment only when a session service exists.
        SessionSingleton session = SessionSingleton.getInstance();
        if (session.service != null) {
            LoginActivity.getLoginManager(session.service.activity);
            LoginManager2.startRealFragment(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the dial flag is saved; onCreate reads it back under the same key.
        outState.putBoolean(calledPhoneKey, calledPhoneForVerify);
    }

    /**
     * Handler bound to the looper of the thread that creates it, holding the countdown state that
     * the runnables read and change.
     */
    static final class CountdownHandler extends Handler {
        int totalMillis;
        int secondsLeft;

        /**
         * The argument is in milliseconds: totalMillis keeps it as given, and secondsLeft becomes
         * whole seconds, so 15000 gives 15 and 1500 gives 1.
         */
        public CountdownHandler(int delaySeconds) {
            totalMillis = delaySeconds;
            secondsLeft = totalMillis / 1000;
            secondsLeft = totalMillis / 1000;
        }
    }
}
