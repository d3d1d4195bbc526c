/*
 * Shows how much cache each app holds and lets the user clear it, and from Android O on this
 * depends on usage access. Each resume registers a receiver for the load-complete and
 * clear-complete broadcasts, then calls refreshPermissionState. That method switches between the
 * permission and clear views and asks the presenter to load cache sizes. The loading flag stops a
 * second load from starting until onPause or setLoading resets it. The adapter displays
 * loadedItems, and static helpers that take the fragment let other classes reach its presenter,
 * dialog and state.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog;

import app.model.AppInfo;
import app.ui.ads.BaseFragment;
import app.ui.ads.BasePresenter;
import app.cache.ui.cache.CacheActionReceiver;
import app.cache.ui.cache.CacheFragmentCallback;
import app.cache.ui.cache.CachePresenter;
import app.cache.ui.cache.CachePresenterContract;
import app.cache.ui.cache.CacheView;
import app.storage.util.CacheCleanTask;

import java.util.ArrayList;
import java.util.List;

public class CacheFragment extends BaseFragment implements CacheView, CacheAdapter.CacheItemListener, AnalyzeFragment.RefreshCallback {
    private static final String ARG_MODE = "ARG_MODE";

    public CacheAdapter adapter;
    @BindView(R.id.progress)
    public ContentLoadingProgressBar progressBar;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * Its view is set to this fragment in onCreateView and cleared in onDestroyView, so the
     * presenter has no view outside that span.
     */
    public CachePresenterContract presenter = new CachePresenter();
    @BindView(R.id.tv_cache)
    public TextView tvCache;
    @BindView(R.id.btn_clear_cache)
    public AppCompatButton btnClearCache;

    public List<AppInfo> cacheItems = new ArrayList<>();
    public List<AppInfo> loadedItems = new ArrayList<>();
    @BindView(R.id.btn_data_access)
    public AppCompatButton btnDataAccess;
    @BindView(R.id.layout_clear)
    public LinearLayout layoutClear;
    @BindView(R.id.tv_explain_permission)
    public TextView tvExplainPermission;
    public BroadcastReceiver receiver;
    public boolean expanded = false;
    public CacheRemoveDialog removeDialog;
    /**
     * True from the moment a load is requested until onPause or setLoading clears it; while it is
     * true, refreshPermissionState returns at once.
     */
    public boolean loading;
    @BindView(R.id.tv_more)
    public TextView tvMore;

    /**
     * The removal dialog is built once per fragment with empty title and content arguments, and
     * the same instance is reused for each clear.
     */
    public CacheFragment() {
        CacheRemoveDialog dialog = new CacheRemoveDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title.key", "");
        bundle.putString("content.key", "");
        dialog.setArguments(bundle);
        removeDialog = dialog;
        loading = false;
    }

    public static CachePresenterContract getPresenter(CacheFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Re-enables the clear button and closes the dialog.
     */
    public static void finishClearing(CacheFragment fragment) {
        fragment.btnClearCache.setEnabled(true);
        CacheRemoveDialog dialog = fragment.removeDialog;
        dialog.dismiss();
    }

    public static CacheRemoveDialog getRemoveDialog(CacheFragment fragment) {
        return fragment.removeDialog;
    }

    public static void sendClearCompleteBroadcast(CacheFragment fragment) {
        // setPackage limits delivery to this app, and the action is one the receiver registered in
        // onResume listens for.
        fragment.host.sendBroadcast(new Intent("com.file.manager.services.completeClearCache")
                .setPackage(fragment.host.getPackageName()));
    }

    public static void refreshState(CacheFragment fragment) {
        fragment.refreshPermissionState();
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setLoading(CacheFragment fragment, boolean value) {
        fragment.loading = value;
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read, but their values are not kept.
        if (getArguments() != null) {
            getArguments().getInt(ARG_MODE);
            getArguments().getString("param2");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_analyze_cache, container, false);
        // The presenter's view is attached right after binding, so its callbacks find the bound
        // views in place.
        unbinder = ButterKnife.bind(this, v);
        ((BasePresenter) presenter).view = this;
        // The adapter holds the same loadedItems list object, so changes to that list appear on
        // the next adapter refresh.
        adapter = new CacheAdapter(loadedItems, this);
        // A grid with one span lays the items out as a single column, and nested scrolling is
        // turned off so the list does not scroll on its own.
        GridLayoutManager manager = new GridLayoutManager(host, 1);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // Created here, but registered only in onResume and unregistered in onPause.
        receiver = new CacheActionReceiver(this);
        return v;
    }

    @Override
    public void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.file.manager.services.completeLoadCache");
        intentFilter.addAction("com.file.manager.services.completeClearCache");
        host.registerReceiver(receiver, intentFilter);
        // Permission state is refreshed on each resume, because usage access may have changed in
        // system settings. The receiver is registered first, so a fast load cannot finish unheard.
        refreshPermissionState();
        super.onResume();
    }


    @Override
    public void initViews(View view) {
        // Repeats the setup from onCreateView, replacing the adapter and receiver with new
        // instances over the same loadedItems.
        adapter = new CacheAdapter(loadedItems, this);
        GridLayoutManager manager = new GridLayoutManager(host, 1);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        receiver = new CacheActionReceiver(this);

    }

    public final void startCacheScan(){
        // The task gets the application context rather than the host, plus a CacheFragmentCallback
        // that wraps this fragment.
        CacheCleanTask task = new CacheCleanTask(App.getInstance().getApplicationContext(),new CacheFragmentCallback(this));
        task.execute();
    }


    @Override
    public void showProgress() {
        // The null check allows calls before the views are bound or after they are released.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 1999 is handled, and every entry must be granted: for [GRANTED, DENIED] the
        // flag stays true after the first entry and turns false on the second, so a toast shows
        // instead of a scan.
        if(requestCode== 1999) {
            if (grantResults.length > 0) {
                boolean permissionGrant = true;
                for (int i = 0; i < grantResults.length; i++) {
                    permissionGrant = permissionGrant && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                if (permissionGrant) {
                    startCacheScan();
                } else {
                    Toast.makeText(host, "App need some permissions to run !", Toast.LENGTH_LONG).show();
                }
            } else {
                // An empty result array, as when the request is interrupted, also shows the toast.
                Toast.makeText(host, "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onItemSelected(AppInfo item, int position) {

    }

    public void openAppDetails(AppInfo item, int position) {
        // The package name forms a package: URI, for example package:a.b, which picks the app on
        // the settings page; result 103 gets no handling in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(String.format("package:%s", item.packageName)));
        startActivityForResult(intent, 103);

    }

    @Override
    public void onDestroyView() {
        ((BasePresenter) presenter).view = null;
        super.onDestroyView();
    }


    @OnClick(R.id.btn_data_access)
    public void onDataAccess() {
        // Below Android O the button does nothing, and when access is already granted no dialog
        // appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasUsageStatsPermission(host)) {
                PermissionHelpDialog helpDialog = new PermissionHelpDialog();
                Bundle bundle = new Bundle();
                helpDialog.setArguments(bundle);
                // The dialog runs this callback to open usage access settings with request 1991,
                // and the result of that request rechecks permission.
                helpDialog.callback = () -> {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivityForResult(intent, 1991);
                };
                helpDialog.showPermissionHelp(getChildFragmentManager());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasUsageStatsPermission(Context context) {
        boolean granted;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), context.getPackageName());
        // MODE_DEFAULT defers to the manifest permission grant; any other mode counts as granted
        // only when it is MODE_ALLOWED, so MODE_IGNORED reads as denied.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED);
        } else {
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        }

        return granted;
    }

    @Override
    public void refresh() {
        refreshPermissionState();
    }

    public final void refreshPermissionState() {
        // Skips everything, view updates included, while a load is in progress.
        if (loading)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without usage access the access button and the explanation show and the clear
                // layout hides; with access, the reverse.
                if (!hasUsageStatsPermission(host)) {
                    btnDataAccess.setVisibility(View.VISIBLE);
                    layoutClear.setVisibility(View.GONE);
                    tvExplainPermission.setVisibility(View.VISIBLE);
                } else {
                    btnDataAccess.setVisibility(View.GONE);
                    layoutClear.setVisibility(View.VISIBLE);
                    tvExplainPermission.setVisibility(View.GONE);
                }
            }
            // Permission is checked again here, so a load starts only when access is granted, and
            // the clear button stays disabled while loading.
            if (hasUsageStatsPermission(host)) {
                ((CachePresenter) presenter).loadCacheSizes();
                loading = true;
                btnClearCache.setEnabled(false);
            }
        }else {
            ((CachePresenter) presenter).loadCacheSizes();
            // Below Android O the load starts without any usage access check.
            loading = true;
            btnClearCache.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // This pairs with the registration in onResume, and clearing loading lets the next resume
        // start a fresh load even if the previous one has not reported back.
        host.unregisterReceiver(receiver);
        loading = false;
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On return from usage access settings the grant may have changed, so the views and
            // the load are refreshed.
            case 1991:
                refreshPermissionState();
                break;
            // Returning from the app details page needs no action.
            case 103:

                break;

        }
    }
}
