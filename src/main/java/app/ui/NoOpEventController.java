/*
 * EventStore that does nothing: every void method is empty, rollFileOver always returns false and
 * getFilesSender returns null.
 */
package app.ui;

public class NoOpEventController<T> implements EventStore<T> {

    @Override
    public void sendEvents() {}

    @Override
    public void deleteAllEvents() {}

    public void recordEvent(T event) {}

    @Override
    public void cancelTimeBasedFileRollOver() {}

    public void scheduleTimeBasedRollOverIfNeeded() {}

    @Override
    public boolean rollFileOver() {
        return false;
    }

    @Override
    public FilesSender getFilesSender() {
        return null;
    }
}
