/*
 * Continuation that copies a finished task's outcome onto the wrapped TaskCompletionSource,
 * checking for cancellation first, then error, then result. Any try-set that fails because the
 * source has already completed becomes an IllegalStateException.
 */
package app.ui;

public final class TaskCompletionForwarder implements TaskContinuation
{
    private TaskCompletionSource task;

    TaskCompletionForwarder(TaskCompletionSource taskcompletionsource)
    {
        task = taskcompletionsource;
    }

    public final Object then(Task task1)
    {
        // Waits for any current holder of the state lock before completing.
        if(task.state != null)
            synchronized(task.state.lock)
            {
            }
        // Cancellation is checked before fault, so a cancelled task never forwards an error.
        if(task1.isCancelled())
        {
        	if (!task.inner.trySetCancelled())
        		throw new IllegalStateException("Cannot cancel a completed task.");
        }
        else
        if(task1.isFaulted())
        {
        	if (!task.inner.trySetError(task1.getError()))
        		throw new IllegalStateException("Cannot set the error on a completed task.");
        }
        else
        {
        	if (!task.inner.trySetResult(task1.getResult()))
                throw new IllegalStateException("Cannot set the result of a completed task.");
        }
        return null;
    }

    public TaskCompletionForwarder()
    {
    }
}
