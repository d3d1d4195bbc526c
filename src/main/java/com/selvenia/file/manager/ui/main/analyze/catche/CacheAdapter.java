/*
 * Shows one card per AppInfo with its icon, label and cache size text, and highlights the selected
 * items. Each bind wires two clicks: the content area opens the app's details through the owning
 * fragment, and the more icon goes to a CacheItemClickListener built from the adapter, item and
 * position. Holders bind their own views when they are created.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;

import app.model.AppInfo;
import app.cache.ui.cache.CacheItemClickListener;

import java.util.List;

public class CacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppInfo> items;
    public CacheItemListener listener;

    public CacheAdapter(List<AppInfo> items, CacheItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo appInfo = items.get(position);
        CacheHolder cacheHolder = (CacheHolder) holder;
        // Both branches set a colour, so a recycled holder never keeps the highlight of a previous
        // item.
        if (appInfo.selected) {
            cacheHolder.cardItem.setBackgroundColor(cacheHolder.itemView.getResources().getColor(R.color.fb_light_more));
        } else {
            cacheHolder.cardItem.setBackgroundColor(cacheHolder.itemView.getResources().getColor(R.color.white));
        }

        // The listener must be a CacheFragment, as the click casts it; the item and position are
        // captured at bind time.
        cacheHolder.layoutContent.setOnClickListener(v -> {
            if (listener != null)
                ((CacheFragment) listener).openAppDetails(appInfo, position);
        });
        cacheHolder.imgMore.setOnClickListener(new CacheItemClickListener(this, appInfo, position));

        // The icon is loaded through the application's PackageManager on every bind.
        cacheHolder.imgThumbnail.setImageDrawable(appInfo.loadIcon(App.getInstance().getPackageManager()));
        cacheHolder.tvName.setText(appInfo.getLabel());
        cacheHolder.tvSize.setText(appInfo.cacheSizeText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cache, parent, false);
        return new CacheHolder(v);
    }

    @OnClick(R.id.img_more)
    public void onViewClicked() {
    }

    public class CacheHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumbnail)
        public AppCompatImageView imgThumbnail;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.img_more)
        public AppCompatImageView imgMore;
        @BindView(R.id.card_item)
        public CardView cardItem;
        @BindView(R.id.layout_content)
        public LinearLayout layoutContent;

        public CacheHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means each holder made in onCreateViewHolder has its
            // fields set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty marker type; the adapter only stores it and casts it to CacheFragment on click.
     */
    public interface CacheItemListener {
    }
}
