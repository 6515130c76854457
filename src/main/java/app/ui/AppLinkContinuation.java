/*
 * Continuation that hands on a faulted or cancelled task's state as a new task, and otherwise
 * chains its resolver onto that task on Task.EXECUTOR.
 */
package app.ui;

public final class AppLinkContinuation implements TaskContinuation {

    private Task sourceTask;
    private TaskContinuation pending;
    private TaskContinuation resolver;

    public AppLinkContinuation(Task task, TaskContinuation fb) {
        super();
        this.sourceTask = task;
        this.pending = null;
        this.resolver = fb;
    }

    /**
     * 傳遞錯誤或取消狀態，否則交由 resolver 繼續處理。
     */
    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        } else {
            // Each call returns a new Task: a copy of the error, a cancelled task, or the task
            // continueWith makes for the resolver.
            return task.isCancelled() ? Task.cancelled() : task.continueWith(resolver,
                    Task.EXECUTOR);
        }
    }

    public AppLinkContinuation() {
    }
}
