/*
 * Serves a fixed list of photo page fragments to a pager, one per position.
 */
package app.photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvenia.file.manager.ui.media.photo.PhotoPageFragment;

import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    public List<PhotoPageFragment> fragments;

    public PhotoPagerAdapter(FragmentManager fm, List<PhotoPageFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // getCount matches the list size, so the pager asks only for indexes below it; anything
        // else gets null.
        if (i < fragments.size()) {
            return this.fragments.get(i);
        }
        return null;
    }
}
