/*
 * Shows and manages the contents of one storage location picked by the launching intent's TYPE
 * extra. It resolves a base folder, asks the presenter to load it, and gets the listing back
 * through showFiles, which refills the list that the adapter also holds. Tapping a folder loads it
 * and appends it to navList, the breadcrumb trail. Crumb taps, the undo icon and the back key walk
 * that trail back, and the origin icon clears it. Long press or the tool dialog turn on selection
 * mode, where DefaultItemLayout flags drive applySelectionState to swap icons and bottom bars for
 * copy, cut, rename and delete. Tapping a file dispatches on its type to a player, a viewer, an
 * APK install or an unzip prompt, while the clickable flag blocks further taps until the action
 * settles.
 */
package com.selvenia.file.manager.ui.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;
import com.selvenia.file.manager.ui.support.GenericFileProvider;
import com.selvenia.file.manager.ui.toolbar.ToolDialog;

import app.prefs.PrefsManager;
import app.model.FileItem;
import app.model.FileMimeUtils;
import app.model.FileTypeUtils;
import app.ui.ads.AdActivity;
import app.ui.ads.BasePresenter;
import app.cache.model.DefaultItemLayout;
import app.storage.listener.CreateFileCallback;
import app.storage.listener.CreateFolderCallback;
import app.storage.listener.DeleteConfirmListener;
import app.storage.listener.DeleteDismissListener;
import app.storage.listener.DialogDismissListener;
import app.storage.listener.PlayAudioCancelListener;
import app.storage.listener.RenameCallback;
import app.storage.listener.StoragePresenter;
import app.storage.listener.StoragePresenterContract;
import app.storage.listener.StorageViewContract;
import app.storage.listener.SwipeRefreshListener;
import app.storage.listener.UnzipClickListener;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the presenter's view, the tool dialog's listener and the click listener for both the
 * file list and the breadcrumb bar, so user actions and presenter results all land in methods of
 * this class.
 */
public class StorageActivity extends AdActivity implements StorageViewContract, ToolDialog.ToolDialogListener, StorageAdapter.ItemListener, NavAdapter.OnNavItemClickListener {
    @BindView(R.id.toolbar_bottom)
    public LinearLayout toolbarBottom;
    @BindView(R.id.bottom_tool_sub)
    public LinearLayout bottomToolSub;
    @BindView(R.id.recycle_folder)
    public RecyclerView recycler;
    @BindView(R.id.act_internal_swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.recycle_nav)
    public RecyclerView recycleNav;
    @BindView(R.id.tv_storage_title)
    public TextView tvStorageTilte;
    @BindView(R.id.edt_search)
    public AppCompatEditText edtSearch;
    @BindView(R.id.img_origin_folder)
    public AppCompatImageView imgOriginFolder;
    @BindView(R.id.img_back)
    public AppCompatImageView imgBack;
    @BindView(R.id.img_cancel)
    public AppCompatImageView imgCancel;
    @BindView(R.id.img_check_empty)
    public AppCompatImageView imgCheckEmpty;
    @BindView(R.id.img_check_all)
    public AppCompatImageView imgCheckAll;
    @BindView(R.id.layout_edit_search)
    public FrameLayout layoutEditSearch;
    @BindView(R.id.layout_rename)
    public LinearLayout layoutRename;
    @BindView(R.id.tv_copy_or_cut)
    public TextView tvCopyOrCut;
    @BindView(R.id.tv_empty_folder)
    public TextView tvEmptyFolder;
    /**
     * Holds the mode flags (selection, all selected, search, copying) that applySelectionState
     * turns into visibility. It is created in initViews and shared with the adapter.
     */
    public DefaultItemLayout selectionState;
    /**
     * onCreate points this presenter's view at the activity and onDestroy clears it again. Folder
     * loads, filtering and paste all go through it.
     */
    public StoragePresenterContract presenter = new StoragePresenter();
    /**
     * The adapter holds this same list instance, so showFiles must clear and refill it in place,
     * never replace it.
     */
    public List<FileItem> fileList;
    public StorageAdapter storageAdapter;
    public NavAdapter navAdapter;
    /**
     * Gate for item taps and long presses. onItemClick sets it false on entry, and it comes back
     * true from showFiles, onActivityResult, the setClickable accessor or the branches that finish
     * at once.
     */
    public boolean clickable = true;
    /**
     * Root folder for this screen. The origin icon returns to it, and the empty string stands in
     * when no path could be resolved.
     */
    public String basePath = "";
    /**
     * Folder now listed. Paste, search filtering and the listener classes read it through
     * getCurrentPath.
     */
    public String currentPath = "";
    public String storageType = "";
    /**
     * Set only from the FILE_PATH extra in the default launch case. The first listing that
     * contains an item with this displayName scrolls to it and opens it once.
     */
    public String targetFilePath = null;
    /**
     * Breadcrumb trail shared with NavAdapter. Each entry's displayName is the path of a folder
     * entered from the one before it, and an empty trail means currentPath is basePath.
     */
    public List<FileItem> navList = new ArrayList<>();
    /**
     * APK waiting for the unknown-sources permission screen to return. onActivityResult installs
     * it when the request code is 33.
     */
    public FileItem pendingFile;

