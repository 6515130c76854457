package app.ui;

/**
 * Deeplink Router Provider.
 */
public interface TargetProvider {
    /**
     * Gets target.
     *
     * @return the target
     */
    DeepLinkRouter getTarget();
}
