/*
 * Builds a NotifyRegister record from the request extras and serialises it to JSON with the shared
 * Gson. It encrypts that JSON with the configured AES cipher and POSTs the resulting timestamp,
 * ciphertext and signature as form fields. The reply is parsed as a ReturnCode under the
 * returnCode extra key. Only the encrypted fields are sent; the plain JSON never goes out.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.aes.CipherData;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyRegister;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Registers the device token for notifications, sending the payload encrypted.
 */
public final class NotifyRegisterOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		NotifyRegister data = new NotifyRegister();
		data.UDID = request.getString("com.torlanix.extra.udid") ;
		// The shop id is read with getInt, so the caller must store it as an int rather than a
		// string.
		data.ShopID = request.getInt("com.torlanix.extra.shopId");
		// platformID is always the fixed "Android", whatever the request holds.
		data.platformID = "Android";
		data.token = request.getString("com.torlanix.extra.token");

        String plainText = ApiConfig.gson.toJson(data);
        // The cipher builds all three fields together, and the server needs the timestamp and
        // signature along with the ciphertext.
        CipherData cipher = ApiConfig.getConfig().aesCipher.buildCipherData(plainText);

        final String url = ApiConfig.getAppNotificationRegisterUrl();
        final NetworkConnection networkConnection =  new NetworkConnection(context,url);

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("timestamp", cipher.timeStamp));
        params.add(new BasicNameValuePair("ciphertext", cipher.cipherText));
        params.add(new BasicNameValuePair("signature", cipher.signature));

        networkConnection.setParameters(params);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // Validation is turned off only when the config's sslEnabled flag is false.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        String responseString = networkConnection.execute().body;

        Bundle bundle = JsonBundleParser.parse(responseString, "com.torlanix.extra.returnCode", ReturnCode.class);

        return bundle;
	}
}
