/*
 * Drives the clean-cache screen from a cache scan's callbacks. onStart hides the completed label,
 * shows the package line and relabels the button as scanning. Each progress call stores the
 * running byte total in the activity and shows it formatted, along with the scan message.
 * onFinished swaps the package line for a scan-completed label and relabels the button to clear
 * junk.
 */
package app.cache.ui;

import android.content.Context;
import android.view.View;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.optimize.CleanCacheActivity;

import app.storage.util.StorageUtils;

import java.util.List;

public class CleanCacheScanListener implements CacheSizeTask.ProgressCallback {

    public final CleanCacheActivity activity;

    public CleanCacheScanListener(CleanCacheActivity cleanCacheActivity) {
        this.activity = cleanCacheActivity;
    }

    @Override
    public void onStart(Context context) {
        this.activity.textViewScanCompleted.setVisibility(View.GONE);
        this.activity.textViewPackageList.setVisibility(View.VISIBLE);
        CleanCacheActivity cleanCacheActivity = this.activity;
        cleanCacheActivity.btnCleanCache.setText(cleanCacheActivity.getResources().getString(R.string.scanning_btn));
    }

    @Override
    public void onProgress(Context context, String message, int packageIndex, int totalPackages, long totalBytes) {
        // The stored total is what the cleaning task later subtracts freed bytes from, clamping it
        // at zero.
        CleanCacheActivity.setCacheSize(this.activity, totalBytes);
        String readable = StorageUtils.formatFileSize(totalBytes);
        this.activity.textViewCacheSize.setText(readable);
        CleanCacheActivity cleanCacheActivity = this.activity;
        // The message is passed as the scanning string resource's format argument.
        cleanCacheActivity.textViewPackageList.setText(cleanCacheActivity.getResources().getString(R.string.scanning, message));
    }

    @Override
    public void onFinished(Context context, List<JunkAppItem> list2) {
        CleanCacheActivity cleanCacheActivity = this.activity;
        // The package line is emptied before it is hidden, so it holds no old scan text when
        // onStart shows it again.
        cleanCacheActivity.textViewPackageList.setText(cleanCacheActivity.getResources().getString(R.string.empty));
        this.activity.textViewPackageList.setVisibility(View.GONE);
        this.activity.textViewScanCompleted.setVisibility(View.VISIBLE);
        CleanCacheActivity cleanCacheActivity2 = this.activity;
        cleanCacheActivity2.textViewScanCompleted.setText(cleanCacheActivity2.getResources().getString(R.string.scan_completed));
        CleanCacheActivity cleanCacheActivity3 = this.activity;
        cleanCacheActivity3.btnCleanCache.setText(cleanCacheActivity3.getResources().getString(R.string.clear_junk));
    }
}
