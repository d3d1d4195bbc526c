/*
 * Serves ViewPager pages from a list of fragments supplied at construction, with one page for each
 * entry.
 */
package app.cache.ui.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class HelpPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public HelpPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return this.fragments != null ? this.fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end returns null rather than throwing.
        return i < this.fragments.size() ? this.fragments.get(i) : null;
    }
}
