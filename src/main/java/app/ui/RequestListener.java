/*
 * Callback with a single method that is handed a datadroid Request.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public interface RequestListener {
    void onRequest(Request request);
}
