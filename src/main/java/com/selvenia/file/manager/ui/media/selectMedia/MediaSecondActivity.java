/*
 * Shows music, photos or videos grouped into albums, chosen by the FILE_TYPE extra (1, 8 or 14),
 * and lets the user open, search, select, copy, cut, paste, delete, rename and create items. A
 * presenter loads the albums and calls back showFiles and showFilteredFiles, which fill the album
 * spinner and the adapter's shared mediaItems list. currentPath tells whether the album list (null
 * or empty) or one album's content is on screen, and switchLayoutManager keeps the RecyclerView
 * layout in step with it. Every toolbar change goes through selectionState, which is shared with
 * the adapter and turned into view visibilities by applyToolbarState. The canClick flag blocks
 * item taps while a viewer or dialog is pending, and onCreate must bind views and create
 * selectionState before setupViews runs.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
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
import com.selvenia.file.manager.ui.toolbar.ToolDialog;

import app.prefs.PrefsManager;
import app.model.FileItem;
import app.ui.ads.AdActivity;
import app.ui.ads.BasePresenter;
import app.mediaselect.listeners.MediaSecondPresenterContract;
import app.mediaselect.listeners.MediaSecondView;
import app.mediaselect.listeners.MediaSecondPresenter;
import app.mediaselect.listeners.PasteFileTask;
import app.mediaselect.listeners.RefreshListener;
import app.mediaselect.listeners.CreateFileCallback;
import app.mediaselect.listeners.CreateFolderCallback;
import app.mediaselect.listeners.RenameCallback;
import app.mediaselect.listeners.DeleteConfirmListener;
import app.mediaselect.listeners.SelectionDismissListener;
import app.mediaselect.listeners.AudioDialogCancelListener;
import app.mediaselect.listeners.AlbumSpinnerAdapter;
import app.mediaselect.listeners.AlbumSelectedListener;
import app.cache.model.DefaultItemLayout;
import app.cache.model.ViewState;
import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the listener for the tool dialog's actions and as the adapter's
 * item click listener, so user input and loaded data both end up in the methods below.
 */
public class MediaSecondActivity extends AdActivity implements MediaSecondView, ToolDialog.ToolDialogListener, MediaSecondAdapter.MediaItemListener {
    /**
     * Null or empty means the album list is shown. Otherwise it holds the displayName of the open
     * album, which is also passed to the presenter for filtering and to the paste task as the
     * target.
     */
    public String currentPath = null;
    /**
     * Column count for an album's content: 1 for music and video, 3 for photos. When the type is
     * unknown it keeps this starting value of 3.
     */
    public int spanCount = 3;

    /**
     * Created in onCreate before setupViews and handed to the adapter, so the adapter and the
     * toolbar read the same selection, search and copy flags.
     */
    public DefaultItemLayout selectionState;

    /**
     * Declared by its contract type, but several methods cast it to MediaSecondPresenter or
     * BasePresenter to reach fields outside the contract.
     */
    public MediaSecondPresenterContract presenter = new MediaSecondPresenter();
    @BindView(R.id.bottom_tool_sub)
    public LinearLayout bottomToolSub;
    @BindView(R.id.edt_search)
    public AppCompatEditText edtSearch;
    @BindView(R.id.img_back)
    public AppCompatImageView imgBack;
    @BindView(R.id.img_cancel)
    public AppCompatImageView imgCancel;
    @BindView(R.id.img_check_all)
    public AppCompatImageView imgCheckAll;
    @BindView(R.id.img_check_empty)
    public AppCompatImageView imgCheckEmpty;
    @BindView(R.id.img_origin_folder)
    public AppCompatImageView imgOriginFolder;
    @BindView(R.id.layout_edit_search)
    public FrameLayout layoutEditSearch;
    @BindView(R.id.layout_rename)
    public LinearLayout layoutRename;
    @BindView(R.id.recycle_folder)
    public RecyclerView recycler;
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;
    @BindView(R.id.toolbar_bottom)
    public LinearLayout toolbarBottom;
    @BindView(R.id.tv_copy_or_cut)
    public TextView tvCopyOrCut;
    @BindView(R.id.tv_photo_tilte)
    public TextView tvPhotoTilte;

