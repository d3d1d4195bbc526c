package app.cache.ui.dialog;

import b.k.a.B;
import b.k.a.h;
import b.k.a.o;

import java.util.List;

/**
 * Pager adapter over a fixed list of h items.
 */
public class HelpPagerAdapter extends B {

    public List<h> fragments;

    public HelpPagerAdapter(o fragmentManager, List<h> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        // A null list counts as zero pages.
        return this.fragments != null ? this.fragments.size() : 0;
    }

    @Override
    public h c(int i) {
        // An index past the end yields null; a null list or a negative index throws instead.
        return i < this.fragments.size() ? this.fragments.get(i) : null;
    }
}
