/*
 * Swipe-to-refresh layout that asks one chosen child view whether it can still scroll up, which
 * decides whether a pull may start a refresh.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 具備反應子view是否可以滑動的 的 SwipeRefreshLayout
 */
public class SwipeRefreshWithChild extends SwipeRefreshLayout {

    private View scrollableChild;

    public SwipeRefreshWithChild(Context context) {
        super(context);
    }

    public SwipeRefreshWithChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 反應子View是否可以滑動
     */
    @Override
    public boolean canChildScrollUp() {
        // With no child set the answer is false, so a pull can always start a refresh.
        if (scrollableChild == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (scrollableChild instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) scrollableChild;
                // On older platforms a list counts as scrolled when it is past its first item, or
                // when its first child's top sits above the top padding, for example top 0 with
                // padding 8.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                                .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return scrollableChild.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks whether the child can scroll toward its top.
            return ViewCompat.canScrollVertically(scrollableChild, -1);
        }
    }

    /**
     * 設定SwipateLayout是反應哪個子view是否可以滑動
     *
     * @param v SwipeRefresh的子view
     */
    public void setScrollableChild(View v) {
        this.scrollableChild = v;
    }

}
