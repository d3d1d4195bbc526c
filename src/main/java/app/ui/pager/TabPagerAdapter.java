package app.ui.pager;

import b.k.a.B;
import b.k.a.h;
import b.k.a.o;

import java.util.List;

/**
 * Class for dynamic pager fragments
 */
public class TabPagerAdapter extends B  {

    public List<TabItem> items;

    public TabPagerAdapter(o fm, List<TabItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public h c(int position) {
        // Positions past the end give null rather than throwing; negative positions still throw.
        if (position < items.size()) {
            return items.get(position).fragment;
        }
        return null;
    }

    @Override
    public CharSequence a(int position) {
        // This has no bounds guard and throws for a position outside the list.
        return items.get(position).title;
    }
}
