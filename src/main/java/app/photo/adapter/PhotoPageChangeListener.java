/*
 * Keeps the thumbnail strip in step with the photo pager: the selected page's photo becomes the
 * marked thumbnail, and the strip scrolls to it.
 */
package app.photo.adapter;

import androidx.viewpager.widget.ViewPager;

import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;

public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PlayPhotoActivity activity;

    public PhotoPageChangeListener(PlayPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages at or beyond the end of the photos list are ignored.
        if (position < this.activity.photos.size()) {
            if (!this.activity.photos.get(position).selectedItem) {
                this.activity.photos.get(position).selectedItem = true;
                // The old current photo is unmarked and both rows are redrawn, so only the new one
                // stays marked of the two; swiping from 2 to 3 updates rows 2 and 3.
                this.activity.photos.get(this.activity.currentIndex).selectedItem = false;
                PlayPhotoActivity.getThumbnailAdapter(this.activity).notifyItemChanged(this.activity.currentIndex);
                this.activity.currentIndex = position;
                PlayPhotoActivity.getThumbnailAdapter(this.activity).notifyItemChanged(position);
            }
            // Scrolling runs even when the page's photo was already marked.
            this.activity.recycler.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
