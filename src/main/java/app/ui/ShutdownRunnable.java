package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shutdown hook body for a named executor (AppCheckHelper.addShutdownHook2): lets its queued work
 * finish for up to two units of the given time unit, then stops whatever still runs.
 */
final class ShutdownRunnable implements Runnable {
    private final String name;
    private final ExecutorService service;
    private final TimeUnit timeUnit;

    ShutdownRunnable(String name, ExecutorService service, TimeUnit timeUnit) {
        this.name = name;
        this.service = service;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void run() {
        try {
            this.service.shutdown();
            // shutdown refuses new work first; the wait is two units of timeUnit, e.g. two seconds
            // for SECONDS.
            if (!this.service.awaitTermination(2L, this.timeUnit)) {
                this.service.shutdownNow();
            }
        } catch (InterruptedException e) {
            // Interrupted while waiting: stop at once and restore the interrupt flag for the
            // caller.
            this.service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
