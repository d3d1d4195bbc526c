/*
 * Toggles the cache list between collapsed and expanded. It rebuilds loadedItems from cacheItems
 * and switches the label between the show less and show more strings.
 */
package app.cache.ui.cache;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment_ViewBinding;

public class ShowMoreClickListener extends DebouncingOnClickListener {
    public final CacheFragment fragment;

    public ShowMoreClickListener(CacheFragment_ViewBinding binding, CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        // The flag is flipped first, so the branch below builds the new state rather than the old
        // one.
        this.fragment.expanded = !this.fragment.expanded;
        this.fragment.loadedItems.clear();
        int i = 0;
        if (this.fragment.expanded) {
            // Expanded shows at most the first 10 items; for example, 15 items give items 0 to 9,
            // and 4 items give all 4.
            if ( this.fragment.cacheItems.size() <= 10) {
                this.fragment.loadedItems.addAll( this.fragment.cacheItems);
            } else {
                while (i < 10) {
                    this.fragment.loadedItems.add( this.fragment.cacheItems.get(i));
                    i++;
                }
            }
            this.fragment.tvMore.setText(this.fragment.host.getResources().getString(R.string.show_less));
        } else {
            this.fragment.tvMore.setText(this.fragment.host.getResources().getString(R.string.show_more));
            // Collapsed shows at most two items, and each guard keeps a short list from being
            // indexed past its end.
            if ( this.fragment.cacheItems.size() > 0) {
                this.fragment.loadedItems.add( this.fragment.cacheItems.get(0));
            }
            if ( this.fragment.cacheItems.size() > 1) {
                this.fragment.loadedItems.add( this.fragment.cacheItems.get(1));
            }
        }
        // CacheActionReceiver applies the same 10 and 2 limits after a load, so both places must
        // change together.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
