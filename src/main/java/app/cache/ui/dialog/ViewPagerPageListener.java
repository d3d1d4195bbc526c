/*
 * Keeps the dialog's navigation buttons in step with the pager, switching which one is visible on
 * each page change. The two scroll callbacks are required by the interface and do nothing.
 */
package app.cache.ui.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog;

public class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    public final PermissionHelpDialog dialog;

    public ViewPagerPageListener(PermissionHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 0 shows Next and hides Previous, since no page lies before it; any other index,
        // such as 1, shows Previous and hides Next.
        if (position == 0) {
            this.dialog.btnNext.setVisibility(View.VISIBLE);
            this.dialog.btnPrevious.setVisibility(View.GONE);
        } else {
            this.dialog.btnNext.setVisibility(View.GONE);
            this.dialog.btnPrevious.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
