package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Called when a request is ready to be sent.
 */
public interface RequestCallback {
  public void onRequestReady(Request request);
}
