package app.ui;

/**
 * Stores recorded events in files and sends them in batches.
 */
public interface EventStore<T> {
    void sendEvents();

    void deleteAllEvents();

    /**
     * Stops the timer-driven roll-over of the current events file.
     */
    void cancelTimeBasedFileRollOver();

    /**
     * Closes the current events file so its events can be sent; true when a file was rolled over.
     */
    boolean rollFileOver();

    FilesSender getFilesSender();
}