    /**
     * Holds a reference to mediaItems, so the list must be changed in place, never reassigned, for
     * the adapter to see new data.
     */
    public MediaSecondAdapter adapter;
    /**
     * Stays -1 when the intent carries no FILE_TYPE extra. In that case setupViews sets no icon or
     * title.
     */
    public int fileType = -1;
   
    /**
     * Items currently on screen: either the albums or one album's files. Selection flags live on
     * these items.
     */
    public List<FileItem> mediaItems;
    /**
     * Two columns, used for the album list at the root.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * spanCount columns, used for an album's content. The two managers are told apart by their
     * span count in switchLayoutManager.
     */
    public GridLayoutManager listLayoutManager;
    /**
     * Albums from the last showFiles call. The spinner entry at position i + 1 stands for
     * spinnerItems index i, because position 0 is the placeholder.
     */
    public List<FileItem> spinnerItems = new ArrayList<>();
    @BindView(R.id.act_photo_swipe)
    public SwipeRefreshLayout swipe;

    /**
     * Cleared before a viewer, dialog or toggle runs, so a second tap can't open another one on
     * top of it.
     */
    public boolean canClick = true;

    /**
     * Must run after view binding and after selectionState exists, because it reads the bound
     * views and passes selectionState to the adapter.
     */
    public void setupViews() {
        // Sets icon, title and column count per media type. For photos (8) spanCount stays 3, so
        // the album content shows three columns.
        switch (this.fileType) {
            case 1:
                this.imgOriginFolder.setImageResource(R.drawable.ic_music_2);
                this.tvPhotoTilte.setText(R.string.home_music);
                this.spanCount = 1;
                break;
            case 8:
                this.imgOriginFolder.setImageResource(R.drawable.ic_picture);
                this.tvPhotoTilte.setText(R.string.home_photo);
                this.spanCount = 3;
                break;
            case 14:
                this.imgOriginFolder.setImageResource(R.drawable.ic_video);
                this.tvPhotoTilte.setText(R.string.home_video);
                this.spanCount = 1;
                break;
        }
        // A fresh list is created here and given to the adapter. Later updates clear and refill
        // this same list.
        this.mediaItems = new ArrayList();
        this.adapter = new MediaSecondAdapter(this.mediaItems, this, this.selectionState);
        // Starts on the album content layout even though no album is open. The first showFiles
        // call finds an empty path and switches to the two-column list.
        this.listLayoutManager = new GridLayoutManager(this, this.spanCount);
        this.gridLayoutManager = new GridLayoutManager(this, 2);
        this.recycler.setLayoutManager(this.listLayoutManager);
        this.recycler.setAdapter(this.adapter);
        this.recycler.setHasFixedSize(true);
       
        this.swipe.setOnRefreshListener(new RefreshListener(this));
       
        // Spinner and its dropdown take half the screen width.
        this.spinner.getLayoutParams().width = ColorUtils.getScreenWidth(this) / 2;
        this.spinner.setDropDownWidth(ColorUtils.getScreenWidth(this) / 2);
       
        // Applies the initial toolbar state and the copy or cut label from stored preferences.
        clearSelection();
    }

    /**
     * Returns result code 1001 with an empty Intent to the caller before closing.
     */
    public final void finishWithResult() {
        setResult(1001, new Intent());
        finish();
    }

    /**
     * Chooses the layout manager from currentPath, but only replaces it when the shown one is
     * wrong, so the RecyclerView isn't reset without need.
     */
    public final void switchLayoutManager() {
        GridLayoutManager layoutManager = (GridLayoutManager) this.recycler.getLayoutManager();
        boolean changeLayoutManager = true;
        if (layoutManager != null) {
            int length = layoutManager.getSpanCount();
            boolean emptyPath = this.currentPath == null || this.currentPath.length() == 0;
            // Swap only when the shown manager doesn't fit: album list at root, album content inside an album
            changeLayoutManager = length == this.spanCount ? emptyPath : !emptyPath;
        }
        if (changeLayoutManager) {
            if (this.currentPath != null && this.currentPath.length() != 0) {
                this.recycler.setLayoutManager(this.listLayoutManager);
            } else {
                this.recycler.setLayoutManager(this.gridLayoutManager);
            }
        }
    }

