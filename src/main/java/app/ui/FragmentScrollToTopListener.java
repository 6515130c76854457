/*
 * Click listener for the back-to-top image that smoothly scrolls the fragment's recycler view back
 * to position 0.
 */
package app.ui;

import android.view.View;

final class FragmentScrollToTopListener implements View.OnClickListener
{

    FragmentScrollToTopListener(HomeFragment HomeFragment)
    {
        fragment = HomeFragment;
    }

    public final void onClick(View view)
    {
        fragment.recyclerView.smoothScrollToPosition(0);
    }

    private HomeFragment fragment;
}
