/*
 * Shows AppInfo rows as item_app cards. onCreateViewHolder inflates a row, and AppHolder looks up
 * its views once. onBindViewHolder fills in the icon, label and formatted size, and attaches a
 * click listener carrying the item and its position. The list reference is stored, not copied, and
 * each AppInfo's selected flag decides the card color, so a selection change shows only after its
 * row is rebound.
 */
package com.selvenia.file.manager.ui.apps.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;

import app.model.AppInfo;
import app.storage.util.StorageUtils;
import app.ui.apps.fragment.listener.AppItemClickListener;
import app.ui.apps.fragment.listener.AppListCallback;

import java.util.List;

/**
 * Lists installed apps with icon, label and size; the selected row gets a highlighted card
 * background.
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    public List<AppInfo> items;
    /**
     * The page showing this list; row clicks go to it.
     */
    public AppListCallback host;

    public AppAdapter(List<AppInfo> items, AppListCallback host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo appInfo = items.get(position);
        // The cast holds because onCreateViewHolder creates only AppHolder.
        AppHolder appHolder = (AppHolder) holder;
        // Both branches set the color because holders are recycled.
        if (appInfo.selected) {
            appHolder.cardItem.setBackgroundColor(appHolder.itemView.getResources().getColor(R.color.fb_light_more));
        } else {
            appHolder.cardItem.setBackgroundColor(appHolder.itemView.getResources().getColor(R.color.white));
        }

        // One listener serves both the row body and the more button, and it is rebuilt on each
        // bind so that it carries this row's item and position.
        AppItemClickListener clickListener = new AppItemClickListener(this, appInfo, position);
        appHolder.layoutContent.setOnClickListener(clickListener);
        appHolder.imgMore.setOnClickListener(clickListener);

        // The icon is loaded through the App instance's PackageManager on every bind, so
        // App.onCreate must have run first.
        appHolder.imgThumbnail.setImageDrawable(appInfo.loadIcon(App.getInstance().getPackageManager()));
        appHolder.tvName.setText(appInfo.getLabel());
        appHolder.tvSize.setText(StorageUtils.formatFileSize(appInfo.getSize()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the layout params from item_app apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new AppHolder(v);
    }

    /**
     * Empty handler; the per-row more button uses AppItemClickListener set in onBindViewHolder.
     */
    @OnClick(R.id.img_more)
    public void onViewClicked() {
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imgThumbnail;
        public TextView tvName;
        public TextView tvSize;
        public AppCompatImageView imgMore;
        public CardView cardItem;
        public LinearLayout layoutContent;

        /**
         * Looks each view up once per holder, so binds reuse them instead of searching the tree
         * again.
         */
        public AppHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            imgMore = itemView.findViewById(R.id.img_more);
            cardItem = itemView.findViewById(R.id.card_item);
            layoutContent = itemView.findViewById(R.id.layout_content);
        }
    }
}