    /**
     * An empty list leaves allSelected true, because no item fails the check.
     */
    public void updateCheckAllState() {
        
        boolean checkAll = true;
        for (FileItem fileItem : this.mediaItems) {
            if (!fileItem.selectedItem) {
                checkAll = false;
            }
        }
        this.selectionState.allSelected = checkAll;
    }

    /**
     * singleSelected is true only for exactly one selected item. applyToolbarState presumably uses
     * it to enable rename.
     */
    public void updateEditState() {
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);
        this.selectionState.singleSelected = selectedItems.size() == 1;
    }

    /**
     * Does not touch item selection. It reloads the copying flag from the "isCopying" preference,
     * applies the toolbar and sets the copy or cut label from "isCutting".
     */
    @Override
    public void clearSelection() {
        boolean isCopying = PrefsManager.getInstance().preferences.getBoolean("isCopying", false);
        this.selectionState.copying = isCopying;
        applyToolbarState(selectionState);
        if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
            this.tvCopyOrCut.setText(getResources().getString(R.string.cutting));
        } else {
            this.tvCopyOrCut.setText(getResources().getString(R.string.copying));
        }
    }

    /**
     * The item's flag must already be changed before this call. The first selection switches into
     * selection mode and rebinds all rows, so every row shows its check box; later toggles redraw
     * only the one row.
     */
    public void updateSelection(FileItem fileItem, int itemPosition) {
        if (this.selectionState.selectionMode) {
            this.adapter.notifyItemChanged(itemPosition);
        } else {
            this.selectionState.selectionMode = true;
            this.adapter.notifyDataSetChanged();
        }
        updateCheckAllState();
        updateEditState();
        applyToolbarState(selectionState);
    }

    /**
     * Called by the presenter with the album list. It rebuilds the spinner and then either shows
     * the albums or keeps the open album by moving the spinner to it.
     */
    @Override
    public void showFiles(List<FileItem> files) {
        int selectedPosition = 0;
        // spinnerItems is refilled in place because onItemClick and the static accessor read this
        // same list.
        this.spinnerItems.clear();
        this.spinnerItems.addAll(files);
        List<String> folders = new ArrayList<>();
        // Placeholder at position 0, so album titles start at position 1.
        folders.add("Select one...");
        for (FileItem fileItem : this.spinnerItems) {
            folders.add(fileItem.title);
        }

        ArrayAdapter<String> dataAdapter = new AlbumSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, folders);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(dataAdapter);
        this.spinner.setOnItemSelectedListener(new AlbumSelectedListener(this));

        boolean found = false;
        // Looks for the open album by displayName. Example: currentPath "Camera" matching
        // spinnerItems index 2 gives spinner position 3. A null currentPath matches nothing.
        for (int i = 0; i < this.spinnerItems.size(); i++) {
            if (this.spinnerItems.get(i).displayName.equals(this.currentPath)) {
                selectedPosition = 1 + i;
                found = true;
                break;
            }
        }
        // The opened album no longer exists: fall back to the album list
        if (!found) {
            this.currentPath = "";
        }

        // At the root the album list is shown directly. Inside an album only the spinner position
        // is set here, and the album's files are not loaded in this method.
        if (this.currentPath == null || this.currentPath.length() == 0) {
            switchLayoutManager();
            showFilteredFiles(this.spinnerItems);
        } else {
            this.spinner.setSelection(selectedPosition);
        }
    }

    /**
     * Replaces the shown items in place and redraws all rows. It also re-enables taps, since this
     * call ends a pending load or album switch.
     */
    @Override
    public void showFilteredFiles(List<FileItem> files) {
        this.mediaItems.clear();
        this.mediaItems.addAll(files);
        adapter.notifyDataSetChanged();
        this.canClick = true;
    }

    /**
     * 1001 is the request code used for the photo and video viewers. Their return ends the click
     * block set when they were launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       
        if (requestCode == 1001) {
            this.canClick = true;
        }
    }

    @Override
    public void onBackPressed() {
        // While the cancel button shows, back leaves selection mode. Otherwise back leaves the
        // album, or the screen when at the root.
        if (this.imgCancel.getVisibility() == View.VISIBLE) {
            onImgCancelClicked();
        } else {
            onImgUndoClicked();
        }
    }

    /**
     * Drops the current selection and the stored copy or cut state, then refreshes the toolbar and
     * label through clearSelection so the paste bar closes.
     */
    @OnClick(2131230956)
    public void onCancelCopyClicked() {
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);

        ColorUtils.clearSelection(selectedItems);
        ColorUtils.clearCopyState();
       
        clearSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: views are bound, the presenter's view is set, selectionState is created and
     * fileType is read before setupViews. The presenter gets fileType before reloadFiles, which
     * depends on it.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_media_second);
        setUnbinder(ButterKnife.bind(this));
       
        ((BasePresenter) this.presenter).view = this;
        this.selectionState = new DefaultItemLayout();
        this.fileType = getIntent().getIntExtra("FILE_TYPE", -1);
       
        setupViews();
        
        ((MediaSecondPresenter) this.presenter).fileType = this.fileType;
        ((MediaSecondPresenter) this.presenter).reloadFiles();
       
        loadGoogleBanner();
    }

    /**
     * Clears the presenter's reference to this activity before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        ((BasePresenter) this.presenter).view = null;
        super.onDestroy();
    }

    /**
     * Ignored while canClick is false. In selection mode a tap toggles the item. Otherwise iconRes
     * picks the action: 1 opens the audio dialog, 8 the photo viewer, 14 the video viewer, and any
     * other value opens an album when hidden is set.
     */
    @Override
    public void onItemClick(FileItem file, int position) {
        if (this.canClick) {
            if (this.selectionState.selectionMode) {
                // The block is set and lifted around the toggle, so this path leaves taps enabled.
                this.canClick = false;
                file.selectedItem = !file.selectedItem;
                updateSelection(file, position);
                this.canClick = true;
                return;
            }

            // Stays false after launching a viewer. For photo and video it is lifted by
            // onActivityResult with request code 1001.
            this.canClick = false;
            switch (file.iconRes) {
                case 1:
                    // The dialog receives the whole shown list as JSON plus the tapped item and
                    // its position. This method doesn't lift the click block afterwards.
                    PlayAudioDialog dialog = PlayAudioDialog.newInstance(FileItem.listToJson(this.mediaItems), file.toString(), position);
                    dialog.cancelListener = new AudioDialogCancelListener(this);
                    dialog.showDialog(getSupportFragmentManager());
                    this.canClick = false;
                    return;
                case 8:
                    Intent intent = new Intent(this, PlayPhotoActivity.class);
                    intent.putExtra("PHOTO", file.toString());
                    startActivityForResult(intent, 1001);
                    return;
                case 14:
                    Intent intent2 = new Intent(this, PlayVideoActivity.class);
                    intent2.putExtra("VIDEO", file.toString());
                    intent2.putExtra("POSITION", position);
                    // The viewer gets the full list and the position, presumably so it can move
                    // between videos.
                    intent2.putExtra("LIST_VIDEO", FileItem.listToJson(this.mediaItems));
                    startActivityForResult(intent2, 1001);
                    return;
                default:
                    if (file.hidden) {
                        // + 1 skips the spinner placeholder. The album is looked up in spinnerItems,
                        // because a search shows the root list in another order.
                        this.spinner.setSelection(this.spinnerItems.indexOf(file) + 1);
                        this.currentPath = file.displayName;
                        switchLayoutManager();
                        ((MediaSecondPresenter) this.presenter).switchAlbum(file.displayName);
                    }
                    // Album navigation and taps on other items re-enable taps at once. Items
                    // without hidden set do nothing.
                    this.canClick = true;
                    return;
            }
        }
    }

    /**
     * A long press always selects, never toggles, and enters selection mode through
     * updateSelection.
     */
    @Override
    public void onItemLongClick(FileItem file, int itemPosition) {
        if (this.canClick) {
            file.selectedItem = true;
            updateSelection(file, itemPosition);
        }
    }

    @Override
    public void showLoading() {
       
        // Both loading methods check for a null swipe view, since the presenter may call them when
        // the view isn't bound.
        if (this.swipe != null) {
            this.swipe.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        
        if (this.swipe != null) {
            this.swipe.setRefreshing(false);
        }
    }

    @OnClick({R.id.img_back})
    public void onImgBackClicked() {
        finishWithResult();
    }

    /**
     * Leaves selection mode and unselects every shown item. onBackPressed also uses it while the
     * cancel button is visible.
     */
    @OnClick({R.id.img_cancel})
    public void onImgCancelClicked() {
        this.selectionState.selectionMode = false;
        this.selectionState.allSelected = false;
        for (FileItem fileItem : this.mediaItems) {
            fileItem.selectedItem = false;
        }
        applyToolbarState(selectionState);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_check_all})
    public void onImgCheckAllClicked() {
        
        // Clears every item and flips allSelected. This is the action behind the "all checked"
        // icon.
        this.selectionState.selectionMode = true;
        for (FileItem fileItem : this.mediaItems) {
            fileItem.selectedItem = false;
        }
        this.selectionState.allSelected = !this.selectionState.allSelected;
        updateEditState();
        applyToolbarState(selectionState);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_check_empty})
    public void onImgCheckEmptyClicked() {
       
        // Marks every item selected and flips allSelected.
        this.selectionState.selectionMode = true;
        for (FileItem fileItem : this.mediaItems) {
            fileItem.selectedItem = true;
        }
        this.selectionState.allSelected = !this.selectionState.allSelected;
        updateEditState();
        applyToolbarState(selectionState);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_home})
    public void onImgHomeClicked() {
        finishWithResult();
    }

    /**
     * Inside an album the tool dialog is created with 14, at the album list with 4. Its actions
     * come back through the ToolDialogListener methods below.
     */
    @OnClick({R.id.img_more})
    public void onImgMoreClicked() {
        boolean editSelection = this.currentPath != null && this.currentPath.length() != 0;
        ToolDialog dialog = ToolDialog.newInstance(editSelection ? 14 : 4);
        
        dialog.listener = this;
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Returns to the album list without reloading: it leaves search mode, clears currentPath,
     * switches layouts, resets the spinner to the placeholder and shows the presenter's cached
     * currentFiles.
     */
    @OnClick({R.id.img_origin_folder})
    public void onImgOriginFolderClicked() {
        
        if (this.selectionState.searchMode) {
            this.selectionState.searchMode = false;
            applyToolbarState(selectionState);
        }
        this.currentPath = "";
        switchLayoutManager();
        this.spinner.setSelection(0);
        MediaSecondPresenter mediaPresenter = (MediaSecondPresenter) this.presenter;
        mediaPresenter.view.showFilteredFiles(mediaPresenter.currentFiles);
    }

    /**
     * Toggles search mode. Clearing the text first fires onSearchTextChanged with an empty query,
     * so the shown list is refiltered before the box opens or closes.
     */
    @OnClick({R.id.img_search})
    public void onImgSearchClicked() {
        
        this.edtSearch.setText("");
        if (this.selectionState.searchMode) {
            this.selectionState.searchMode = false;
            applyToolbarState(selectionState);
            ColorUtils.hideKeyboard(this);
            return;
        }
        this.selectionState.searchMode = true;
        applyToolbarState(selectionState);
        ColorUtils.showKeyboardFor(this.edtSearch, this);
    }

    /**
     * Back from an album goes to the album list. Back from the album list closes the screen.
     */
    @OnClick({R.id.img_undo})
    public void onImgUndoClicked() {
        
        if (this.currentPath == null || this.currentPath.length() <= 0) {
            finishWithResult();
        } else {
            onImgOriginFolderClicked();
        }
    }

    /**
     * Copy needs at least one selected item. It leaves selection mode and hands the items with
     * fileType to ColorUtils, then clearSelection reads the new copying flag and shows the paste
     * bar.
     */
    @OnClick({R.id.layout_copy})
    public void onLayoutCopyClicked() {
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);
        if (selectedItems.size() > 0) {
            // Items keep their selected flags here. Only the mode flags are reset.
            this.selectionState.selectionMode = false;
            this.selectionState.allSelected = false;
            
            this.adapter.notifyDataSetChanged();
            ColorUtils.saveCopyingListWithType(selectedItems, this.fileType);
            clearSelection();
            return;
        }
        showMessage(R.string.select_item_please);
    }

    /**
     * Works like copy, but stores the items as a cut, which the label in clearSelection shows when
     * "isCutting" is set.
     */
    @OnClick({R.id.layout_cut})
    public void onLayoutCutClicked() {
        
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);
        if (selectedItems.size() > 0) {
            this.selectionState.selectionMode = false;
            this.selectionState.allSelected = false;
            
            this.adapter.notifyDataSetChanged();
            ColorUtils.cutToClipboard(selectedItems, this.fileType);
            clearSelection();
            return;
        }
        showMessage(R.string.select_item_please);
    }

    /**
     * Confirms before deleting. The selected items go to both the confirm listener and the dismiss
     * listener, which then act on them after the dialog closes.
     */
    @OnClick({R.id.layout_delete})
    public void onLayoutDeleteClicked() {
        
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);
        if (selectedItems.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.dialog_delete_title))
                    .setMessage(getResources().getString(R.string.dialog_delete_content))
                    .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this, selectedItems))
                    .setNegativeButton(getResources().getString(R.string.no), null);
            builder.setOnDismissListener(new SelectionDismissListener(this, selectedItems));
            AlertDialog confirmDialog = builder.create();
            
            // Selection mode ends before the dialog shows, so the toolbar is back to normal even
            // when the user cancels.
            this.selectionState.selectionMode = false;
            this.selectionState.allSelected = false;
            applyToolbarState(selectionState);
            confirmDialog.show();
            return;
        }
        showMessage(R.string.select_item_please);
    }

    /**
     * Rename works on exactly one item: none shows a prompt, and more than one asks to rename one
     * by one.
     */
    @OnClick({R.id.layout_rename})
    public void onLayoutRenameClicked() {
        
        List<FileItem> selectedItems = ColorUtils.getSelectedFiles(this.mediaItems);
        if (selectedItems.size() == 0) {
            showMessage(R.string.select_item_please);
        } else if (selectedItems.size() > 1) {
            showMessage(R.string.rename_item_one_by_one);
        } else {
            FileItem fileItem = selectedItems.get(0);
            EditextDialog dialog = EditextDialog.newInstance(getResources().getString(R.string.rename_file), getResources().getString(R.string.rename_file_mess));
            // Prefills the dialog with the current title.
            dialog.message = fileItem.title;
            dialog.listener = new RenameCallback(this, fileItem, selectedItems);
            
            this.selectionState.selectionMode = false;
            this.selectionState.allSelected = false;
            applyToolbarState(selectionState);
            dialog.showDialog(getSupportFragmentManager());
            
            // Taps stay blocked after the dialog opens. This method doesn't lift the block.
            this.canClick = false;
        }
    }

    /**
     * Pastes the stored copy or cut items into the open album on the thread pool, after the
     * loading spinner is shown.
     */
    @OnClick(2131230976)
    public void onPutHereClicked() {
        MediaSecondPresenter mediaPresenter = (MediaSecondPresenter) this.presenter;
        mediaPresenter.view.showLoading();
        new PasteFileTask(mediaPresenter, this.currentPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A file can only be created inside an album. At the album list the user gets a message
     * instead.
     */
    @Override
    public void showCreateFileDialog() {
        if (this.currentPath == null || this.currentPath.length() == 0) {
            showMessage(R.string.no_album_container);
            return;
        }
        EditextDialog dialog = EditextDialog.newInstance(getResources().getString(R.string.create_new_file), getResources().getString(R.string.create_new_file_mess));
      
        dialog.listener = new CreateFileCallback(this);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Unlike file creation, a new album can be created from either level.
     */
    @Override
    public void showCreateFolderDialog() {
        
        EditextDialog dialog = EditextDialog.newInstance(getResources().getString(R.string.create_new_album), getResources().getString(R.string.create_new_folder_mess));
       
        dialog.listener = new CreateFolderCallback(this);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Sets allSelected to false, but updateCheckAllState then recomputes it from the items. If
     * every item is already selected, or the list is empty, it ends up true.
     */
    @Override
    public void enterSelectionMode() {
      
        this.selectionState.selectionMode = true;
        this.selectionState.allSelected = false;
        this.selectionState.searchMode = false;
        updateCheckAllState();
        updateEditState();
        applyToolbarState(selectionState);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every shown item and sets allSelected directly, leaving search mode.
     */
    @Override
    public void selectAll() {
        
        this.selectionState.selectionMode = true;
        this.selectionState.allSelected = true;
        this.selectionState.searchMode = false;
        for (FileItem fileItem : this.mediaItems) {
            fileItem.selectedItem = true;
        }
        updateEditState();
        applyToolbarState(selectionState);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every text change, including the clearing in onImgSearchClicked. It filters within
     * currentPath, which is empty at the album list, using the trimmed text.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {R.id.edt_search})
    public void onSearchTextChanged(CharSequence s) {
        
        ((MediaSecondPresenter) this.presenter).filterFiles(this.currentPath, s.toString().trim());
    }

    @OnClick({R.id.tab})
    public void onTabClicked() {
    }

    /**
     * Tapping the title scrolls to the top. The size check avoids scrolling an empty list.
     */
    @OnClick({R.id.tv_photo_tilte})
    public void onTvPhotoTilteClicked() {
        if (this.mediaItems.size() > 0) {

        this.recycler.smoothScrollToPosition(0);
        }
    }

    /**
     * ColorUtils.buildSettings turns the selection state into a ViewState. Each flag below shows
     * or hides one view, and the flag names don't describe those views, so go by this mapping when
     * changing it.
     */
    public void applyToolbarState(DefaultItemLayout defaultLayoutState) {
       
        ViewState toolbarState = ColorUtils.buildSettings(defaultLayoutState);
       
        if (toolbarState.listVisible) {
            this.imgBack.setVisibility(View.VISIBLE);
        } else {
            this.imgBack.setVisibility(View.GONE);
        }
        
        if (toolbarState.gridVisible) {
            this.imgCancel.setVisibility(View.VISIBLE);
        } else {
            this.imgCancel.setVisibility(View.GONE);
        }
        
        if (toolbarState.primaryEnabled) {
            this.layoutEditSearch.setVisibility(View.VISIBLE);
        } else {
           this.layoutEditSearch.setVisibility(View.GONE);
        }
       
        if (toolbarState.primaryDisabled) {
            this.tvPhotoTilte.setVisibility(View.VISIBLE);
        } else {
            this.tvPhotoTilte.setVisibility(View.GONE);
        }
       
        if (toolbarState.gridOptionDisabled) {
            this.imgCheckEmpty.setVisibility(View.VISIBLE);
        } else {
            this.imgCheckEmpty.setVisibility(View.GONE);
        }
        
        if (toolbarState.gridOptionEnabled) {
            this.imgCheckAll.setVisibility(View.VISIBLE);
        } else {
            this.imgCheckAll.setVisibility(View.GONE);
        }
       
        if (toolbarState.gridSelected) {
            this.toolbarBottom.setVisibility(View.VISIBLE);
        } else {
            this.toolbarBottom.setVisibility(View.GONE);
        }
       
        if (toolbarState.listOptionEnabled) {
            this.bottomToolSub.setVisibility(View.VISIBLE);
        } else {
            this.bottomToolSub.setVisibility(View.GONE);
        }
       
        // Rename stays visible but is disabled and dimmed to 60% alpha when the flag is off.
        if (toolbarState.value) {
            this.layoutRename.setEnabled(true);
            this.layoutRename.setAlpha(1.0f);
        } else {
            this.layoutRename.setEnabled(false);
            this.layoutRename.setAlpha(0.6f);
        }
    }

    public static MediaSecondPresenterContract getPresenter(MediaSecondActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static boolean setCanClick(MediaSecondActivity activity, boolean canClick) {
        activity.canClick = canClick;
        return canClick;
    }

    public static List<FileItem> getSpinnerItems(MediaSecondActivity activity) {
        return activity.spinnerItems;
    }

    /**
     * Lets outside classes run switchLayoutManager after they change currentPath.
     */
    public static void refreshLayoutManager(MediaSecondActivity activity) {
        activity.switchLayoutManager();
    }

    public static MediaSecondAdapter getAdapter(MediaSecondActivity activity) {
        return activity.adapter;
    }
 
    public static String getCurrentPath(MediaSecondActivity activity) {
        return activity.currentPath;
    }

    /**
     * Sets the path without switching layouts. Callers must call refreshLayoutManager afterwards
     * if the view level changes.
     */
    public static String setCurrentPath(MediaSecondActivity activity, String currentPath) {
        activity.currentPath = currentPath;
        return currentPath;
    }
}
