package app.ui;

import com.torlanix.login.models.ContentDirectToEvent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentActivity;

/**
 * The login flow's step after the number is verified (PhoneVerifyFragment2): the member types the
 * password for cellPhone (also reached from the password reset flow, flowFromReset). The flow runs inside LoginActivity, which SessionSingleton
 * holds while it is shown.
 */
public class PhoneInputFragment extends BaseFragment implements StateListener {

    Context context;
    FragmentActivity activity;
    AnimatedEditLayout phoneInput;
    /** The cell phone number the flow started with. */
    String cellPhone;
    /** True when the fragment was opened from the password reset flow. */
    boolean flowFromReset;
    /** Sends the login/register (or reset) request for the number and the typed password. */
    LoginResultCallback presenter;
    /** The two buttons LengthTextWatcher swaps by the typed length (submit while short, next once long enough). */
    View submitButton;
    View nextButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or the cast on the next line throws.
        this.context = activity;
        this.activity = (FragmentActivity) activity;
        // A new presenter is made on every attach. It reports progress back through this
        // fragment's StateListener methods.
        this.presenter = new AccountRequestPresenter(this.activity, this);
    }

    /**
     * Reached from PhoneVerifyFragment2 once the number is verified: the arguments carry the
     * number and whether the flow came from the password reset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cellPhone stays null and flowFromReset stays false.
        if (getArguments() != null) {
            this.cellPhone = getArguments().getString("loginCellPhone");
            this.flowFromReset = getArguments().getBoolean("flowFromReset");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_setting, container, false);
        this.phoneInput = (AnimatedEditLayout) view.findViewById(R.id.password_setting_input);
        this.phoneInput.setTextMask();
        view.findViewById(R.id.password_setting_submit).setOnClickListener(new SubmitClickListener3(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is paired with the unregister in onStop. Keep them matched so events such as
        // ContentDirectToEvent arrive only between start and stop.
        ConfirmDialogHost.registerForLogin(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConfirmDialogHost.unregisterForLogin(this);
    }

    /** The signed-in member's data is loaded (LoginActivity, after the cart count): on to the screen that asked. */
    public void onEventMainThread(ContentDirectToEvent event) {
        ConfirmDialogHost.continueLogin(this);
    }

    static SharedConfigHolder getSharedConfig() {
        return SharedConfigHolder.getInstance();
    }

    /**
     * After an error dialog of this step is closed, goes back to the previous step of the flow.
     */
    static void onDialogDismissed() {
        // When no login activity is held, nothing happens.
        ConfigHolder holder = SessionSingleton.getInstance().service;
        if (holder != null && holder.activity != null) {
            // popBackStack is asynchronous. The previous step returns once the pending
            // transactions run.
            holder.activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Leaves the login flow: the activity that runs it is closed.
     */
    static void clearFlowState() {
        ConfigHolder holder = SessionSingleton.getInstance().service;
        if (holder != null && holder.activity != null) {
            holder.activity.finish();
        }
    }

    /**
     * While AccountRequestPresenter's request runs: the login activity's right action shows, as
     * in the other steps of the flow (ShopSingleton.config).
     */
    @Override
    public void onShow() {
        ConfirmDialogHost.showLoginProgress();
    }

    @Override
    public void onHide() {
        ConfirmDialogHost.hideLoginProgress();
    }

    /** An error the member can correct on this step: the dialog only closes. */
    void showErrorDialog(String message) {
        // Cancel passes a null listener, so that button only closes the dialog.
        AlertDialogHelper.showAlertDialog(activity, "", message, "確認", new DismissClickListener5(this), "取消", null);
    }

    /** Closing the dialog goes back to the previous step of the flow. */
    void showResetConfirm(String message) {
        AlertDialogHelper.showAlertDialog(activity, "", message, "確認", new DialogDismissListener3(this), "取消", null);
    }

    /** Closing the dialog leaves the login flow. */
    void showLoginConfirm(String message) {
        AlertDialogHelper.showAlertDialog(activity, "", message, "確認", new ExitDialogListener(this), "取消", null);
    }

    /** The input shakes, then the message shows. */
    void showRegisterConfirm(String message) {
        // AnimationEndListener shows the message once the shake ends, not this method.
        phoneInput.shake(new AnimationEndListener(this, message));
    }
}
