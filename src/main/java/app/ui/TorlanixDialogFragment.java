/*
 * The base dialog fragment posts a dismiss event on the default EventBus each time it is
 * dismissed. PickECouponDialog lets a logged-in user type a coupon code and claim it. onResume
 * sends users without an auth cookie to login, and onActivityResult closes the dialog if they come
 * back still logged out. The apply button starts a request and tracks it in pendingRequests, which
 * survives recreation. Request results arrive through the RequestListener methods: success shows a
 * confirm dialog whose button posts PickECouponSuccessEvent, and a failure shows a toast or a
 * retry dialog.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.event.TorlanixDialogFragmentDismissEvent;
import com.torlanix.event.PickECouponSuccessEvent;

import java.util.ArrayList;

public abstract class TorlanixDialogFragment extends DialogFragment {

    @Override
    public void dismiss() {
        // The event is posted after the dismissal itself, so subscribers run once the dialog is
        // already dismissed.
        super.dismiss();
        EventBus.getDefault().post(new TorlanixDialogFragmentDismissEvent());
    }

    public static class PickECouponDialog extends TorlanixDialogFragment
            implements RequestManager.RequestListener, View.OnClickListener, DialogInterface.OnClickListener {

        /**
         * Requests sent from this dialog that have not finished yet.
         */
        ArrayList<Request> pendingRequests;
        protected EditText codeInput;
        InfoModuleRequestManager requestManager;
        private ReturnCode returnCode;
        private View inputView;
        /**
         * The auth cookie in its preferences is what counts as being logged in, both in onResume
         * and after returning from login.
         */
        private PreferenceHelper authHolder;

        public static PickECouponDialog newInstance() {
            return new PickECouponDialog();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            authHolder = PreferenceHelper.getInstance(getActivity());
            requestManager = InfoModuleRequestManager.getInstance(getActivity());

            // Restore the pending requests saved in onSaveInstanceState
            if (savedInstanceState != null) {
                pendingRequests = savedInstanceState.getParcelableArrayList("savedStateRequestList");
            } else {
                pendingRequests = new ArrayList<Request>();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            inputView = getActivity().getLayoutInflater().inflate(R.layout.coupon_pick_layout, null);

            this.codeInput = (EditText) inputView.findViewById(R.id.tbxCode);

            codeInput.addTextChangedListener(new UpperCaseTextWatcher(this));

            builder.setView(inputView);

            // Back and outside taps cannot close the dialog; only the cancel button or the code
            // paths that call dismiss can.
            this.setCancelable(false);

            inputView.findViewById(R.id.dialog_apply_btn).setOnClickListener(this);
            inputView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);

            Dialog dialog = builder.create();
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Login state is just whether the auth cookie string is present.
            boolean isLoggedIn = authHolder.preferences.getString("com.torlanix.cookie.auth", null) != null;
            if (!isLoggedIn) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("com.torlanix.extra.loadHomeBtn", false);
                intent.putExtra("com.torlanix.extra.targetArguments", args);
                // Request code 10 is what onActivityResult matches on to check the login outcome.
                startActivityForResult(intent, 10);
            } else {
                // The keyboard is kept open so the user can type the code right away.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            // Re-attach to requests still running and deliver results of those that finished
            // while paused.
            requestManager.resumeRequests(this, pendingRequests);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10) {
                // If login did not set the auth cookie, the dialog closes instead of waiting for a
                // code.
                if (null == authHolder.preferences.getString("com.torlanix.cookie.auth", null)) {
                    dismiss();
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            // The listener is removed while paused; onResume adds it back.
            if (!pendingRequests.isEmpty()) {
                requestManager.removeRequestListener(this);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Save the pending request list so it survives recreation
            outState.putParcelableArrayList("savedStateRequestList", pendingRequests);
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // Only tracked requests are handled, and removing the request first makes a repeated
            // delivery a no-op.
            if (!pendingRequests.contains(request)) {
                return;
            }
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
                default:
                    break;

                case 3004:
                    this.returnCode = (ReturnCode) resultData.get("com.torlanix.extra.pickby.code");
                    // Success means the return code equals API0001. The confirm dialog gets this
                    // fragment as its listener, so its button reaches onClick(DialogInterface)
                    // with this returnCode.
                    if (this.returnCode.ReturnCode.equals(ApiCode.API0001.toString())) {
                        ConfirmDialogHelper.showConfirmDialog(
                                getActivity(), getString(R.string.coupon_pick_success),
                                returnCode.Message,
                                null, null, this, null);
                    } else {
                        AppUiUtils.showShortToast(getActivity(), returnCode.Message);
                    }
                    // The dialog closes after either outcome; the confirm dialog or toast is shown
                    // on the activity.
                    this.dismiss();
                    break;

            }
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            if (!pendingRequests.contains(request)) {
                return;
            }

            switch (request.getRequestType()) {
                default:
                    // Every request type is handled the same way: stop tracking it and offer a
                    // retry.
                    this.pendingRequests.remove(request);
                    showErrorDialog();
            }

        }

        @Override
        public void onRequestDataError(Request request) {
            if (!pendingRequests.contains(request)) {
                return;
            }
            switch (request.getRequestType()) {
                default:
                    this.pendingRequests.remove(request);
                    showErrorDialog();
            }
        }

        private void showErrorDialog() {
            // The error dialog has a retry button and a second button, each with its own listener
            // bound to this dialog.
            DialogInterface.OnClickListener errorHandler = new RegisterConfirmClickListener(this);
            ConfirmDialogHelper.showConfirmDialog(getActivity(), getString(R.string.login_network_error_message),
                    "", getString(R.string.login_retry), getString(2131231264), errorHandler, new PickECouponCancelListener(this));
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {

            // Unlike the other error callbacks, this one checks and removes in one step, with the
            // same result.
            if (pendingRequests.contains(request)) {
                pendingRequests.remove(request);
                showErrorDialog();
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialog_apply_btn) {

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                        "com.torlanix.shared.preference", 0);
                // The guid is "" when none has been stored.
                String guid = sharedPreferences.getString("com.torlanix.app.guid", "");

                Request request = ApiConfig.createCouponRequest(codeInput.getText().toString(), guid);
                requestManager.execute(request, this);
                // The request is tracked right after it is executed; onRequestFinished and the
                // error callbacks ignore any request not in this list.
                pendingRequests.add(request);
                AppUiUtils.showShortToast(getActivity(), getString(R.string.coupon_pick_process_amring));

            } else if (v.getId() == R.id.dialog_cancel_btn) {
                this.dismiss();
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The event carries the returnCode saved in onRequestFinished, and dismiss then also
            // posts the dismiss event.
            EventBus.getDefault().post(new PickECouponSuccessEvent(returnCode));
            this.dismiss();
        }
    }
}
