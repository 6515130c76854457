package standin;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The application installs the default event bus once per process, and Robolectric makes a new
 * application for each test: forget the last test's bus before the next application is created.
 * Worker threads that the last test started (e.g. a GCM token request) may still post to the bus;
 * they are let finish first, so they can't make a bus of their own in between.
 */
public final class EventBusReset implements TestEnvironmentLifecyclePlugin {

    /** Whether a worker thread (plain, Rx scheduler or request pool) is still running. */
    private static boolean workerBusy() {
        // Workers are recognised only by the default names of plain threads, Rx schedulers and
        // executor pools. A renamed worker is not waited for.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            boolean worker = name.startsWith("Thread-") || name.startsWith("Rx") || name.startsWith("pool-");
            Thread.State state = thread.getState();
            // Waiting and sleeping threads, e.g. idle pool threads, count as not busy. The current
            // thread is skipped so setup can't wait on itself.
            if (worker && thread != Thread.currentThread() && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSetupApplicationState() {
        try {
            // This waits at most 100 × 50 ms = 5 s, then clears the bus even if a worker is still
            // running.
            for (int i = 0; i < 100 && workerBusy(); i++) {
                Thread.sleep(50);
            }
            // This reads the library's private static field by reflection. If that field is
            // renamed, every test's setup fails.
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
