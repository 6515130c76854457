/*
 * Runs a password sign-in step and a reset-password step for a DialogConfirmHolder through the
 * shared request manager. showDialog sends request 629 with the phone number and typed password,
 * and showMessage sends request 636 with the number only. Every executed request is added to
 * pendingRequests, and callbacks act only on requests still listed there, removing each one as it
 * is handled. A 636 result of API3151 or API3154 chains a 623 status request, and an API3041 or
 * API3042 answer to it reports the isResetRequest and isResend flags back to the view. Those flags
 * must therefore be set by the step that started the chain before its 623 result arrives.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

public final class ResetPasswordPresenter implements VerifyResultCallback, MessageDialogPresenter, RequestManager.RequestListener, RequestListener {

	/**
	 * Set true by an API3154 result to request 636; nothing in this class sets it back to false,
	 * so later 623 results report true.
	 */
	private boolean isResend;
	/**
	 * False after showDialog and true after showMessage; passed to the view with 623 results to
	 * tell which step started the check.
	 */
	private boolean isResetRequest;
	/**
	 * Threshold for showErrorCode: a count at or above it shows the retry-limit state instead of
	 * the message.
	 */
	private final int maxRetries = 5;
	/**
	 * Sent as verifyType with every 623 request chained from a 636 result.
	 */
	private final String verifyType = "ResetPassword";

	private DialogConfirmHolder view;
	private FragmentActivity activity;

	private InfoModuleRequestManager requestManager;
	private ArrayList<Request> pendingRequests;
	private LoginRequestHandler2 requestHelper;

	public ResetPasswordPresenter(FragmentActivity activity, DialogConfirmHolder controller) {

		this.activity = activity;
		this.view = controller;

		this.requestManager = InfoModuleRequestManager.getInstance(activity);
		this.pendingRequests = new ArrayList<>();
		this.requestHelper = new LoginRequestHandler2(activity, controller);
	}

	@Override
	public void showDialog(String number, String dialogMessage) {

		// onShow runs before validation, so a blank password shows the dialog and hides it again
		// at once.
		view.onShow();
		isResetRequest = false;
		// Null, empty or whitespace-only passwords send no request; for example "   " trims to
		// empty and takes this path.
		if (dialogMessage == null || "".equals(dialogMessage.trim())) {
			view.onHide();
			view.onEmptyPassword();
			return;
		}
		// Without a session, shopId is sent as "-1" and appVer stays null; with a session both get
		// fixed values.
		int shopId = -1;
		String appVer = null;

		if (SettingsHolder.getInstance().session != null) {
			shopId = 1021;
			appVer = "2.11.0";
		}

		Request request = new Request(629);
		request.setMemoryCacheEnabled(true);
		request.put("cellPhone", number);
		request.put("shopId", String.valueOf(shopId));
		request.put("password", dialogMessage);
		request.put("source", "AndroidApp");
		request.put("device", "Mobile");
		request.put("appVer", appVer);

		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}


		// The request is tracked after execute; onRequestFinished drops any result whose request
		// is not in pendingRequests.
		requestManager.execute(request, this);
		pendingRequests.add(request);

	}

	/**
	 * MessageDialogPresenter form of showDialog: the number the step was opened with and the
	 * typed password.
	 */
	@Override
	public void submit(String value, String text) {
		showDialog(value, text);
	}

	@Override
	public void showMessage(String number) {
		view.onShow();
		isResetRequest = true;
		// Same shopId rule as showDialog, but neither a password nor appVer is sent.
		int shopId = -1;

		if (SettingsHolder.getInstance().session != null) {
			shopId = 1021;
		}

		Request request = new Request(636);
		request.setMemoryCacheEnabled(true);
		request.put("cellPhone", number);
		request.put("shopId", String.valueOf(shopId));

		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}

		requestManager.execute(request, this);

		pendingRequests.add(request);
	}

	@Override
	public void showErrorCode(int expiredTimes, String errorMsg) {

		view.onHide();

		// For example expiredTimes 5 or 6 shows the retry limit and 3 shows errorMsg; the dialog
		// is hidden in both cases.
		if (expiredTimes >= maxRetries) {
			view.onRetryLimitReached();
		} else {
			view.showVerifyError(errorMsg);
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

		// Results for untracked or already handled requests are ignored; removal keeps each
		// request to one handling.
		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);

		LoginReturnCode loginReturnCode = null;

		switch (request.getRequestType()) {

			case 623:
				// A null bundle or missing parcelable leaves the dialog state unchanged for this
				// case.
				if (resultData != null) {
					loginReturnCode = resultData.getParcelable(
							"com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus");
					if (loginReturnCode != null) {
						view.onHide();
						// API3041 and API3042 make the same view call; API3049 shows the server
						// message; any other code only hides the dialog.
						if ("API3041".equals(loginReturnCode.ReturnCode)) {
							view.onVerifyStatusChecked(isResetRequest, isResend);
						} else if ("API3042".equals(
								loginReturnCode.ReturnCode)) {
							view.onVerifyStatusChecked(isResetRequest, isResend);
						} else if ("API3049".equals(loginReturnCode.ReturnCode)) {
							view.showSystemError(loginReturnCode.Message);
						}
					}
				}
				break;
			case 629:
				if (resultData != null) {
					loginReturnCode = resultData.getParcelable("com.torlanix.extra.newloginbase.login");
					if (loginReturnCode != null) {

						// For API3091 the dialog is hidden and shown again, the number sent with
						// the request is saved, and requestHelper finishes the login as the
						// standard login type.
						if ("API3091".equals(loginReturnCode.ReturnCode)) {
							view.onHide();
							view.onShow();
							// the change-password screen shows the number signed in with
							LoginManager2.getInstance().preferences.edit().putString("torlaNixCellPhone", request.getString("cellPhone")).apply();
							requestHelper.handleLoginResult(LoginType.TorlaNixLogin);

						} else if ("API3092".equals(loginReturnCode.ReturnCode)) {
							// The variable named cellPhone holds the response Message, which
							// becomes the error text.
							String cellPhone = loginReturnCode.Message;
							view.onHide();

							view.showError(cellPhone);
						} else if ("API3099".equals(loginReturnCode.ReturnCode)) {
							view.onHide();
						}
					}
				}
				break;
			case 636:
				if (resultData != null) {
					loginReturnCode = resultData.getParcelable("com.torlanix.extra.newloginbase.resetPassword");

					if (loginReturnCode != null) {

						// API3151 and API3154 both chain a 623 request with the same parameters;
						// only API3154 sets isResend first.
						if ("API3151".equals(loginReturnCode.ReturnCode)) {
							// check the phone dial verify status
							Request secondRequest =
									new Request(623);
							secondRequest.setMemoryCacheEnabled(true);
							secondRequest.put("verifyType", verifyType);
							if (SettingsHolder.getInstance().session != null) {

								LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
							}
							requestManager.execute(secondRequest, this);

							// The chained request is tracked so that its result reaches case 623
							// above.
							pendingRequests.add(secondRequest);

						} else if ("API3154".equals(
								loginReturnCode.ReturnCode)) {

							isResend = true;
							Request thirdRequest =
									new Request(623);
							thirdRequest.setMemoryCacheEnabled(true);
							thirdRequest.put("verifyType", verifyType);
							if (SettingsHolder.getInstance().session != null) {

								LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
							}
							requestManager.execute(thirdRequest, this);

							pendingRequests.add(thirdRequest);

						} else if ("API3159".equals(
								loginReturnCode.ReturnCode)) {
							// API3159 hides the dialog and shows the server message; unmatched
							// codes change nothing.
							view.onHide();
							view.showSystemError(loginReturnCode.Message);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// onHide runs for every error, tracked or not; the toast appears only for tracked
		// requests.
		view.onHide();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_connection);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onRequestDataError(Request request) {
		// Same as the connection error, but with the data-error text.
		view.onHide();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_data);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		// Custom errors reuse the data-error text and ignore resultData.
		view.onHide();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_data);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onRequest(Request request) {

		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}

		requestManager.execute(request, this);
		pendingRequests.add(request);

	}
}
