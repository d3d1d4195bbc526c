/*
 * Pager adapter that serves fragments and titles from a list of TabItem entries, indexed by
 * position.
 */
package app.ui.pager;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Class for dynamic pager fragments
 */
public class TabPagerAdapter extends FragmentPagerAdapter  {

    /**
     * The list is held as passed in, so its current size drives getCount.
     */
    public List<TabItem> items;

    public TabPagerAdapter(FragmentManager fm, List<TabItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the list size give null rather than an exception.
        if (position < items.size()) {
            return items.get(position).fragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
