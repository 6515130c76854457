/*
 * Loads one bitmap for a request: decode looks in the memory cache under helper.key, else
 * downloads the bytes through the engine's dispatcher, decodes them and stores the result in the
 * cache. run wraps decode on the loader thread and posts either engine.complete or engine.error to
 * the dispatcher's main handler. loadedFrom is per-instance state that decode sets and run reads
 * right after it returns.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;

/**
 * The work of one load, run on a loader thread: read the memory cache, else download, decode
 * with the configured bitmap config and cache the result. As a Runnable it posts the outcome to
 * the engine on the main thread.
 */
public class PriorityTaskBody implements Runnable {

    private final ImageLoaderEngine engine;
    private final LruMemoryCache memoryCache;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config bitmapConfig;
    private final BitmapRequestHelper helper;
    /**
     * Null until decode succeeds; MEMORY after a cache hit, NETWORK after a download.
     */
    private ImageLoaderEngine.LoadedFrom loadedFrom;

    private PriorityTaskBody(ImageLoaderEngine engine, LruMemoryCache memoryCache, ImageView.ScaleType scaleType,
                             Bitmap.Config bitmapConfig, BitmapRequestHelper helper) {
        this.engine = engine;
        this.memoryCache = memoryCache;
        this.scaleType = scaleType;
        this.bitmapConfig = bitmapConfig;
        this.helper = helper;
    }

    public static PriorityTaskBody create(ImageLoaderEngine engine, LruMemoryCache memoryCache,
                                          ImageView.ScaleType scaleType, Bitmap.Config bitmapConfig,
                                          BitmapRequestHelper helper) {
        return new PriorityTaskBody(engine, memoryCache, scaleType, bitmapConfig, helper);
    }

    /** Blocking; returns the bitmap or throws IOException when it cannot be fetched or decoded. */
    public Bitmap decode() throws IOException {
        Bitmap cached = memoryCache.get(helper.key);
        if (cached != null) {
            engine.stats.dispatchHit();
            loadedFrom = ImageLoaderEngine.LoadedFrom.MEMORY;
            return cached;
        }
        // The miss is counted before the download, so a failed download or decode still counts as
        // a miss.
        engine.stats.dispatchMiss();

        byte[] bytes = engine.dispatcher.downloader.load(helper.request.uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A null config leaves BitmapFactory's default in place.
        if (bitmapConfig != null) {
            options.inPreferredConfig = bitmapConfig;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // decodeByteArray returns null for data it cannot decode; throwing turns that into the
        // same error path as a failed download.
        if (bitmap == null) {
            throw new IOException("Failed to decode image " + helper.request.uri);
        }
        engine.stats.dispatchDecoded();
        // Cached before returning, so a later request with the same key becomes a memory hit.
        memoryCache.set(helper.key, bitmap);
        loadedFrom = ImageLoaderEngine.LoadedFrom.NETWORK;
        return bitmap;
    }

    @Override
    public void run() {
        // Checked once, before any cache or network work; a request cancelled at this point posts
        // nothing.
        if (helper.isCancelled()) {
            return;
        }
        Handler mainHandler = engine.dispatcher.mainHandler;
        try {
            final Bitmap bitmap = decode();
            // Copied into a final local so the posted Runnable carries the value from this load.
            final ImageLoaderEngine.LoadedFrom from = loadedFrom;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    engine.complete(helper, bitmap, from, scaleType);
                }
            });
        } catch (final IOException | RuntimeException e) {
            // RuntimeException is caught too, so an unchecked failure in download or decode still
            // reaches engine.error on the main thread instead of ending the loader thread's run.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    engine.error(helper, e);
                }
            });
        }
    }

    public ImageLoaderEngine.LoadedFrom getLoadedFrom() {
        return loadedFrom;
    }
}
