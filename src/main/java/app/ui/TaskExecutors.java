/*
 * Supplies a factory for background thread pools and one shared executor that posts work to the
 * Android main thread. Pool sizes come from the processor count read at class load.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Creates thread pools for background work and runs tasks on the UI thread.
 */
final class TaskExecutors {

    private static final TaskExecutors instance = new TaskExecutors();

    private final MainThreadExecutor mainThreadExecutor;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private static int corePoolSize = cpuCount + 1;

    private static int maxPoolSize = (cpuCount << 1) + 1;

    private TaskExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static ThreadPoolExecutor createExecutor() {
        // For example, 4 processors give 5 core and 9 maximum threads. The queue is unbounded and
        // never fills, so the pool never grows past the core size.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.GINGERBREAD) {
            // Lets idle core threads end after the 1-second keep-alive.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }

        return threadPoolExecutor;
    }

    public static MainThreadExecutor getMainThreadExecutor() {
        return instance.mainThreadExecutor;
    }

    /**
     * Thread executor that handle executing in main thread
     */
    static final class MainThreadExecutor implements Executor {

        private MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable r) {
            // Tasks are always queued on the main looper, never run inline, even when execute is
            // called on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(r);
        }
    }
}
