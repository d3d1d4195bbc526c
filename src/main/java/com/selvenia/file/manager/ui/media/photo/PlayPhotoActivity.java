/*
 * Opens a photo named by the "PHOTO" intent extra and lets the user page through the files in the
 * same directory. setupViews queries that directory and builds one PhotoPageFragment per file for
 * a non-swipe pager, plus a horizontal thumbnail strip. The pager and strip share the photos list,
 * and currentIndex tracks which entry is shown. Thumbnail clicks move the selection highlight and
 * the page; toggleBars shows or hides the strip, and pages read that state through
 * isRecyclerVisible.
 */
package com.selvenia.file.manager.ui.media.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.custom.viewPage.NonSwipViewPage;

import app.photo.adapter.PhotoPagerAdapter;
import app.photo.adapter.PhotoPageChangeListener;

import app.model.FileItem;
import app.ui.ads.AdActivity;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayPhotoActivity extends AdActivity implements PhotoThumbnailAdapter.PhotoItemListener, PhotoPageFragment.ToggleBarsListener {

    @BindView(R.id.view_page)
    public NonSwipViewPage viewPage;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * Index-aligned with photos: fragment i shows photos[i], because setupViews builds them in one
     * pass over the list.
     */
    public List<PhotoPageFragment> fragments = new ArrayList<>();
    public List<FileItem> photos = new ArrayList<>();
    /**
     * Stays 0 when no listed file matches the opened photo.
     */
    public int currentIndex = 0;
    public PhotoPagerAdapter pagerAdapter;
    public PhotoThumbnailAdapter thumbnailAdapter;

    /**
     * Returns null until setupViews has created the adapter.
     */
    public static PhotoThumbnailAdapter getThumbnailAdapter(PlayPhotoActivity activity) {
        return activity.thumbnailAdapter;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sends result code 10001 with an empty intent and finishes without calling the superclass
        // back handling.
        setResult(10001, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_photo);
        // Must run before setupViews, which uses viewPage and recycler.
        setUnbinder(ButterKnife.bind(this));

        setupViews();
    }

    public boolean isRecyclerVisible() {
        return recycler.getVisibility() == View.VISIBLE;
    }

    public void setupViews() {

        // The extra must parse to an item with a displayName, because the next line dereferences
        // it outside the try block.
        FileItem cur_item = FileItem.fromJson(getIntent().getStringExtra("PHOTO"));

        List<FileItem> fileItems = ColorUtils.queryFilesInDirectory(StorageUtils.getParentPath(cur_item.displayName), 8, ColorUtils.loadConfig().enabled);

        // If fileItems is null or any step throws, the exception is only printed; the pager and
        // strip are still set up with whatever was added so far.
        try {
            photos.addAll(fileItems);
            for (int i = 0; i < photos.size(); i++) {
                FileItem item = photos.get(i);

                PhotoPageFragment fragment = new PhotoPageFragment();
                Bundle args = new Bundle();
                // Each page carries its item as text, which PhotoPageFragment turns back into a
                // FileItem.
                args.putString("param1", item.toString());
                args.putString("param2", "");
                fragment.setArguments(args);
                fragment.listener = this;
                fragments.add(fragment);
                // Matching is by displayName, and a later match overwrites an earlier one; opening
                // the third of five files gives currentIndex 2.
                if (item.displayName.equals(cur_item.displayName)) {
                    currentIndex = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPage.setOffscreenPageLimit(3);
        viewPage.setCurrentItem(currentIndex);

        viewPage.addOnPageChangeListener(new PhotoPageChangeListener(this));

        thumbnailAdapter = new PhotoThumbnailAdapter(photos, this);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(thumbnailAdapter);
        recycler.setHasFixedSize(true);
        recycler.smoothScrollToPosition(currentIndex);
    }

    @Override
    public void onItemClick(FileItem item, int position) {
        // Runs only when the tapped item is not already selected. The old row at currentIndex is
        // cleared and notified before currentIndex moves, e.g. current 2, tap 5: photos[2] off,
        // photos[5] on, row 2 redrawn, currentIndex becomes 5, row 5 redrawn.
        if (!photos.get(position).selectedItem) {
            photos.get(currentIndex).selectedItem = false;
            photos.get(position).selectedItem = true;
            thumbnailAdapter.notifyItemChanged(currentIndex);

            currentIndex = position;
            thumbnailAdapter.notifyItemChanged(position);

        }
        // fragments can be shorter than photos if setupViews stopped partway, so the pager is
        // moved only when a page exists.
        if (position < fragments.size()) {
            viewPage.setCurrentItem(position);
        }
    }

    @Override
    public void onItemLongClick(FileItem item, int position) {

    }

    @Override
    public void toggleBars() {
        if (isRecyclerVisible()) {
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
        }
    }
}
