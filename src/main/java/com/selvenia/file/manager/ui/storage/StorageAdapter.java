/*
 * Shows files and folders as RecyclerView rows, one per FileItem in the list it was given.
 * onCreateViewHolder inflates a row and binds its views through ExploreViewHolder.
 * onBindViewHolder fills that row from the item at the position: selection highlight, a checkbox
 * shown only in selection mode, a folder child count or file size, and a thumbnail chosen by file
 * type. Clicks and long clicks go to listener objects built from this adapter, the item and its
 * position. The list and selection state are kept by reference, so changes made elsewhere appear
 * once rows are rebound.
 */
package com.selvenia.file.manager.ui.storage;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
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
import app.model.FileItem;
import app.model.FileTypeUtils;
import app.storage.listener.StorageItemClickListener;
import app.storage.listener.StorageItemLongClickListener;

import java.io.File;
import java.util.List;

public class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps and long presses, each with the tapped item and its adapter position.
     */
    public interface ItemListener {
        void onItemClick(FileItem item, int position);
        void onItemLongClick(FileItem item, int position);
    }

    public List<FileItem> items;
    public ItemListener listener;
    /**
     * Its selectionMode flag is read at bind time and decides whether every row shows its
     * checkbox.
     */
    public DefaultItemLayout selectionState;

    public StorageAdapter(List<FileItem> items, ItemListener itemListener, DefaultItemLayout selectionState) {
        super();
        this.items = items;
        this.listener = itemListener;
        this.selectionState = selectionState;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ExploreViewHolder. The position
        // must lie within the list.
        FileItem item = items.get(position);
        ExploreViewHolder myHolder = (ExploreViewHolder) holder;

        // Both branches set the colour and check state, because a recycled row keeps whatever the
        // previous item left.
        if (item.selectedItem) {
            myHolder.cardItem.setBackgroundColor(myHolder.itemView.getResources().getColor(R.color.fb_light_more));
            myHolder.checkbox.setChecked(true);
        } else {
            myHolder.cardItem.setBackgroundColor(myHolder.itemView.getResources().getColor(R.color.white));
            myHolder.checkbox.setChecked(false);
        }

        // Visibility is set on every bind for the same reason: a recycled row may come from the
        // other mode.
        if (selectionState.selectionMode) {
            myHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            myHolder.checkbox.setVisibility(View.GONE);
        }

        myHolder.tvName.setText(item.title);
        // The play icon is hidden first and shown again in only one branch below, so a recycled
        // row never carries it over from another file.
        myHolder.imgVideo.setVisibility(View.INVISIBLE);
        if (item.directory) {
            // For folders thumbnailPath holds the child count as text; an empty string (an
            // unreadable folder) leaves the count text blank.
            if (item.thumbnailPath.length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(item.thumbnailPath);
                // The count is a String; parseInt throws if it is not a number. Example: "1" gives
                // "(1 item)", "3" gives "(3 items)", "0" gives "(0 item)".
                boolean plural = Integer.parseInt(item.thumbnailPath) > 1;
                sb.append(plural ? " items)" : " item)");
                myHolder.tvData.setText(sb.toString());
            } else {
                myHolder.tvData.setText("");
            }
            myHolder.imgThumnail.getHierarchy().setPlaceholderImage(R.drawable.ic_folder_2);
            myHolder.imgThumnail.getHierarchy().setFailureImage(R.drawable.ic_folder_2);
            // A new URI replaces any request left from a recycled row. The folder icon set above
            // stands in for an image.
            myHolder.imgThumnail.setImageURI(Uri.parse("file://"));
        } else {

                myHolder.tvData.setText(item.size);
                // displayName serves as the file path, both for working out the type and for
                // building the File below.
                int fileType = FileTypeUtils.getFileType(item.displayName, false);
                // The name-based icon is used while a thumbnail loads and when it fails.
                myHolder.imgThumnail.getHierarchy().setFailureImage(FileIcons.getFileIcon(item.displayName, false));
                myHolder.imgThumnail.getHierarchy().setPlaceholderImage(FileIcons.getFileIcon(item.displayName, false));
                // Types 8 and 14 get a 240px thumbnail; type 14 also shows the play icon
                if (fileType != 1) {
                    if (fileType != 8) {
                        if (fileType != 14) {
                            myHolder.imgThumnail.setImageURI(Uri.parse("file://"));
                        } else {
                            File file = new File(item.displayName);
                            // Builds a content URI through the app's FileProvider. getUriForFile
                            // throws IllegalArgumentException if the file is outside the
                            // provider's configured roots.
                            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file));
                            // Asks the pipeline to downsample the image to about 240 px per side
                            // before decoding.
                            imageRequest.setResizeOptions(ResizeOptions.forSquareSize(240));
                            ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptions(new ImageDecodeOptionsBuilder());
                            imageRequest.setImageDecodeOptions(imageDecodeOptions);
                            ImageRequest request = imageRequest.build();
                            myHolder.imgThumnail.setImageRequest(request);
                            myHolder.imgVideo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        File file = new File(item.displayName);
                        ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file));
                        imageRequest.setResizeOptions(ResizeOptions.forSquareSize(240));
                        ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptions(new ImageDecodeOptionsBuilder());imageRequest.setImageDecodeOptions(imageDecodeOptions);
                        ImageRequest request = imageRequest.build();
                        myHolder.imgThumnail.setImageRequest(request);
                    }
                } else {
                    // Type 1 takes the same path as the unlisted types: an empty URI, which leaves
                    // the name-based icon.
                    myHolder.imgThumnail.setImageURI(Uri.parse("file://"));
                }

        }
        myHolder.tvDate.setText(item.date);
        // New listeners are set on each bind, so a recycled row reports its current item and
        // position.
        myHolder.itemView.setOnClickListener(new StorageItemClickListener(this, item, position));

        myHolder.itemView.setOnLongClickListener(new StorageItemLongClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_explore, parent, false);
        return new ExploreViewHolder(view);
    }

    public class ExploreViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.img_video_play)
        public AppCompatImageView imgVideo;
        @BindView(R.id.card_item)
        public CardView cardItem;


        public ExploreViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the generated StorageAdapter$ExploreViewHolder_ViewBinding
            // and fills the annotated fields above.
            ButterKnife.bind(this, itemView);
        }
    }
}
