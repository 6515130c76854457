/*
 * Intercepts touches on a ProductRecyclerView so that taps on section headers drawn by a
 * SidebarHeaderDecoration reach the header's own child views. A GestureDetector feeds TapListener,
 * which finds the holder whose header lies under the tap. On a confirmed tap it clicks the header
 * child whose horizontal span contains the touch. touchEnabled, scrollOffset and the listener are
 * set from outside and shape both interception and the header hit tests.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderTouchInterceptor extends HeaderTouchBase {

    private final GestureDetector gestureDetector;
    public boolean touchEnabled;
    /**
     * Top offset added to the header height when taps are tested against the header of the first
     * visible row.
     */
    public int scrollOffset;
    private ServiceBinder listener;
    private final SidebarHeaderDecoration adapter;

    /**
     * header touch bridge
     * @param recyclerview recycler view
     * @param adapter decoration adapter
     */
    public HeaderTouchInterceptor(final ProductRecyclerView recyclerview, final SidebarHeaderDecoration adapter) {
        super(recyclerview, adapter);
        this.adapter = adapter;
        this.gestureDetector = new GestureDetector(recyclerview.getContext(), new TapListener(recyclerview));
    }

    @Override
    public final void setListener(ServiceBinder listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // With touch disabled this returns true for every event. When enabled, an event is taken
        // only if a listener is set and the detector reports the event handled; onSingleTapUp, for
        // example, reports it only when a header lies under the tap.
        if (!this.touchEnabled) {
            return true;
        } else {
            return this.listener != null && this.gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // empty
    }

    final class TapListener extends GestureDetector.SimpleOnGestureListener {

        private boolean doubleTapped;

        /**
         * product recycler view
         */
        private final ProductRecyclerView recyclerView;

        /**
         * tap listener
         * @param recyclerView product recycler view
         */
        public TapListener(final ProductRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final boolean onSingleTapUp(final MotionEvent e) {
            e.getX();
            this.findHeaderAt(e.getY());
            e.getX();
            return this.findHeaderAt(e.getY()) != null;
        }

        @Override
        public final boolean onSingleTapConfirmed(final MotionEvent e) {
            // Once past the double-tap guard this always returns true, even when no header or
            // child matched.
            if (this.doubleTapped) {
                return false;
            }
            e.getX();
            final RecyclerView.ViewHolder holder = this.findHeaderAt(e.getY());
            if (holder != null) {
                final View header = HeaderTouchInterceptor.this.adapter.getHeaderView(holder);
                HeaderTouchInterceptor.this.adapter.getHeaderId(holder.getPosition());
                ServiceBinder currentListener = HeaderTouchInterceptor.this.listener;
                // Only LinearLayout headers are searched, and each child is cast to TextView, so
                // every child of such a header must be a TextView.
                if (header instanceof LinearLayout) {

                    Rect rect;
                    int[] ints;
                    TextView childAt;
                    for (int i = 0; i < ((LinearLayout)header).getChildCount(); i++) {
                        childAt = (TextView) ((LinearLayout)header).getChildAt(i);
                        ints = new int[2];
                        childAt.getLocationOnScreen(ints);
                        // The rect's containment test uses the rect's own centre y, so in effect
                        // only the touch x decides which child is clicked. For example, a child at
                        // x 100 with width 80 is clicked for any touch x from 100 to 179.
                        rect = new Rect((int) childAt.getX(), (int) childAt.getY() + ints[1], (int) childAt.getX() + childAt.getWidth(), (int) childAt.getY() + ints[1] + childAt.getBottom() + childAt.getRootView().getTop());
                        rect.toShortString();
                        e.getX();
                        e.getY();
                        if (rect.contains((int) e.getX(), rect.centerY())) {
                            "That's it:".concat(String.valueOf(childAt.getText()));
                            childAt.performClick();
                        }
                    }
                }
            } else {
            }
            return true;
        }

        /**
         * Searches the visible children from last to second for a header start whose header band
         * holds y; the band runs from the view's top minus the header height up to its top. For
         * example, a top of 300 and a header height of 80 match y strictly between 220 and 300.
         */
        private RecyclerView.ViewHolder findHeaderAt(final float y) {
            for (int i = this.recyclerView.getChildCount() - 1; i > 0; --i) {
                final View view = this.recyclerView.getChildAt(i);
                final RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(view);
                if (holder != null && HeaderTouchInterceptor.this.adapter.isHeaderStart(holder) && y < view.getTop() && view.getTop() - HeaderTouchInterceptor.this.adapter.getHeaderHeight(holder) < y) {
                    view.getTop();
                    HeaderTouchInterceptor.this.adapter.getHeaderHeight(holder);
                    holder.getPosition();
                    final SidebarHeaderDecoration decoration = HeaderTouchInterceptor.this.adapter;
                    return holder;
                }
            }
            // The first child is tested separately. At adapter position 0, or with a sticky
            // decoration, its header counts as hit when y is less than scrollOffset plus its
            // header height.
            RecyclerView.ViewHolder holder = null;
            final View firstChild = this.recyclerView.getChildAt(0);
            if (firstChild != null) {
                holder = this.recyclerView.getChildViewHolder(firstChild);
                if (holder != null && (holder.getPosition() == 0 || HeaderTouchInterceptor.this.adapter.isSticky())) {
                    if (y < HeaderTouchInterceptor.this.scrollOffset + HeaderTouchInterceptor.this.adapter.getHeaderHeight(holder)) {
                        holder.getPosition();
                        final SidebarHeaderDecoration decoration2 = HeaderTouchInterceptor.this.adapter;
                        return holder;
                    }
                    // When the first row has view type 1, the second child's header is hit instead
                    // if both y and that child's top are less than scrollOffset plus its header
                    // height.
                    if (holder.getItemViewType() == 1) {
                        final View view3 = this.recyclerView.getChildAt(1);
                        RecyclerView.ViewHolder holder3 = null;
                        final View view4 = this.recyclerView.getChildAt(1);
                        if (view4 != null) {
                            holder3 = this.recyclerView.getChildViewHolder(view4);
                        }
                        if (holder3 != null) {
                            final int headerHeight = HeaderTouchInterceptor.this.scrollOffset + HeaderTouchInterceptor.this.adapter.getHeaderHeight(holder3);
                            holder3.getPosition();
                            firstChild.getBottom();
                            if (y < headerHeight && view3.getTop() < headerHeight) {
                                return holder3;
                            }
                        }
                    }
                }
                // Any first child that did not match falls through to here and yields null, as
                // does an empty list.
                holder = null;
            }
            return holder;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            this.doubleTapped = true;
            return super.onDoubleTap(e);
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            // Action 1 is the up event. The second tap's lift clears the flag and is handled like
            // a confirmed single tap, so a quick double tap still clicks a header child.
            switch (e.getAction()) {
                case 1:
                    this.doubleTapped = false;
                    return this.onSingleTapConfirmed(e);
                default:
                    return super.onDoubleTapEvent(e);
            }
        }
    }
}