    // Accessors used by the listener classes.
    public static StoragePresenterContract getPresenter(StorageActivity activity) {
        return activity.presenter;
    }

    /**
     * Static accessor that lets listener objects outside this class read the folder to act on.
     */
    public static String getCurrentPath(StorageActivity activity) {
        return activity.currentPath;
    }

    /**
     * Lets dialog callbacks re-enable or block taps after they finish.
     */
    public static void setClickable(StorageActivity activity, boolean clickable) {
        activity.clickable = clickable;
    }

    public static StorageAdapter getStorageAdapter(StorageActivity activity) {
        return activity.storageAdapter;
    }

    /**
     * The TYPE extra picks how basePath is found: named storage kinds map to a volume or a public
     * directory, and any other value reads FOlDER_PATH and FILE_PATH from the intent. initViews
     * must run before loadFolder so that showFiles finds the adapter and list already built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        setUnbinder(ButterKnife.bind(this));
        ((BasePresenter) presenter).view = this;

        // Index 0 is used for main storage and index 1 for the SD card, so this list must hold at
        // least one entry for the main storage case.
        List<String> listPath = StorageUtils.getStorageVolumes(this);
        storageType = getIntent().getStringExtra("TYPE");
        // A missing TYPE leaves basePath empty and skips the switch, so the first load is for the
        // empty path.
        if (storageType == null) {
            storageType = "";
        } else
            switch (storageType) {
                case "Main Storage":
                    basePath = listPath.get(0);
                    break;

                case "Sd Card":
                    // With only one volume present, basePath keeps its empty default instead of
                    // failing on index 1.
                    if (listPath.size() > 1) {
                        basePath = listPath.get(1);
                    }
                    break;
                case "Document":
                    basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    break;
                case "Download":
                    basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    break;
                case "Favourite":
                    basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
                    break;
                // Any other TYPE, including "Other", opens a caller-chosen folder and may name a
                // file in it to open straight away.
                default:
                    basePath = getIntent().getStringExtra("FOlDER_PATH");
                    if (basePath == null) {
                        basePath = "";
                    }
                    targetFilePath = getIntent().getStringExtra("FILE_PATH");
                    break;
            }
        // The listing starts at the root, with an empty breadcrumb trail.
        currentPath = basePath;
        initViews();
        ((StoragePresenter) presenter).loadFolder(currentPath);
        loadGoogleBanner();

    }

    /**
     * The presenter's reference to the activity is cleared before the activity tears down, so it
     * no longer holds on to this screen.
     */
    @Override
    public void onDestroy() {
        ((BasePresenter) presenter).view = null;
        super.onDestroy();
    }

    /**
     * Builds the file list with a one-column grid, the horizontal breadcrumb bar and the refresh
     * listener, then sets title and icon from storageType. The closing refresh() call depends on
     * selectionState, created at the top here.
     */
    public void initViews() {
        selectionState = new DefaultItemLayout();
        fileList = new ArrayList<>();
        storageAdapter = new StorageAdapter(fileList, this, selectionState);
        int numColumn = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numColumn);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(storageAdapter);
        recycler.setHasFixedSize(true);
        // Pull to refresh is handled by SwipeRefreshListener, which gets this activity.
        swipe.setOnRefreshListener(new SwipeRefreshListener(this));


