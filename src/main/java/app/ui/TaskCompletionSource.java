package app.ui;

/**
 * The target of a {@link TaskCompletionForwarder}: the completion source it sets, with the
 * cancellation token (state, may be null) that came with the continuation.
 */
final class TaskCompletionSource {
    TaskToken state;
    Task.TaskCompletionSource inner;

    /**
     * state may be null; inner is the source the forwarder completes.
     */
    TaskCompletionSource(TaskToken state, Task.TaskCompletionSource inner) {
        this.state = state;
        this.inner = inner;
    }
}
