/*
 * Gives ExoPlayer a data-source factory that is bound to one FileDataSource chosen at
 * construction. Every source the player asks for is that same object, so any open or read state in
 * it is shared between uses.
 */
package app.video.listeners;

import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public class FileDataSourceFactory implements DataSource.Factory {
    /**
     * Set once in the constructor and never replaced; the activity argument is not stored.
     */
    public final FileDataSource source;

    public FileDataSourceFactory(PlayVideoActivity activity, FileDataSource source) {
        this.source = source;
    }

    // Always hands out the same data source instance
    @Override
    public DataSource createDataSource() {
        return source;
    }
}