        // Only the origin icon depends on the storage kind, and unknown kinds fall back to the
        // folder icon.
        switch (storageType) {
            case "Main Storage":
                imgOriginFolder.setImageResource(R.drawable.ic_main_storage);
                break;
            case "Sd Card":
                imgOriginFolder.setImageResource(R.drawable.ic_sd_card);
                break;
            case "Document":
                imgOriginFolder.setImageResource(R.drawable.ic_folder_2);
                break;

            case "Download":
                imgOriginFolder.setImageResource(R.drawable.ic_download_2);
                break;
            case "Favourite":
                imgOriginFolder.setImageResource(R.drawable.ic_folder_2);
                break;
            default:
                imgOriginFolder.setImageResource(R.drawable.ic_folder_2);
        }

        navAdapter = new NavAdapter(navList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleNav.setLayoutManager(layoutManager);
        recycleNav.setAdapter(navAdapter);
        recycleNav.setHasFixedSize(true);

        tvStorageTilte.setText(storageType);
        // For a launch aimed at one file, the title shows that file's path instead of the kind
        // name.
        if (targetFilePath != null && storageType.equals("Other")) {
            tvStorageTilte.setText(targetFilePath);
        }
        edtSearch.setHint(storageType);
        // Applies the initial selection state and sets the copy or cut label before any listing
        // arrives.
        refresh();
    }

    @OnClick(2131231096)
    public void onTabClicked() {
    }

    @OnClick(R.id.tv_photo_tilte)
    public void onTvPhotoTilteClicked() {
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        finishWithResult();
    }

    /**
     * While the cancel icon is visible (selection mode, per applySelectionState), back leaves
     * selection mode. Otherwise it steps one folder up, or finishes at the root.
     */
    @Override
    public void onBackPressed() {
        if (imgCancel.getVisibility() == View.VISIBLE) {
            onImgCancelClicked();
        } else {
            onImgUndoClicked();
        }
    }

    @OnClick(R.id.img_home)
    public void onImgHomeClicked() {
        finishWithResult();
    }

    /**
     * Opens a name dialog prefilled with the item's title and hands the rename job to
     * RenameCallback. Selection mode is switched off before the dialog shows.
     */
    @OnClick(R.id.layout_rename)
    public void onLayoutRenameClicked() {
        // getSelectedFiles yields the items currently marked selected; rename requires exactly one.
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(fileList);
        if (selectedItems.size() == 0) {
            showMessage(R.string.select_item_please);
            return;
        }
        if (selectedItems.size() > 1) {
            showMessage(R.string.rename_item_one_by_one);
            return;
        }

        FileItem fileItem = selectedItems.get(0);

        // The dialog's title and prompt come from string resources, and message carries the
        // current name shown for editing.
        EditextDialog editextDialog = EditextDialog.newInstance(getResources().getString(R.string.rename_file), getResources().getString(R.string.rename_file_mess));
        editextDialog.message = fileItem.title;
        RenameCallback callback = new RenameCallback(this, fileItem, selectedItems);

        editextDialog.listener = callback;
        selectionState.selectionMode = false;
        selectionState.allSelected = false;
        applySelectionState(selectionState);
        editextDialog.showDialog(getSupportFragmentManager());
        // Taps stay blocked while the dialog is open. RenameCallback holds this activity and can
        // restore them through setClickable.
        clickable = false;
    }

    /**
     * Marks the copy as non-cutting, stores the selection as the clipboard and leaves selection
     * mode. The paste bar then shows through refresh().
     */
    @OnClick(R.id.layout_copy)
    public void onLayoutCopyClicked() {
        List<FileItem> fileItemList = ColorUtils.getSelectedFiles(fileList);
        if (fileItemList.size() > 0) {
            selectionState.selectionMode = false;
            selectionState.allSelected = false;
            storageAdapter.notifyDataSetChanged();
            // saveCopyingList stores the chosen items as the clipboard; refresh() then shows the paste bar
            // when selectionState reports pasting.
            PrefsManager.getInstance().preferences.edit().putBoolean("isCutting", false).apply();
            ColorUtils.saveCopyingList(fileItemList);
            ColorUtils.clearSelection(fileItemList);
            refresh();
        } else {
            showMessage(R.string.select_item_please);
        }

    }

