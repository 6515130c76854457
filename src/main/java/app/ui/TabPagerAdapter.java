package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages and titles are kept in parallel lists; the page count follows the fragment list only.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter
{
    final ArrayList<String> titles = new ArrayList<>();
    final ArrayList<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    /**
     * Adds a page at the end; its title is looked up by the key in getPageTitle.
     */
    public final void addFragment(String titleKey, Fragment fragment)
    {
        titles.add(titleKey);
        fragments.add(fragment);
    }

    @Override
    public final int getCount()
    {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    /**
     * Throws when no title exists at that position, or rethrows any lookup failure unchecked.
     */
    @Override
    public final CharSequence getPageTitle(int position)
    {
        // The title map is a static field of a class resolved at runtime.
    	try {
			return (CharSequence) ((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null)).get(titles.get(position));
		}
    	catch (Throwable e) {
			throw sneakyThrow(e);
		}
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
