package app.ui;

import android.content.Context;
import android.os.Looper;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for the image loader: thread checks, request keys, the default downloader and
 * the on-disk HTTP cache location and size.
 */
public final class ImageUtils {

    private static final String CACHE_DIR_NAME = "image-cache";
    private static final long MIN_DISK_CACHE_SIZE = 5L * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50L * 1024 * 1024;

    private ImageUtils() {
    }

    public static ImageDownloader createDefaultDownloader(Context context) {
        return new ImageDownloader(context);
    }

    public static boolean isMainThread() {
        // On a thread without a looper myLooper() is null, which gives false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }

    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
    }

    /** The memory cache key of a request: its uri string. */
    public static String createKey(ImageRequest request) {
        return createKey(request, new StringBuilder());
    }

    /** Same as {@link #createKey(ImageRequest)}, reusing the given builder. */
    public static String createKey(ImageRequest request, StringBuilder builder) {
        // Clears whatever a reused builder holds. Equal uris give equal keys and so share one
        // cache entry.
        builder.setLength(0);
        builder.append(request.uri.toString());
        return builder.toString();
    }

    /** Directory for the HTTP response cache, created under the app's cache dir. */
    public static File cacheDirectory(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR_NAME);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /** 2% of the space of the directory's file system, kept between 5 MB and 50 MB. */
    public static long cacheSize(File dir) {
        // Stays at the minimum when StatFs rejects the path.
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Total size of the file system, block count times block size, not its free space.
            long available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
            // Unknown file system: keep the minimum.
        }
        // A 1000 MB file system gives 20 MB. 100 MB gives 2 MB, raised to 5 MB. 10000 MB gives 200
        // MB, cut to 50 MB.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    /**
     * Buffers the whole stream in memory; an empty one gives a zero-length array. Does not close
     * the stream.
     */
    static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
