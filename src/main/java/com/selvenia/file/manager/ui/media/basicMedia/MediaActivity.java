/*
 * Shows the media files of one kind, chosen by the FILE_TYPE extra, and lets the user browse
 * folders, search, select items, and copy, cut, paste, delete, rename or open them. onCreate binds
 * the views, attaches this activity to the presenter, reads the type in initViews and asks the
 * presenter to reload; the presenter answers through showItems, which refills the list the adapter
 * draws. Click handlers change flags on the shared DefaultItemLayout and then call updateToolbar,
 * which turns those flags into view visibility. The canClicked flag blocks item taps while an item
 * is being handled or a launched screen or dialog is open. showItems and onActivityResult set it
 * back to true, and so do the paths where opening a file fails.
 */
package com.selvenia.file.manager.ui.media.basicMedia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import app.ui.ads.AdActivity;
import app.ui.ads.BasePresenter;
import app.media.basic.listeners.AudioDialogCancelListener;
import app.media.basic.listeners.ConfirmDeleteListener;
import app.media.basic.listeners.CreateFolderListener;
import app.media.basic.listeners.DismissRefreshListener;
import app.media.basic.listeners.MediaBrowserPresenter;
import app.media.basic.listeners.MediaPresenter;
import app.media.basic.listeners.MediaView;
import app.media.basic.listeners.RenameDialogListener;
import app.media.basic.listeners.PasteTask;
import app.media.basic.listeners.RefreshListener;
import app.media.basic.listeners.CreateFileListener;
import app.cache.model.DefaultItemLayout;
import app.cache.model.ViewState;
import app.util.ColorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the receiver of tool dialog choices, and as the adapter's tap
 * and long-press listener.
 */
