/*
 * Reacts to a pick in the album spinner. It records the chosen album's path on the activity,
 * refreshes the activity's layout manager, and asks the presenter to show that album's files.
 */
package app.mediaselect.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

public class AlbumSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MediaSecondActivity activity;

    public AlbumSelectedListener(MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the spinner's header entry
        if (position != 0) {
            // Spinner positions run one ahead of getSpinnerItems, so position 3 reads item 2; the
            // path set here is the same one passed to switchAlbum below.
            MediaSecondActivity.setCurrentPath(this.activity, MediaSecondActivity.getSpinnerItems(this.activity).get(position - 1).displayName);
            MediaSecondActivity.refreshLayoutManager(this.activity);
            ((MediaSecondPresenter) MediaSecondActivity.getPresenter(this.activity)).switchAlbum(MediaSecondActivity.getSpinnerItems(this.activity).get(position - 1).displayName);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
