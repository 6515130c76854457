/*
 * Base activity that launches requests through the shared InfoModuleRequestManager and tracks them
 * until an error callback arrives. onRequestReady executes a request with this activity as
 * listener and adds it to pendingRequests. The connection, data and custom error callbacks act
 * only on requests found in that list: they remove the request, hide progress and show a toast.
 * The list is saved and restored with the instance state, and onResume passes it back to the
 * manager so tracking continues after recreation.
 */
package app.ui;

import android.os.Bundle;
import android.view.Window;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

public abstract class BaseRequestActivity
		extends ToolbarActivity
		implements RequestLauncher,
		RequestManager.RequestListener
{

	public ArrayList<Request> pendingRequests;

	private InfoModuleRequestManager requestManager;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate sets up the window content, or
		// the request fails.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		requestManager = InfoModuleRequestManager.getInstance(this);
		if (savedInstanceState != null) {
			// Reads the same key that onSaveInstanceState writes, so the two strings must stay
			// identical.
			pendingRequests = savedInstanceState
					.getParcelableArrayList("savedStateRequestList");
		} else {
			// A fresh empty list on first launch means pendingRequests is never null after
			// onCreate.
			pendingRequests = new ArrayList<Request>();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The listener is removed only while requests are pending; it is added back in onResume.
		if (!pendingRequests.isEmpty()) {
			requestManager.removeRequestListener(this);
		}

		setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Progress is turned on only when resumeRequests reports true for the pending list.
		if (requestManager.resumeRequests(this, pendingRequests)) {
			setSupportProgressBarIndeterminateVisibility(true);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		outState.putParcelableArrayList("savedStateRequestList",
				pendingRequests);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestConnectionError(final Request request,
	                                     final int statusCode) {
		// The contains check skips requests this activity did not launch or has already removed.
		if (pendingRequests.contains(request)) {
			setSupportProgressBarIndeterminateVisibility(false);
			pendingRequests.remove(request);
			AppUiUtils.showNetworkErrorToast(BaseRequestActivity.this);
		}
	}

	@Override
	public void onRequestDataError(final Request request) {
		if (pendingRequests.contains(request)) {
			setSupportProgressBarIndeterminateVisibility(false);
			pendingRequests.remove(request);

			AppUiUtils.showErrorToast(BaseRequestActivity.this);
		}
	}

	@Override
	public void onRequestCustomError(final Request request, final Bundle resultData) {
		if (pendingRequests.contains(request)) {
			setSupportProgressBarIndeterminateVisibility(false);
			pendingRequests.remove(request);

			AppUiUtils.showErrorToast(BaseRequestActivity.this);
		}
	}

	@Override
	public void onRequestReady(final Request request) {
		// The request is executed before it is added to pendingRequests.
		setSupportProgressBarIndeterminateVisibility(true);
		requestManager.execute(request, this);
		pendingRequests.add(request);
	}

	/**
	 * The empty body makes every visibility call in this class do nothing unless a subclass
	 * overrides it again.
	 */
	@Override
	public void setSupportProgressBarIndeterminateVisibility(final boolean visible) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.left_2_right_enter, R.anim.left_2_right_exit);
	}
}
