package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Future;

/**
 * One pending load: the request, its cache key and tag. On its own it only feeds a blocking
 * decode; subclasses add a target and deliver the result on the main thread.
 */
public class BitmapRequestHelper {

    final ImageLoaderEngine engine;
    final ImageRequest request;
    final Object tag;
    final String key;
    volatile boolean cancelled;
    Future<?> future;

    public BitmapRequestHelper(ImageLoaderEngine engine, ImageRequest request, Object tag, String key) {
        this.engine = engine;
        this.request = request;
        this.tag = tag;
        this.key = key;
    }

    /** The object the result goes to, or null when there is none (or it is gone). */
    Object getTarget() {
        return null;
    }

    /** Delivers a loaded bitmap; runs on the main thread. */
    void complete(Bitmap bitmap, ImageLoaderEngine.LoadedFrom from, ImageView.ScaleType scaleType) {
    }

    /** Reports a failed load; runs on the main thread. */
    void error(Exception e) {
    }

    void cancel() {
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(false);
        }
    }

    boolean isCancelled() {
        return cancelled;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public String getKey() {
        return key;
    }

    public Object getTag() {
        return tag;
    }
}
