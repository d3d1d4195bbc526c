/*
 * Connects an AnalyzeFragment to the views of its inflated layout. The constructor looks up each
 * view by id under source and checks its type, then stores most of them into the fragment's
 * fields. It also attaches click listeners to four views, and each listener receives both this
 * binding and the fragment. Those four views are kept in this object so unbind can detach their
 * listeners. unbind must follow the constructor and may run only once: it nulls the fragment's
 * view fields and the listener views, and a second call throws.
 */
package com.selvenia.file.manager.ui.main.analyze;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.selvenia.file.manager.R;
import com.google.android.material.card.MaterialCardView;

import app.analyze.AnalyzeTitleClickListener;
import app.analyze.LayoutMoreClickListener;
import app.analyze.MainChartClickListener;
import app.analyze.SdCardClickListener;

public class AnalyzeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that the bindings
     * were already cleared.
     */
    public AnalyzeFragment target;

    /**
     * Held only so unbind can remove the click listeners set on these views; the fragment itself
     * gets no field for them.
     */
    public View viewTitle;
    public View layoutMoreView;
    public View layoutMainChartView;
    public View layoutSdChartView;

    public AnalyzeFragment_ViewBinding(final AnalyzeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and handler so that failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTvTitleClicked'");
        // The cast result is discarded, so this only checks that the title is a TextView; the view
        // itself is kept in viewTitle.
        Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTitle = view;
        // Clicks on the title go to a listener that holds both this binding and the fragment.
        view.setOnClickListener(new AnalyzeTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onLayoutMoreClicked'");
        Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
        layoutMoreView = view;
        // The fragment has no onLayoutMoreClicked: LayoutMoreClickListener itself opens main
        // storage or swaps the summary and detail views.
        view.setOnClickListener(new LayoutMoreClickListener(this, target));
        // Toolbar, card_chart, frame_cache, frame_large_file and cardViewBattery are looked up and
        // type-checked but not stored, so the layout must still contain them with these types or
        // binding fails.
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // From here each found view is assigned into a fragment field; unbind nulls exactly these
        // fields.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        Utils.findRequiredViewAsType(source, R.id.card_chart, "field 'cardChart'", MaterialCardView.class);
        Utils.findRequiredViewAsType(source, R.id.frame_cache, "field 'frameCache'", FrameLayout.class);
        Utils.findRequiredViewAsType(source, R.id.frame_large_file, "field 'frameLargeFile'", FrameLayout.class);
        target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", LinearLayout.class);
        target.tvTotalMain = Utils.findRequiredViewAsType(source, R.id.tv_total_main, "field 'tvTotalMain'", TextView.class);
        target.tvFreeMain = Utils.findRequiredViewAsType(source, R.id.tv_free_main, "field 'tvFreeMain'", TextView.class);
        target.chartMain = Utils.findRequiredViewAsType(source, R.id.chart_main, "field 'chartMain'", PieChart.class);
        target.tvTotalSdcard = Utils.findRequiredViewAsType(source, R.id.tv_total_sdcard, "field 'tvTotalSdcard'", TextView.class);
        target.tvFreeSdcard = Utils.findRequiredViewAsType(source, R.id.tv_free_sdcard, "field 'tvFreeSdcard'", TextView.class);
        target.chartSdcard = Utils.findRequiredViewAsType(source, R.id.chart_sdcard, "field 'chartSdcard'", PieChart.class);
        target.layoutStorageDetail = Utils.findRequiredViewAsType(source, R.id.layout_storage_detail, "field 'layoutStorageDetail'", LinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.textViewMemoryInfo = Utils.findRequiredViewAsType(source, R.id.textViewMemoryInfo, "field 'textViewMemoryInfo'", TextView.class);
        target.progressBarMemory = Utils.findRequiredViewAsType(source, R.id.progressBarMemory, "field 'progressBarMemory'", ProgressBar.class);
        Utils.findRequiredViewAsType(source, R.id.cardViewBattery, "field 'cardViewBattery'", CardView.class);
        target.textViewBatteryHelth = Utils.findRequiredViewAsType(source, R.id.textViewBatteryHelth, "field 'textViewBatteryHelth'", TextView.class);
        target.textViewBatteryLevel = Utils.findRequiredViewAsType(source, R.id.textViewBatteryLevel, "field 'textViewBatteryLevel'", TextView.class);
        target.textViewBatteryPowerSrc = Utils.findRequiredViewAsType(source, R.id.textViewBatteryPowerSrc, "field 'textViewBatteryPowerSrc'", TextView.class);
        target.textViewBatteryStatus = Utils.findRequiredViewAsType(source, R.id.textViewBatteryStatus, "field 'textViewBatteryStatus'", TextView.class);
        target.textViewBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.textViewBatteryCapacity, "field 'textViewBatteryCapacity'", TextView.class);
        // The two chart layouts get click handlers only, with no fragment field, and each is kept
        // so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.layout_main_chart, "method 'onLayoutMainChartClicked'");
        layoutMainChartView = view;
        view.setOnClickListener(new MainChartClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_sd_chart, "method 'onLayoutSdChartClicked'");
        layoutSdChartView = view;
        view.setOnClickListener(new SdCardClickListener(this, target));
    }

    @Override
    public void unbind() {
        AnalyzeFragment target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment object lives on.
        target.tvTotal = null;
        target.tvFree = null;
        target.chart = null;
        target.recycler = null;
        target.layoutStorage = null;
        target.tvTotalMain = null;
        target.tvFreeMain = null;
        target.chartMain = null;
        target.tvTotalSdcard = null;
        target.tvFreeSdcard = null;
        target.chartSdcard = null;
        target.layoutStorageDetail = null;
        target.tvMore = null;
        target.swipe = null;
        target.textViewMemoryInfo = null;
        target.progressBarMemory = null;
        target.textViewBatteryHelth = null;
        target.textViewBatteryLevel = null;
        target.textViewBatteryPowerSrc = null;
        target.textViewBatteryStatus = null;
        target.textViewBatteryCapacity = null;

        // Each listener is removed before its view is dropped, so the views stop holding listeners
        // that reference the fragment and this binding.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        layoutMoreView.setOnClickListener(null);
        layoutMoreView = null;
        layoutMainChartView.setOnClickListener(null);
        layoutMainChartView = null;
        layoutSdChartView.setOnClickListener(null);
        layoutSdChartView = null;
    }
}
