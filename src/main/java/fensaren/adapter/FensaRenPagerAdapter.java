package fensaren.adapter;

import b.k.a.B;
import b.k.a.h;
import b.k.a.o;

import com.selvenia.file.manager.ui.media.photo.FensaRenFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of photo fragments; the list is held by reference, not copied.
 */
public class FensaRenPagerAdapter extends B {
    public List<FensaRenFragment> fragments;

    public FensaRenPagerAdapter(o fm, List<FensaRenFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public h c(int i) {
        // Positions past the end of the list yield null rather than throwing.
        if (i < fragments.size()) {
            return this.fragments.get(i);
        }
        return null;
    }
}
