/*
 * When a page is selected, sets the AppActivity title and navigation text from the fragment at
 * that index; scroll callbacks are ignored.
 */
package app.ui.apps.activity.listener;

import androidx.viewpager.widget.ViewPager;

import com.selvenia.file.manager.ui.apps.AppActivity;

// viewPager listener
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final AppActivity activity;

    public PageChangeListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        // The index is used directly on activity.fragments, so that list must line up with the
        // pager's pages.
        activity.tvTitle.setText(activity.fragments.get(index).title);
        AppActivity.updateNavText(activity, activity.fragments.get(index).type);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
