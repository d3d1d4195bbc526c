/*
 * Drives the Analyze tab, which shows donut charts for storage use, a grid of six file categories
 * that open browser screens, RAM usage and battery details, and hosts a cache pane and a
 * large-file pane. onCreateView binds the views and links the presenter to this fragment.
 * onViewCreated then runs initViews, sets viewReady and starts a MemoryInfoThread that checks
 * isViewReady before writing to widgets. onResume registers the battery receiver and computes the
 * capacity line, and onPause unregisters it. All navigation shares the canNavigate gate, which
 * closes on each launch and reopens only when onActivityResult sees request code 102.
 */
package com.selvenia.file.manager.ui.main.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ads.BaseFragment;
import app.analyze.AnalyzePercentFormatter;
import app.analyze.AnalyzePresenter;
import app.analyze.AnalyzeRefreshListener;
import app.analyze.AnalyzeView;
import app.analyze.BatteryInfoReceiver;
import app.analyze.MemoryInfoThread;
import app.cache.model.PackageJunk;
import app.util.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;
import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment hands itself to each collaborator: the adapter uses it as item click listener,
 * AnalyzeRefreshListener gets it for swipe refreshes, and BatteryInfoReceiver and MemoryInfoThread
 * get it to reach its views.
 */
public class AnalyzeFragment extends BaseFragment implements AnalyzeView, MainActivity.AnalyzeTabMarker, AnalyzeAdapter.ItemClickListener, MainActivity.Refreshable {

    public boolean hasSdCard = false;
    /**
     * The presenter's view field points here from onCreateView until onDestroyView, where it is
     * set back to null, so presenter callbacks that arrive after the view is gone find null
     * instead of this fragment.
     */
    public AnalyzePresenter presenter = new AnalyzePresenter();

    /**
     * Guards against launching two screens from quick repeated taps. Each click handler returns
     * early while this is false and clears it before starting an activity. Only onActivityResult
     * with request code 102 sets it again.
     */
    public boolean canNavigate = true;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    @BindView(R.id.chart_main)
    public PieChart chartMain;
    @BindView(R.id.tv_free_main)
    public TextView tvFreeMain;
    @BindView(R.id.tv_total_main)
    public TextView tvTotalMain;


    @BindView(R.id.chart_sdcard)
    public PieChart chartSdcard;
    @BindView(R.id.tv_free_sdcard)
    public TextView tvFreeSdcard;
    @BindView(R.id.tv_total_sdcard)
    public TextView tvTotalSdcard;

    @BindView(R.id.layout_storage_detail)
    public LinearLayout layoutStorageDetail;
    @BindView(R.id.layout_storage)
    public LinearLayout layoutStorage;


    /**
     * Two slice colours for bindPieChart, applied in entry order: the light grey-blue goes to the
     * free slice and the darker blue to the used slice.
     */
    public static final int[] PIE_COLORS_PAIR = {
            Color.rgb(223, 227, 238), Color.rgb(139, 157, 195)
    };

    /**
     * Seven-colour palette whose first and last entries are the same two colours as
     * PIE_COLORS_PAIR.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(223, 227, 238), Color.rgb(120, 220, 150), Color.rgb(85, 200, 240), Color.rgb(211, 72, 54),
            Color.rgb(9, 155, 88), Color.rgb(245, 138, 31), Color.rgb(139, 157, 195)
    };
    /**
     * The general storage chart, which is set up exactly like chartMain and chartSdcard.
     */
    @BindView(R.id.chart)
    public PieChart chart;

