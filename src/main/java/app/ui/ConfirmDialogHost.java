package app.ui;

import com.torlanix.login.models.ContentDirectToEvent;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The login flow's step that LoginFragment opens for a known cell phone number (argument
 * "loginCellPhone", kept as value): the member types a password (editLayout, at least 6
 * characters before submit shows) and the presenter submits it with the number; its dialogs
 * confirm and call back with the message.
 */
public class ConfirmDialogHost extends BaseFragment implements DialogConfirmHolder {

    Context context;
    FragmentActivity activity;
    AnimatedEditLayout inputView;
    AnimatedEditLayout editLayout;
    /** Shown while the typed text is too short; submitView replaces it once the text is long enough. */
    View hintView;
    View submitView;
    ResetPasswordPresenter presenter;
    /** The cell phone number this step was opened with. */
    String value;
    String message;
    Callback callback;

    /**
     * Receives the confirmed message.
     */
    public interface Callback {
        void invoke(String message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.activity = (FragmentActivity) activity;
        this.presenter = new ResetPasswordPresenter(this.activity, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value = getArguments().getString("loginCellPhone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_password, container, false);
        inputView = (AnimatedEditLayout) root.findViewById(R.id.login_password_input);
        editLayout = inputView;
        editLayout.setTextMask();
        editLayout.setMaskToggle(new PasswordMaskToggleListener(this));
        hintView = root.findViewById(R.id.login_password_hint);
        submitView = root.findViewById(R.id.login_password_submit);
        submitView.setOnClickListener(new KeyboardHideSubmitClickListener(this));
        inputView.setTextChangedListener(new InputLengthWatcher(this));
        root.findViewById(R.id.login_password_forgot).setOnClickListener(new ForgotPasswordClickListener(this));
        return root;
    }

    /** Progress shows on the login activity's toolbar, as in LoginFragment. */
    @Override
    public void onShow() {
        showLoginProgress();
    }

    @Override
    public void onHide() {
        hideLoginProgress();
    }

    @Override
    public void onEmptyPassword() {
        inputView.shake(new AnimationEndConfirmListener2(this, getString(R.string.login_password_empty)));
    }

    @Override
    public void onRetryLimitReached() {
        AlertDialogHelper.showAlertDialog(activity, "", getString(R.string.login_password_retry_limit), "\u78ba\u8a8d", new DismissClickListener7(this), "\u53d6\u6d88", null);
    }

    @Override
    public void showVerifyError(String message) {
        inputView.shake(new AnimationEndConfirmListener2(this, message));
    }

    /** The forgotten-password path goes on to verify the number (PhoneVerifyFragment2). */
    @Override
    public void onVerifyStatusChecked(boolean isResetRequest, boolean isResend) {
        openLogin(PhoneVerifyFragment2.newInstance(value, "ResetPassword", isResetRequest, isResend, ""));
    }

    @Override
    public void showSystemError(String message) {
        AlertDialogHelper.showAlertDialog(activity, "", message, "\u78ba\u8a8d", new DismissDialogClickListener2(this), "\u53d6\u6d88", null);
    }

    /** A refused login (a wrong password): the field shakes, then the server's message shows. */
    @Override
    public void showError(String message) {
        inputView.shake(new AnimationEndConfirmListener2(this, message));
    }

    @Override
    public void onStart() {
        super.onStart();
        registerForLogin(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterForLogin(this);
    }

    /** The signed-in member's data is loaded (LoginActivity, after the cart count): on to the screen that asked. */
    public void onEventMainThread(ContentDirectToEvent event) {
        continueLogin(this);
    }

    static SharedConfigHolder getSharedConfig() {
        return SharedConfigHolder.getInstance();
    }

    /**
     * Shows the login activity's progress (ShopSingleton.config) while a step's request runs; does
     * nothing while no config is held. Also used by PhoneInputFragment.
     */
    static void showLoginProgress() {
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.reload();
        }
    }

    /** Hides the progress that showLoginProgress shows. */
    static void hideLoginProgress() {
        ShopSingleton singleton = ShopSingleton.getInstance();
        if (singleton.config != null) {
            singleton.config.clear();
        }
    }

    /**
     * Registers a login step for ContentDirectToEvent while a login delegate is present;
     * unregisterForLogin mirrors the check so register and unregister stay paired.
     */
    static void registerForLogin(Object subscriber) {
        if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregisterForLogin(Object subscriber) {
        if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Goes on to the screen that asked for the login, while the login activity is held. */
    static void continueLogin(BaseFragment step) {
        if (SessionSingleton.getInstance().service != null) {
            LoginManager2.startRealFragment(step);
        }
    }

    /**
     * Swaps the given fragment into the login container of the activity that runs the flow; does
     * nothing while no login activity is held.
     */
    static void openLogin(Fragment fragment) {
        ConfigHolder holder = SessionSingleton.getInstance().service;
        if (holder != null && holder.activity != null) {
            FragmentTransaction transaction = holder.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, fragment);
            transaction.commit();
        }
    }
}
