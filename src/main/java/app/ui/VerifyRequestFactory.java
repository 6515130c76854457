/*
 * Builds phone-verification Requests with memory caching enabled, putting a token and the shop id,
 * as text, into each one.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * The {@link RequestFactory} for getting the phone verify requests
 */
public class VerifyRequestFactory implements RequestFactory {

	private String token;
	
	public VerifyRequestFactory(String token){
		this.token = token;
	}
	
	@Override
	public final Request createRequest(String cellPhone, int shopId) {
        Request request = new Request(631);
        request.setMemoryCacheEnabled(true);
		request.put("token", token);
        request.put("cellPhone", cellPhone);
        request.put("shopId", String.valueOf(shopId));
        return request;
	}

    @Override
    public final Request createPagedRequest(String token, int shopId){
		Request request = new Request(630);
		request.setMemoryCacheEnabled(true);
		request.put("token", token);
		request.put("shopId", String.valueOf(shopId));
		return request;
    }
	
}
