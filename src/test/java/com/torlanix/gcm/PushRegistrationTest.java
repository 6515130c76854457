package com.torlanix.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ui.PreferenceHelper;
import standin.NotifyApi;
import standin.ShopTest;

/**
 * Push registration as the system drives it: each token refresh asks the back end's status (709),
 * takes the token from the push stand-in, and registers it (700: the device gets a GUID) or, once
 * registered, updates the GUID's token (704).
 */
public class PushRegistrationTest extends ShopTest {

    @Test
    public void tokenIsRegisteredAndANewTokenUpdatesIt() throws Exception {
        // The service writes the GUID and the token to this preference file, and the test reads
        // them back from there.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0);
        TorlaNixInstanceIDListenerService service = Robolectric.buildService(TorlaNixInstanceIDListenerService.class).create().get();

        service.onTokenRefresh();
        // Registration runs off the main thread. The GUID is stored only after the register
        // answer.
        waitFor(() -> prefs.contains("com.torlanix.app.guid"));
        String guid = prefs.getString("com.torlanix.app.guid", null);
        String token = prefs.getString("com.torlanix.gcm.token", null);
        NotifyApi backEnd = server.route(NotifyApi.class);
        // The back end holds the same token under that GUID.
        assertEquals(token, backEnd.tokenOf(guid));

        // The push service drops the token; the system tells the app to refresh it.
        InstanceID.getInstance(service).deleteToken("YOUR_GCM_SENDER_ID", "GCM");
        // Only requests from here on count, so the update must come from the second refresh.
        int sent = server.requests().size();
        service.onTokenRefresh();
        // The next refresh has to get a different token, or this wait times out. The wait is on
        // the back end's copy, which changes only after the update is answered.
        waitFor(() -> !token.equals(backEnd.tokenOf(guid)));
        assertNotEquals(token, prefs.getString("com.torlanix.gcm.token", null));
        assertEquals(prefs.getString("com.torlanix.gcm.token", null), backEnd.tokenOf(guid));
        // The GUID is kept, so an update never registers the device again.
        assertEquals(guid, prefs.getString("com.torlanix.app.guid", null));
        assertTrue(server.requests().subList(sent, server.requests().size()).contains("POST webapi.shop.example/webapi/APPNotification/UpdateToken/"));
    }

    @Test
    public void tokenOfAnUnknownDeviceIsNotMarkedRegistered() throws Exception {
        // A GUID, uAUTH and UDID kept from a registration the back end no longer knows.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0).edit()
                .putString("com.torlanix.app.guid", "guid-the-back-end-forgot").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("udidhelper.udidsharepreference", 0).edit()
                .putString("udidhelper.udid.param", "udid-of-this-device").commit();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.uauth", "uauth-the-back-end-forgot").commit();
        TorlaNixInstanceIDListenerService service = Robolectric.buildService(TorlaNixInstanceIDListenerService.class).create().get();

        int sent = server.requests().size();
        service.onTokenRefresh();
        waitFor(() -> server.requests().subList(sent, server.requests().size()).contains("POST webapi.shop.example/webapi/APPNotification/UpdateToken/"));
        // The update's answer is handled on the main thread. Idling lets it finish before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // The back end holds no token for the GUID it doesn't know.
        assertNull(server.route(NotifyApi.class).tokenOf("guid-the-back-end-forgot"));
        // The app version is saved only with a token the back end took, so the next start asks again.
        assertFalse(service.getSharedPreferences("TorlanixGCMRegister", 0).contains("nineyigcm.register.appver"));
    }
}
