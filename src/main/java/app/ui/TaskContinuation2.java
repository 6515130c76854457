/*
 * Its then method passes the finished task, with the stored completion source, next continuation
 * and executor, to Task.runContinuation, and returns null.
 */
package app.ui;

import java.util.concurrent.Executor;

/**
 * Continuation that hands a finished task on to the next continuation.
 */
public final class TaskContinuation2 implements TaskContinuation {

    private Task.TaskCompletionSource callback;
    private TaskContinuation next;
    private Task task;
    private Executor executor;
    private TaskToken result;

    TaskContinuation2(Task task, Task.TaskCompletionSource callback, TaskContinuation next,
                      AppExecutors.BoundedDirectExecutor executor) {
        this.task = task;
        this.callback = callback;
        this.next = next;
        this.executor = executor;
        result = null;
    }

    @Override
    public Object then(Task result) {
        Task.runContinuation(callback, next, result, executor);
        return null;
    }

    /**
     * Leaves every field null, so then would pass nulls to Task.runContinuation.
     */
    public TaskContinuation2() {
    }
}
