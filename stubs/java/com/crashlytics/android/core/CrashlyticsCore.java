// Stand-in for Crashlytics' CrashlyticsCore (crash reporting is not rebuilt here): keeps keys, user and logged reports in memory.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps keys, user and logged exceptions and messages in memory and sends no report, unlike the
 * library; the getters exist only in this stub.
 */
public class CrashlyticsCore {

    private final Map<String, String> keys = new LinkedHashMap<String, String>();
    private final List<Throwable> loggedExceptions = new ArrayList<Throwable>();
    private final List<String> logMessages = new ArrayList<String>();
    private String userIdentifier;
    private String userName;

    public synchronized void setInt(String key, int value) {
        keys.put(key, String.valueOf(value));
    }

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setUserIdentifier(String identifier) {
        this.userIdentifier = identifier;
    }

    public synchronized void setUserName(String name) {
        this.userName = name;
    }

    public synchronized void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    public synchronized void log(String message) {
        logMessages.add(message);
    }

    public synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, String>(keys));
    }

    public synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized List<Throwable> getLoggedExceptions() {
        return Collections.unmodifiableList(new ArrayList<Throwable>(loggedExceptions));
    }

    public synchronized List<String> getLogMessages() {
        return Collections.unmodifiableList(new ArrayList<String>(logMessages));
    }
}
