// Stand-in for Crashlytics' CrashlyticsMissingDependencyException (crash reporting is not rebuilt here).
package com.crashlytics.android.core;

public class CrashlyticsMissingDependencyException extends RuntimeException {

    public CrashlyticsMissingDependencyException(String message) {
        super(message);
    }
}
