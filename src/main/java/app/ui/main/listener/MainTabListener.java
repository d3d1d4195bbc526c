/*
 * Routes tab selection and reselection on the main screen to MainActivity.updateTabs and ignores
 * unselection.
 */
package app.ui.main.listener;

import com.selvenia.file.manager.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

public class MainTabListener implements TabLayout.OnTabSelectedListener {

    /**
     * The activity itself
     */
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reselecting runs the same update as selecting, so the update also happens when the current
     * tab is tapped again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        MainActivity.updateTabs(activity, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MainActivity.updateTabs(activity, tab);
    }
}
