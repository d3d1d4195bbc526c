/*
 * Drives the home screen: it inflates the home layout, binds its views through ButterKnife, and
 * attaches itself as the presenter's view for as long as that view exists. Refresh reaches the
 * presenter in two ways: a swipe-to-refresh gesture through HomeRefreshListener, and a stats
 * refresh on every resume. Storage reports come back through showStorageStatus. That method
 * enables or greys out the SD card row and forwards the report to the hosting MainActivity. The
 * presenter's view is set in onCreateView and cleared in onDestroyView, so its lifetime matches
 * the bound views.
 */
package com.selvenia.file.manager.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.MainActivity;

import app.ui.ads.BaseFragment;
import app.ui.ads.BasePresenter;
import app.home.listeners.HomeContract;
import app.home.listeners.HomePresenter;
import app.home.listeners.HomeRefreshListener;
import app.home.listeners.HomeView;
import app.cache.model.CacheReport;

public class HomeFragment extends BaseFragment implements HomeView {

  /**
   * Argument key read as an int in onCreate.
   */
  private static final String ARG_PARAM1 = "ARG_MODE";
  private static final String ARG_PARAM2 = "param2";


  @BindView(R.id.tv_status_photo)
  public TextView tvStatusPhoto;
  @BindView(R.id.tv_status_music)
  public TextView tvStatusMusic;
  @BindView(R.id.tv_status_document)
  public TextView tvStatusDocument;
  @BindView(R.id.tv_status_video)
  public TextView tvStatusVideo;
  @BindView(R.id.tv_status_download)
  public TextView tvStatusDownload;
  @BindView(R.id.tv_status_main_storage)
  public TextView tvStatusMainStorage;
  @BindView(R.id.tv_status_sd)
  public TextView tvStatusSd;
  @BindView(R.id.home_swipe)
  public SwipeRefreshLayout swipe;
  @BindView(R.id.layout_sd)
  public LinearLayout layoutSd;

  public boolean needsRefresh = true;
  public boolean hasLoaded = false;
  /**
   * Cast to BasePresenter and HomePresenter elsewhere, so it must be a HomePresenter that also
   * extends BasePresenter, as the constructor ensures.
   */
  public HomeContract presenter;

  public HomeFragment() {
    this.presenter = new HomePresenter();
  }

  public static HomeContract getPresenter(HomeFragment fragment) {
    return fragment.presenter;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 101 marks the screen for refresh; other results leave needsRefresh
    // unchanged.
    if (requestCode == 101) {
      needsRefresh = true;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      getArguments().getInt(ARG_PARAM1);
      getArguments().getString(ARG_PARAM2);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View inf = inflater.inflate(R.layout.fragment_home, container, false);
    // The returned Unbinder goes into the inherited unbinder field, which lets the bound views be
    // released later.
    unbinder = ButterKnife.bind(this, inf);
    ((BasePresenter) presenter).view = this;
    swipe.setOnRefreshListener(new HomeRefreshListener(this));
    return inf;
  }

  @Override
  public void onDestroyView() {
    ((BasePresenter) presenter).view = null;
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomePresenter) presenter).refreshStats();
  }

  @Override
  public void initViews(View view) {
    swipe.setOnRefreshListener(new HomeRefreshListener(this));
  }

  public void showStorageStatus(CacheReport storageStatus) {
    // The SD card entry is only usable once a complete report shows a non-empty card
    if (!storageStatus.sdCardFound || storageStatus.externalSize.total == 0) {
      // For example, a report with sdCardFound true but externalSize.total 0 still takes this
      // branch, so the row is disabled and drawn at 60% opacity.
      layoutSd.setEnabled(false);
      layoutSd.setAlpha(0.6f);
    } else {
      layoutSd.setEnabled(true);
      layoutSd.setAlpha(1f);
    }
    // Casting null succeeds, so a fragment with no host skips the update, while a host of another
    // type would throw ClassCastException.
    MainActivity mainActivity = (MainActivity) host;
    if (mainActivity != null) {
      mainActivity.updateStorageStats(storageStatus);
    }
  }

  @OnClick(R.id.layout_cloud)
  public void onLayoutCloudClicked() {

  }

}
