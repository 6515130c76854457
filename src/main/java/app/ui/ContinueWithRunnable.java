package app.ui;

/**
 * Runs a continuation on a finished task and completes tcs with what it returns, or with the
 * exception it throws.
 */
final class ContinueWithRunnable implements Runnable {
    private TaskToken token;
    private Task.TaskCompletionSource tcs;
    private TaskContinuation continuation;
    private Task task;

    ContinueWithRunnable(TaskToken token, Task.TaskCompletionSource tcs, TaskContinuation continuation,
            Task task) {
        this.token = token;
        this.tcs = tcs;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        // An exception from the continuation becomes tcs's error instead of propagating out of
        // run.
        try {
            tcs.trySetResult(continuation.then(task));
        } catch (Exception e) {
            tcs.trySetError(e);
        }
    }
}
