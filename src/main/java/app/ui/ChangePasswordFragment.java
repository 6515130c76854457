/*
 * Runs the change-password screen. onActivityCreated finds the two masked password fields, the
 * reset button, the loading placeholder and its retry button, and shows the stored cellphone
 * number. Request results come back through onRequestFinished, which only handles requests still
 * in pendingRequests and, for type 638, reads a LoginReturnCode and picks a dialog, a field shake
 * or a message. progressView is shared by onShow/onHide, the error callbacks, checkPasswords and
 * the result handler. It is only assigned in onActivityCreated, so none of these may run before
 * it.
 */
package app.ui;

import android.text.TextUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

public class ChangePasswordFragment extends BaseRequestFragment2 implements StateListener {

    /**
     * Loading placeholder. It is made visible only by onShow, and hidden by onHide, by each error
     * callback, by a failed checkPasswords and by a finished 638 result.
     */
    View progressView;
    AnimatedEditLayout passwordField;
    AnimatedEditLayout confirmField;
    /**
     * Set in onAttach and used as the context of every AlertDialog this fragment builds.
     */
    Activity activity3;

    // Shows an error and returns false when either password field is empty.
    static boolean checkPasswords(ChangePasswordFragment fragment) {
        String password = fragment.passwordField.editText.getText().toString();
        String confirm = fragment.confirmField.editText.getText().toString();
        // The password is checked before the confirmation, so when both are empty only the first
        // message appears. The placeholder is hidden first so it does not stay on screen behind
        // the dialog.
        if (TextUtils.isEmpty(password)) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.showMessage(fragment.getString(2131231233));
            return false;
        }
        if (TextUtils.isEmpty(confirm)) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.showMessage(fragment.getString(2131231230));
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity3 = activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set only while the fragment is attached, because the activity lookup needs
        // a host.
        if (this.isAdded()) {
            ActionBarController.setTitle(activity.getString(2131231237), activity);
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(2130903190, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The cart and order entries are hidden on this screen after the superclass has filled the
        // menu.
        CartMenuItems menuItems = new CartMenuItems(menu);
        menuItems.cartMenuItem.setVisible(false);
        menuItems.orderMenuItem.setVisible(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        TextView phoneView = (TextView) rootView.findViewById(R.id.textview_cellphone);

        // Each field is masked and gets its own toggle listener bound to this fragment. Note that
        // the confirm field takes the First listener and the password field the Second.
        confirmField = (AnimatedEditLayout) rootView.findViewById(R.id.animatededittextlayout_password_confirm);
        confirmField.setTextMask();
        confirmField.setMaskToggle(new FirstPasswordToggleListener(this));

        passwordField = (AnimatedEditLayout) rootView.findViewById(R.id.animatededittextlayout_password);
        passwordField.setTextMask();
        passwordField.setMaskToggle(new SecondPasswordToggleListener(this));

        ((Button) rootView.findViewById(R.id.button_reset)).setOnClickListener(new ChangePasswordClickListener(this));

        // An empty default shows a blank number when nothing is stored under this key.
        String userId = LoginManager2.getInstance().preferences.getString("torlaNixCellPhone", "");
        phoneView.setText(userId);

        progressView = rootView.findViewById(R.id.notice_placeholder_loading);
        View retryButton = progressView.findViewById(R.id.button_retry);

        retryButton.setOnClickListener(new PlaceholderClickListener(this));
        // Focus is moved from the confirm field to the new-password field, so typing starts there.
        confirmField.editText.clearFocus();
        passwordField.editText.requestFocus();
    }

    @Override
    public void onRequestFinished(Request request, Bundle result) {
        // The request is removed before handling, so a repeated callback for the same request is
        // ignored.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);

            String alertMessage;

            // Any request type other than 638 returns without touching the views.
            switch (request.getRequestType()) {
                case 638:
                    progressView.setVisibility(View.GONE);
                    LoginReturnCode loginReturnCode = result.getParcelable("com.torlanix.extra.newloginbase.changePassword");
                    // A null parcel, or a return code outside the four tested, leaves only the
                    // hidden placeholder and shows nothing.
                    if (loginReturnCode != null) {
                        if ("API3171".equals(loginReturnCode.ReturnCode)) {
                            alertMessage = loginReturnCode.Message;
                            // The only button runs BackPressClickListener2, so closing this dialog
                            // goes through that listener rather than a plain dismiss.
                            new AlertDialog.Builder(activity3)
                                    .setMessage(alertMessage)
                                    .setPositiveButton(2131231286, new BackPressClickListener2(this)).show();
                        } else if ("API3172".equals(loginReturnCode.ReturnCode)) {
                            // The shake listener gets the return code, so any follow-up after the
                            // animation uses its message.
                            passwordField.shake(new LoginMessageAnimatorListener(this, loginReturnCode));
                        } else if ("API3173".equals(loginReturnCode.ReturnCode)) {
                            confirmField.shake(new LoginAnimationListener(this, loginReturnCode));
                        } else if ("API3179".equals(loginReturnCode.ReturnCode)) {
                            alertMessage = loginReturnCode.Message;
                            showMessage(alertMessage);
                        }
                    }
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onShow() {
        this.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide() {
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Every message dialog has one positive button whose handler is ChangePasswordDismissListener
     * bound to this fragment.
     */
    void showMessage(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity3);
        builder.setMessage(message)
                .setPositiveButton(2131231286, new ChangePasswordDismissListener(this))
                .show();
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // The placeholder is hidden before delegating, so a failed request never leaves the
        // loading view up. The same order is used in the two error handlers below.
        this.progressView.setVisibility(View.GONE);
        super.onRequestCustomError(request, resultData);
    }

    @Override
    public void onRequestDataError(Request request) {
        this.progressView.setVisibility(View.GONE);
        super.onRequestDataError(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        this.progressView.setVisibility(View.GONE);
        super.onRequestConnectionError(request, statusCode);
    }
}
