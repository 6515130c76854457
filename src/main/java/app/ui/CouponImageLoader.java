/*
 * Keeps one shared image loader for coupon images. The constructor wires a memory cache, a
 * downloader, an RGB_565 bitmap config, an executor, stats and a dispatcher into an
 * ImageLoaderEngine. Every public load goes through buildRequest, which tags the request with the
 * stored context and uses the stored placeholder as both the placeholder and the error image.
 * display loads into an ImageView asynchronously, loadWithCallback hands a Bitmap to a callback,
 * and loadBitmap decodes synchronously. A loader created by getInstance before init has
 * placeholder 0, and buildRequest rejects that.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

public class CouponImageLoader {

    /**
     * The same cache object is handed to the engine builder, so the engine reads and fills this
     * instance.
     */
    public LruMemoryCache memoryCache;
    private ImageDownloader downloader;
    public ImageLoaderEngine engine;

    public Context context;
    private int placeholderResId;


    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built loader to other threads.
     */
    private static volatile CouponImageLoader instance;


    /**
     * Fills the engine builder by hand: each preset value is checked for null and for being
     * already set, then defaults fill any gaps before the dispatcher and engine are built. The
     * error argument becomes the resource used for every request's placeholder and error image.
     */
    private CouponImageLoader(Context context, int error) {

        this.context = context;
        memoryCache = new LruMemoryCache(context);
        downloader = new ImageDownloader(context);
        ImageLoaderEngine.ImageLoaderBuilder builder = new ImageLoaderEngine.ImageLoaderBuilder(context);

        // Memory cache
        LruMemoryCache cache = memoryCache;
        if (cache == null) {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        if (builder.memoryCache != null) {
            throw new IllegalStateException("Memory cache already set.");
        }
        builder.memoryCache = cache;

        // Downloader
        ImageDownloader imageDownloader = downloader;
        if (imageDownloader == null) {
            throw new IllegalArgumentException("Downloader must not be null.");
        }
        if (builder.downloader != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        builder.downloader = imageDownloader;

        // Bitmap config
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }
        builder.bitmapConfig = config;
        builder.debugEnabled = false;

        // Build the engine, filling in defaults for anything not set
        Context builderContext = builder.context;
        // The downloader and memory cache were set just above, so of these defaults only the
        // executor and the transformer take effect.
        if (builder.downloader == null) {
            builder.downloader = ImageUtils.createDefaultDownloader(builderContext);
        }
        if (builder.memoryCache == null) {
            builder.memoryCache = new LruMemoryCache(builderContext);
        }
        if (builder.executorService == null) {
            builder.executorService = new LoaderExecutorService();
        }
        if (builder.transformer == null) {
            builder.transformer = ImageLoaderEngine.RequestTransformer.DEFAULT;
        }
        // The stats, the dispatcher and the engine all receive the same memory cache from the
        // builder, and the dispatcher also gets the builder's executor and downloader.
        ImageStats stats = new ImageStats(builder.memoryCache);
        ImageDispatcher dispatcher = new ImageDispatcher(builderContext, builder.executorService, ImageLoaderEngine.HANDLER,
                builder.downloader, builder.memoryCache, stats);
        engine = new ImageLoaderEngine(builderContext, dispatcher, builder.memoryCache, builder.transformer, stats,
                builder.bitmapConfig);

        placeholderResId = error;

    }

    /**
     * Replaces any existing instance unconditionally, so calling it after getInstance discards the
     * earlier loader.
     */
    public static void init(TorlanixApplication context){
        // 2130837611 is the coupon list placeholder drawable
        instance = new CouponImageLoader(context, 2130837611);
    }


    /**
     * Creates the loader lazily with placeholder 0 if init has not run yet; the re-check inside
     * the lock stops two threads from both constructing one.
     */
    public static CouponImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (CouponImageLoader.class) {
                if (instance == null) {
                    instance = new CouponImageLoader(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * A null URL gives a request with no URI, while a blank one such as "  " throws. The loader's
     * context becomes the request tag, and the placeholder must be non-zero because it serves as
     * both the placeholder and the error resource.
     */
    private ImageRequestBuilder buildRequest(String imgUrl, int placeholder) {

        ImageLoaderEngine imageEngine = engine;
        ImageRequestBuilder request;
        if (imgUrl == null) {
            request = new ImageRequestBuilder(imageEngine, null);
        } else {
            if (imgUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = new ImageRequestBuilder(imageEngine, Uri.parse(imgUrl));
        }

        Context tag = context;
        if (tag == null) {
            throw new IllegalArgumentException("Tag invalid.");
        }
        if (request.context != null) {
            throw new IllegalStateException("Tag already set.");
        }
        request.context = tag;

        if (!request.placeholderEnabled) {
            throw new IllegalStateException("Already explicitly declared as no placeholder.");
        }
        if (placeholder == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        request.placeholderResId = placeholder;

        if (placeholder == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        request.errorResId = placeholder;

        return request;

    }

    /**
     * A null or empty URL sets the placeholder directly without touching the engine; any other URL
     * is loaded asynchronously into the target.
     */
    public final void display(String imgUrl, ImageView target) {

        if (imgUrl != null && !"".equals(imgUrl)) {
            buildRequest(imgUrl, placeholderResId).into(target);
        }else{
            target.setImageResource(placeholderResId);
        }
    }

    /**
     * Must be called on the main thread, which is checked after the request is built. On a memory
     * hit it cancels any pending load for this callback and delivers the bitmap synchronously; on
     * a miss it submits an ImageLoadTask that carries the error resource.
     */
    public final void loadWithCallback(String imgUrl, BitmapCallback callback) {

        if (imgUrl != null && !"".equals(imgUrl)) {
            ImageRequestBuilder request = buildRequest(imgUrl, placeholderResId);
            long nanoTime = System.nanoTime();
            ImageUtils.checkMainThread();

            ImageRequest imageRequest;
            String createKey;
            Bitmap fromMemory;
            ImageLoadTask imageLoadTask;
            if (request.data.uri != null) {
                imageRequest = request.build(nanoTime);
                // The key computed here serves both for the memory lookup and for the task
                // submitted on a miss.
                createKey = ImageUtils.createKey(imageRequest);

                if (LogHelper.isLoggable(0)) {
                    fromMemory = request.engine.getFromMemory(createKey);
                    if (fromMemory != null) {
                        request.engine.cancel(callback);
                        ImageLoaderEngine.LoadedFrom loadedFrom = ImageLoaderEngine.LoadedFrom.MEMORY;
                        callback.onBitmapLoaded(fromMemory);
                        return;
                    }
                }

                if (request.placeholderEnabled && request.placeholderResId != 0) {
                    request.engine.context.getResources().getDrawable(request.placeholderResId);
                }

                imageLoadTask = new ImageLoadTask(request.engine, callback, imageRequest, createKey, request.context, request.errorResId);
                request.engine.submit(imageLoadTask);
                return;
            } else {
                request.engine.cancel(callback);
                if (request.placeholderEnabled && request.placeholderResId != 0) {
                    request.engine.context.getResources().getDrawable(request.placeholderResId);
                }
                return;
            }

        }else{
            context.getResources().getDrawable(placeholderResId);
        }
    }


    /**
     * Blocking variant that must run off the main thread. It decodes through PriorityTaskBody
     * using the engine's cache, scale type and bitmap config. An empty URL decodes the placeholder
     * resource instead, and an IOException is printed and yields null.
     */
    public final Bitmap loadBitmap(String imgUrl) {

        try {
            if (imgUrl != null && !"".equals(imgUrl)) {

                ImageRequestBuilder request = buildRequest(imgUrl, placeholderResId);
                long nanoTime = System.nanoTime();
                ImageUtils.checkNotMainThread();


                if (request.data.uri != null) {
                    ImageRequest imageRequest = request.build(nanoTime);
                    String createKey = ImageUtils.createKey(imageRequest, new StringBuilder());
                    BitmapRequestHelper requestHelper = new BitmapRequestHelper(request.engine, imageRequest, request.context, createKey);
                    return PriorityTaskBody.create(request.engine, request.engine.memoryCache, request.engine.scaleType, request.engine.bitmapConfig, requestHelper).decode();
                } else {
                    return null;
                }
            } else {
                return BitmapFactory.decodeResource(context.getResources(), placeholderResId);
            }
        }catch(IOException ex){
            ex.printStackTrace();
        }
        return null;
    }

}
