package com.selvenia.file.manager.ui.apps.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.model.AppInfo;
import app.sort.FileInfoNameFilter;
import app.ui.ads.BaseFragment;
import app.ui.apps.fragment.listener.AppListCallback;
import app.ui.apps.fragment.listener.AppListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the apps screen: the user's own apps (type 0) or every installed app (type 1). A tap
 * selects an app and shows the bottom bar for its info page, clearing the selection or
 * uninstalling it.
 */
public class AppFragment extends BaseFragment implements AppListCallback {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.toolbar_bottom)
    public LinearLayout toolbarBottom;

    public String title;
    public int type;
    public AppInfo selectedItem;

    /**
     * Every loaded app; items holds the ones matching the search query and is the adapter's list.
     */
    public List<AppInfo> allItems = new ArrayList<>();
    /**
     * The adapter is given this very list, so filter refills it in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    public List<AppInfo> items = new ArrayList<>();
    public String query = "";
    public AppAdapter adapter;
    public AppListPresenter presenter = new AppListPresenter();

    /**
     * The type and title go in the arguments too, so a page the system recreates keeps them.
     */
    public static AppFragment newInstance(int type, String title) {
        AppFragment fragment = new AppFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("TITLE", title);
        fragment.setArguments(args);
        fragment.type = type;
        fragment.title = title;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            title = getArguments().getString("TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The presenter reports back through view; it is set once the views exist and cleared
        // again in onDestroyView.
        presenter.view = this;
        return v;
    }

    @Override
    public void initViews(View v) {
        adapter = new AppAdapter(items, this);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(adapter);
        // Pull to refresh reloads the same page type as the first load.
        swipe.setOnRefreshListener(() -> presenter.loadApps(type));
        toolbarBottom.setVisibility(View.GONE);
        presenter.loadApps(type);
    }

    @Override
    public void onDestroyView() {
        // Detached before the base class tears down the views.
        presenter.view = null;
        super.onDestroyView();
    }

    /**
     * A new load drops the selection, since the selected object is not in the new list.
     */
    public void updateItems(List<AppInfo> apps) {
        // The list passed in is kept as is, not copied.
        allItems = apps;
        selectedItem = null;
        toolbarBottom.setVisibility(View.GONE);
        filter(query);
    }

    /**
     * Shows the apps whose label contains the query, ignoring case; an empty query shows all.
     */
    public void filter(String query) {
        this.query = query;
        FileInfoNameFilter nameFilter = new FileInfoNameFilter(query);
        // Cleared and refilled in one pass, so items keeps the order of allItems.
        items.clear();
        for (AppInfo appInfo : allItems) {
            if (nameFilter.test(appInfo)) {
                items.add(appInfo);
            }
        }
        // A page whose view is not created yet has no adapter; its list is shown once it loads.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onAppClicked(AppInfo app, int position) {
        // Only one app is selected at a time, so the previous one is unmarked first.
        if (selectedItem != null) {
            selectedItem.selected = false;
        }
        app.selected = true;
        selectedItem = app;
        toolbarBottom.setVisibility(View.VISIBLE);
        // Full refresh, because both the old and the new selected rows change color.
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        if (selectedItem != null) {
            selectedItem.selected = false;
        }
        selectedItem = null;
        toolbarBottom.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the system to uninstall the selected app; the result returns with request code 1008.
     */
    public void openUninstallIntent() {
        // Needs a selected app; with selectedItem null this throws.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + selectedItem.packageName));
        startActivityForResult(intent, 1008);
    }

    /**
     * Back from the app's info page (1007) or the uninstall request (1008), an app that is gone is
     * taken off the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removal depends on selectedItem.isInstalled(), not on resultCode.
        if ((requestCode == 1007 || requestCode == 1008) && selectedItem != null && !selectedItem.isInstalled()) {
            // Removed from both lists before clearSelection, which nulls selectedItem and
            // refreshes the adapter.
            allItems.remove(selectedItem);
            items.remove(selectedItem);
            clearSelection();
        }
    }
}
