package com.selvenia.file.manager.ui.media.basicMedia;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.support.GenericFileProvider;

import app.cache.model.DefaultItemLayout;
import app.icon.FileIcons;
import app.media.basic.listeners.ItemLongClickListener;
import app.media.basic.listeners.MediaItemClickListener;
import app.model.FileItem;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the folder-grouped media list; every row is a MediaViewHolder built from item_media.
 * Folder entries (hidden set) show their file count, files their size and a thumbnail for photos
 * and videos.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for row taps and long presses; the position passed is the one captured at bind
     * time.
     */
    public interface ItemListener {
        void onItemClick(FileItem item, int position);

        void onItemLongClick(FileItem item, int position);
    }

    /**
     * Kept, not copied; the owner changes this list and then notifies the adapter.
     */
    public List<FileItem> items;
    public ItemListener itemListener;
    /**
     * Read on every bind, so a change to selectionMode shows only after the rows are bound again.
     */
    public DefaultItemLayout state;

    public MediaAdapter(List<FileItem> items, ItemListener itemListener, DefaultItemLayout state) {
        super();
        this.items = items;
        this.itemListener = itemListener;
        this.state = state;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so every view state below is set on both branches.
        FileItem item = items.get(position);
        MediaViewHolder myHolder = (MediaViewHolder) holder;

        if (item.selectedItem) {
            myHolder.cardItem.setBackgroundColor(myHolder.itemView.getResources().getColor(R.color.fb_light));
            myHolder.checkbox.setChecked(true);
        } else {
            myHolder.cardItem.setBackgroundColor(myHolder.itemView.getResources().getColor(R.color.white));
            myHolder.checkbox.setChecked(false);
        }

        // Every row shows its checkbox while the list is in selection mode.
        if (state.selectionMode) {
            myHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            myHolder.checkbox.setVisibility(View.GONE);
        }

        myHolder.tvName.setText(item.title);
        if (item.hidden) {
            // For folder entries thumbnailPath holds the file count as text: "1" gives "(1 item)",
            // "3" gives "(3 items)".
            if (item.thumbnailPath.length() > 0) {
                // Integer.parseInt throws NumberFormatException if the text is not a whole number;
                // an empty string is caught by the length check above.
                boolean plural = Integer.parseInt(item.thumbnailPath) > 1;
                myHolder.tvData.setText("(" + item.thumbnailPath + (plural ? " items)" : " item)"));
            } else {
                myHolder.tvData.setText("");
            }
            // For folder entries the date row shows dataPath as stored.
            myHolder.tvDate.setText(item.dataPath);
            // Both placeholder and failure images are reset on each bind, since a recycled row may
            // still carry a file icon.
            myHolder.imgThumnail.getHierarchy().setFailureImage(R.drawable.ic_folder_2);
            myHolder.imgThumnail.getHierarchy().setPlaceholderImage(R.drawable.ic_folder_2);
            // A bare file URI clears any thumbnail left from a recycled row.
            myHolder.imgThumnail.setImageURI(Uri.parse("file://"));
        } else {
            // displayName holds the file's path.
            File file = new File(item.displayName);
            myHolder.tvData.setText(StorageUtils.getFileSizeText(file));
            // File.lastModified returns 0 when the file does not exist or cannot be read, and that
            // value is formatted as is.
            myHolder.tvDate.setText(ColorUtils.formatDate(new Date(file.lastModified())));
            // The same icon serves as placeholder while a thumbnail loads and as failure image if
            // it cannot be decoded.
            myHolder.imgThumnail.getHierarchy().setPlaceholderImage(FileIcons.getFileIcon(item.displayName, false));
            myHolder.imgThumnail.getHierarchy().setFailureImage(FileIcons.getFileIcon(item.displayName, false));
            // Photos (8) and videos (14) get a 240px thumbnail, anything else keeps its icon.
            if (item.iconRes == 8 || item.iconRes == 14) {
                // The image is requested through GenericFileProvider's URI for the file, built
                // from this row's context.
                ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file));
                // Decodes down to about 240 by 240 pixels rather than the full image, keeping
                // memory per row small.
                imageRequest.setResizeOptions(ResizeOptions.forSquareSize(240));
                imageRequest.setImageDecodeOptions(new ImageDecodeOptions(new ImageDecodeOptionsBuilder()));
                ImageRequest request = imageRequest.build();
                myHolder.imgThumnail.setImageRequest(request);
            } else {
                myHolder.imgThumnail.setImageURI(Uri.parse("file://"));
            }
        }

        // Listeners are rebuilt on every bind so they capture this row's current item and
        // position.
        myHolder.itemView.setOnClickListener(new MediaItemClickListener(this, item, position));
        myHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        // MediaViewHolder binds its views in its constructor, so every row is fully bound before
        // onBindViewHolder runs.
        return new MediaViewHolder(view);
    }

    /**
     * Views are filled by ButterKnife in the constructor; all of them are required in item_media.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public SimpleDraweeView imgThumnail;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_data)
        public TextView tvData;
        @BindView(R.id.checkbox)
        public AppCompatCheckBox checkbox;
        @BindView(R.id.card_item)
        public CardView cardItem;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
