/*
 * Supplies the thumbnail strip under the photo pager, one card per FileItem. Each bound row gets a
 * white or transparent background from the item's selectedItem flag, and its image is decoded at
 * about 128 pixels square through a content URI from GenericFileProvider. Clicks and long clicks
 * are wrapped in helper listeners that receive this adapter, the item and the bound position. The
 * list is kept by reference, so flags the caller changes appear after it calls notifyItemChanged.
 */
package com.selvenia.file.manager.ui.media.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;
import app.model.FileItem;
import com.selvenia.file.manager.ui.support.GenericFileProvider;

import app.photo.adapter.PhotoItemClickListener;
import app.photo.adapter.PhotoItemLongClickListener;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

public class PhotoThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder is never called.
     */
    public List<FileItem> items;
    public PhotoItemListener listener;

    public PhotoThumbnailAdapter(List<FileItem> items, PhotoItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        // This cast holds because onCreateViewHolder only ever returns a PhotoViewHolder.
        PhotoViewHolder photoViewHolder = ((PhotoViewHolder) holder);

        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (item.selectedItem) {
            photoViewHolder.cardItem.setBackgroundColor(photoViewHolder.itemView.getResources().getColor(R.color.white));
        } else {
            photoViewHolder.cardItem.setBackgroundColor(photoViewHolder.itemView.getResources().getColor(R.color.transparent));
        }

        // Thumbnail request built from the file's provider URI
        ImageRequestBuilder imageRequest =
                ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), new File(item.displayName)));
        // Decoding at about 128x128 instead of full resolution keeps many thumbnails cheap in
        // memory.
        imageRequest.setResizeOptions(ResizeOptions.forSquareSize(128));
        imageRequest.setImageDecodeOptions(new ImageDecodeOptions(new ImageDecodeOptionsBuilder()));
        ImageRequest request = imageRequest.build();

        photoViewHolder.imgThumnail.setImageRequest(request);
        // The position is captured at bind time, so it can be stale if the list changes without
        // rebinding.
        photoViewHolder.itemView.setOnClickListener(new PhotoItemClickListener(this, item, position));
        photoViewHolder.itemView.setOnLongClickListener(new PhotoItemLongClickListener(this, item, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_play, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public SimpleDraweeView imgThumnail;

        @BindView(R.id.card_item)
        public CardView cardItem;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PhotoItemListener {
        void onItemClick(FileItem item, int position);

        void onItemLongClick(FileItem item, int position);
    }
}
