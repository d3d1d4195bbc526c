package app.ui.pager;

import androidx.fragment.app.Fragment;

/**
 * A pager item: its fragment and its title
 */
public class TabItem {

    public Fragment fragment;

    public String title;

    public TabItem(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

}
