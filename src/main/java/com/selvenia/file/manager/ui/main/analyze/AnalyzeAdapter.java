/*
 * Shows a list of PackageJunk entries in a RecyclerView, one row each with an icon, package label
 * and size text. Every position uses the item_media_group layout and a FileGroupHolder;
 * onBindViewHolder fills the row from items at that position and installs an
 * AnalyzeItemClickListener carrying the adapter, the item and its index. A null list counts as
 * empty.
 */
package com.selvenia.file.manager.ui.main.analyze;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.cache.model.PackageJunk;
import app.analyze.AnalyzeItemClickListener;

import java.util.List;

public class AnalyzeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed, not copied, so changes to this list need a RecyclerView notify call to
     * reach the screen.
     */
    public List<PackageJunk> items;
    /**
     * Kept as given; ItemClickListener declares no methods.
     */
    public ItemClickListener itemClickListener;

    public AnalyzeAdapter(List<PackageJunk> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_group, viewGroup, false);
        return new FileGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PackageJunk item = items.get(i);

        // The cast always holds because onCreateViewHolder creates only FileGroupHolder instances.
        FileGroupHolder fileGroupHolder = (FileGroupHolder) viewHolder;
        // iconRes is passed as a drawable resource id, so it must hold a valid resource id.
        fileGroupHolder.imgThumbnail.setImageResource(item.iconRes);
        fileGroupHolder.tvName.setText(item.packageLabel);
        fileGroupHolder.tvData.setText(item.sizeText);
        // A fresh listener is set on each bind, so it carries the item and position current at
        // bind time.
        fileGroupHolder.itemView.setOnClickListener(new AnalyzeItemClickListener(this, item, i));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class FileGroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public AppCompatImageView imgThumbnail;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_data)
        public TextView tvData;

        public FileGroupHolder(View itemView) {
            super(itemView);

            // The returned Unbinder is not kept, so the holder's views stay bound for its whole
            // life.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {

    }
}
