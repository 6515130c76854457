package app.ui;

import rx.functions.Func1;

/**
 * Returns the default value, null, regardless of the input.
 */
public final class DefaultValueFunc implements Func1 {
    /**
     * The argument is never read; every call gives the same result.
     */
    @Override
    public final Object call(Object x0) {
        return null;
    }
}
