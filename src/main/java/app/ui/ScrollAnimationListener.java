/*
 * Animates the tab bar by scroll direction: a positive dy plays one animation and sets the bar's
 * mode to 2, while zero or negative dy plays another and sets mode 1. The mode check starts an
 * animation only when the direction changes, not on every scroll event, and a null layout skips
 * both.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;

final class ScrollAnimationListener extends RecyclerView.OnScrollListener {
    private HeaderRecyclerView recyclerView;

    ScrollAnimationListener(HeaderRecyclerView headerRecyclerView) {
        this.recyclerView = headerRecyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            LayoutHolder tabBar = this.recyclerView.tabBarWrapper;
            Context context = this.recyclerView.getContext();
            if (tabBar.layout != null && tabBar.mode != 2) {
                tabBar.layout.startAnimation(AnimationUtils.loadAnimation(context, 2130968604));
                tabBar.mode = 2;
            }
            return;
        }
        LayoutHolder tabBar2 = this.recyclerView.tabBarWrapper;
        Context context2 = this.recyclerView.getContext();
        if (tabBar2.layout != null && tabBar2.mode != 1) {
            tabBar2.layout.startAnimation(AnimationUtils.loadAnimation(context2, 2130968595));
            tabBar2.mode = 1;
        }
    }
}
