/*
 * Feeds a list of FileItem entries to a RecyclerView, showing each item's title in an item_nav
 * row. The adapter holds the list it is given, so getItemCount follows that list's current size.
 * Each bind attaches a NavItemClickListener carrying the adapter, the item and its position, and
 * OnNavItemClickListener is the callback the adapter keeps for such clicks.
 */
package com.selvenia.file.manager.ui.storage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.file.manager.R;

import app.model.FileItem;
import app.storage.listener.NavItemClickListener;

import java.util.List;

/**
 * Adapter for the breadcrumb bar; each crumb is a folder opened from the list, shown by its name.
 */
public class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNavItemClickListener {
        void onNavItemClick(FileItem item, int position);
    }

    public List<FileItem> items;
    public OnNavItemClickListener onNavItemClickListener;

    public NavAdapter(List<FileItem> items, OnNavItemClickListener listener) {
        super();
        this.items = items;
        this.onNavItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound; with three items the rows use
        // positions 0 to 2.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        // The cast holds because onCreateViewHolder returns only NavViewHolder, with no other view
        // types.
        NavViewHolder myHolder = (NavViewHolder) holder;
        myHolder.tvNavTitle.setText(item.title);
        // Rebuilt on every bind so the listener captures this crumb's current item and position.
        myHolder.itemView.setOnClickListener(new NavItemClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_nav, parent, false);
        return new NavViewHolder(view);
    }

    public class NavViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNavTitle;

        public NavViewHolder(View itemView) {
            super(itemView);
            tvNavTitle = itemView.findViewById(R.id.tv_nav_title);
        }
    }
}
