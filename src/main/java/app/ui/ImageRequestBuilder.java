package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Fluent state for one image request of an {@link ImageLoaderEngine}: uri, tag, placeholder and
 * error resources. {@link #build} makes the {@link ImageRequest}; {@link #into} loads into a view.
 */
public class ImageRequestBuilder {

    /** The request data gathered so far. */
    public static final class RequestData {
        public Uri uri;

        RequestData(Uri uri) {
            this.uri = uri;
        }
    }

    public final ImageLoaderEngine engine;
    public final RequestData data;
    /** Tag of the request; set once. */
    public Object context;
    public boolean placeholderEnabled = true;
    public int placeholderResId;
    public int errorResId;

    public ImageRequestBuilder(ImageLoaderEngine engine, Uri uri) {
        this.engine = engine;
        this.data = new RequestData(uri);
    }

    /** Builds the request, passed through the engine's transformer. */
    public ImageRequest build(long startedNanos) {
        return engine.transformRequest(new ImageRequest(data.uri, startedNanos));
    }

    /**
     * Loads into the view on the main thread: a cached bitmap is set at once; otherwise the
     * placeholder is shown and the load is queued. Without a uri only the placeholder is shown.
     */
    public void into(ImageView target) {
        long started = System.nanoTime();
        ImageUtils.checkMainThread();
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        if (data.uri == null) {
            // Cancels any pending load so it cannot later replace the placeholder.
            engine.cancel(target);
            showPlaceholder(target);
            return;
        }
        ImageRequest request = build(started);
        // Keyed from the transformed request, so lookup and load use the same uri.
        String key = ImageUtils.createKey(request);
        if (LogHelper.isLoggable(0)) {
            Bitmap cached = engine.getFromMemory(key);
            if (cached != null) {
                // Cancelled before the cached bitmap is set, so an older pending load cannot
                // overwrite it.
                engine.cancel(target);
                if (engine.scaleType != null) {
                    target.setScaleType(engine.scaleType);
                }
                target.setImageBitmap(cached);
                return;
            }
        }
        showPlaceholder(target);
        // submit also cancels an earlier load for this view.
        engine.submit(new ImageViewTask(engine, target, request, key, context, errorResId));
    }

    private void showPlaceholder(ImageView target) {
        // With no placeholder the view is cleared, so a previous image is not left showing while
        // loading.
        if (placeholderEnabled && placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(null);
        }
    }
}
