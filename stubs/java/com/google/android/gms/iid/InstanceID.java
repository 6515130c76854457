// Stand-in for Google Play services' InstanceID (push is not rebuilt here): ids and tokens are generated locally and kept per instance.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InstanceID {

    private static InstanceID instance;

    /**
     * A new id each process start, unlike Play services, which keeps it across restarts.
     */
    private final String id = UUID.randomUUID().toString();
    private final Map<String, String> tokens = new HashMap<String, String>();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the token kept for this sender and scope, making a new one on first request.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = id + ":" + UUID.randomUUID().toString();
            tokens.put(key, token);
        }
        return token;
    }

    /**
     * Drops the token kept for this sender and scope: the next getToken makes a new one (the
     * system then calls InstanceIDListenerService.onTokenRefresh).
     */
    public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
        tokens.remove(authorizedEntity + "|" + scope);
    }
}
