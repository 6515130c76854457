package app.ui;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed pool of three daemon threads at background priority that runs image loads in order.
 */
public class LoaderExecutorService extends ThreadPoolExecutor {

    private static final int THREAD_COUNT = 3;

    public LoaderExecutorService() {
        super(THREAD_COUNT, THREAD_COUNT, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new LoaderThreadFactory());
    }

    private static final class LoaderThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(final Runnable r) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            }, "image-loader-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
