/*
 * Supplies pager pages from a list, removes a page's view when it is destroyed, and tells the
 * pager's listener when the primary page changes. Page objects are the views themselves, and no
 * state is saved or restored.
 */
package app.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {
    protected final ArrayList items;
    protected final Activity activity;
    /**
     * Starts at -1 so the first setPrimaryItem call with any real position differs and notifies
     * the listener.
     */
    private int currentPosition = -1;

    public GalleryPagerAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
    }

    /**
     * Returns the number of pages
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // The pager can report the same primary page again, so an unchanged position sends no
        // notification.
        if (this.currentPosition == position) {
            return;
        }

        // The container must be a GalleryViewPager, or this cast throws ClassCastException.
        GalleryViewPager viewPager = (GalleryViewPager) container;

        if (viewPager.pagerListener != null) {
            viewPager.pagerListener.onPrimaryItemChanged();
        }

        this.currentPosition = position;
    }
}
