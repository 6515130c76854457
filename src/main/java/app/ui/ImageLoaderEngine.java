package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Image loading engine: reads the memory cache, submits loads to the dispatcher, keeps one
 * pending load per target (a newer one cancels the older) and delivers results on the main thread.
 */
public class ImageLoaderEngine {

    /** Main-thread handler that loader threads post their results to. */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Where a delivered bitmap came from. */
    public enum LoadedFrom {
        MEMORY,
        NETWORK
    }

    /** Rewrites each request before it is keyed and loaded. */
    public interface RequestTransformer {
        ImageRequest transformRequest(ImageRequest request);

        /** Leaves every request unchanged. */
        RequestTransformer DEFAULT = new RequestTransformer() {
            @Override
            public ImageRequest transformRequest(ImageRequest request) {
                return request;
            }
        };
    }

    /** Collects the engine's parts; fields left null get defaults when the engine is built. */
    public static class ImageLoaderBuilder {
        public final Context context;
        public LruMemoryCache memoryCache;
        public ImageDownloader downloader;
        public ExecutorService executorService;
        public RequestTransformer transformer;
        public Bitmap.Config bitmapConfig;
        public boolean debugEnabled;

        public ImageLoaderBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public final Context context;
    final ImageDispatcher dispatcher;
    public final LruMemoryCache memoryCache;
    final RequestTransformer transformer;
    final ImageStats stats;
    public final Bitmap.Config bitmapConfig;
    /** Scale type set on an ImageView when its bitmap arrives; null leaves the view's own. */
    public ImageView.ScaleType scaleType;

    /** Pending load per target; touched on the main thread only. */
    private final Map<Object, BitmapRequestHelper> targetToTask = new WeakHashMap<>();

    public ImageLoaderEngine(Context context, ImageDispatcher dispatcher, LruMemoryCache memoryCache,
                             RequestTransformer transformer, ImageStats stats, Bitmap.Config bitmapConfig) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.memoryCache = memoryCache;
        this.transformer = transformer;
        this.stats = stats;
        this.bitmapConfig = bitmapConfig;
    }

    /**
     * Every request passes here before its key is made, so the key is built from the transformed
     * uri.
     */
    ImageRequest transformRequest(ImageRequest request) {
        ImageRequest transformed = transformer.transformRequest(request);
        // A null result fails here, when the request is built, instead of later when the key or
        // the load reads the uri.
        if (transformed == null) {
            throw new IllegalStateException("Request transformer returned null for " + request);
        }
        return transformed;
    }

    /**
     * Cached bitmap for the key, or null. A hit is counted here; a miss is counted by the load
     * that follows, so it is not counted twice.
     */
    public Bitmap getFromMemory(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            stats.dispatchHit();
        }
        return bitmap;
    }

    /** Cancels the pending load for a callback or view, if any. Main thread only. */
    public void cancel(Object target) {
        ImageUtils.checkMainThread();
        // Cancelling a target with no pending load does nothing.
        BitmapRequestHelper task = targetToTask.remove(target);
        if (task != null) {
            dispatcher.dispatchCancel(task);
        }
    }

    /** Cancels the pending load for the view, so an older image cannot land over a newer one. */
    public void cancelDisplay(ImageView view) {
        cancel(view);
    }

    /** Queues the load, replacing any pending load for the same target. Main thread only. */
    public void submit(BitmapRequestHelper task) {
        ImageUtils.checkMainThread();
        Object target = task.getTarget();
        // A view target that has already been collected gives null. The task is still dispatched
        // but not tracked, so it cannot be cancelled by target.
        if (target != null) {
            BitmapRequestHelper previous = targetToTask.put(target, task);
            // Submitting the same task twice must not cancel it.
            if (previous != null && previous != task) {
                dispatcher.dispatchCancel(previous);
            }
        }
        dispatcher.dispatchSubmit(task);
    }

    /**
     * Touches the pending map, so, like submit, it must run on the main thread.
     */
    void complete(BitmapRequestHelper task, Bitmap bitmap, LoadedFrom from, ImageView.ScaleType scaleType) {
        // Results of cancelled tasks, or of tasks whose target has been collected, are dropped
        // without calling the task.
        if (!release(task)) {
            return;
        }
        task.complete(bitmap, from, scaleType);
    }

    void error(BitmapRequestHelper task, Exception e) {
        if (!release(task)) {
            return;
        }
        task.error(e);
    }

    /** Drops the task from the pending map; false when it was cancelled or its target is gone. */
    private boolean release(BitmapRequestHelper task) {
        if (task.isCancelled()) {
            return false;
        }
        Object target = task.getTarget();
        if (target == null) {
            return false;
        }
        // Only removed if still mapped to this task; a newer load for the same target keeps its
        // entry.
        if (targetToTask.get(target) == task) {
            targetToTask.remove(target);
        }
        return true;
    }
}
