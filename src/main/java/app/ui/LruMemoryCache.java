package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded bitmaps keyed by request key (the image URL), bounded by byte size.
 * The limit is one seventh of the app's memory class, or of the VM's max memory when the memory
 * class is unknown.
 */
public class LruMemoryCache {

    private final LruCache<String, Bitmap> cache;

    public LruMemoryCache(Context context) {
        this(computeMaxBytes(context));
    }

    public LruMemoryCache(int maxBytes) {
        // A zero or negative limit is refused here, before LruCache sees it.
        if (maxBytes <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        // Entries are weighed by bitmap byte count, so the limit caps memory, not the number of
        // entries.
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** Returns the cached bitmap for the key, or null. */
    public Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return cache.get(key);
    }

    /** Stores the bitmap under the key, evicting the least recently used entries if needed. */
    public void set(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        cache.put(key, bitmap);
    }

    /** Bytes currently held. */
    public int size() {
        return cache.size();
    }

    /** Byte limit of the cache. */
    public int maxSize() {
        return cache.maxSize();
    }

    public void clear() {
        cache.evictAll();
    }

    private static int computeMaxBytes(Context context) {
        long memory = 0;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ApplicationInfo info = context.getApplicationInfo();
                boolean largeHeap = info != null && (info.flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
                // The memory class is in megabytes. For example, 64 gives 67108864 bytes and a
                // cache limit of 9586980.
                memory = memoryClass * 1024L * 1024L;
            }
        }
        // With no context, no ActivityManager or a zero memory class, the VM's max heap is used
        // instead.
        if (memory <= 0) {
            memory = Runtime.getRuntime().maxMemory();
        }
        // The result is at least 1, so the constructor never rejects it, and at most
        // Integer.MAX_VALUE, because LruCache takes an int.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(1L, memory / 7));
    }
}
