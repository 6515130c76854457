/*
 * Unchecked missing-dependency error; one constructor wraps the library's own missing-dependency
 * exception, keeping it reachable through getCause.
 */
package app.ui;

import com.crashlytics.android.core.CrashlyticsMissingDependencyException;

public final class MissingDependencyException extends RuntimeException {
    public MissingDependencyException() {
        super();
    }

    public MissingDependencyException(String detailMessage) {
        super(detailMessage);
    }

    public MissingDependencyException(CrashlyticsMissingDependencyException e) {
        super(e);
    }
}
