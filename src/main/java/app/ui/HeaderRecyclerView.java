/*
 * Recycler view that installs a ScrollAnimationListener from each constructor and keeps header
 * state in fields: whether there is a header picture, the span count, and a tab bar held in a
 * LayoutHolder. The listener and the grid span lookup are both handed this view, so they can reach
 * that state.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderRecyclerView extends RecyclerView {
    public boolean hasHeaderPicture = false;
    int spanCount;
    LayoutHolder tabBarWrapper = new LayoutHolder();

    public HeaderRecyclerView(Context context) {
        super(context);
        setOnScrollListener(new ScrollAnimationListener(this));
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new ScrollAnimationListener(this));
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setOnScrollListener(new ScrollAnimationListener(this));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // For a GridLayoutManager the span count is copied and a HeaderSpanSizeLookup is
        // installed; any other manager leaves spanCount unchanged.
        super.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            this.spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        }
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    public void setTabBar(LinearLayout tabBar) {
        this.tabBarWrapper.layout = tabBar;
    }

    public void setViewSpan(int spanCount) {
        // Overrides the span count taken from the grid manager; a later setLayoutManager with a
        // grid replaces it again.
        this.spanCount = spanCount;
    }
}
