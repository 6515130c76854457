/*
 * Sends a POST that receives an eCoupon gift, with the coupon id, gift id, sender and receiver FB
 * ids, a timestamp and a signature all placed in the URL query, then parses the JSON reply into a
 * bundle holding a ReturnCode. Every value is read from the Request as a string under the key
 * constants.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class ECouponGiftReceiveOperation implements RequestService.Operation {

	private static String ID_KEY = "com.id";
	private static String GIFT_ID_KEY = "com.ecoupon.gift.id";
	private static String SENDER_FB_ID_KEY = "com.ecoupon.sender.fb.id";
	private static String RECEIVER_FB_ID_KEY = "com.ecoupon.receiver.fb.id";

	@Override
	public final Bundle execute(final Context context, final Request request) {

		// The signature covers only the timestamp and the gift id; if the gift id lookup gives
		// null, String.valueOf signs the text null.
		String signature = ApiConfig.getConfig().aesCipher
				.sign(CipherHelper.currentTimestamp(), String.valueOf(request.getString(GIFT_ID_KEY)));

		// 組成api連線url
		ApiConfig.getConfig();
		final String url = ApiConfig.getSetMemberReceiveCouponGiftUrl();
		String id, giftId, senderFbId, receiverFbId;
		id = request.getString(ID_KEY);
		giftId = request.getString(GIFT_ID_KEY);
		senderFbId = request.getString(SENDER_FB_ID_KEY);
		receiverFbId = request.getString(RECEIVER_FB_ID_KEY);

		id = "eCouponId=" + request.getString(ID_KEY);
		giftId = "eCouponGiftId=" + request.getString(GIFT_ID_KEY);
		senderFbId = "SenderFBId=" + request.getString(SENDER_FB_ID_KEY);
		receiverFbId = "ReceiverFBId=" + request.getString(RECEIVER_FB_ID_KEY);

		String timestamp = "timestamp=" + CipherHelper.currentTimestamp();
		String sign = "signature=" + signature;

	    // The base URL is joined straight to eCouponId=, so it must already end where a query can
	    // start, e.g. with ?; a null value is written as null.
	    String urlWithParams = url + id + "&" + giftId + "&" + senderFbId + "&" + receiverFbId + "&" + timestamp + "&" + sign;
  		final NetworkConnection networkConn = new NetworkConnection(context, urlWithParams);

		networkConn.setMethod(NetworkConnection.Method.POST);

		// Certificate checking is turned off only when the shared config has SSL disabled.
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
	    ApiConfig.getConfig();

		return JsonBundleParser.parse(result.body,
				"com.torlanix.extra.set.member.receiver.coupon.gift", ReturnCode.class);
	}
}
