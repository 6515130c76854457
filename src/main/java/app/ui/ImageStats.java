/*
 * Counts memory-cache hits, misses and decodes in AtomicLongs, so loader threads and the main
 * thread can update them concurrently, and reports them together with the cache's current and
 * maximum size.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts memory cache hits and misses and successful decodes of the image loader.
 */
public class ImageStats {

    final LruMemoryCache cache;
    private final AtomicLong hits = new AtomicLong();
    private final AtomicLong misses = new AtomicLong();
    private final AtomicLong decodes = new AtomicLong();

    public ImageStats(LruMemoryCache cache) {
        this.cache = cache;
    }

    /**
     * ImageLoaderEngine.getFromMemory calls this only on a cache hit.
     */
    void dispatchHit() {
        hits.incrementAndGet();
    }

    void dispatchMiss() {
        misses.incrementAndGet();
    }

    void dispatchDecoded() {
        decodes.incrementAndGet();
    }

    public long getHitCount() {
        return hits.get();
    }

    public long getMissCount() {
        return misses.get();
    }

    public long getDecodeCount() {
        return decodes.get();
    }

    @Override
    public String toString() {
        // Each counter is read on its own, so the string is not a single consistent snapshot:
        // counts can advance between the reads.
        return "ImageStats{hits=" + hits.get() + ", misses=" + misses.get() + ", decodes=" + decodes.get()
                + ", cacheBytes=" + cache.size() + "/" + cache.maxSize() + "}";
    }
}
