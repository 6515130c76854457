/*
 * Registration step that asks for a mobile number and drives a RegisterPresenter through the
 * BaseView callbacks. onCreate resolves the verify type from the arguments, defaulting to
 * "Register", and builds the presenter with an access token taken from the current session.
 * onActivityCreated wires the input field and the submit button, whose listener hands the number
 * to the presenter. The presenter answers through the dialog, message, error and loading calls,
 * and through goToPage and showRegisterSuccess, both of which swap the register container to the
 * next fragment. While started with a session, the fragment also receives NewLoginEvent from
 * EventBus and resends the request.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.torlanix.login.models.NewLoginEvent;

public final class LoginVerifyFragment extends BaseFragment implements BaseView {

    /**
     * Verify type passed to RegisterParams; after onCreate it is never null or blank.
     */
    private String verifyType;
    /**
     * Phone-number field. It is assigned in onActivityCreated, so the listeners, onResume, onPause
     * and goToPage all rely on the view having been created first.
     */
    AnimatedEditLayout inputView;
    RegisterPresenter presenter;

    public LoginVerifyFragment() {}

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // hostActivity is set here because onAttach runs before onCreate, and onCreate needs it to
        // build the presenter.
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            String verifyExtra = extras.getString("verifyType");
            // Blank or whitespace-only values are ignored; for example "  " is skipped and then
            // replaced by "Register" below.
            if (verifyExtra != null && !"".equals(verifyExtra.trim())) {
                this.verifyType = extras.getString("verifyType");
            }
        }

        if (this.verifyType == null || "".equals(this.verifyType.trim())) {
            this.verifyType = "Register";
        }

        SettingsHolder loginManager = SettingsHolder.getInstance();
        String accessToken;
        // With no session in SettingsHolder, the params carry a null access token.
        if (loginManager.session != null) {
            LoginActivity.getSessionHelper(loginManager.session.controller);
            accessToken = FacebookLoginHelper.getAccessToken();
        } else {
            accessToken = null;
        }
        RegisterParams params = new RegisterParams(
                accessToken,
                this.verifyType
        );
        this.presenter = new RegisterPresenter(this.hostActivity, this, params);
    }

    @Nullable @Override public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_verify, container, false);
    }

    /**
     * Each time the options menu is created, this calls onPlay, onStop and onRelease on the shared
     * dataHelper in that order, each guarded by its own null check.
     */
    @Override public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SharedInstanceHolder cartHelper = SharedInstanceHolder.getInstance();
        if (cartHelper.dataHelper != null) {
            cartHelper.dataHelper.onPlay();
        }
        SharedInstanceHolder cartHelper2 = SharedInstanceHolder.getInstance();
        if (cartHelper2.dataHelper != null) {
            cartHelper2.dataHelper.onStop();
        }
        SharedInstanceHolder cartHelper3 = SharedInstanceHolder.getInstance();
        if (cartHelper3.dataHelper != null) {
            cartHelper3.dataHelper.onRelease();
        }
    }

    @Override
    public final void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedConfigHolder configHolder = SharedConfigHolder.getInstance();
        String screenName = this.getString(R.string.register_label);
        // The screen view is only sent when the shared config exists; the label string is read
        // whether or not it does.
        if (configHolder.config != null) {
            AnalyticsTracker.sendScreenViewWithDimension(screenName);
        }
        View contentView = this.getView();
        this.inputView = (AnimatedEditLayout) contentView.findViewById(R.id.cellphone_edittext);

        this.inputView.setNumberNoMask();

        LoginModeButton submit = (LoginModeButton) contentView.findViewById(R.id.submit_btn);
        submit.setLoginAppMode(new NextStepItem2(this.hostActivity));
        submit.setOnClickListener(new SubmitClickListener2(this));
    }

    /**
     * Builds the next verification step from the current phone text. The transaction only runs
     * when SessionSingleton has a service; otherwise the call does nothing.
     */
    @Override public final void goToPage(String verifyType, final boolean isNoAuthEnable) {
        PhoneVerifyFragment2 fragment = PhoneVerifyFragment2.newInstance(this.inputView.editText.getText().toString(), verifyType, false, isNoAuthEnable, "");
        SessionSingleton hostHolder = SessionSingleton.getInstance();
        if (hostHolder.service != null) {
            FragmentTransaction transaction = hostHolder.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Confirm forwards the typed number to the presenter's onSelected; cancel clears the shop
     * config and dismisses the dialog.
     */
    @Override public final void showDialog(String msg, RegisterPresenter presenter) {
        AlertDialogHelper.showAlertDialog(
                this.hostActivity,
                "",
                msg,
                "確認",
                new ConfirmClickListener(this, presenter),
                "取消",
                new CancelClickListener2(this)
        );
    }

    @Override public final void showMessage(String msg) {
        AlertDialogHelper.showAlertDialog(
                this.hostActivity,
                "",
                msg,
                "確認",
                new DialogDismissClickListener(this),
                "取消",
                null
        );
        // The shake starts at once, alongside the dialog, with OwnerAnimatorListener receiving the
        // animation callbacks.
        this.inputView.shake(new OwnerAnimatorListener(this));
    }

    @Override public final void showError(String msg) {
        AlertDialogHelper.showAlertDialog(
                this.hostActivity,
                "",
                msg,
                "確認",
                new DialogCancelClickListener(this),
                "取消",
                null
        );
    }

    /** StateListener form of showLoading/hideLoading (RegisterPresenter's LoginRequestHandler2). */
    @Override public final void onShow() {
        showLoading();
    }

    @Override public final void onHide() {
        hideLoading();
    }

    /**
     * Loading is shown by reloading ShopSingleton's config and hidden by clearing it; with no
     * config, both calls are no-ops.
     */
    @Override public final void showLoading() {
        ShopSingleton agent = ShopSingleton.getInstance();
        if (agent.config != null) {
            agent.config.reload();
        }
    }

    @Override public final void hideLoading() {
        ShopSingleton agent = ShopSingleton.getInstance();
        if (agent.config != null) {
            agent.config.clear();
        }
    }

    /**
     * After a successful registration the container switches to LoginFragment, again only when a
     * SessionSingleton service exists.
     */
    @Override public final void showRegisterSuccess() {
        LoginFragment fragment = LoginFragment.newInstance();
        SessionSingleton hostHolder = SessionSingleton.getInstance();
        if (hostHolder.service != null) {
            FragmentTransaction transaction = hostHolder.service.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Paired with onStop, which unregisters under the same session check.
     */
    @Override public final void onStart() {
        super.onStart();
        if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public final void onResume() {
        super.onResume();
        AnimatedEditLayout editLayout = this.inputView;
        ((InputMethodManager) editLayout.context.getSystemService("input_method")).showSoftInput(editLayout.editText, 1);
    }

    @Override public final void onPause() {
        super.onPause();
        RegisterPresenter presenter = this.presenter;
        // While requests are still pending, the presenter stops listening to its request queue and
        // the loading state is cleared.
        if (!presenter.pendingRequests.isEmpty()) {
            presenter.requestQueue.removeRequestListener(presenter);
            presenter.view.hideLoading();
        }
        // The keyboard is hidden from the phone field whenever the fragment pauses.
        AnimatedEditLayout editLayout = this.inputView;
        ((InputMethodManager) editLayout.context.getSystemService("input_method"))
                .hideSoftInputFromWindow(editLayout.editText.getWindowToken(), 0);
    }

    @Override public final void onStop() {
        super.onStop();
        if (SettingsHolder.getInstance().session != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers NewLoginEvent to this method on the main thread. It re-reads the access
     * token, shows loading, and submits a request created with code 1021 when a session exists or
     * -1 otherwise.
     */
    public final void onEventMainThread(NewLoginEvent event) {
        RegisterPresenter presenter = this.presenter;
        SettingsHolder loginManager = SettingsHolder.getInstance();
        String accessToken;
        if (loginManager.session != null) {
            LoginActivity.getSessionHelper(loginManager.session.controller);
            accessToken = FacebookLoginHelper.getAccessToken();
        } else {
            accessToken = null;
        }
        presenter.view.showLoading();
        presenter.onRequest(
                presenter.requestFactory.createRequest(accessToken, SettingsHolder.getInstance().session != null ? 1021 : -1)
        );
    }
}
