/*
 * Gives a menu fragment the same request tracking as the list base. onRequestReady runs a request
 * through the shared InfoModuleRequestManager and records it. Error callbacks drop a recorded
 * request and show a toast, and the list is saved and restored across recreation. The class also
 * supplies cart menu items and lets a subclass stop listening to one request.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

public abstract class BaseRequestFragment2 extends MenuFragment implements 
	RequestLauncher, RequestManager.RequestListener {

	/**
	 * Requests waiting for an answer; each error callback acts only for a request still listed
	 * here.
	 */
	public ArrayList<Request> pendingRequests;

	/**
	 * Protected so subclasses send and cancel through the same shared manager.
	 */
	protected InfoModuleRequestManager requestManager;

	public BaseRequestFragment2() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestManager = InfoModuleRequestManager.getInstance(getActivity());

		// Reads back the list that onSaveInstanceState put under the same key.
		if (savedInstanceState != null) {
			//Retrieve the pending requests list from the saved instance state
			this.pendingRequests = savedInstanceState
					.getParcelableArrayList("savedStateRequestList");
		} else {
			this.pendingRequests = new ArrayList<Request>();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (! pendingRequests.isEmpty()) {
			// The listener is removed only while requests are still pending, so no results arrive
			// at a paused fragment; onResume adds it back.
			this.requestManager.removeRequestListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listen again for requests still running, and deliver results of those finished while paused.
		requestManager.resumeRequests(this, pendingRequests);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(
				"savedStateRequestList", 
				this.pendingRequests);
	}

	@Override
	public void onRequestConnectionError(
			Request request, int statusCode) {
		if (pendingRequests.contains(request)) {
			// Removing the request before the toast means a repeated callback for it shows
			// nothing.
			pendingRequests.remove(request);
			AppUiUtils.showNetworkErrorToast(getActivity());
		}
	}

	@Override
	public void onRequestDataError(Request request) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			AppUiUtils.showErrorToast(getActivity());
		}
	}
	
	@Override
	public void onRequestCustomError(
			Request request, Bundle resultData) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			AppUiUtils.showErrorToast(getActivity());
		}
	}
	
	@Override
    public void onRequestReady(Request request) {
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }
	
	@Override
	public CartMenuActions createMenuHelper(Menu menu) {
		// Every fragment of this type gets a CartMenuItems helper bound to the given menu.
		return new CartMenuItems(menu);
	}
	
	public final void cancelRequest(Request request) {
	     // Detaches this listener for the given request only. The request is not taken out of
	     // pendingRequests here.
	     this.requestManager.removeRequestListener(this, request);
	}	
}
