/*
 * Contract for building a Request from a guid, a shop id and a name.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Interface for request factories
 */
public abstract interface RequestFactory2 {

	public abstract Request createRequest(String guid, String shopId, String name);

}
