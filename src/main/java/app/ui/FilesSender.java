package app.ui;

/**
 * Sends the rolled-over event files of an EventStore.
 */
public interface FilesSender {
}