    @BindView(R.id.tv_free)
    public TextView tvFree;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.textViewMemoryInfo)
    public TextView textViewMemoryInfo;
    @BindView(R.id.progressBarMemory)
    public ProgressBar progressBarMemory;

    @BindView(R.id.textViewBatteryHelth)
    public TextView textViewBatteryHelth;
    @BindView(R.id.textViewBatteryLevel)
    public TextView textViewBatteryLevel;
    @BindView(R.id.textViewBatteryPowerSrc)
    public TextView textViewBatteryPowerSrc;
    @BindView(R.id.textViewBatteryStatus)
    public TextView textViewBatteryStatus;
    @BindView(R.id.textViewBatteryCapacity)
    public TextView textViewBatteryCapacity;

    /**
     * The adapter and items are created in onCreateView and created again in initViews, so the
     * instances attached to the recycler are the ones from initViews.
     */
    public AnalyzeAdapter adapter;
    public List<PackageJunk> items;
    /**
     * True only from the end of initViews in onViewCreated until onDestroyView. Background code
     * reads it through isViewReady to avoid touching unbound widgets.
     */
    public boolean viewReady = false;


    public AnalyzeFragment() {
        // Required empty public constructor
    }

    /**
     * A single receiver per fragment instance, built with this fragment. It is registered in each
     * onResume and unregistered in each onPause, so it only receives broadcasts while the tab is
     * resumed.
     */
    public BroadcastReceiver batteryReceiver = new BatteryInfoReceiver(AnalyzeFragment.this);

    /**
     * Lets the memory thread check whether the views still exist before touching them.
     */
    public static boolean isViewReady(AnalyzeFragment fragment) {
        return fragment.viewReady;
    }

    @Override
    public void reloadFiles() {
        // The lookup gives null until the LargeFileFragment transaction from initViews has been
        // committed. In that case the reload is skipped.
        LargeFileFragment fragment = (LargeFileFragment) getChildFragmentManager().findFragmentById(R.id.frame_large_file);
        if (fragment != null) {
            fragment.reloadFiles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen opened from this tab uses request code 102. The result code and data are
        // ignored, so any return, including a cancel, reopens navigation.
        if (requestCode == 102) {
            canNavigate = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("ARG_MODE");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_analyze, container, false);
        // The binding is stored in the inherited unbinder field. Every @BindView field below is
        // only valid after this call.
        unbinder = ButterKnife.bind(this, view);
        presenter.view = this;
        // The chart is made square-ish at half the screen width, for example 1080 px wide gives a
        // height of 540 px. The multiplication by 1 does not change the value.
        chart.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 5, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.5f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        // The hole is 60% of the radius and the translucent ring reaches 65%, which leaves a thin
        // shaded band between the hole and the slices.
        chart.setHoleRadius(60f);
        chart.setCenterTextSize(14f);
        chart.setCenterTextColor(Color.rgb(59, 89, 152));
        chart.setTransparentCircleRadius(65f);
        chart.setDrawEntryLabels(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);

        // make the main storage chart
        chartMain.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chartMain.setUsePercentValues(true);
        chartMain.getDescription().setEnabled(false);
        chartMain.setExtraOffsets(5, 5, 5, 5);
        chartMain.setDragDecelerationFrictionCoef(0.5f);
        chartMain.setDrawHoleEnabled(true);
        chartMain.setHoleColor(Color.WHITE);
        chartMain.setHoleRadius(60f);
        chartMain.setCenterTextSize(14f);
        chartMain.setCenterTextColor(Color.rgb(59, 89, 152));
        chartMain.setTransparentCircleRadius(65f);
        chartMain.setDrawEntryLabels(false);
        chartMain.getLegend().setEnabled(false);
        chartMain.setTouchEnabled(false);


        // make the external sdcard chart
        chartSdcard.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chartSdcard.setUsePercentValues(true);
        chartSdcard.getDescription().setEnabled(false);
        chartSdcard.setExtraOffsets(5, 5, 5, 5);
        chartSdcard.setDragDecelerationFrictionCoef(0.5f);
        chartSdcard.setDrawHoleEnabled(true);
        chartSdcard.setHoleColor(Color.WHITE);
        chartSdcard.setHoleRadius(60f);
        chartSdcard.setCenterTextSize(14f);
        chartSdcard.setCenterTextColor(Color.rgb(59, 89, 152));
        chartSdcard.setTransparentCircleRadius(65f);
        chartSdcard.setDrawEntryLabels(false);
        chartSdcard.getLegend().setEnabled(false);
        chartSdcard.setTouchEnabled(false);


        // The order of these six entries is the contract with onItemClick: 0 photo, 1 music, 2
        // video, 3 apps, 4 document, 5 other.
        items = new ArrayList<>();
        PackageJunk packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_photo);
        packageJunk.iconRes = R.drawable.ic_photo_green;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_music);
        packageJunk.iconRes = R.drawable.ic_music_folder_light_blue;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_video);
        packageJunk.iconRes = R.drawable.ic_video_bg_red;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_apps);
        packageJunk.iconRes = R.drawable.ic_android;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_document);
        packageJunk.iconRes = R.drawable.ic_folder_2;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_other);
        packageJunk.iconRes = R.drawable.ic_origin_folder_light_blue;
        items.add(packageJunk);

        adapter = new AnalyzeAdapter(items, this);

        // Three columns lay the six categories out as two rows of three.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(host, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);

        // Pulling down to refresh is handled by AnalyzeRefreshListener, which gets this fragment
        // to act on.
        swipe.setOnRefreshListener(new AnalyzeRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the views are released. The memory thread and the presenter then stop
        // seeing a live view and do not write into unbound widgets.
        viewReady = false;
        // Cleared before super.onDestroyView so the presenter stops reaching this fragment's
        // widgets before they are released.
        presenter.view = null;
        super.onDestroyView();
    }


    @OnClick(R.id.layout_storage)
    public void onLayoutMainChartClicked() {

        // Same navigation gate as the category grid; onActivityResult reopens it when
        // StorageActivity returns.
        if (!canNavigate) return;
        canNavigate = false;
        Intent intent = new Intent(host, StorageActivity.class);
        intent.putExtra("TYPE", "Main Storage");
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.tv_title)
    public void onTvTitleClicked() {
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // If the receiver was not registered, unregisterReceiver throws
            // IllegalArgumentException. The empty catch swallows that and any other failure, so
            // onPause always completes.
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // battery info
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration and not only on the next change.
        getContext().registerReceiver(batteryReceiver, filter);

        try {
            BatteryManager mBatteryManager = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
            // The charge counter is in microampere-hours and the capacity property is a
            // percentage. The division below turns them into an estimated full capacity in mAh.
            int chargeCounter = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            int capacityPercent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // full charge in mAh from the remaining charge (µAh) and the charge level (%)
            int capacity = 0;
            // If either property reads Integer.MIN_VALUE, the division is skipped and "Capacity: 0
            // mAh" is shown. Example: 2,000,000 µAh at 50% gives 2,000,000 / 50 / 10 = 4000 mAh. A
            // 0% reading makes the division throw ArithmeticException, which lands in the catch.
            if (chargeCounter != Integer.MIN_VALUE && capacityPercent != Integer.MIN_VALUE)
                capacity = chargeCounter / capacityPercent / 10;

            String batteryText = "Capacity: " + capacity + " mAh";
            textViewBatteryCapacity.setVisibility(View.VISIBLE);
            textViewBatteryCapacity.setText(batteryText);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null BatteryManager or a division by zero, hides the
            // capacity line instead of showing a partial value.
            textViewBatteryCapacity.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views must be initialised before viewReady is set. viewReady must be true before the
        // memory thread starts, so the thread sees a ready view.
        initViews(view);
        viewReady = true;
        new MemoryInfoThread(this).start();
    }

    @Override
    public void initViews(View view) {
        // This repeats the chart, grid and swipe setup from onCreateView on the same bound views.
        // It also adds the child panes, which onCreateView does not.
        chart.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 5, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.5f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setHoleRadius(60f);
        chart.setCenterTextSize(14f);
        chart.setCenterTextColor(Color.rgb(59, 89, 152));
        chart.setTransparentCircleRadius(65f);
        chart.setDrawEntryLabels(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);

        // make the main storage chart
        chartMain.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chartMain.setUsePercentValues(true);
        chartMain.getDescription().setEnabled(false);
        chartMain.setExtraOffsets(5, 5, 5, 5);
        chartMain.setDragDecelerationFrictionCoef(0.5f);
        chartMain.setDrawHoleEnabled(true);
        chartMain.setHoleColor(Color.WHITE);
        chartMain.setHoleRadius(60f);
        chartMain.setCenterTextSize(14f);
        chartMain.setCenterTextColor(Color.rgb(59, 89, 152));
        chartMain.setTransparentCircleRadius(65f);
        chartMain.setDrawEntryLabels(false);
        chartMain.getLegend().setEnabled(false);
        chartMain.setTouchEnabled(false);


        // make the external sdcard chart
        chartSdcard.getLayoutParams().height = ((ColorUtils.getScreenWidth(host)) * 1) / 2;
        chartSdcard.setUsePercentValues(true);
        chartSdcard.getDescription().setEnabled(false);
        chartSdcard.setExtraOffsets(5, 5, 5, 5);
        chartSdcard.setDragDecelerationFrictionCoef(0.5f);
        chartSdcard.setDrawHoleEnabled(true);
        chartSdcard.setHoleColor(Color.WHITE);
        chartSdcard.setHoleRadius(60f);
        chartSdcard.setCenterTextSize(14f);
        chartSdcard.setCenterTextColor(Color.rgb(59, 89, 152));
        chartSdcard.setTransparentCircleRadius(65f);
        chartSdcard.setDrawEntryLabels(false);
        chartSdcard.getLegend().setEnabled(false);
        chartSdcard.setTouchEnabled(false);


        items = new ArrayList<>();
        PackageJunk packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_photo);
        packageJunk.iconRes = R.drawable.ic_photo_green;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_music);
        packageJunk.iconRes = R.drawable.ic_music_folder_light_blue;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_video);
        packageJunk.iconRes = R.drawable.ic_video_bg_red;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_apps);
        packageJunk.iconRes = R.drawable.ic_android;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_document);
        packageJunk.iconRes = R.drawable.ic_folder_2;
        items.add(packageJunk);

        packageJunk = new PackageJunk();
        packageJunk.packageLabel = getResources().getString(R.string.home_other);
        packageJunk.iconRes = R.drawable.ic_origin_folder_light_blue;
        items.add(packageJunk);

        adapter = new AnalyzeAdapter(items, this);

        GridLayoutManager gridLayoutManager=new GridLayoutManager(host, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);

        // A recreated tab gets its two panes back from the child manager, so they are added once.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            CacheFragment cacheFragment = new CacheFragment();
            Bundle cacheArgs = new Bundle();
            // Both panes receive mode 0 and an empty param2 through their argument bundles.
            cacheArgs.putInt("ARG_MODE", 0);
            cacheArgs.putString("param2", "");
            cacheFragment.setArguments(cacheArgs);
            // Each pane is added in its own transaction. commit is asynchronous, so the panes are
            // not yet findable by id when this method returns.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frame_cache, cacheFragment, null);
            transaction.commit();

            LargeFileFragment largeFileFragment = new LargeFileFragment();
            Bundle largeFileArgs = new Bundle();
            largeFileArgs.putInt("ARG_MODE", 0);
            largeFileArgs.putString("param2", "");
            largeFileFragment.setArguments(largeFileArgs);
            transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frame_large_file, largeFileFragment, null);
            transaction.commit();
        }

        swipe.setOnRefreshListener(new AnalyzeRefreshListener(this));
    }

    public class MemoryInfoTask extends AsyncTask<Void, Void, long[]> {

        @Override
        public long[] doInBackground(final Void... arg0) {
            // Runs off the main thread. The result is read below as index 0 = total memory and
            // index 1 = available memory, both in bytes.
            return ColorUtils.getMemoryInfo(getContext());
        }

        @Override
        public void onPostExecute(final long[] result) {
            try {
                String total = ColorUtils.formatFileSize(getContext(), result[0]);
                String available = ColorUtils.formatFileSize(getContext(), result[1]) + " available of " + total;
                final long actualTotal = result[0];
                final long actualFree = result[1];
                final long used = actualTotal - actualFree;
                // The long division truncates before rounding, so Math.round has nothing to round.
                // Example: total 4,000,000,000 and free 1,500,000,000 give used 2,500,000,000 ×
                // 100 / 4,000,000,000 = 62, not 63. A zero total throws ArithmeticException.
                int percent = Math.round(used * 100l / actualTotal);
                // Clamps the case where available exceeds total, which makes used negative, and
                // keeps the bar within 100.
                if (percent > 100) percent = 100;

                // The views may already be unbound when the task finishes, so each write is
                // skipped if its field is null.
                if (textViewMemoryInfo != null) textViewMemoryInfo.setText(available);
                if (progressBarMemory != null) progressBarMemory.setProgress(percent);
            } catch (Exception e) {
                e.printStackTrace();
                // A null or short result array, or a zero total, ends here and shows a placeholder
                // text instead of numbers.
                if (textViewMemoryInfo != null)
                    textViewMemoryInfo.setText("Fetching information ...");
            }

        }
    }

    /**
     * Single-method callback for anything that needs to ask for a refresh without depending on
     * this fragment's type.
     */
    public interface RefreshCallback {
        void refresh();
    }

    /**
     * Fills any of the three charts with a two-slice donut. The slices come from free and used
     * only, while total is used just for the centre percentage, so callers must pass a used value
     * that is consistent with total.
     */
    public final void bindPieChart(PieChart chart, long total, long free, long used) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        // Entry order is free, then used, which matches the colour order in PIE_COLORS_PAIR.
        yVals1.add(new PieEntry(free, "free"));
        yVals1.add(new PieEntry(used, "used"));

        PieDataSet dataSet = new PieDataSet(yVals1, "storage");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(PIE_COLORS_PAIR);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        // Slice values are not drawn, so the percent formatter set next has no visible effect
        // unless drawing is turned back on.
        data.setDrawValues(false);

        data.setValueFormatter(new AnalyzePercentFormatter(this));

        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        // Example: used 30 GB of total 120 GB gives 25.0, shown as "25%\nused". The pattern has no
        // fraction digits, so 62.5 becomes "62" under DecimalFormat's default half-even rounding.
        double value = ((double) used/total)*100;
        chart.setCenterText(decimalFormat.format(value)+"%\nused");
        chart.setData(data);
        chart.invalidate();
    }


    /**
     * Static and takes the fragment explicitly so code outside the fragment can call it. It writes
     * the four battery views without null checks, so it must only be called while the views are
     * bound.
     */
    public static void updateBatteryText(AnalyzeFragment analyzeFragment, String batteryHelth, String batteryLevel, String batteryPowerSrc, String batteryStatus) {
        analyzeFragment.textViewBatteryHelth.setText(String.format("Helth: %s", batteryHelth));
        analyzeFragment.textViewBatteryLevel.setText(String.format("Level: %s", batteryLevel));
        analyzeFragment.textViewBatteryPowerSrc.setText(String.format("Power Source: %s", batteryPowerSrc));
        analyzeFragment.textViewBatteryStatus.setText(String.format("Status: %s", batteryStatus));
    }

    /**
     * Each branch closes the navigation gate before launching with request code 102. The FILE_TYPE
     * and TYPE extras tell the target screen what to list.
     */
    public void onItemClick(PackageJunk packageJunk, int position) {
        // Positions match the order of items built in initViews. Any position outside 0 to 5 does
        // nothing.
        switch (position) {
            case 0:
                if (!canNavigate) return;
                canNavigate = false;
                Intent photoIntent = new Intent(host, MediaSecondActivity.class);
                photoIntent.putExtra("FILE_TYPE", 8);
                startActivityForResult(photoIntent, 102);
                break;
            case 1:
                if (!canNavigate) return;
                canNavigate = false;
                Intent musicIntent = new Intent(host, MediaActivity.class);
                musicIntent.putExtra("FILE_TYPE", 1);
                startActivityForResult(musicIntent, 102);
                break;
            case 2:
                if (!canNavigate) return;
                canNavigate = false;
                Intent videoIntent = new Intent(host, MediaSecondActivity.class);
                videoIntent.putExtra("FILE_TYPE", 14);
                startActivityForResult(videoIntent, 102);
                break;
            case 3:
                if (!canNavigate) return;
                canNavigate = false;
                Intent appIntent = new Intent(host, AppActivity.class);
                appIntent.putExtra("TYPE", "External");
                startActivityForResult(appIntent, 102);
                break;
            case 4:
                if (!canNavigate) return;
                canNavigate = false;
                Intent docIntent = new Intent(host, MediaActivity.class);
                docIntent.putExtra("FILE_TYPE", 18);
                startActivityForResult(docIntent, 102);
                break;
            case 5:
                if (!canNavigate) return;
                canNavigate = false;
                // The "other" category opens the same StorageActivity view as tapping the main
                // storage layout.
                Intent otherIntent = new Intent(host, StorageActivity.class);
                otherIntent.putExtra("TYPE", "Main Storage");
                startActivityForResult(otherIntent, 102);
                break;
        }

    }
}
