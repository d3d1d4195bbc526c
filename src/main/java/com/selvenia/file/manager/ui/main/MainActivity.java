/*
 * Runs a four-page tabbed screen. onCreate binds the views, builds matching lists of tab icons and
 * labels and of page fragments, and swaps in any fragments the fragment manager restored.
 * setupTabs then attaches the pager and gives every tab a custom icon-and-label view. Position i
 * ties tabItems, fragmentPages and the pager together, so page 1 is the analyze page that
 * refreshAnalyzeTab and updateStorageStats reach through the adapter. updateTabs recolours the
 * tabs after a selection, and updateStorageStats copies a storage report into the analyze page's
 * texts, pie charts and category list.
 */
package com.selvenia.file.manager.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.google.android.material.tabs.TabLayout;

import app.ui.ads.AdActivity;
import app.ui.pager.TabItem;
import app.ui.pager.TabPagerAdapter;
import app.ui.main.listener.MainTabListener;
import app.analyze.AnalyzePercentFormatter;
import app.menu.model.IntTriple;
import app.cache.model.CacheReport;
import app.storage.util.StorageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {

  @BindView(R.id.tab)
  public TabLayout mTabLayout;
  @BindView(R.id.container)
  public ViewPager mViewPager;

  /**
   * One entry per tab in display order: first is the unselected icon, second the selected icon,
   * and third the label string resource.
   */
  public List<IntTriple> tabItems;
  public TabPagerAdapter pagerAdapter;
  /**
   * Pages in the same order as tabItems, since both lists are read by position.
   */
  public List<TabItem> fragmentPages;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    setUnbinder(ButterKnife.bind(this));

    tabItems = new ArrayList<>();
    tabItems.add(new IntTriple(R.drawable.ic_home, R.drawable.ic_home_alpha, R.string.home));
    tabItems.add(new IntTriple(R.drawable.ic_chart_pie, R.drawable.ic_chart_pie_alpha, R.string.analyze));
    tabItems.add(new IntTriple(R.drawable.ic_connecting, R.drawable.ic_connecting_alpha, R.string.advanced));
    tabItems.add(new IntTriple(R.drawable.ic_more, R.drawable.ic_more_alpha, R.string.menu));

    fragmentPages = new ArrayList<>();
    HomeFragment homeFragment = new HomeFragment();
    Bundle homeArgs = new Bundle();
    homeArgs.putInt("ARG_MODE", 0);
    homeArgs.putString("param2", "");
    homeFragment.setArguments(homeArgs);
    fragmentPages.add(new TabItem(homeFragment, "home"));
    AnalyzeFragment analyzeFragment = new AnalyzeFragment();
    Bundle analyzeArgs = new Bundle();
    analyzeArgs.putInt("ARG_MODE", 0);
    analyzeArgs.putString("param2", "");
    analyzeFragment.setArguments(analyzeArgs);
    fragmentPages.add(new TabItem(analyzeFragment, "analyze"));
    AdvancedFragment advancedFragment = new AdvancedFragment();
    Bundle advancedArgs = new Bundle();
    advancedArgs.putInt("ARG_MODE", 0);
    advancedArgs.putString("param2", "");
    advancedFragment.setArguments(advancedArgs);
    fragmentPages.add(new TabItem(advancedFragment, "advanced"));
    MenuFragment menuFragment = new MenuFragment();
    Bundle menuArgs = new Bundle();
    menuArgs.putString("param1", "");
    menuArgs.putString("param2", "");
    menuFragment.setArguments(menuArgs);
    fragmentPages.add(new TabItem(menuFragment, "menu"));
    // After a recreation the manager has restored the pages under the pager's tags, and the pager
    // shows those; each restored page takes the place of the new one.
    for (int i = 0; i < fragmentPages.size(); i++) {
      // The tag joins the pager's view id and the position; for i = 1 it ends in ":1", which is
      // the analyze page.
      Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i);
      if (restored != null) fragmentPages.get(i).fragment = restored;
    }

    // Runs after the restore loop so that the adapter receives the restored fragments instead of
    // the fresh instances.
    setupTabs();
    loadGoogleBanner();
  }

  @Override
  public void onBackPressed() {
    // From any other tab, the back key only switches to the home tab; only from tab 0 does it fall
    // through to the default handling.
    if (mTabLayout.getSelectedTabPosition() != 0) {
      mTabLayout.getTabAt(0).select();
    } else super.onBackPressed();
  }

  public void refreshAnalyzeTab() {
    // Position 1 must hold a fragment implementing Refreshable, or the cast throws
    // ClassCastException; the null check only covers the adapter returning null.
    Refreshable fragment = (Refreshable) pagerAdapter.getItem(1);
    if (fragment != null)
      fragment.reloadFiles();
  }

  public interface AnalyzeTabMarker {
  }

  public interface Refreshable {
    void reloadFiles();
  }

  public void setupTabs() {
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentPages);
    mViewPager.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // A limit equal to the tab count keeps every page retained once it is created, so page 1's
    // views stay available to updateStorageStats while other tabs are shown.
    mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());

    // The tab count comes from the adapter after setupWithViewPager, and each index reads
    // tabItems, so tabItems needs at least that many entries.
    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
      LinearLayout tabView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
      TextView tabTextView = tabView.findViewById(R.id.nav_label);
      ImageView imageView = tabView.findViewById(R.id.nav_icon);
      tabTextView.setText(getResources().getString(tabItems.get(i).third));
      // Every tab starts with its first (unselected) icon; updateTabs swaps in the second icon
      // when a tab is selected.
      imageView.setImageResource(tabItems.get(i).first);
      mTabLayout.getTabAt(i).setCustomView(tabView);
    }

    mTabLayout.addOnTabSelectedListener(new MainTabListener(this));

    mTabLayout.getTabAt(0).select();
  }

  /**
   * Needs the custom views set in setupTabs, because getCustomView returns null otherwise and
   * findViewById would throw. The selected tab gets orange text and its second icon, and every
   * other tab gets the fb colour and its first icon; with tab 2 chosen, tabs 0, 1 and 3 go back to
   * their first icons.
   */
  public static void updateTabs(MainActivity activity, TabLayout.Tab tab) {
    for (int i = 0; i < activity.mTabLayout.getTabCount(); i++) {
      final View v = activity.mTabLayout.getTabAt(i).getCustomView();
      TextView tabTextView = v.findViewById(R.id.nav_label);
      AppCompatImageView imageView = v.findViewById(R.id.nav_icon);

      if (i == tab.getPosition()) {
        tabTextView.setText(activity.getResources().getString(activity.tabItems.get(i).third));
        tabTextView.setTextColor(activity.getResources().getColor(R.color.orange));
        imageView.setImageResource(activity.tabItems.get(i).second);

      } else {
        tabTextView.setText(activity.getResources().getString(activity.tabItems.get(i).third));
        tabTextView.setTextColor(activity.getResources().getColor(R.color.fb));
        imageView.setImageResource(activity.tabItems.get(i).first);
      }
    }
  }

  /**
   * Needs page 1 to be an AnalyzeFragment whose views are already bound, because its texts, charts
   * and list are written directly. The list slots 0 to 5 must already exist. Total and free space
   * are summed over internal and external storage, and each volume also gets its own texts and
   * chart.
   */
  public void updateStorageStats(CacheReport report) {
    AnalyzeFragment analyzeTab = (AnalyzeFragment) pagerAdapter.getItem(1);
    if (analyzeTab != null) {
      analyzeTab.tvTotal.setText("Total : " + StorageUtils.formatFileSize(report.internalSize.total + report.externalSize.total));
      analyzeTab.tvFree.setText("Free : " + StorageUtils.formatFileSize(report.internalSize.free + report.externalSize.free));
      // The combined figures drive the overall chart; for example, 40 GB used internally plus 8 GB
      // used externally gives a usedSize of 48 GB.
      long usedSize = report.internalSize.used + report.externalSize.used;
      long totalSize = report.internalSize.total + report.externalSize.total;
      long freeSize = report.internalSize.free + report.externalSize.free;
      analyzeTab.tvTotalMain.setText("Total : " + StorageUtils.formatFileSize(report.internalSize.total));
      analyzeTab.tvFreeMain.setText("Free : " + StorageUtils.formatFileSize(report.internalSize.free));
      analyzeTab.bindPieChart(analyzeTab.chartMain, report.internalSize.total, report.internalSize.free, report.internalSize.used);

      analyzeTab.tvTotalSdcard.setText("Total : " + StorageUtils.formatFileSize(report.externalSize.total));
      analyzeTab.tvFreeSdcard.setText("Free : " + StorageUtils.formatFileSize(report.externalSize.free));
      analyzeTab.bindPieChart(analyzeTab.chartSdcard, report.externalSize.total, report.externalSize.free, report.externalSize.used);

      analyzeTab.items.get(0).size = report.photos.size;
      analyzeTab.items.get(0).sizeText = report.photos.sizeText;

      analyzeTab.items.get(1).size = report.music.size;
      analyzeTab.items.get(1).sizeText = report.music.sizeText;

      analyzeTab.items.get(2).size = report.videos.size;
      analyzeTab.items.get(2).sizeText = report.videos.sizeText;

      // Slot 3 is filled from getApps(), and slot 4 from documents.
      analyzeTab.items.get(3).size = report.getApps().size;
      analyzeTab.items.get(3).sizeText = report.getApps().sizeText;

      analyzeTab.items.get(4).size = report.documents.size;
      analyzeTab.items.get(4).sizeText = report.documents.sizeText;

      // The last entry takes whatever used space the other categories do not cover
      analyzeTab.items.get(5).size = usedSize - analyzeTab.items.get(0).size - analyzeTab.items.get(1).size - analyzeTab.items.get(2).size - analyzeTab.items.get(3).size - analyzeTab.items.get(4).size;
      analyzeTab.items.get(5).sizeText = StorageUtils.formatFileSize(analyzeTab.items.get(5).size);

      PieChart chart = analyzeTab.chart;
      // The entry order is free space first, then the six list slots. This order must line up with
      // AnalyzeFragment.PIE_COLORS, which colours the slices by position.
      ArrayList<PieEntry> entries = new ArrayList<>();
      entries.add(new PieEntry(freeSize, "free"));
      entries.add(new PieEntry(analyzeTab.items.get(0).size, "img"));
      entries.add(new PieEntry(analyzeTab.items.get(1).size, "music"));
      entries.add(new PieEntry(analyzeTab.items.get(2).size, "video"));
      entries.add(new PieEntry(analyzeTab.items.get(3).size, "apk"));
      entries.add(new PieEntry(analyzeTab.items.get(4).size, "doc"));
      entries.add(new PieEntry(analyzeTab.items.get(5).size, "other"));
      PieDataSet dataSet = new PieDataSet(entries, "");
      dataSet.setSliceSpace(3.0F);
      dataSet.setSelectionShift(5.0F);
      dataSet.setColors(AnalyzeFragment.PIE_COLORS);
      PieData pieData = new PieData(dataSet);
      pieData.setValueTextSize(12.0F);
      pieData.setDrawValues(false);
      pieData.setValueFormatter(new AnalyzePercentFormatter(analyzeTab));
      // The double cast avoids long division, which would give 0 for 48/64. Here it yields 75.0,
      // which the pattern prints with no decimals as "75%" above "used".
      chart.setCenterText(new DecimalFormat("###,###,###").format((double) usedSize / totalSize * 100.0) + "%\nused");
      chart.setData(pieData);
      chart.invalidate();

      analyzeTab.adapter.notifyDataSetChanged();
      // hasSdCard is true only when the report is complete and external storage has a positive total.
      analyzeTab.hasSdCard = report.isSdCardFound() && report.externalSize.total > 0;
    }
  }

}
