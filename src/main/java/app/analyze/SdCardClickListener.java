/*
 * Opens StorageActivity for the SD card. The intent carries TYPE "Sd Card" and request code 102,
 * and that code comes back to the fragment's onActivityResult.
 */
package app.analyze;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment_ViewBinding;
import com.selvenia.file.manager.ui.storage.StorageActivity;

public class SdCardClickListener extends DebouncingOnClickListener {

    public final AnalyzeFragment fragment;

    public SdCardClickListener(AnalyzeFragment_ViewBinding binding, AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        AnalyzeFragment fragment = this.fragment;
        // canNavigate acts as a one-shot latch. It is cleared before launching, so repeated taps
        // start only one activity, and nothing here sets it back to true.
        if (fragment.canNavigate) {
            fragment.canNavigate = false;
            Intent intent = new Intent(fragment.host, StorageActivity.class);
            intent.putExtra("TYPE", "Sd Card");
            fragment.startActivityForResult(intent, 102, null);
        }
    }
}
