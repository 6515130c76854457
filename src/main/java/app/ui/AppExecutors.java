package app.ui;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Process-wide executors, created once in the static INSTANCE.
 */
public final class AppExecutors {

    /**
     * Shared pool for background execution.
     */
    private final ExecutorService cachedPool;

    /**
     * Runs tasks directly on the calling thread up to a bounded nesting depth.
     */
    private final BoundedDirectExecutor directExecutor;

    /**
     * Single-threaded scheduler.
     */
    private final ScheduledExecutorService scheduler;

    private static final AppExecutors INSTANCE = new AppExecutors();

    private AppExecutors() {

        //Check if running on an android runtime
        String rt = System.getProperty("java.runtime.name");

        //Plain cached pool outside android, the app's own pool on android
        cachedPool = rt == null || !rt.toLowerCase(Locale.US).contains("android") ?
            Executors.newCachedThreadPool() : TaskExecutors.createExecutor();

        scheduler = Executors.newSingleThreadScheduledExecutor();

        directExecutor = new BoundedDirectExecutor();
    }

    public static ExecutorService getCachedPool() {
        return INSTANCE.cachedPool;
    }

    static BoundedDirectExecutor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    /**
     * Runs tasks on the calling thread; once the nesting depth on a thread
     * exceeds {@link #BOUND}, tasks are handed to the cached pool instead.
     */
    public static final class BoundedDirectExecutor implements Executor {

        /**
         * Per-thread nesting count; a thread with no entry counts as depth 0.
         */
        private ThreadLocal<Integer> depth = new ThreadLocal<>();

        //Max. number of nested direct runs on one thread.
        private static final int BOUND = 15;

        private BoundedDirectExecutor() {
        }

        private int exitDepth() {
            Integer d = depth.get();

            // Decrements the depth and removes the entry at zero so idle threads keep no
            // thread-local value.
            if ((d = (d == null ? 0 : d) - 1) == 0) {
                depth.remove();
            } else {
                depth.set(d);
            }

            return d;
        }

        @Override
        public final void execute(Runnable r) {

            Integer d = depth.get();

            // With BOUND 15, the first 15 nested executes on one thread run inline, and the 16th
            // goes to the cached pool.
            d = (d == null ? 0 : d) + 1;
            depth.set(d);

            // The finally block keeps the depth balanced even when the task throws or is
            // offloaded.
            try {
                if (d <= BOUND) {
                    r.run();
                } else {
                    //Offload to cached pool
                    getCachedPool().execute(r);
                }
            } finally {
                //downlevel
                exitDepth();
            }
        }
    }
}
