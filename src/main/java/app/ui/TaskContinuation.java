package app.ui;

/**
 * Work run once a {@link Task} has completed; it receives the completed task.
 */
public interface TaskContinuation {
    /**
     * The task passed in has already completed, so its outcome can be read without waiting.
     */
    Object then(Task task) throws Exception;
}
