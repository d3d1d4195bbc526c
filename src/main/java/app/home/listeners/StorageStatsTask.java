package app.home.listeners;

import android.os.AsyncTask;
import android.os.Environment;

import com.selvenia.file.manager.App;

import app.cache.model.CacheReport;
import app.cache.model.CacheSize;
import app.cache.model.PackageJunk;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

import java.util.List;

/**
 * Collects the media category stats and the sizes of the main and SD storage off the main thread.
 */
public class StorageStatsTask extends AsyncTask<Void, Void, Void> {
    public final HomePresenter presenter;
    public final HomePresenter.StatsCallback callback;

    /**
     * Filled field by field in the background; if an exception stops the work early, the partial
     * report is dropped and the callback gets null.
     */
    public CacheReport stats = new CacheReport();

    public StorageStatsTask(HomePresenter presenter, HomePresenter.StatsCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // The category codes 8, 1, 14 and 18 match the FILE_TYPE extras the home click
            // listeners send.
            stats.photos = ColorUtils.getMediaStats(8);
            stats.music = ColorUtils.getMediaStats(1);
            stats.videos = ColorUtils.getMediaStats(14);
            stats.documents = ColorUtils.getMediaStats(18);

            PackageJunk downloads = new PackageJunk();
            // Only the size text is stored.
            downloads.sizeText = StorageUtils.getDirectorySizeText(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            stats.downloads = downloads;
            stats.apps = ColorUtils.getAppStorageSummary();
            List<String> storageVolumes = StorageUtils.getStorageVolumes(App.getInstance().getApplicationContext());
            CacheSize internalSize = new CacheSize();
            String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The first reported volume is preferred; the fallback is used only when the list is
            // empty.
            if (storageVolumes.size() > 0) {
                internalPath = storageVolumes.get(0);
            }
            internalSize.total = StorageUtils.getTotalSpace(internalPath);
            internalSize.totalText = StorageUtils.formatFileSize(internalSize.total);
            // used is total minus free. Example: 64 total and 20 free gives 44 used.
            internalSize.free = StorageUtils.getAvailableSpace(internalPath);
            internalSize.used = StorageUtils.getTotalSpace(internalPath) - StorageUtils.getAvailableSpace(internalPath);
            internalSize.usedText = StorageUtils.formatFileSize(internalSize.used);
            stats.internalSize = internalSize;
            // Saved so later screens can reuse the chosen main path.
            presenter.saveMainPath(internalPath);
            CacheSize externalSize = new CacheSize();
            // A second volume is treated as the SD card; sdCardFound records whether one was found.
            if (storageVolumes.size() > 1) {
                String externalPath = storageVolumes.get(1);
                stats.sdCardFound = true;
                externalSize.total = StorageUtils.getTotalSpace(externalPath);
                externalSize.used = StorageUtils.getTotalSpace(externalPath) - StorageUtils.getAvailableSpace(externalPath);
                externalSize.free = StorageUtils.getAvailableSpace(externalPath);
                externalSize.totalText = StorageUtils.formatFileSize(externalSize.total);
                externalSize.usedText = StorageUtils.formatFileSize(externalSize.used);
                presenter.saveSdPath(externalPath);
            } else {
                stats.sdCardFound = false;
            }
            // Always set; with no SD card the totals stay at their defaults.
            stats.externalSize = externalSize;
        } catch (Exception ex) {
            ex.printStackTrace();
            stats = null;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread; a null callback means the result is dropped.
        if (callback != null) {
            callback.onStatsLoaded(stats);
        }
    }
}
