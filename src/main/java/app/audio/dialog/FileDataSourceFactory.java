/*
 * Supplies ExoPlayer with file-backed sources. Every createDataSource call hands back the one
 * FileDataSource passed to the constructor, so all sources the player opens share that single
 * instance.
 */
package app.audio.dialog;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public class FileDataSourceFactory implements DataSource.Factory {
    private final FileDataSource fileSource;

    public FileDataSourceFactory(PlayAudioDialog dialog, FileDataSource fileSource) {
        this.fileSource = fileSource;
    }

    @Override
    public DataSource createDataSource() {
        return fileSource;
    }
}
