/*
 * Builds two requests keyed by cell phone and shop id, each marked for memory caching; they differ
 * only in request type, 622 and 621.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class ShopCellPhoneRequestFactory implements RequestFactory {
	
	@Override
	public final Request createRequest(String cellPhone, int shopId) {
		Request request = new Request(622);

		request.setMemoryCacheEnabled(true);
		request.put("cellPhone", cellPhone);
		// The shop id is sent as a string, so 35 becomes "35".
		request.put("shopId", String.valueOf(shopId));

		return request;
	}
	
	@Override
	public final Request createPagedRequest(String cellPhone, int shopId) {
		Request request = new Request(621);

		request.setMemoryCacheEnabled(true);
		request.put("cellPhone", cellPhone);
		request.put("shopId", String.valueOf(shopId));

		return request;
	}
}
