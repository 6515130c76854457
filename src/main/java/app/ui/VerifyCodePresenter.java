/*
 * Sends verification requests for a PhoneVerifyFragment2 and maps each server return code to a
 * single view call. Requests are built by RequestFactory2 in onTripleReceived, onPairReceived and
 * onPairUpdated, or arrive ready-made through onRequest. Each request is executed on the shared
 * request manager with this presenter as listener and added to pendingRequests. onRequestFinished
 * handles only requests still listed there, removes them, and switches on the request type,
 * reading a different bundle key in each case. Cases 624, 625 and 627 only update the view, while
 * 641, 642, 632 and 634 call requestHelper.handleLoginResult on their success code.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

public final class VerifyCodePresenter implements StringPairListener, RequestListener, RequestManager.RequestListener {

	/**
	 * Requests executed here that still await a result; every callback checks this list and
	 * removes matched entries.
	 */
	private ArrayList<Request> pendingRequests;
	private InfoModuleRequestManager requestManager;
	private LoginRequestHandler2 requestHelper;
	/**
	 * Builds the requests for the three listener methods; onTripleReceived passes its arguments as
	 * data1, data3, data2, and the pair methods pass "" as the third.
	 */
	private RequestFactory2 requestFactory;

	private PhoneVerifyFragment2 view;
	private FragmentActivity activity;

	public VerifyCodePresenter(FragmentActivity activity, PhoneVerifyFragment2 phoneVerifyFragment, RequestFactory2 requestFactory) {

		this.activity = activity;
		this.view = phoneVerifyFragment;

		this.requestManager = InfoModuleRequestManager.getInstance(activity);
		this.pendingRequests = new ArrayList<>();
		this.requestFactory = requestFactory;
		this.requestHelper = new LoginRequestHandler2(activity, phoneVerifyFragment);
	}

	@Override
	public void onTripleReceived(String data1, String data2, String data3) {
		// onShow runs before the blank check, so empty input shows the view along with the error.
		view.onShow();

		// Null, empty or whitespace-only data1 sends no request and shows a fixed error text
		// instead.
		if (data1 == null || "".equals(data1.trim())) {
			activity.getResources();
			view.showError("\u8acb\u8f38\u5165\u7c21\u8a0a\u5167\u76844\u4f4d\u6578\u9a57\u8b49\u78bc");
		} else {

			// data3 is passed before data2, which is the reverse of the parameter order.
			Request request = requestFactory.createRequest(data1, data3, data2);

			if (SettingsHolder.getInstance().session != null) {

				LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
			}
			requestManager.execute(request, this);
			pendingRequests.add(request);
		}
	}

	@Override
	public void onPairReceived(String email, String code) {
		// Unlike onPairUpdated, this does not call onShow, and it calls navigateBack right after
		// queuing without waiting for the result.
		Request request = requestFactory.createRequest(email, code, "");

		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}
		requestManager.execute(request, this);
		pendingRequests.add(request);
		view.navigateBack();
	}

	@Override
	public void onPairUpdated(String email, String code) {
		// There is no blank check here, unlike onTripleReceived.
		view.onShow();

		Request request = requestFactory.createRequest(email, code, "");
		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}
		requestManager.execute(request, this);
		pendingRequests.add(request);
	}

	@Override
	public void onRequest(Request request) {
		if (SettingsHolder.getInstance().session != null) {

			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}
		requestManager.execute(request, this);
		pendingRequests.add(request);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

		// Results for untracked or already handled requests are dropped; removal ensures each
		// request is handled only once.
		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);

		// Every case hides the view first; resultData is read without a null check, so each result
		// must carry its bundle.
		switch (request.getRequestType()) {
			case 624: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.resendVerifyCode");

				if (loginReturnCode != null) {

					// API3051 returns early, which has the same effect as the break; each other
					// code passes the server Message to a different view call.
					if ("API3051".equals(
							loginReturnCode.ReturnCode)) {
						return;
					} else if ("API3052".equals(
							loginReturnCode.ReturnCode)) {
						view.showTitle(loginReturnCode.Message);

					} else if ("API3053".equals(
							loginReturnCode.ReturnCode)) {
						view.setLocation(loginReturnCode.Message);

					} else if ("API3059".equals(
							loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;
			case 625: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.confirmVerifyCode");

				if (loginReturnCode != null) {
					// API3061 only hides loading; the other codes forward the server Message to
					// showError, setLocation, showSuccess or setMemberId.
					if ("API3061".equals(loginReturnCode.ReturnCode)) {

						view.hideLoading();

					} else if ("API3062".equals(
							loginReturnCode.ReturnCode)) {
						view.showError(loginReturnCode.Message);

					} else if ("API3063".equals(
							loginReturnCode.ReturnCode)) {
						view.setLocation(loginReturnCode.Message);

					} else if ("API3064".equals(
							loginReturnCode.ReturnCode)) {
						view.showSuccess(loginReturnCode.Message);

					} else if ("API3069".equals(
							loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;
			case 627: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.confirmPhoneDialVerify");

				if (loginReturnCode != null) {
					// API3073 and API3074 both go to setLocation; any code not listed leaves the
					// view hidden.
					if ("API3071".equals(loginReturnCode.ReturnCode)) {
						view.hideLoading();

					} else if ("API3072".equals(
							loginReturnCode.ReturnCode)) {
						view.showMessage(loginReturnCode.Message);

					} else if ("API3073".equals(
							loginReturnCode.ReturnCode)
							|| "API3074".equals(
							loginReturnCode.ReturnCode)) {
						view.setLocation(loginReturnCode.Message);

					} else if ("API3079".equals(
							loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;

			case 641: {
				view.onHide();

				ReturnCode returnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.thirdpartyConfirmVerifyCode");

				// returnCode is used without a null check, unlike the other cases, so the bundle
				// must hold this key; on CODE_3221 the view is shown again and a third-party login
				// is completed.
				if (ThirdPartyConfirmOperation.CODE_3221.equals(returnCode.ReturnCode)) {

					view.onShow();
					requestHelper.handleLoginResult(LoginType.ThirdParty);

				} else if (ThirdPartyConfirmOperation.CODE_3222
						.equals(returnCode.ReturnCode)) {
					view.showError(returnCode.Message);

				} else if (ThirdPartyConfirmOperation.CODE_3223
						.equals(returnCode.ReturnCode)) {
					view.hideLoading();

				} else if (ThirdPartyConfirmOperation.CODE_3224
						.equals(returnCode.ReturnCode)) {
					view.showWarning(returnCode.Message);

				} else if (ThirdPartyConfirmOperation.CODE_3229.equals(returnCode.ReturnCode)) {
					view.setMemberId(returnCode.Message);
				}
			}
			break;

			case 642: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.thirdpartyPhoneDialVerify");

				if (loginReturnCode != null) {
					// Same pattern as 641, with a null check and the ShopTelephoneVerifyOperation
					// codes; success also completes a third-party login.
					if (ShopTelephoneVerifyOperation.API_3231.equals(loginReturnCode.ReturnCode)) {
						view.onShow();
						requestHelper.handleLoginResult(LoginType.ThirdParty);

					} else if (ShopTelephoneVerifyOperation.API_3232.equals(loginReturnCode.ReturnCode)) {
						view.showMessage(loginReturnCode.Message);

					} else if (ShopTelephoneVerifyOperation.API_3233.equals(loginReturnCode.ReturnCode)) {
						view.hideLoading();

					} else if (ShopTelephoneVerifyOperation.API_3234.equals(loginReturnCode.ReturnCode)) {
						view.showHint(loginReturnCode.Message);
					} else if (ShopTelephoneVerifyOperation.API_3239.equals(loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;
			case 632: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.fbConfirmVerifyCode");

				if (loginReturnCode != null) {
					// Cases 632 and 634 follow the shape of 641 and 642 with literal codes, and
					// both complete the login with the same LoginType on success.
					if ("API3121".equals(
							loginReturnCode.ReturnCode)) {
						view.onShow();
						requestHelper.handleLoginResult(LoginType.FacebookRegist);

					} else if ("API3122".equals(
							loginReturnCode.ReturnCode)) {
						view.showError(loginReturnCode.Message);

					} else if ("API3123".equals(
							loginReturnCode.ReturnCode)) {
						view.hideLoading();

					} else if ("API3124".equals(
							loginReturnCode.ReturnCode)) {
						view.showWarning(loginReturnCode.Message);

					} else if ("API3129".equals(
							loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;
			case 634: {
				view.onHide();

				LoginReturnCode loginReturnCode =
						resultData.getParcelable("com.torlanix.extra.newloginbase.fbConfirmPhoneDialVerify");

				if (loginReturnCode != null) {
					// API3131 is the success code here; API3132 and API3134 show the Message in
					// different ways, and API3133 only hides loading.
					if ("API3131".equals(
							loginReturnCode.ReturnCode)) {
						view.onShow();
						requestHelper.handleLoginResult(LoginType.FacebookRegist);

					} else if ("API3132".equals(
							loginReturnCode.ReturnCode)) {
						view.showMessage(loginReturnCode.Message);

					} else if ("API3133".equals(
							loginReturnCode.ReturnCode)) {
						view.hideLoading();

					} else if ("API3134".equals(
							loginReturnCode.ReturnCode)) {
						view.showHint(loginReturnCode.Message);

					} else if ("API3139".equals(
							loginReturnCode.ReturnCode)) {
						view.setMemberId(loginReturnCode.Message);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// onHide runs for every error, tracked or not; removal and the toast happen only for
		// tracked requests.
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
		// Custom errors reuse the data-error text; resultData is not read.
		view.onHide();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_data);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();

	}
}
