/*
 * Asks the SidebarHeaderDecoration adapter which items start a section and how tall their headers
 * are. drawHeaders paints header views under the items from onDraw or over them from onDrawOver,
 * chosen by edge. When the adapter is sticky, the first visible child's header is pinned at
 * stickyTop and the next header pushes it up. HeaderDataObserver, exposed as observer2, forwards
 * data changes so the adapter's header cache stays current.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the section headers supplied by the adapter and reserves space
 * above every item that starts a section.
 */
public final class StickyHeaderDecoration extends StickyHeaderDecoration2 {
  private final SidebarHeaderDecoration adapter;
  public final StickyHeaderDecoration.HeaderDataObserver observer2;
  private int edge;
  private boolean pinned = false;
  /**
   * Y position in pixels at which a sticky header stops once its item scrolls above it.
   */
  private int stickyTop;

  public StickyHeaderDecoration(SidebarHeaderDecoration adapter, int edge, int topOffset) {
    super(adapter, edge);
    this.edge = edge;
    this.adapter = adapter;
    this.observer2 = new StickyHeaderDecoration.HeaderDataObserver();
    this.stickyTop = topOffset;
  }

  @Override 
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
    // Views being removed during an animation are checked against the adapter's cached header
    // state, since their position may no longer be valid; other views use isHeaderStart.
    if(p.isItemRemoved()? !(this.adapter.isHeaderCached(viewHolder)): !(this.adapter.isHeaderStart(viewHolder))) {
      outRect.set(0, 0, 0, 0);
    } else {
      outRect.set(0, this.adapter.getHeaderHeight(viewHolder), 0, 0);
    }
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    if (this.edge == ViewState.STATE_SHOWN) {
        this.drawHeaders(canvas, parent);
    }
   
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    if (this.edge == ViewState.STATE_HIDDEN) {
        this.drawHeaders(canvas, parent);
    }
  }

  private void drawHeaders(Canvas canvas, RecyclerView parent) {
    int count = parent.getChildCount();
    RecyclerView.LayoutManager manager = parent.getLayoutManager();
    Float previous = null;
    // Walks the children from bottom to top, so previous holds the top of the header drawn just
    // below the current one.
    for(int i = count - 1; i >= 0; --i) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)child.getLayoutParams();
      RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);;
      if(!p.isItemRemoved() && !p.isViewInvalid()) {
        float offsetY = ViewCompat.getTranslationY(child);
        // When sticky, the first visible child gets a header even in mid-section, which is the
        // pinned header; any other child must start a section.
        if(i != 0 || !this.adapter.isSticky()) {
          if(!this.adapter.isHeaderStart(viewHolder)) {
            continue;
          }
        }
        View header = this.adapter.getHeaderView(viewHolder);
        if(header.getVisibility() != View.VISIBLE) {
          continue;
        }
        int headerHeight = this.adapter.getHeaderHeight(viewHolder);
        float top = this.getHeaderTop(child, manager) + offsetY;
        if(this.adapter.isSticky()) {
          if(previous != null) {
            float height = previous.floatValue();
            // Example: previous at 100, headerHeight 48, top 60 gives 108 > 100, so top becomes 52
            // and the pinned header slides up instead of overlapping.
            if(height < headerHeight + top) {
              top = previous - headerHeight;
            }
          }
        }
        // save and restore undo the translate, so each header is drawn at its own offset.
        canvas.save();
        canvas.translate(0.0f, top);
        header.draw(canvas);
        canvas.restore();
        previous = Float.valueOf(top);
      }
    }
  }

  private float getHeaderTop(View child, RecyclerView.LayoutManager manager) {
    if(this.adapter.isSticky()) {
      // getDecoratedTop includes the inset from getItemOffsets, so it is the header's own top.
      // Example with stickyTop 0: a top of -30 is clamped to 0, while 120 stays 120.
      if(0 + manager.getDecoratedTop(child) < 0 + this.stickyTop) {
        return (float)(0 + this.stickyTop);
      }
    }
    return (float)(0 + manager.getDecoratedTop(child));
  }

  final class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
    private StickyHeaderDecoration owner;

    public HeaderDataObserver() {
      super();
      this.owner = StickyHeaderDecoration.this;
    }

    @Override
    public final void onChanged() {
      // A full change drops every cached header state.
      this.owner.adapter.clearCache();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
      this.owner.adapter.onItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
      this.owner.adapter.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      this.owner.adapter.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
      this.owner.adapter.onItemRangeChanged(positionStart, itemCount);
    }
  }
}
