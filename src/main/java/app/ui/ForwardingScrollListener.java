/*
 * Sends a pause or resume message to the shared image loader's dispatcher handler on every
 * scroll-state change. Only the idle state resumes; dragging and settling both pause. Each state
 * change and each scroll offset is then passed on to an optional wrapped listener.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Pauses image loading while the list scrolls, resumes it when idle, and
 * forwards the scroll events to the delegate.
 */
public final class ForwardingScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerView.OnScrollListener delegate;

    /**
     * With no delegate, scroll events only drive the loader's pause and resume.
     */
    public ForwardingScrollListener() {
        this(null);
    }

    public ForwardingScrollListener(RecyclerView.OnScrollListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        CouponImageLoader loader = CouponImageLoader.getInstance(recyclerView.getContext());
        // message 12 resumes and 11 pauses the requests tagged with the loader's context
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoaderEngine engine = loader.engine;
            Context context = loader.context;
            ImageDispatcher dispatcher = engine.dispatcher;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(12, context));
        } else {
            ImageLoaderEngine engine = loader.engine;
            Context context = loader.context;
            ImageDispatcher dispatcher = engine.dispatcher;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(11, context));
        }

        // The loader message is queued before the delegate runs.
        if(delegate != null) {
            delegate.onScrollStateChanged(recyclerView, state);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
