/*
 * Supplies the app-list fragments to a ViewPager in list order and uses each fragment's title
 * field as the page title.
 */
package app.ui.apps.activity.listener;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import java.util.List;

public class AppPagerAdapter extends FragmentPagerAdapter {

    public List<AppFragment> fragments;

    public AppPagerAdapter(FragmentManager fm, List<AppFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int index) {

        // An index past the end returns null instead of throwing.
        if (index < fragments.size()) {
            return fragments.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check here, so position must be below getCount.
        return fragments.get(position).title;
    }

}
