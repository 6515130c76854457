// Stand-in for Crashlytics' Crashlytics kit (crash reporting is not rebuilt here): keeps what it is given locally.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static Crashlytics instance;

    public final CrashlyticsCore core;

    private final boolean disabled;

    Crashlytics(boolean disabled) {
        this.disabled = disabled;
        this.core = new CrashlyticsCore();
    }

    /**
     * Builds a kit on first use, where the library gives the kit registered through Fabric and its
     * static calls throw without one.
     */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Builder().build();
        }
        return instance;
    }

    public static void setUserIdentifier(String identifier) {
        getInstance().core.setUserIdentifier(identifier);
    }

    public static void setUserName(String name) {
        getInstance().core.setUserName(name);
    }

    public static void logException(Throwable throwable) {
        getInstance().core.logException(throwable);
    }

    public static void log(String message) {
        getInstance().core.log(message);
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(disabled);
        }
    }
}
