/*
 * Sends login-screen requests through the shared InfoModuleRequestManager and applies each
 * finished result to a LoginFragment. onRequest executes a Request with this presenter as listener
 * and records it in pendingRequests. Every callback first checks that list, so results for
 * requests this instance did not send are dropped, and each tracked request is handled at most
 * once. Request type 201 sets the close image and forces the soft keyboard, 14000 stores a login
 * token, and 12000 passes third-party auth info to the callback. textTarget must be set before a
 * 14000 result arrives, while a null imageTarget or callback only skips its part.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.data.model.login.VipMemberBenefitsModel;

import java.util.ArrayList;

public final class LoginPagePresenter implements RequestListener, RequestManager.RequestListener {

	/**
	 * Latest list from a 201 result, replaced on each such result even when no imageTarget is set.
	 */
	public ArrayList<LayoutTemplateData> layoutTemplateData;

	public TextTarget textTarget;
	public ImageTarget imageTarget;

	public ThirdPartyAuthCallback callback;

	private ThirdPartyAuthInfoRoot authInfo;

	private FragmentActivity activity;
	public LoginFragment view;

	public InfoModuleRequestManager requestManager;
	/**
	 * Requests executed by this presenter that have not yet been answered; contains and remove
	 * rely on Request equality.
	 */
	public ArrayList<Request> pendingRequests;

	public LoginPagePresenter(FragmentActivity activity, LoginFragment view) {
		this.activity = activity;
		this.view = view;
		requestManager = InfoModuleRequestManager.getInstance(activity);
		pendingRequests = new ArrayList<>();
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

		// Results for unknown or already handled requests stop here, and removing the request
		// below means a repeated result is ignored.
		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);

		ArrayList<LayoutTemplateData> data;
		switch (request.getRequestType()) {
			case 201:

				layoutTemplateData = resultData
						.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");

				if (imageTarget != null) {
					LoginFragment fragment = imageTarget.view;
					data = layoutTemplateData;

					// The image is shown only when the list has at least one entry and the
					// fragment has a login host; otherwise the close image is hidden.
					if (data != null
						&& data.size() > 0
						&& LoginFragment.getLoginHost(fragment) != null) {

						ApiHolder api = LoginFragment.getNavigationManager();
						// Only the first entry is used: its FullUrl, prefixed with "http:", goes
						// through the login host's resolveName before display.
						String imageHost =
								LoginFragment.getLoginHost(fragment).resolveName(
										"http:" + data.get(0).PicturePath.FullUrl);
						ImageView closeImage = LoginFragment.getCloseImage(fragment);
						// Without an api on the navigation manager nothing is loaded, yet the
						// image view is still made visible below.
						if (api.api != null) {
							CouponImageLoader.getInstance(api.api.value).display(imageHost, closeImage);
						}
						LoginFragment.getCloseImage(fragment).setVisibility(View.VISIBLE);
					} else {
						LoginFragment.getCloseImage(fragment).setVisibility(View.GONE);
					}

					// The keyboard is forced open for the phone field in both branches; returning
					// here is equivalent to the break, since nothing follows the switch.
					InputMethodManager imm = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(LoginFragment.getPhoneInputView(fragment), InputMethodManager.SHOW_FORCED);
					return;
				}

				break;
			case 14000:
				VipMemberBenefitsModel benefits = resultData
						.getParcelable("com.torlanix.extra.vip.member.benefits");
				// The token is stored only for the API0001 return code, and the bundle must hold
				// the benefits parcelable because it is dereferenced directly.
				if (ApiCode.API0001.name().toString().equals(benefits.ReturnCode)) {
					LoginFragment.setLoginToken(textTarget.view, benefits.Data);
				}
				break;
			case 12000:
				authInfo = resultData.getParcelable("com.torlanix.extra.thirdparty.authinfo");
				// authInfo is kept in the field either way; the callback runs only when it is set,
				// the return code matches, data is present and isThirdPartyAuthNumber is true.
				if (callback != null
					&& ThirdPartyAuthInfoOperation.API_CODE.equals(authInfo.getReturnCode())
					&& authInfo.getData() != null) {

					if (authInfo.getData().isThirdPartyAuthNumber()) {
						callback.onAuthInfoLoaded(authInfo);
					}
				}
				break;

		}

	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// onLoginFailure runs for every connection error, tracked or not; only the removal and the
		// toast depend on pendingRequests.
		view.onLoginFailure();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_connection);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		// Same pattern as the connection error, with the data-error text.
		view.onLoginFailure();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_data);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		// Custom errors show the same data-error text and ignore resultData.
		view.onLoginFailure();

		if (!pendingRequests.contains(request)) {
			return;
		}

		pendingRequests.remove(request);
		CharSequence text = activity.getText(R.string.toast_error_data);
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequest(Request request) {
		// With an active session, cookies are initialised from its controller before the request
		// is executed.
		if (SettingsHolder.getInstance().session != null) {
			LoginActivity.initCookies(SettingsHolder.getInstance().session.controller);
		}

		requestManager.execute(request, this);
		// Tracking the request lets the callbacks above accept its result.
		pendingRequests.add(request);

	}

	public interface AuthInfoCallback {
		void onAuthInfoLoaded(ThirdPartyAuthInfoRoot authInfoRoot);
	}

	/**
	 * Holds the fragment whose close image and phone field are updated by a 201 result.
	 */
	public static final class ImageTarget {

		public LoginFragment view;

		public ImageTarget(LoginFragment view) {
			this.view = view;
		}
	}

	/**
	 * Holds the fragment that receives the login token from a 14000 result.
	 */
	public static final class TextTarget {

		public LoginFragment view;

		public TextTarget(LoginFragment view) {
			this.view = view;
		}
	}
}
