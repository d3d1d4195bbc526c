/*
 * Robolectric tests that launch MainActivity through MainShell, then click its tabs, send Back key
 * events or push configuration changes, and check the tab highlight, the pager page and whether
 * the activity is finishing. A highlight check reads each tab's custom view and compares two
 * things: its label colour, and the resource id its icon drawable was created from, against two
 * icon tables indexed by tab position. The configuration tests drive the controller held by
 * StartTest, so MainShell.launch must come first, and MainShell.settle must run after
 * configurationChange before any tab is read.
 */
package com.selvenia.file.manager.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Normal icon for each tab position. Index i pairs with SELECTED_ICONS[i], so both arrays must
     * follow the TabLayout's order and hold at least one entry per tab, or the loop below goes out
     * of bounds.
     */
    private static final int[] ICONS = {R.drawable.ic_home, R.drawable.ic_chart_pie, R.drawable.ic_connecting, R.drawable.ic_more};
    private static final int[] SELECTED_ICONS = {R.drawable.ic_home_alpha, R.drawable.ic_chart_pie_alpha,
            R.drawable.ic_connecting_alpha, R.drawable.ic_more_alpha};


    /** Only the selected tab has the orange label and its alternate icon; the others the normal ones. */
    private static void assertHighlighted(MainActivity main, int selected) {
        TabLayout tabs = main.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            // Resolved through ContextCompat so the comparison is between actual colour values,
            // not resource ids: orange for the selected index, the fb colour for every other tab.
            int colour = ContextCompat.getColor(main, i == selected ? R.color.orange : R.color.fb);
            assertEquals(colour, ((TextView) tab.findViewById(R.id.nav_label)).getCurrentTextColor());
            int icon = i == selected ? SELECTED_ICONS[i] : ICONS[i];
            // getCreatedFromResId gives the drawable resource the icon was loaded from. With
            // selected = 2, tab 2 must show ic_connecting_alpha while tab 0 shows ic_home.
            assertEquals(icon, shadowOf(((ImageView) tab.findViewById(R.id.nav_icon)).getDrawable()).getCreatedFromResId());
        }
    }

    private static void pressBack(MainActivity main) {
        // Activity recognises Back from the key-down/key-up pair, so both events are sent. Idling
        // the looper afterwards runs any work the handler posted.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** Job 8: the selected tab is highlighted; Back goes to the first tab, and from there leaves. */
    @Test
    public void selectedTabIsHighlightedAndBackReturnsToFirstThenLeaves() throws Exception {
        MainActivity main = MainShell.launch();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals("Home", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.nav_label)).getText().toString());
        assertHighlighted(main, 0);

        // Moving off the first tab gives the first Back press a tab to return to.
        MainShell.selectTab(main, 2);
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertHighlighted(main, 2);

        pressBack(main);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertHighlighted(main, 0);
        // The first Back only switches tabs, so the activity must still be alive.
        assertFalse(main.isFinishing());

        // On the first tab, a second Back finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** Tapping the tab already shown keeps it highlighted. */
    @Test
    public void reselectedTabStaysHighlighted() throws Exception {
        MainActivity main = MainShell.launch();
        MainShell.selectTab(main, 3);
        // A second click on the current tab is a reselection, not a selection, and must not clear
        // the highlight.
        MainShell.selectTab(main, 3);

        assertHighlighted(main, 3);
        assertEquals(3, main.mViewPager.getCurrentItem());
    }

    /** A rotation, as the device sends it, keeps the screen and its tabs, each pane added once. */
    @Test
    public void rotationKeepsTheTabsWorking() throws Exception {
        MainActivity main = MainShell.launch();
        // "+land" adds the landscape qualifier to the current configuration, and
        // configurationChange delivers it to the running activity.
        RuntimeEnvironment.setQualifiers("+land");
        StartTest.mainController.configurationChange();
        MainShell.settle();
        // The same instance means the activity handled the rotation itself and was not recreated,
        // unlike the night-mode case below.
        assertSame(main, StartTest.mainController.get());

        MainShell.selectTab(main, 1);
        assertEquals(1, main.mViewPager.getCurrentItem());
        // getItem(1) returns the analyze page's fragment. Counting CacheFragment children catches
        // a pane added again during the change, which would give 2.
        AnalyzeFragment analyze = (AnalyzeFragment) main.pagerAdapter.getItem(1);
        int caches = 0;
        for (androidx.fragment.app.Fragment child : analyze.getChildFragmentManager().getFragments()) {
            if (child instanceof CacheFragment) caches++;
        }
        assertEquals(1, caches);
        assertHighlighted(main, 1);
    }

    /** A change the screen does not handle (night mode) recreates it: the analyze tab on screen gets the figures, its panes shown once. */
    @Test
    public void recreatedScreenFillsTheAnalyzeTabShown() throws Exception {
        MainShell.launch();
        RuntimeEnvironment.setQualifiers("+night");
        StartTest.mainController.configurationChange();
        MainShell.settle();
        // The activity is read again from the controller because recreation replaces the instance
        // that launch returned.
        AnalyzeFragment analyze = (AnalyzeFragment) StartTest.mainController.get().pagerAdapter.getItem(1);
        // The "Total : " prefix shows the figures were computed after recreation and reached the
        // fragment on screen.
        assertTrue(analyze.tvTotalMain.getText().toString().startsWith("Total : "));
        // One child in frame_cache means the cache pane was attached once, not stacked by both the
        // restored fragment and a new one.
        assertEquals(1, ((ViewGroup) analyze.getView().findViewById(R.id.frame_cache)).getChildCount());
    }
}
