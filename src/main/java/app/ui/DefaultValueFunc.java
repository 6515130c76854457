package app.ui;

/**
 * Returns the default value regardless of the input.
 */
public final class DefaultValueFunc implements Func {
    /**
     * The argument is never read; every call gives the same result.
     */
    @Override
    public final Object call(Object x0) {
        return ResourceHelper.getDefaultValue();
    }
}
