package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the I/O scheduler and hands its results to the main thread.
 */
public final class RequestStreams {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Each task is posted to the main looper, so emissions reach the UI thread in the order they
     * were posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    public static <T> Observable<T> of(Observable<T> request) {
        // Subscription work runs on the io scheduler. Only emissions are moved to the main thread.
        return request.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