    /**
     * Same as copy except the isCutting preference is true, which refresh() shows as the "cutting"
     * label on the paste bar.
     */
    @OnClick(R.id.layout_cut)
    public void onLayoutCutClicked() {
        List<FileItem> fileItemList = ColorUtils.getSelectedFiles(fileList);
        if (fileItemList.size() > 0) {
            selectionState.selectionMode = false;
            selectionState.allSelected = false;
            storageAdapter.notifyDataSetChanged();

            // set clip board
            PrefsManager.getInstance().preferences.edit().putBoolean("isCutting", true).apply();
            ColorUtils.saveCopyingList(fileItemList);
            ColorUtils.clearSelection(fileItemList);
            refresh();
        } else {
            showMessage(R.string.select_item_please);
        }
    }

    /**
     * Asks for confirmation before deleting. The confirm listener does the work on the selected
     * items, and the dismiss listener gets the same items to handle closing without confirming.
     */
    @OnClick(R.id.layout_delete)
    public void onLayoutDeleteClicked() {
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(fileList);
        if (selectedItems.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder
                    .setTitle(getResources().getString(R.string.dialog_delete_title))
                    .setMessage(getResources().getString(R.string.dialog_delete_content))
                    .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this, selectedItems))
                    .setNegativeButton(getResources().getString(R.string.no), null);
            builder.setOnDismissListener(new DeleteDismissListener(this, selectedItems));
            AlertDialog dialog = builder.create();
            // Selection mode is dropped before the dialog appears, so the toolbar is back to
            // normal whichever button is pressed.
            selectionState.selectionMode = false;
            selectionState.allSelected = false;
            applySelectionState(selectionState);
            dialog.show();
        } else {
            showMessage(R.string.select_item_please);
        }
    }

    /**
     * Presenter callback with a fresh listing. It replaces the adapter's data in place, re-enables
     * taps and shows the empty-folder text when the list has no items.
     */
    @Override
    public void showFiles(List<FileItem> files) {
        fileList.clear();
        fileList.addAll(files);
        storageAdapter.notifyDataSetChanged();
        clickable = true;

        if (files.size() == 0) {
            tvEmptyFolder.setVisibility(View.VISIBLE);
        } else {
            tvEmptyFolder.setVisibility(View.GONE);
        }
        // Because fileList now matches files order, the counter i is also the adapter position.
        // For a match at the third entry, i is 2 and the list scrolls to row 2.
        if (targetFilePath != null) {
            Iterator<FileItem> iterator = files.iterator();
            int i = 0;
            while ((iterator.hasNext())) {
                FileItem file = iterator.next();
                if (file.displayName.equals(targetFilePath)) {
                    recycler.smoothScrollToPosition(i);
                    // Must be cleared before onItemClick runs, because that call can reload a
                    // folder and return here again.
                    targetFilePath = null;
                    // clickable was just set true above, so this opening tap gets past
                    // onItemClick's gate.
                    onItemClick(file, i);
                    break;
                }
                i++;
            }
        }


    }

    /**
     * Starts the swipe spinner. The null check covers calls made when the view was never bound.
     */
    @Override
    public void showEmptyState() {
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    /**
     * Returns result code 1007 with an empty intent to the caller, then closes.
     */
    public final void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(1007, returnIntent);
        finish();
    }

    @OnClick(R.id.nav_bar)
    public void onNavBarClicked() {
    }

    /**
     * Ignored while taps are blocked. Otherwise it marks the pressed item and lets
     * refreshItemSelection switch into selection mode if needed.
     */
    @Override
    public void onItemLongClick(FileItem item, int position) {
        if (!clickable) {
            return;
        }
        item.selectedItem = true;
        refreshItemSelection(item, position);
    }

    /**
     * Jumps to the folder of the tapped crumb and drops every crumb after it.
     */
    @Override
    public void onNavItemClick(FileItem item, int position) {
        ((StoragePresenter) presenter).loadFolder(item.displayName);
        currentPath = item.displayName;
        int size = navList.size();
        // A tap on the last crumb gives an empty sublist, so nothing is removed and the folder
        // just reloads.
        if (position < size) {
            navList.subList(position + 1, size).clear();
            // The removal starts one past the clicked position and spans the dropped crumbs; for
            // size 4 and position 1 that is positions 2 and 3.
            navAdapter.notifyItemRangeRemoved(position + 1, size - position - 1);
            navAdapter.notifyItemRangeChanged(position, size - position);
        }
    }

    @OnClick(R.id.img_search)
    public void onImgSearchClicked() {
        // Clearing the field fires onSearchTextChanged, so a field that held text reloads with an
        // empty filter before the mode changes.
        edtSearch.setText("");
        // Search mode toggles; leaving it hides the keyboard, and entering it passes the field to
        // showKeyboardFor to focus it.
        if (selectionState.searchMode) {
            selectionState.searchMode = false;
            applySelectionState(selectionState);
            ColorUtils.hideKeyboard(this);

        } else {
            selectionState.searchMode = true;
            applySelectionState(selectionState);
            ColorUtils.showKeyboardFor(edtSearch, this);
        }
    }

    /**
     * Returns to basePath and empties the whole trail. The size is read before clearing so the
     * adapter can be told how many rows went away.
     */
    @OnClick(R.id.img_origin_folder)
    public void onImgOriginFolderClicked() {
        currentPath = basePath;
        ((StoragePresenter) presenter).loadFolder(currentPath);
        int size = navList.size();
        navList.clear();
        navAdapter.notifyItemRangeRemoved(0, size);
    }

    /**
     * Opens the tool dialog with this activity as listener, so its choices come back through the
     * ToolDialogListener methods.
     */
    @OnClick(R.id.img_more)
    public void onImgMoreClicked() {
        ToolDialog toolDialog = ToolDialog.newInstance(0);
        toolDialog.listener = this;

        toolDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Enters selection mode without changing item flags. updateSelectAll then recomputes
     * allSelected from the items, so an empty list or one with every item selected ends with
     * allSelected true despite the false set just above.
     */
    @Override
    public void enterSelectionMode() {
        selectionState.selectionMode = true;
        selectionState.allSelected = false;
        selectionState.searchMode = false;

        updateSelectAll();
        updateSingleSelection();
        applySelectionState(selectionState);
        storageAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every row and forces the all-selected icon. singleSelected comes out true only when
     * the folder holds exactly one item.
     */
    @Override
    public void selectAll() {
        selectionState.selectionMode = true;
        selectionState.allSelected = true;
        selectionState.searchMode = false;
        for (FileItem fileItem : fileList) {
            fileItem.selectedItem = true;
        }
        updateSingleSelection();
        applySelectionState(selectionState);
        storageAdapter.notifyDataSetChanged();
    }

    /**
     * CreateFolderCallback gets this activity and acts on the name the user enters.
     */
    @Override
    public void showCreateFolderDialog() {
        EditextDialog editextDialog = EditextDialog.newInstance(getResources().getString(R.string.create_new_folder), getResources().getString(R.string.create_new_folder_mess));
        CreateFolderCallback callback = new CreateFolderCallback(this);
        editextDialog.listener = callback;
        editextDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showCreateFileDialog() {
        EditextDialog editextDialog = EditextDialog.newInstance(getResources().getString(R.string.create_new_file), getResources().getString(R.string.create_new_file_mess));
        CreateFileCallback callback = new CreateFileCallback(this);
        editextDialog.listener = callback;
        editextDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Blocks taps first to stop double launches. In selection mode a tap only toggles the item.
     * Items with hidden set are entered as folders, and every other item is dispatched on
     * FileTypeUtils.getFileType for its path. Branches that leave for another screen keep taps
     * blocked until onActivityResult.
     */
    @Override
    public void onItemClick(FileItem item, int position) {
        if (!clickable) return;
        clickable = false;
        if (selectionState.selectionMode) {
            item.selectedItem = !item.selectedItem;
            refreshItemSelection( item, position);
            clickable=true;
            return;
        }
        // Entering a folder appends it to the trail. The new crumb's index is the old size, for
        // example 3 when three crumbs were there.
        if (item.hidden) {
            ((StoragePresenter) presenter).loadFolder(item.displayName);
            currentPath = item.displayName;
            int size = navList.size();
            navList.add(item);
            navAdapter.notifyItemInserted(size);
            recycleNav.smoothScrollToPosition(navList.size());
            clickable = true;
        } else {
            // Each case number here is matched only by its own handling below: audio dialog, video
            // screen, photo screen, APK install, unzip prompt and PDF viewer, with a MIME lookup
            // for the rest.
            switch (FileTypeUtils.getFileType(item.displayName, false)) {
                case 1: {
                    // Only the audio files of this folder, with the tapped one's index in that list.
                    List<FileItem> audioItems = ColorUtils.filterByMediaType(fileList, 1, false);
                    // The JSON list, the tapped item's string form and its index let the dialog
                    // play through this folder's audio files.
                    PlayAudioDialog audioDialog = PlayAudioDialog.newInstance(FileItem.listToJson(audioItems), item.toString(), ColorUtils.indexOfPath(audioItems, item.displayName));
                    // Taps stay blocked while the dialog is open. PlayAudioCancelListener gets
                    // this activity for when the dialog is cancelled.
                    audioDialog.cancelListener = new PlayAudioCancelListener(this);
                    audioDialog.showDialog(getSupportFragmentManager());
                    clickable = false;
                    break;
                }
                case 14: {
                    Intent playVideoIntent = new Intent(this, PlayVideoActivity.class);
                    // The video screen gets the folder's video list as JSON and the start index,
                    // so it can step between videos.
                    List<FileItem> videoItems = ColorUtils.filterByMediaType(fileList, 14, false);
                    int iPosition = ColorUtils.indexOfPath(videoItems, item.displayName);
                    playVideoIntent.putExtra("POSITION", iPosition);
                    playVideoIntent.putExtra("LIST_VIDEO", FileItem.listToJson(videoItems));
                    playVideoIntent.putExtra("VIDEO", item.toString());
                    startActivityForResult(playVideoIntent, 1007);
                    break;

                }
                case 8: {
                    Intent playPhotoIntent = new Intent(this, PlayPhotoActivity.class);
                    playPhotoIntent.putExtra("PHOTO", item.toString());
                    startActivityForResult(playPhotoIntent, 1007);
                    break;
                }

                // From Android N on, installApk shares the APK through GenericFileProvider. From O
                // on, the app must also hold install permission, so without it the item is parked
                // in pendingFile and the settings screen is opened under request code 33. Before N
                // a plain file Uri is used.
                case 0: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                clickable = false;
                                pendingFile = item;
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName()))), 33);
                            } else {
                                installApk(item);
                            }
                        } else {
                            installApk(item);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(item.displayName)), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, 1007);
                    }
                    // Taps come back at once in every APK path, including when the settings screen
                    // was just launched.
                    clickable = true;
                    break;
                }
                // Only asks for confirmation here. UnzipClickListener receives the archive path
                // and does the extraction on "yes", and DialogDismissListener gets the activity
                // for when the dialog closes.
                case 4: {
                    String title = item.title;
                    String zipPath = item.displayName;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    builder
                            .setTitle(getResources().getString(R.string.dialog_extract_title))
                            .setMessage("Are you sure you want to extract " + title)
                            .setPositiveButton(getResources().getString(R.string.yes), new UnzipClickListener(this, zipPath))
                            .setNegativeButton(getResources().getString(R.string.no), null);
                    builder.setOnDismissListener(new DialogDismissListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;
                }
                // First checks that some installed activity answers a PDF view intent, then that
                // the path is a regular file. If either fails, a toast shows and taps come back.
                case 9: {
                    final File file = new File(item.displayName);
                    PackageManager packageManager = this.getPackageManager();
                    Intent testIntent = new Intent(Intent.ACTION_VIEW);
                    testIntent.setType("application/pdf");
                    boolean isIntentSafe;
                    // queryIntentActivities with MATCH_DEFAULT_ONLY counts only activities that
                    // can take an implicit intent. An empty list means no viewer is installed.
                    isIntentSafe = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                    if (isIntentSafe && file.isFile()) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(GenericFileProvider.getFileUri(this, file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, 1007);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
                            clickable = true;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
                        clickable = true;
                    }
                    break;

                }
                // Any other type is opened with the MIME type looked up from its path. A null type
                // or a path that is not a regular file gives the no-app toast.
                default: {
                    final File file = new File(item.displayName);
                    String mimeType = FileMimeUtils.getMimeType(item.displayName, false);
                    if (mimeType != null && file.isFile()) {
                        try {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setDataAndType(GenericFileProvider.getFileUri(this, file), mimeType);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent2, 1007);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
                            clickable = true;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "There is no app to handle this type of file", Toast.LENGTH_SHORT).show();
                        clickable = true;
                    }
                }
            }
        }
    }


    @OnClick(R.id.img_undo)
    public void onImgUndoClicked() {
        // Targets the second-to-last crumb, the parent of the folder now shown; with three crumbs
        // that is index 1, and onNavItemClick then trims the trail back to it.
        int position = navList.size() - 1 - 1;
        // Three outcomes by trail length: two or more crumbs go to the parent crumb, one crumb
        // goes back to the root, and none finishes the screen.
        if (position >= 0 && navList.size() > 1) {
            onNavItemClick(navList.get(position), position);
        } else if (navList.size() == 1) {
            onImgOriginFolderClicked();
        } else {
            finishWithResult();
        }

    }

    /**
     * Each edit reloads the current folder filtered by the trimmed text, so a query of only spaces
     * filters by the empty string.
     */
    @OnTextChanged(R.id.edt_search)
    public void onSearchTextChanged(CharSequence text) {
        ((StoragePresenter) presenter).filterBy(currentPath, text.toString().trim());
    }


    /**
     * The empty-box icon shows only while not everything is selected. Tapping it selects every
     * item and flips allSelected, for example false to true, so applySelectionState swaps it for
     * the filled icon.
     */
    @OnClick(R.id.img_check_empty)
    public void onImgCheckEmptyClicked() {
        selectionState.selectionMode = true;
        for (FileItem fileItem : fileList) {
            fileItem.selectedItem = true;
        }
        selectionState.allSelected = !selectionState.allSelected;
        updateSingleSelection();
        applySelectionState(selectionState);
        storageAdapter.notifyDataSetChanged();
    }

    /**
     * The reverse of the empty box: it clears every item and flips allSelected, so a true value
     * turns false and the empty-box icon comes back.
     */
    @OnClick(R.id.img_check_all)
    public void onImgCheckAllClicked() {
        selectionState.selectionMode = true;
        for (FileItem fileItem : fileList) {
            fileItem.selectedItem = false;
        }
        selectionState.allSelected = !selectionState.allSelected;
        updateSingleSelection();
        applySelectionState(selectionState);
        storageAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves selection mode and unmarks every item. Search mode and the clipboard are left as they
     * are.
     */
    @OnClick(R.id.img_cancel)
    public void onImgCancelClicked() {
        selectionState.selectionMode = false;
        selectionState.allSelected = false;

        for (FileItem fileItem : fileList) {
            fileItem.selectedItem = false;
        }
        applySelectionState(selectionState);
        storageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.recycle_folder)
    public void onRecycleFolderClicked() {
    }

    @OnClick(R.id.recycle_nav)
    public void onRecycleNavClicked() {
    }

    /**
     * Hands the current folder to the presenter as the paste target for the stored clipboard.
     */
    @OnClick(2131230976)
    public void onPutHereClicked() {
        ((StoragePresenter) presenter).pasteFiles(currentPath);
    }

    @OnClick(2131230956)
    public void onCancelCopyClicked() {
        // Passes the selected items to clearSelection and then calls clearCopyState before refresh()
        // updates the paste bar.
        ColorUtils.clearSelection(ColorUtils.getSelectedFiles(fileList));
        ColorUtils.clearCopyState();
        refresh();
        storageAdapter.notifyDataSetChanged();
    }

    /**
     * Any unselected item makes the result false. With no items the loop never runs, so
     * allSelected becomes true.
     */
    public void updateSelectAll() {
        boolean isAllSelected = true;
        for (FileItem item : fileList) {
            if (!item.selectedItem) {
                isAllSelected = false;
            }
        }
        selectionState.allSelected = isAllSelected;
    }

    /**
     * Rename depends on this flag through isRenameEnabled: two selected items give false, one
     * gives true.
     */
    public void updateSingleSelection() {
        List<FileItem> selectedItem = ColorUtils.getSelectedFiles(fileList);
        selectionState.singleSelected = selectedItem.size() == 1;
    }

    /**
     * The first selection of a session turns on selection mode and redraws every row, while later
     * toggles redraw only the changed row. The derived flags and toolbar are refreshed each time.
     */
    public void refreshItemSelection(FileItem item, int position) {
        if (selectionState.selectionMode) {
            storageAdapter.notifyItemChanged(position);
        } else {
            selectionState.selectionMode = true;
            storageAdapter.notifyDataSetChanged();
        }
        updateSelectAll();
        updateSingleSelection();
        applySelectionState(selectionState);
    }

    /**
     * Selection mode takes priority over pasting, and pasting over the plain state. Search
     * visibility is independent of both, and the title hides whenever search shows. In selection
     * mode the cancel icon replaces back, and the empty-box or filled-box icon is chosen by
     * allSelected.
     */
    public void applySelectionState(DefaultItemLayout state) {
        boolean isBack;
        boolean isCancel;
        boolean isEditSearch;
        boolean isTitle;
        boolean isCheckEmpty;
        boolean isCheckAll;
        boolean isBottomTool;
        boolean isBottomSubTool;
        boolean isReName;
        isEditSearch = state.searchMode;
        isTitle = !isEditSearch;
        if (state.selectionMode) {
            if (state.allSelected) {
                isBack = false;
                isCancel = true;
                isCheckAll = true;
                isCheckEmpty = false;
            } else {
                isBack = false;
                isCancel = true;
                isCheckAll = false;
                isCheckEmpty = true;
            }
            isBottomTool = true;
            isBottomSubTool = false;
        } else if (state.isPasting()) {
            isBack = true;
            isCancel = false;
            isCheckAll = false;
            isCheckEmpty = false;
            isBottomTool = false;
            isBottomSubTool = true;
        } else {
            isBack = true;
            isCancel = false;
            isCheckAll = false;
            isCheckEmpty = false;
            isBottomTool = false;
            isBottomSubTool = false;
        }

        // The rename button stays visible but is dimmed to 0.6 alpha and disabled when
        // isRenameEnabled is false.
        isReName = state.isRenameEnabled();
        if (isBack) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }
        if (isCancel) {
            imgCancel.setVisibility(View.VISIBLE);
        } else {
            imgCancel.setVisibility(View.GONE);
        }
        if (isEditSearch) {
            layoutEditSearch.setVisibility(View.VISIBLE);
        } else {
            layoutEditSearch.setVisibility(View.GONE);
        }
        if (isTitle) {
            tvStorageTilte.setVisibility(View.VISIBLE);
        } else {
            tvStorageTilte.setVisibility(View.GONE);
        }
        if (isCheckEmpty) {
            imgCheckEmpty.setVisibility(View.VISIBLE);
        } else {
            imgCheckEmpty.setVisibility(View.GONE);
        }
        if (isCheckAll) {
            imgCheckAll.setVisibility(View.VISIBLE);
        } else {
            imgCheckAll.setVisibility(View.GONE);
        }
        if (isBottomTool) {
            toolbarBottom.setVisibility(View.VISIBLE);
        } else {
            toolbarBottom.setVisibility(View.GONE);
        }
        if (isBottomSubTool) {
            bottomToolSub.setVisibility(View.VISIBLE);
        } else {
            bottomToolSub.setVisibility(View.GONE);
        }

        if (isReName) {
            layoutRename.setEnabled(true);
            layoutRename.setAlpha(1f);

        } else {
            layoutRename.setEnabled(false);
            layoutRename.setAlpha(0.6f);
        }


    }

    /**
     * Copies the isCopying preference into selectionState before applying it, so isPasting can see
     * the clipboard. The label reads isCutting, so the text reflects the last copy or cut chosen.
     */
    @Override
    public void refresh() {
        boolean isCopying = PrefsManager.getInstance().preferences.getBoolean("isCopying", false);
        selectionState.copying = isCopying;
        applySelectionState(selectionState);
        if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
            tvCopyOrCut.setText(getResources().getString(R.string.cutting));
        } else {
            tvCopyOrCut.setText(getResources().getString(R.string.copying));
        }
    }

    /**
     * Every returning screen re-enables taps, whatever the request code. Only request 33 on
     * Android O and later does more: if the user returned OK and install permission is now
     * granted, the parked APK is installed, otherwise a toast explains. A non-OK result does
     * nothing further.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        clickable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk(pendingFile);
                } else {
                    Toast.makeText(this, "App need some permissions to run !", Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * Returns quietly when given null, as happens if pendingFile was never set. The file is shared
     * through GenericFileProvider with read permission granted to the installer.
     */
    public final void installApk(FileItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(GenericFileProvider.getFileUri(this, new File(item.displayName)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 1007);

    }
}
