/*
 * Click handler for one cache list row that passes the row's AppInfo and position to the adapter's
 * listener.
 */
package app.cache.ui.cache;

import android.view.View;

import app.model.AppInfo;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheAdapter;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;

public class CacheItemClickListener implements View.OnClickListener {

    public final CacheAdapter adapter;
    public final AppInfo item;
    public final int position;

    public CacheItemClickListener(CacheAdapter adapter, AppInfo item, int i) {
        this.adapter = adapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the click is ignored, and the listener is cast to CacheFragment, so
        // a listener of another type would throw ClassCastException.
        if (this.adapter.listener != null) {
            ((CacheFragment) this.adapter.listener).onItemSelected(this.item, this.position);
        }
    }
}
