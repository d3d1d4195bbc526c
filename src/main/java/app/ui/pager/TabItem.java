package app.ui.pager;

import b.k.a.h;

/**
 * A pager item: its fragment and its title
 */
public class TabItem {

    public h fragment;

    public String title;

    public TabItem(h fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

}