public class MediaActivity extends AdActivity implements MediaView,
        ToolDialog.ToolDialogListener, MediaAdapter.ItemListener {

    @BindView(R.id.edt_search)
    public AppCompatEditText edtSearch;
    @BindView(R.id.img_origin_folder)
    public AppCompatImageView imgOriginFolder;
    @BindView(R.id.bottom_tool_sub)
    public LinearLayout bottomToolSub;
    @BindView(R.id.img_back)
    public AppCompatImageView imgBack;
    @BindView(R.id.img_cancel)
    public AppCompatImageView imgCancel;
    @BindView(R.id.layout_edit_search)
    public FrameLayout layoutEditSearch;
    @BindView(R.id.tv_photo_tilte)
    public TextView tvPhotoTilte;
    @BindView(R.id.img_check_empty)
    public AppCompatImageView imgCheckEmpty;
    @BindView(R.id.img_check_all)
    public AppCompatImageView imgCheckAll;
    @BindView(R.id.toolbar_bottom)
    public LinearLayout toolbarBottom;
    @BindView(R.id.recycle_folder)
    public RecyclerView recycler;
    @BindView(R.id.act_photo_swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tv_nav)
    public TextView tvNav;
    @BindView(R.id.tv_copy_or_cut)
    public TextView tvCopyOrCut;
    @BindView(R.id.layout_rename)
    public LinearLayout layoutRename;

    /**
     * Several methods cast this to MediaBrowserPresenter or BasePresenter. Assigning any other
     * MediaPresenter would make those casts throw ClassCastException.
     */
    public MediaPresenter presenter = new MediaBrowserPresenter();

    /**
     * initViews gives this same object to the adapter, so the adapter sees flag changes made here
     * once it is notified.
     */
    public DefaultItemLayout state;

    /**
     * The adapter holds this instance. showItems clears and refills it in place, so the adapter's
     * reference stays valid.
     */
    public List<FileItem> list;

    public MediaAdapter adapter;

    /**
     * Gates taps and long presses. It is false while a tap is being handled or while a screen or
     * dialog opened by a tap is still showing.
     */
    public boolean canClicked = true;

    /**
     * Stays -1 until initViews reads FILE_TYPE. onCreate copies it into the presenter after
     * initViews, so the presenter gets the value read from the intent.
     */
    public int type = -1;

    /**
     * A null or empty path means the top level. onImgMoreClicked, onImgUndoClicked and
     * showCreateFileDialog all branch on that.
     */
    public String path = "";

    /**
     * Holds the package file while the user is sent to the unknown-sources setting, so
     * onActivityResult can install it when they return.
     */
    public FileItem itemInstall;

    // Accessors used by the listener classes.
    public static String getPath(MediaActivity activity) {
        return activity.path;
    }

    public static MediaPresenter getPresenter(MediaActivity activity) {
        return activity.presenter;
    }

    public static MediaAdapter getAdapter(MediaActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and use the value in one
     * expression.
     */
    public static boolean setCanClicked(MediaActivity activity, boolean canClicked) {
        activity.canClicked = canClicked;
        return canClicked;
    }

    @Override
    public void onBackPressed() {
        // While the cancel icon is visible, back clears the selection instead of going up a folder
        // or leaving the screen.
        if (imgCancel.getVisibility() == View.VISIBLE) {
            onImgCancelClicked();
        } else {
            onImgUndoClicked();
        }
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        exitWithResult();
    }

    @OnClick(R.id.img_cancel)
    public void onImgCancelClicked() {
        // Only the flags and item marks change here. The list contents stay the same, so the
        // adapter just redraws.
        state.selectionMode = false;
        state.allSelected = false;

        for (FileItem item : list) {
            item.selectedItem = false;
        }
        updateToolbar(state);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_check_all)
    public void onImgCheckAllClicked() {
        // Clears every item's mark and then flips allSelected. updateSingleSelectState then counts
        // zero selected items, so singleSelected becomes false.
        state.selectionMode = true;

        for (FileItem fileItem : list){
            fileItem.selectedItem = false;
        }
        state.allSelected = !state.allSelected;
        updateSingleSelectState();
        updateToolbar(state);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_check_empty)
    public void onImgCheckEmptyClicked() {
        // Marks every item selected and then flips allSelected. With one item in the list
        // singleSelected becomes true; with three items it becomes false.
        state.selectionMode = true;

        for (FileItem fileItem : list){
            fileItem.selectedItem = true;
        }
        state.allSelected = !state.allSelected;
        updateSingleSelectState();
        updateToolbar(state);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_home)
    public void onImgHomeClicked() {
        exitWithResult();
    }

    @OnClick(R.id.img_more)
    public void onImgMoreClicked() {
        // A null or empty path is the top level and gets dialog layout 4. Inside a folder the
        // dialog uses layout 14.
        boolean canCreatefAlbum = path == null || path.length() == 0;
        int layout = canCreatefAlbum ? 4 : 14;
        ToolDialog toolDialog = ToolDialog.newInstance(layout);
        toolDialog.listener = this;
        toolDialog.showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.img_origin_folder)
    public void onImgOriginFolderClicked() {
        // Search mode is left first and the toolbar rebuilt, and only then is the path reset to
        // the top level and listed.
        if (state.searchMode) {
            state.searchMode = false;
            updateToolbar(state);
        }
        path = "";
        tvNav.setText("");
        ((MediaBrowserPresenter) presenter).showFolder(path);
    }

    @OnClick(R.id.img_search)
    public void onImgSearchClicked() {
        // The field is cleared before toggling, so the next search starts with an empty query.
        edtSearch.setText("");
        if (state.searchMode) {
            state.searchMode = false;
            updateToolbar(state);
            ColorUtils.hideKeyboard(this);
        } else {
            state.searchMode = true;
            updateToolbar(state);
            ColorUtils.showKeyboardFor(edtSearch, this);
        }
    }

    @OnClick(R.id.img_undo)
    public void onImgUndoClicked() {
        // Inside a folder this goes back to the top level. At the top level it leaves the screen.
        if (path != null && path.length() > 0) {
            onImgOriginFolderClicked();
        } else {
            exitWithResult();
        }
    }

    @OnClick(R.id.layout_copy)
    public void onLayoutCopyClicked() {
        // The selected items are saved together with the current type. clearSelection then reads
        // the isCopying preference and rebuilds the toolbar, which decides whether the paste bar
        // shows.
        List<FileItem> listSelected = ColorUtils.getSelectedFiles(list);
        if (listSelected.size() > 0) {
            state.selectionMode = false;
            state.allSelected = false;

            adapter.notifyDataSetChanged();

            ColorUtils.saveCopyingListWithType(listSelected, type);
            clearSelection();
        } else {
            showMessage(R.string.select_item_please);
        }
    }

    @OnClick(R.id.layout_cut)
    public void onLayoutCutClicked() {
        // Same flow as copy, but cutToClipboard stores the items. clearSelection then picks the
        // cutting label when the isCutting preference is true.
        List<FileItem> listSelectedCut = ColorUtils.getSelectedFiles(list);
        if (listSelectedCut.size() > 0) {
            state.selectionMode = false;
            state.allSelected = false;

            adapter.notifyDataSetChanged();

            ColorUtils.cutToClipboard(listSelectedCut, type);
            clearSelection();
        } else {
            showMessage(R.string.select_item_please);
        }
    }

    @OnClick(R.id.layout_delete)
    public void onLayoutDeleteClicked() {
        List<FileItem> listSelectedDelete = ColorUtils.getSelectedFiles(list);
        if (listSelectedDelete.size() > 0) {
            // The confirm listener gets the selected items to act on. The dismiss listener gets
            // the same list and runs whenever the dialog closes, whichever button was pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.dialog_delete_title))
                    .setMessage(getResources().getString(R.string.dialog_delete_content))
                    .setPositiveButton(getResources().getString(R.string.yes),
                            new ConfirmDeleteListener(this, listSelectedDelete))
                    .setNegativeButton(getResources().getString(R.string.no), null);
            builder.setOnDismissListener(new DismissRefreshListener(this, listSelectedDelete));
            AlertDialog dialog = builder.create();
            // Selection mode ends before the dialog opens, so the toolbar has already reverted
            // even if the user answers no.
            state.selectionMode = false;
            state.allSelected = false;
            updateToolbar(state);
            dialog.show();
        } else {
            showMessage(R.string.select_item_please);
        }
    }

    @OnClick(R.id.layout_rename)
    public void onLayoutRenameClicked() {
        List<FileItem> listRename = ColorUtils.getSelectedFiles(list);
        // Rename needs exactly one item. For example, two selected items show the one-by-one
        // message and open no dialog.
        if (listRename.size() == 0) {
            showMessage(R.string.select_item_please);
            return;
        }

        if (listRename.size() > 1) {
            showMessage(R.string.rename_item_one_by_one);
            return;
        }

        FileItem item = listRename.get(0);
        EditextDialog editextDialog = EditextDialog.newInstance(getResources().getString(R.string.rename_file),
                getResources().getString(R.string.rename_file_mess));
        // Pre-fills the dialog with the item's current title.
        editextDialog.message = item.title;
        editextDialog.listener = new RenameDialogListener(this, item, listRename);
        state.selectionMode = false;
        state.allSelected = false;
        updateToolbar(state);
        editextDialog.showDialog(getSupportFragmentManager());
        // Taps stay blocked once the dialog is open. In the code here, showItems and
        // onActivityResult are the places that set the flag back to true.
        canClicked = false;
    }

    @OnClick(2131230976)
    public void onPutHereClicked() {
        MediaBrowserPresenter browserPresenter = (MediaBrowserPresenter) presenter;
        // The spinner starts on the UI thread before the paste task runs on the shared thread
        // pool. The task gets the current path as its destination.
        browserPresenter.view.showLoading();
        new PasteTask(browserPresenter, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @OnTextChanged(R.id.edt_search)
    public void onTextChanged(CharSequence sequence) {
        ((MediaBrowserPresenter) presenter).searchInFolder(path, sequence.toString().trim());
    }

    @OnClick(2131230956)
    public void onCancelCopyClicked() {
        // Selected items are deselected, then the whole clipboard is cleared.
        List<FileItem> items = ColorUtils.getSelectedFiles(list);
        ColorUtils.clearSelection(items);
        ColorUtils.clearCopyState();
        // Runs after clearCopyState, so the toolbar is rebuilt from the copy flags as they stand
        // after that call.
        clearSelection();
        adapter.notifyDataSetChanged();
    }

    @OnClick(2131231096)
    public void onTabClicked() {
    }

    @OnClick(R.id.tv_photo_tilte)
    public void onTvPhotoTilteClicked() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        // Views must be bound before initViews and the presenter callbacks touch them.
        setUnbinder(ButterKnife.bind(this));
        ((BasePresenter) presenter).view = this;
        // Has to run before fileType is copied into the presenter, because this is where type is
        // read from the intent.
        initViews();
        ((MediaBrowserPresenter) presenter).fileType = type;
        ((MediaBrowserPresenter) presenter).reloadItems();
        loadGoogleBanner();
    }

    @Override
    public void onDestroy() {
        ((BasePresenter) presenter).view = null;
        super.onDestroy();
    }

    public final void exitWithResult() {
        Intent returnIntent = new Intent();
        // Sends result code 1001 with an empty intent to the caller and then closes this screen.
        setResult(1001, returnIntent);
        finish();
    }

    @Override
    public void hideLoading() {
        // The null check keeps a presenter callback from failing if it arrives before views are
        // bound.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
    }

    public void initViews() {
        Intent intent = getIntent();
        // A missing extra leaves type at -1, which matches no case below and keeps the layout's
        // default icon and title.
        type = intent.getIntExtra("FILE_TYPE", -1);
        state = new DefaultItemLayout();
        list = new ArrayList<>();
        adapter = new MediaAdapter(list, this, state);
        // A span count of 1 gives a single-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        swipe.setOnRefreshListener(new RefreshListener(this));

        // Types 1, 8, 14 and 18 each pick their own header icon and title string. Any other value
        // keeps the layout defaults.
        switch (type) {
            case 1:
                imgOriginFolder.setImageResource(R.drawable.ic_music_2);
                tvPhotoTilte.setText(R.string.home_music);
                break;
            case 8:
                imgOriginFolder.setImageResource(R.drawable.ic_picture);
                tvPhotoTilte.setText(R.string.home_photo);
                break;
            case 14:
                imgOriginFolder.setImageResource(R.drawable.ic_video);
                tvPhotoTilte.setText(R.string.home_video);
                break;
            case 18:
                imgOriginFolder.setImageResource(R.drawable.ic_folder_2);
                tvPhotoTilte.setText(R.string.home_document);
                break;
            default:
                break;
        }

        // Builds the toolbar for the first time. The copy flags live in preferences, so a copy or
        // cut started earlier still shows here.
        clearSelection();
    }

    /**
     * Each flag of the derived ViewState maps to one view, shown or hidden with GONE so hidden
     * views take no space. Rename is dimmed to 0.6 alpha and disabled rather than hidden.
     */
    public void updateToolbar(DefaultItemLayout state) {
        // ColorUtils.buildSettings derives all the visibility flags from state. This method only
        // applies them to the views.
        ViewState toolbarState = ColorUtils.buildSettings(state);
        if (toolbarState.listVisible) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }

        if (toolbarState.gridVisible) {
            imgCancel.setVisibility(View.VISIBLE);
        } else {
            imgCancel.setVisibility(View.GONE);
        }

        if (toolbarState.primaryEnabled) {
            layoutEditSearch.setVisibility(View.VISIBLE);
        } else {
            layoutEditSearch.setVisibility(View.GONE);
        }

        if (toolbarState.primaryDisabled) {
            tvPhotoTilte.setVisibility(View.VISIBLE);
        } else {
            tvPhotoTilte.setVisibility(View.GONE);
        }

        if (toolbarState.gridOptionDisabled) {
            imgCheckEmpty.setVisibility(View.VISIBLE);
        } else {
            imgCheckEmpty.setVisibility(View.GONE);
        }

        if (toolbarState.gridOptionEnabled) {
            imgCheckAll.setVisibility(View.VISIBLE);
        } else {
            imgCheckAll.setVisibility(View.GONE);
        }

        if (toolbarState.gridSelected) {
            toolbarBottom.setVisibility(View.VISIBLE);
        } else {
            toolbarBottom.setVisibility(View.GONE);
        }

        if (toolbarState.listOptionEnabled) {
            bottomToolSub.setVisibility(View.VISIBLE);
        } else {
            bottomToolSub.setVisibility(View.GONE);
        }

        if (toolbarState.value) {
            layoutRename.setEnabled(true);
            layoutRename.setAlpha(1.0f);
        } else {
            layoutRename.setEnabled(false);
            layoutRename.setAlpha(0.6f);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen turns taps back on, whatever the request code or result.
        canClicked = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && requestCode == 33
                && resultCode == RESULT_OK) {
            // The permission is checked again because returning with RESULT_OK does not by itself
            // show that installs are now allowed.
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(itemInstall);
            } else {
                Toast.makeText(this, "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showItems(List<FileItem> files) {
        // Clears and refills the list the adapter already holds, then turns taps back on once the
        // new items are shown.
        list.clear();
        list.addAll(files);
        adapter.notifyDataSetChanged();
        canClicked = true;
    }

    public void updateSelectAllState() {
        // Starts true and becomes false on the first unmarked item. With three items of which two
        // are marked the result is false; an empty list gives true.
        boolean allSelected = true;
        for (FileItem item : list) {
            if (!item.selectedItem) {
                allSelected = false;
            }
        }
        state.allSelected = allSelected;
    }

    public void updateSingleSelectState() {
        List<FileItem> selected = ColorUtils.getSelectedFiles(list);
        // True only when exactly one item is marked. That count is what lets the rename action be
        // offered.
        state.singleSelected = selected.size() == 1;
    }

    @Override
    public void enterSelectionMode() {
        state.selectionMode = true;
        // allSelected is reset here and then recomputed from the item marks by
        // updateSelectAllState.
        state.allSelected = false;
        state.searchMode = false;
        updateSelectAllState();
        updateSingleSelectState();
        updateToolbar(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearSelection() {
        // Reads the copying flag from preferences into state, rebuilds the toolbar from it, and
        // picks the cut or copy label. It does not change the item marks.
        boolean isCopying = PrefsManager.getInstance().preferences.getBoolean("isCopying", false);
        state.copying = isCopying;
        updateToolbar(state);
        if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
            tvCopyOrCut.setText(getResources().getString(R.string.cutting));
        } else {
            tvCopyOrCut.setText(getResources().getString(R.string.copying));
        }
    }

    @Override
    public void showCreateFileDialog() {
        // New files need a folder to hold them, so this is refused at the top level.
        if (path == null || path.length() == 0) {
            showMessage(R.string.no_album_container);
            return;
        }
        EditextDialog editextDialog = EditextDialog.newInstance(
                getResources().getString(R.string.create_new_file),
                getResources().getString(R.string.create_new_file_mess));
        editextDialog.listener = new CreateFileListener(this);
        editextDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showCreateFolderDialog() {
        // Unlike file creation, this is offered without checking the path.
        EditextDialog editextDialog = EditextDialog.newInstance(getResources().getString(R.string.create_new_album),
                getResources().getString(R.string.create_new_folder_mess));
        editextDialog.listener = new CreateFolderListener(this);
        editextDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void selectAll() {
        // Marks every item, sets both flags directly, and leaves search mode. Only the
        // single-selection flag needs recomputing.
        state.selectionMode = true;
        state.allSelected = true;
        state.searchMode = false;
        for (FileItem fileItem : list) {
            fileItem.selectedItem = true;
        }
        updateSingleSelectState();
        updateToolbar(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(FileItem item, int position) {
        if (canClicked) {
            if (state.selectionMode) {
                // In selection mode a tap flips the item's mark. selectItem then redraws the row
                // and refreshes the flags.
                canClicked = false;
                item.selectedItem = !item.selectedItem;
                selectItem(item, position);
                canClicked = true;
            } else {
                canClicked = false;
                // The branch is chosen by the item's iconRes value. Photos, audio, video, PDFs and
                // package files each get their own handler; everything else falls to default.
                switch (item.iconRes) {
                    case 8:
                        Intent intentImage = new Intent(this, PlayPhotoActivity.class);
                        intentImage.putExtra("PHOTO", item.toString());
                        startActivityForResult(intentImage, 1001);
                        break;
                    case 1:
                        // The player gets the whole list as JSON plus the tapped position, so it
                        // can move between tracks.
                        PlayAudioDialog dialog = PlayAudioDialog.newInstance(FileItem.listToJson(list), item.toString(), position);
                        dialog.cancelListener = new AudioDialogCancelListener(this);
                        dialog.showDialog(getSupportFragmentManager());
                        // Taps stay off while the audio dialog is open.
                        canClicked = false;
                        break;
                    case 14:
                        Intent intent = new Intent(this, PlayVideoActivity.class);
                        intent.putExtra("VIDEO", item.toString());
                        intent.putExtra("POSITION", position);
                        // Like audio, the video screen gets the full list and the position so it
                        // can step through the videos.
                        intent.putExtra("LIST_VIDEO", FileItem.listToJson(list));
                        startActivityForResult(intent, 1001);
                        break;
                    case 9:
                        File file = new File(item.displayName);
                        final PackageManager packageManager = getPackageManager();
                        Intent intentPdf = new Intent(Intent.ACTION_VIEW);
                        intentPdf.setType("application/pdf");
                        // Opens the file only if some app answers the PDF view intent and the path
                        // is a regular file. Otherwise it shows a toast and turns taps back on.
                        boolean isIntentSafe = packageManager.queryIntentActivities(intentPdf, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                        boolean isFileExisted = file.isFile();
                        if (isIntentSafe && isFileExisted) {
                            try {
                                Intent pdfIntent = new Intent();
                                pdfIntent.setAction(Intent.ACTION_VIEW);
                                // Uses a content URI with a read grant rather than a raw file
                                // path, so the viewer app can read the file.
                                Uri fileUri = GenericFileProvider.getFileUri(this, file);
                                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                pdfIntent.setDataAndType(fileUri, "application/pdf");
                                startActivityForResult(pdfIntent, 1001);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(),
                                        "There is no app to handle this type of file",
                                        Toast.LENGTH_SHORT).show();
                                canClicked = true;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "There is no app to handle this type of file",
                                    Toast.LENGTH_SHORT).show();
                            canClicked = true;
                        }
                        break;
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // On O and later the user must first allow installs from this app.
                                // The item is remembered, and onActivityResult resumes the install
                                // when request 33 returns.
                                if (!getPackageManager().canRequestPackageInstalls()) {
                                    canClicked = false;
                                    itemInstall = item;
                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                                    .setData(Uri.parse(String.format("package:%s", getPackageName()))),
                                            33);
                                } else {
                                    installApk(item);
                                }
                            } else {
                                installApk(item);
                            }
                        } else {
                            // Below N a plain file URI is passed to the installer instead of a
                            // provider URI.
                            Intent intentApk = new Intent(Intent.ACTION_VIEW);
                            intentApk.setDataAndType(Uri.fromFile(new File(item.displayName)),
                                    "application/vnd.android.package-archive");
                            intentApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intentApk, 1001);
                        }
                        // Every branch above launches a screen, so taps stay off until
                        // onActivityResult and a second tap cannot launch it again.
                        canClicked = false;
                        break;
                    default:
                        // A tap on an item whose hidden flag is false opens it in an outside app
                        // chosen by its MIME type.
                        if (!item.hidden) {
                            File fileOpen = new File(item.displayName);
                            Intent intentOpen = new Intent(Intent.ACTION_VIEW);
                            String mime = FileMimeUtils.getMimeType(item.displayName, false);

                            // A null MIME type or a path that is not a regular file goes straight
                            // to the no-app toast.
                            if (mime != null && fileOpen.isFile()) {
                                try {
                                    intentOpen.setDataAndType(GenericFileProvider.getFileUri(this, fileOpen), mime);
                                    intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivityForResult(intentOpen, 1001);
                                } catch (Exception e) {
                                    // If starting the viewer throws, taps are turned back on
                                    // because no screen opened.
                                    canClicked = true;
                                    Toast.makeText(this,
                                            "There is no app to handle this type of file",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                canClicked = true;
                                Toast.makeText(this,
                                        "There is no app to handle this type of file",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When the hidden flag is true, only directories react: the path
                            // changes, the folder is listed and its title shows in the nav bar.
                            // Any other hidden item just turns taps back on.
                            if (item.directory) {
                                path = item.displayName;
                                ((MediaBrowserPresenter) presenter).showFolder(path);
                                tvNav.setText(item.title);
                            }
                            canClicked = true;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onItemLongClick(FileItem item, int position) {
        if (canClicked) {
            // A long press only ever marks the item; it never unmarks it. selectItem then enters
            // selection mode if it is not already active.
            item.selectedItem = true;
            selectItem(item, position);
        }
    }

    public void selectItem(FileItem item, int position) {
        // When already in selection mode only the changed row is redrawn. Entering the mode
        // redraws every row so each can show its selection state.
        if (state.selectionMode) {
            adapter.notifyItemChanged(position);
        } else {
            state.selectionMode = true;
            adapter.notifyDataSetChanged();
        }
        // The select-all and single-selection flags are recomputed before the toolbar is rebuilt,
        // because updateToolbar reads them.
        updateSelectAllState();
        updateSingleSelectState();
        updateToolbar(state);
    }

    public final void installApk(FileItem item) {
        // itemInstall can still be null when onActivityResult calls this, so a missing item just
        // returns.
        if (item == null) {
            return;
        }

        Intent intentApk = new Intent(Intent.ACTION_VIEW);
        // Uses a content URI from the provider with a read grant, where the code path for releases
        // below N uses a raw file URI.
        intentApk.setDataAndType(GenericFileProvider.getFileUri(this, new File(item.displayName)),
                "application/vnd.android.package-archive");
        intentApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intentApk, 1001);
    }

}
