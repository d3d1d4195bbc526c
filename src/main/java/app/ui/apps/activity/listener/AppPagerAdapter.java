package app.ui.apps.activity.listener;

import b.k.a.B;
import b.k.a.o;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import java.util.List;

public class AppPagerAdapter extends B {

    public List<AppFragment> fragments;

    public AppPagerAdapter(o fm, List<AppFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public b.k.a.h c(int index) {

        // An index past the end of the list returns null instead of throwing.
        if (index < fragments.size()) {
            return fragments.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int a() {
        // A null list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence a(int position) {
        return fragments.get(position).title;
    }

}
