package app.ui;

/**
 * Runs a continuation that returns a further Task, and completes tcs with that task's outcome
 * once it finishes (a null task completes tcs with a null result).
 */
final class ContinueWithTaskRunnable implements Runnable {
    private TaskToken token;
    private Task.TaskCompletionSource tcs;
    private AppLinkContinuation continuation;
    private Task task;

    ContinueWithTaskRunnable(TaskToken token, Task.TaskCompletionSource tcs,
            AppLinkContinuation continuation, Task task) {
        this.token = token;
        this.tcs = tcs;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            Task next = (Task) continuation.then(task);
            // A null task from the continuation finishes tcs at once, with nothing to wait for.
            if (next == null) {
                tcs.trySetResult(null);
            } else {
                // tcs is not completed here; it completes later, when next finishes and its
                // outcome is forwarded.
                next.continueWith(new TaskCompletionForwarder(new TaskCompletionSource(token, tcs)),
                        Task.EXECUTOR);
            }
        } catch (Exception e) {
            tcs.trySetError(e);
        }
    }
}
