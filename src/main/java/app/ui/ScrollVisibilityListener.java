/*
 * Scroll listener that hides the back-to-top image while the list moves down and shows it while it
 * moves up, ignoring small moves.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

final class ScrollVisibilityListener extends RecyclerView.OnScrollListener
{

    ScrollVisibilityListener(HomeFragment HomeFragment, ImageView imageview)
    {
        fragment = HomeFragment;
        backToTopButton = imageview;
    }

    public final void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
    }

    public final void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        // A 10-pixel dead zone each way: a dy of 25 hides it, a dy of -25 shows it, and a dy from
        // -10 to 10 leaves it as it is.
        if(j <= 10)
        {
            if(j < -10 && backToTopButton.getVisibility() != View.VISIBLE)
                backToTopButton.setVisibility(View.VISIBLE);
        } else
        if(backToTopButton.getVisibility() != View.GONE)
            backToTopButton.setVisibility(View.GONE);
    }

    private HomeFragment fragment;
    private ImageView backToTopButton;
}
