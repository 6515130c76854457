/*
 * One-shot holder for the outcome of asynchronous work. A Task is completed at most once through
 * its TaskCompletionSource, with a result, an error or cancellation. The winning trySet call runs
 * continuations queued before completion on its own thread while holding the lock. A continuation
 * registered after completion is handed straight to its executor. Every field is guarded by one
 * lock object, and each continueWith returns a new task without changing this one.
 */
package app.ui;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class Task<TResult> {
    /**
     * The static block calls three executor getters but keeps only the direct executor, which
     * AppLinkContinuation schedules its resolver on.
     */
    public static final AppExecutors.BoundedDirectExecutor EXECUTOR;

    static {
        AppExecutors.getCachedPool();
        EXECUTOR = AppExecutors.getDirectExecutor();
        TaskExecutors.getMainThreadExecutor();
    }

    private final Object lock = new Object();
    /**
     * Set to null on completion, so continueWith must check completed under the lock before
     * adding.
     */
    private ArrayList<TaskContinuation> continuations = new ArrayList<>();

    /**
     * The three fields below record which outcome won. isFaulted tests error != null, so
     * trySetError(null) completes a task that reports neither faulted nor cancelled.
     */
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;


    /**
     * Both helpers hand the work to the executor with null as the runnable's first argument.
     */
    static void runContinuation(Task.TaskCompletionSource tcs, TaskContinuation continuation, Task task,
            Executor executor) {
        executor.execute(new ContinueWithRunnable(null, tcs, continuation, task));
    }

    static void runContinuationTask(Task.TaskCompletionSource tcs, AppLinkContinuation continuation, Task task,
            Executor executor) {
        executor.execute(new ContinueWithTaskRunnable(null, tcs, continuation, task));
    }

    private Task() {
    }

    /**
     * 建立資源
     */
    public static <TResult> Task<TResult>.TaskCompletionSource create() {
        Task<TResult> r = new Task<>();
        return r.new TaskCompletionSource();
    }

    /**
     * 該任務是否完成了。
     */
    private boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * 任務是否被取消了。
     */
    public final boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /**
     * 任務是否執行失敗。
     */
    public final boolean isFaulted() {
        synchronized (lock) {
            return (error != null);
        }
    }

    /**
     * 該任務執行結果。
     */
    public final TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * 取得錯誤訊息。
     */
    public final Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    /**
     * <xmp> Task<TResult> task = Task.forResult(result); </xmp>
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        Task<TResult> task = new Task<>();
        Task<TResult>.TaskCompletionSource tcs = task.new TaskCompletionSource();
        // trySetResult fails only on a completed task, which a freshly built one never is, so the
        // exception is a guard.
        if (!tcs.trySetResult(value)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }

        return tcs.getTask();
    }

    /**
     * <xmp> Task<TResult> task = Task.forError(error); </xmp>
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        Task<TResult> task = new Task<>();
        Task<TResult>.TaskCompletionSource tcs = task.new TaskCompletionSource();
        if (!tcs.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }

        return tcs.getTask();
    }

    /**
     * <xmp> Task<TResult> task = Task.cancelled(); </xmp>
     */
    public static <TResult> Task<TResult> cancelled() {
        Task<TResult> task = new Task<>();
        Task<TResult>.TaskCompletionSource tcs = task.new TaskCompletionSource();
        if (!tcs.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }

        return tcs.getTask();
    }

    /**
     * TaskContinuation 驅動器。
     */
    public final Task continueWith(TaskContinuation continuation, AppExecutors.BoundedDirectExecutor executor) {
        boolean completed;
        Task<TResult> task = new Task<>();
        Task<TResult>.TaskCompletionSource tcs = task.new TaskCompletionSource();

        // The check and the queuing share one synchronized block, so a concurrent trySet cannot
        // complete the task between them and null the list before the continuation is added. A
        // completed task instead runs the continuation through the executor, outside the lock.
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new TaskContinuation2(this, tcs, continuation, executor));
            }
        }

        if (completed) {
            executor.execute(new ContinueWithRunnable(null, tcs, continuation, this));
        }

        return tcs.getTask();
    }

    /**
     * AppLinkContinuation 驅動器。
     */
    public final Task continueWith(AppLinkContinuation continuation,
            AppExecutors.BoundedDirectExecutor executor) {
        boolean completed;
        Task<TResult> task = new Task<>();
        Task<TResult>.TaskCompletionSource tcs = task.new TaskCompletionSource();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                // Same scheme as above, queuing a different wrapper and running
                // ContinueWithTaskRunnable once the task is complete.
                continuations.add(new AppsFlyerKeyMasker(this, tcs, continuation, executor));
            }
        }

        if (completed) {
            executor.execute(new ContinueWithTaskRunnable(null, tcs, continuation,
                    this));
        }

        return tcs.getTask();
    }

    /**
     * As an inner class each source belongs to exactly one Task, and its private constructor lets
     * only Task create one.
     */
    public final class TaskCompletionSource {
        private TaskCompletionSource() {
        }

        Task<TResult> getTask() {
            return Task.this;
        }

        /**
         * 取消任務。
         */
        public final boolean trySetCancelled() {
            synchronized (lock) {
                // The first trySet call to find completed false returns true; later calls change
                // nothing and return false.
                if (!completed) {
                    completed = true;
                    cancelled = true;
                    lock.notifyAll();

                    // A checked exception from a continuation is wrapped in RuntimeException and
                    // escapes, skipping the rest and leaving continuations non-null.
                    for (TaskContinuation f : continuations) {
                        try {
                            f.then(Task.this);
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    continuations = null;
                    return true;
                }
            }

            return false;
        }

        /**
         * 任務執行完成後的回傳結果
         */
        public final boolean trySetResult(TResult value) {
            synchronized (lock) {
                if (!completed) {
                    completed = true;
                    // result stays null after cancellation or an error, so getResult alone can't
                    // tell those apart from a null result.
                    result = value;
                    lock.notifyAll();

                    for (TaskContinuation f : continuations) {
                        try {
                            f.then(Task.this);
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    continuations = null;
                    return true;
                }
            }

            return false;
        }

        /**
         * 執行失敗後，回傳結果。
         */
        public final boolean trySetError(Exception e) {
            synchronized (lock) {
                if (!completed) {
                    completed = true;
                    error = e;
                    lock.notifyAll();

                    for (TaskContinuation f : continuations) {
                        try {
                            f.then(Task.this);
                        } catch (RuntimeException e1) {
                            throw e1;
                        } catch (Exception e1) {
                            throw new RuntimeException(e1);
                        }
                    }

                    continuations = null;
                    return true;
                }
            }

            return false;
        }

    }
}
