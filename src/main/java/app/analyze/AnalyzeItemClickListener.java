/*
 * Forwards a tap on one row of the analyze list to the adapter's item listener. It passes along
 * the PackageJunk and the position that were captured when this listener was built for that row.
 */
package app.analyze;

import android.view.View;

import app.cache.model.PackageJunk;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeAdapter;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

public class AnalyzeItemClickListener implements View.OnClickListener {
    public final int position;
    public final PackageJunk item;
    public final AnalyzeAdapter adapter;

    public AnalyzeItemClickListener(AnalyzeAdapter adapter, PackageJunk item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AnalyzeAdapter.ItemClickListener itemClickListener = adapter.itemClickListener;
        // If no item listener is set, the click does nothing. Any listener that is set is cast to
        // AnalyzeFragment before the call, so it must be one.
        if (itemClickListener != null) {
            PackageJunk item = this.item;
            int index = this.position;
            ((AnalyzeFragment)itemClickListener).onItemClick(item, index);
        }
    }
}
