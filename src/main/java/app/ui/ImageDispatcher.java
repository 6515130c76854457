package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Hands loads to the executor and holds what the loader threads share: the downloader, memory
 * cache, stats and the main-thread handler that results are posted to. Loads whose tag is paused
 * (message 11 on handler, with the tag as obj) wait until the tag is resumed (message 12).
 */
public class ImageDispatcher {

    /**
     * The pause message, sent with the tag as obj.
     */
    static final int TAG_PAUSE = 11;
    /**
     * The resume message, sent with the tag as obj.
     */
    static final int TAG_RESUME = 12;

    final Context context;
    final ExecutorService executorService;
    final Handler mainHandler;
    final ImageDownloader downloader;
    final LruMemoryCache memoryCache;
    final ImageStats stats;
    /** Takes the pause and resume messages; runs on the main thread, as submits and cancels do. */
    final Handler handler;
    /**
     * Both are touched only on the main thread, through handler, submit and cancel. They have no
     * locking, so a call from any other thread would race.
     */
    private final Set<Object> pausedTags = new HashSet<>();
    private final Map<Object, List<BitmapRequestHelper>> pausedTasks = new HashMap<>();

    public ImageDispatcher(Context context, ExecutorService executorService, Handler mainHandler,
                           ImageDownloader downloader, LruMemoryCache memoryCache, ImageStats stats) {
        this.context = context;
        this.executorService = executorService;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.memoryCache = memoryCache;
        this.stats = stats;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TAG_PAUSE:
                        // Pausing a tag that is already paused changes nothing.
                        pausedTags.add(msg.obj);
                        break;
                    case TAG_RESUME:
                        resumeTag(msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /** Queues the load on the executor, or holds it while its tag is paused. */
    void dispatchSubmit(BitmapRequestHelper task) {
        Object tag = task.getTag();
        // An untagged load is never held.
        if (tag != null && pausedTags.contains(tag)) {
            List<BitmapRequestHelper> waiting = pausedTasks.get(tag);
            if (waiting == null) {
                waiting = new ArrayList<>();
                pausedTasks.put(tag, waiting);
            }
            waiting.add(task);
            return;
        }
        PriorityTaskBody body = PriorityTaskBody.create(task.engine, memoryCache, task.engine.scaleType,
                task.engine.bitmapConfig, task);
        task.future = executorService.submit(body);
    }

    /** Marks the load cancelled and drops it from the queue if it has not started. */
    void dispatchCancel(BitmapRequestHelper task) {
        task.cancel();
        Object tag = task.getTag();
        List<BitmapRequestHelper> waiting = tag != null ? pausedTasks.get(tag) : null;
        if (waiting != null) {
            // A held load is taken out of its waiting list. An emptied list stays in the map until
            // the tag is resumed. A load already on the executor is only marked.
            waiting.remove(task);
        }
    }

    /** Lifts the pause of the tag and queues the loads that waited on it, in their order. */
    private void resumeTag(Object tag) {
        // Resuming a tag that is not paused does nothing.
        if (!pausedTags.remove(tag)) {
            return;
        }
        // The tag is unpaused before the loads are resubmitted, so dispatchSubmit queues them
        // instead of holding them again.
        List<BitmapRequestHelper> waiting = pausedTasks.remove(tag);
        if (waiting == null) {
            return;
        }
        for (BitmapRequestHelper task : waiting) {
            // A load cancelled while it waited is skipped.
            if (!task.isCancelled()) {
                dispatchSubmit(task);
            }
        }
    }
}
