package app.ui;

/**
 * The cancellation token slot that continuations carry. Task passes none (null), so the lock is
 * only taken when a caller supplies one.
 */
final class TaskToken {
    /**
     * One final lock per token, so every holder synchronizes on the same object.
     */
    final Object lock = new Object();
}
