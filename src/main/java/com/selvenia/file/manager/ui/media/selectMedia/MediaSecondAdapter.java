/*
 * Backs a RecyclerView of files and folders for media selection, choosing one of three row layouts
 * per item from its iconRes: 8 gets a square photo card, 14 a wide video card, and every other
 * value the generic media row. getItemViewType and onBindViewHolder compute the same mapping, and
 * onCreateViewHolder builds the matching holder, so the three must agree or the casts in binding
 * fail. Binding fills the name, the size or folder count, the date and, for videos, the duration,
 * and starts a resized Fresco image request. The shared DefaultItemLayout's selectionMode and each
 * item's selectedItem decide row dimming and card colour.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.support.GenericFileProvider;

import app.model.FileItem;
import app.storage.util.StorageUtils;
import app.icon.FileIcons;
import app.cache.model.DefaultItemLayout;
import app.mediaselect.listeners.MediaItemClickListener;
import app.mediaselect.listeners.MediaItemLongClickListener;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * The items list, listener and selection are held by reference and read again on every bind, so
 * changes to them appear once rows are rebound.
 */
public class MediaSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by position; a null list counts as empty in getItemCount, but getItemViewType
     * and onBindViewHolder assume a non-null list.
     */
    public List<FileItem> items;
    /**
     * onBindViewHolder does not call this listener; the click handlers receive the adapter itself
     * instead.
     */
    public MediaItemListener listener;
    /**
     * Only its selectionMode flag is read here, to dim rows while selection is active.
     */
    public DefaultItemLayout selection;

    public MediaSecondAdapter(List<FileItem> items, MediaItemListener listener, DefaultItemLayout selection) {
        this.items = items;
        this.listener = listener;
        this.selection = selection;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    /**
     * For example, an item with iconRes 3 fails both tests and gets 2. These values must match the
     * checks in onCreateViewHolder and the switch in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // type 8 uses the photo layout, type 14 the video layout, anything else the generic media layout
        int type = items.get(position).iconRes;
        if (type != 8) {
            if (type != 14) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Fills a holder for the item at position, casting it to the holder class implied by the
     * recomputed view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        // Both handlers capture the adapter, the item and this bind's position, and they are
        // replaced each time the row is rebound.
        holder.itemView.setOnClickListener(new MediaItemClickListener(this, item, position));
        holder.itemView.setOnLongClickListener(new MediaItemLongClickListener(this, item, position));

        // Repeats the getItemViewType mapping instead of asking the holder, so both places must
        // change together.
        int type = items.get(position).iconRes;
        int viewType;
        if (type != 8) {
            if (type != 14) {
                viewType = 2;
            } else {
                viewType = 1;
            }
        } else {
            viewType = 0;
        }

        switch (viewType) {
            case 2:
                // Selected rows get the fb_light card colour and others white; both branches set
                // it because holders are reused across items.
                if (item.selectedItem) {
                    ((MediaViewHolder) holder).cardItem.setBackgroundColor(((MediaViewHolder) holder).itemView.getResources().getColor(R.color.fb_light));
                } else {
                    ((MediaViewHolder) holder).cardItem.setBackgroundColor(((MediaViewHolder) holder).itemView.getResources().getColor(R.color.white));
                }
                // Only the thumbnail frame is dimmed to 0.7 while selection mode is on; both
                // values are set so a reused holder never keeps the old alpha.
                if (selection.selectionMode) {
                    ((MediaViewHolder) holder).frameThumbnail.setAlpha(0.7f);
                } else {
                    ((MediaViewHolder) holder).frameThumbnail.setAlpha(1f);
                }
                // displayName serves as the file path for the size text, the icon and the image
                // source.
                File file = new File(item.displayName);
                ((MediaViewHolder) holder).tvName.setText(item.title);
                // File rows show the size and a thumbnail; directory rows show a child count and
                // folder art instead.
                if (!item.directory) {
                    String fmt = StorageUtils.getFileSizeText(file);
                    ((MediaViewHolder) holder).tvData.setText(fmt);
                    ((MediaViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(FileIcons.getFileIcon(item.displayName, false));
                    ((MediaViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(FileIcons.getFileIcon(item.displayName, false));
                    // A holder last bound to a folder keeps the folder padding unless it is reset.
                    ((MediaViewHolder) holder).imgThumnail.setPadding(0, 0, 0, 0);

                    // iconRes 8 and 14 load this file through an image request; 1 and any other
                    // value set a fixed bare file URI instead.
                    switch (item.iconRes) {
                        case 1:
                            ((MediaViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            break;
                        case 8:
                            // The source URI comes from GenericFileProvider.getFileUri for this
                            // file rather than from a plain path string.
                            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file));
                            // Decoding is downscaled toward 480 by 480, which limits memory for
                            // small thumbnails.
                            request.setResizeOptions(ResizeOptions.forSquareSize(480));
                            ImageDecodeOptionsBuilder decodeOptions = new ImageDecodeOptionsBuilder();
                            // The decode options come from a fresh builder, so they hold the
                            // library defaults.
                            request.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions));
                            ImageRequest imageRequest = request.build();
                            ((MediaViewHolder) holder).imgThumnail.setImageRequest(imageRequest);
                            break;
                        case 14:
                            ImageRequestBuilder request1 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file));
                            // Videos in the generic row are resized for a 720 by 440 frame.
                            request1.setResizeOptions(ResizeOptions.forDimensions(720, 440));
                            ImageDecodeOptionsBuilder decodeOptions1 = new ImageDecodeOptionsBuilder();
                            request1.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions1));
                            ImageRequest imageRequest1 = request1.build();
                            ((MediaViewHolder) holder).imgThumnail.setImageRequest(imageRequest1);
                            break;
                        default:
                            ((MediaViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            break;
                    }
                } else {

                    ((MediaViewHolder) holder).tvName.setText(item.title);

                    // For folders, thumbnailPath holds the child count as decimal text: "3" shows
                    // "(3 items)", "1" shows "(1 item)" and "0" shows "(0 item)". An empty string
                    // clears the text, and non-numeric text makes parseInt throw
                    // NumberFormatException.
                    if (item.thumbnailPath.length() > 0) {
                        int count = Integer.parseInt(item.thumbnailPath);
                        String fmt = (count > 1) ? " items)" : " item)";
                        ((MediaViewHolder) holder).tvData.setText("(" + item.thumbnailPath + fmt);
                    } else {
                        ((MediaViewHolder) holder).tvData.setText("");
                    }

                    ((MediaViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(R.drawable.ic_folder_2);
                    ((MediaViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(R.drawable.ic_folder_2);
                    // A folder's thumbnail is loaded from the path in owner, not from displayName.
                    ImageRequestBuilder request2 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), new File(item.owner)));
                    request2.setResizeOptions(ResizeOptions.forSquareSize(480));
                    ImageDecodeOptionsBuilder decodeOptions2 = new ImageDecodeOptionsBuilder();
                    request2.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions2));
                    ImageRequest imageRequest2 = request2.build();
                    ((MediaViewHolder) holder).imgThumnail.setImageRequest(imageRequest2);
                    ((MediaViewHolder) holder).imgThumnail.setPadding(ColorUtils.dpToPx(6), ColorUtils.dpToPx(10), ColorUtils.dpToPx(6), ColorUtils.dpToPx(10));
                }
                break;
            case 0:
                // Selected photo cards use fb rather than the fb_light used by the other two
                // layouts.
                if (item.selectedItem) {
                    ((PhotoViewHolder) holder).cardItem.setBackgroundColor(((PhotoViewHolder) holder).itemView.getResources().getColor(R.color.fb));
                } else {
                    ((PhotoViewHolder) holder).cardItem.setBackgroundColor(((PhotoViewHolder) holder).itemView.getResources().getColor(R.color.white));
                }
                // In this layout the thumbnail itself is dimmed, since there is no separate frame.
                if (selection.selectionMode) {
                    ((PhotoViewHolder) holder).imgThumnail.setAlpha(0.7f);
                } else {
                    ((PhotoViewHolder) holder).imgThumnail.setAlpha(1f);
                }
                ((PhotoViewHolder) holder).tvName.setText(item.title);
                File file1 = new File(item.displayName);
                // Here the hidden flag, not directory, selects the count-and-folder-art display.
                if (item.hidden) {
                    if (item.thumbnailPath.length() > 0) {
                        int count = Integer.parseInt(item.thumbnailPath);
                        String fmt = (count > 1) ? " items)" : " item)";
                        ((PhotoViewHolder) holder).tvData.setText("(" + item.thumbnailPath + fmt);
                    } else {
                        ((PhotoViewHolder) holder).tvData.setText("");
                    }
                    ((PhotoViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(R.drawable.ic_folder_2);
                    ((PhotoViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(R.drawable.ic_folder_2);
                    ImageRequestBuilder request2 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), new File(item.owner)));
                    request2.setResizeOptions(ResizeOptions.forSquareSize(480));
                    ImageDecodeOptionsBuilder decodeOptions2 = new ImageDecodeOptionsBuilder();
                    request2.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions2));
                    ImageRequest imageRequest2 = request2.build();
                    ((PhotoViewHolder) holder).imgThumnail.setImageRequest(imageRequest2);
                } else {
                    // The size text is computed from the file at displayName.
                    String fmt = StorageUtils.getFileSizeText(file1);
                    ((PhotoViewHolder) holder).tvData.setText(fmt);
                    ((PhotoViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(FileIcons.getFileIcon(item.displayName, false));
                    ((PhotoViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(FileIcons.getFileIcon(item.displayName, false));
                    // Same source choice as in the generic row: an image request for iconRes 8 and
                    // 14, a bare file URI otherwise.
                    switch (item.iconRes) {
                        case 1:
                            ((PhotoViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            break;
                        case 8:
                            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file1));
                            request.setResizeOptions(ResizeOptions.forSquareSize(480));
                            ImageDecodeOptionsBuilder decodeOptions = new ImageDecodeOptionsBuilder();
                            request.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions));
                            ImageRequest imageRequest = request.build();
                            ((PhotoViewHolder) holder).imgThumnail.setImageRequest(imageRequest);
                            break;
                        case 14:
                            ImageRequestBuilder request1 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file1));
                            request1.setResizeOptions(ResizeOptions.forDimensions(720, 440));
                            ImageDecodeOptionsBuilder decodeOptions1 = new ImageDecodeOptionsBuilder();
                            request1.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions1));
                            ImageRequest imageRequest1 = request1.build();
                            ((PhotoViewHolder) holder).imgThumnail.setImageRequest(imageRequest1);
                            break;
                        default:
                            ((PhotoViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            break;
                    }
                }
                // The date comes from the file's last-modified time. File.lastModified returns 0
                // for a missing file, which formats as the epoch.
                Date date = new Date(file1.lastModified());
                ((PhotoViewHolder) holder).tvDate.setText(ColorUtils.formatDate(date));
                break;
            case 1:
                if (item.selectedItem) {
                    ((VideoViewHolder) holder).cardItem.setBackgroundColor(((VideoViewHolder) holder).itemView.getResources().getColor(R.color.fb_light));
                } else {
                    ((VideoViewHolder) holder).cardItem.setBackgroundColor(((VideoViewHolder) holder).itemView.getResources().getColor(R.color.white));
                }
                // Video cards dim their whole content container rather than just the image.
                if (selection.selectionMode) {
                    ((VideoViewHolder) holder).llContainer.setAlpha(0.7f);
                } else {
                    ((VideoViewHolder) holder).llContainer.setAlpha(1f);
                }
                ((VideoViewHolder) holder).tvName.setText(item.title);

                File file2 = new File(item.displayName);

                // Directory rows show a count and folder art, as in the generic row, with the same
                // padding.
                if (item.directory) {
                    if (item.thumbnailPath.length() > 0) {
                        int count = Integer.parseInt(item.thumbnailPath);
                        String fmt = (count > 1) ? " items)" : " item)";
                        ((VideoViewHolder) holder).tvData.setText("(" + item.thumbnailPath + fmt);
                    } else {
                        ((VideoViewHolder) holder).tvData.setText("");
                    }
                    ((VideoViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(R.drawable.ic_folder_2);
                    ((VideoViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(R.drawable.ic_folder_2);
                    ImageRequestBuilder request2 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), new File(item.owner)));
                    request2.setResizeOptions(ResizeOptions.forSquareSize(480));
                    ImageDecodeOptionsBuilder decodeOptions2 = new ImageDecodeOptionsBuilder();
                    request2.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions2));
                    ImageRequest imageRequest2 = request2.build();
                    ((VideoViewHolder) holder).imgThumnail.setImageRequest(imageRequest2);
                    ((VideoViewHolder) holder).imgThumnail.setPadding(ColorUtils.dpToPx(6), ColorUtils.dpToPx(10), ColorUtils.dpToPx(6), ColorUtils.dpToPx(10));


                } else {
                    // Size text for a file row; directories never reach this branch.
                    String fmt = StorageUtils.getFileSizeText(file2);
                    ((VideoViewHolder) holder).tvData.setText(fmt);

                    // Only iconRes 14 reads a duration; otherwise the text is blanked so a reused
                    // holder shows no stale value.
                    if (item.iconRes == 14) {
                        // The duration stays empty if reading or parsing the metadata fails.
                        String duration = "";
                        try {
                            // The retriever is released on either path.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(item.displayName);
                                // METADATA_KEY_DURATION comes back as text in milliseconds; for
                                // example "65000" is passed on as 65000 ms. A null result makes
                                // parseLong throw, and the outer catch absorbs that.
                                long timeInMilliseconds = Long.parseLong(retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_DURATION));
                                duration = StorageUtils.formatDuration(timeInMilliseconds);
                            } finally {
                                retriever.release();
                            }
                        } catch (Exception e1) {
                            // A failure is only logged, and the row then shows an empty duration.
                            e1.printStackTrace();
                        }
                        ((VideoViewHolder) holder).tvDuration.setText(duration);
                    } else {
                        ((VideoViewHolder) holder).tvDuration.setText("");
                    }
                    ((VideoViewHolder) holder).imgThumnail.getHierarchy().setPlaceholderImage(FileIcons.getFileIcon(item.displayName, false));
                    ((VideoViewHolder) holder).imgThumnail.getHierarchy().setFailureImage(FileIcons.getFileIcon(item.displayName, false));
                    switch (item.iconRes) {
                        case 1:
                            ((VideoViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            ((VideoViewHolder) holder).imgThumnail.setPadding(ColorUtils.dpToPx(12), ColorUtils.dpToPx(12), ColorUtils.dpToPx(12), ColorUtils.dpToPx(12));
                            break;
                        case 8:
                            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file2));
                            request.setResizeOptions(ResizeOptions.forSquareSize(480));
                            ImageDecodeOptionsBuilder decodeOptions = new ImageDecodeOptionsBuilder();
                            request.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions));
                            ImageRequest imageRequest = request.build();
                            ((VideoViewHolder) holder).imgThumnail.setImageRequest(imageRequest);
                            break;
                        case 14:
                            ImageRequestBuilder request1 = ImageRequestBuilder.newBuilderWithSource(GenericFileProvider.getFileUri(holder.itemView.getContext(), file2));
                            // Video cards request a decode of up to 720 by 480.
                            request1.setResizeOptions(ResizeOptions.forDimensions(720, 480));
                            ImageDecodeOptionsBuilder decodeOptions1 = new ImageDecodeOptionsBuilder();
                            request1.setImageDecodeOptions(new ImageDecodeOptions(decodeOptions1));
                            ImageRequest imageRequest1 = request1.build();
                            ((VideoViewHolder) holder).imgThumnail.setImageRequest(imageRequest1);
                            break;
                        default:
                            ((VideoViewHolder) holder).imgThumnail.setImageURI(Uri.parse("file://"));
                            break;
                    }
                }
                // The same lastModified rule applies here: a missing file shows the epoch date.
                Date date1 = new Date(file2.lastModified());
                ((VideoViewHolder) holder).tvDate.setText(ColorUtils.formatDate(date1));
                break;
        }
    }

    /**
     * Inflates all three layouts on each call and returns a holder for the one matching viewType:
     * 1 is video, 0 is photo and anything else is the generic row. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewPhoto = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        View viewVideo = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        View viewMedia = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_2, parent, false);

        if (viewType == 1) {
            return new VideoViewHolder(viewVideo);
        }
        if (viewType == 0) {
            return new PhotoViewHolder(viewPhoto);
        } else {
            return new MediaViewHolder(viewMedia);
        }
    }

    /**
     * Holder for the generic media row; it has no date view, so generic rows never show a date.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public SimpleDraweeView imgThumnail;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_data)
        public TextView tvData;

        @BindView(R.id.card_item)
        public CardView cardItem;

        @BindView(R.id.frame_thumbnail)
        public FrameLayout frameThumbnail;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields here; they are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the video card; its height is fixed once, at creation, from the screen width.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public SimpleDraweeView imgThumnail;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_date)
        public TextView tvDate;

        @BindView(R.id.tv_data)
        public TextView tvData;

        @BindView(R.id.tv_duration)
        public TextView tvDuration;

        @BindView(R.id.card_item)
        public CardView cardItem;

        @BindView(R.id.ll_container)
        public LinearLayout llContainer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because cardItem is null until ButterKnife fills it and the
            // next line dereferences it.
            ButterKnife.bind(this, itemView);
            // The card height scales with the screen width, 186/300 of it; for 1080
            // that gives 669, using integer division after the multiply.
            cardItem.getLayoutParams().height = ColorUtils.getScreenWidth(App.getInstance()) * 186 / 300;
        }
    }

    /**
     * Holder for the square photo card, which is sized once, at creation, from the screen width.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public SimpleDraweeView imgThumnail;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_date)
        public TextView tvDate;

        @BindView(R.id.tv_data)
        public TextView tvData;

        @BindView(R.id.card_item)
        public CardView cardItem;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Must run before the sizing below, which dereferences cardItem.
            ButterKnife.bind(this, itemView);
            // The square photo card is 94/300 of the screen width; for 1080 that gives 338 for both
            // width and height.
            cardItem.getLayoutParams().width = ColorUtils.getScreenWidth(App.getInstance()) * 94 / 300;
            cardItem.getLayoutParams().height = ColorUtils.getScreenWidth(App.getInstance()) * 94 / 300;

        }
    }

    /**
     * Callback contract for a tap and a long press, each given the item and its position; the
     * adapter only stores an implementation in listener.
     */
    public interface MediaItemListener {
        void onItemClick(FileItem item, int position);
        void onItemLongClick(FileItem item, int position);
    }
}
