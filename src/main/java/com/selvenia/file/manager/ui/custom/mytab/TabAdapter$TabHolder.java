/*
 * Holds one tab's item view for the RecyclerView, adding nothing to the base holder.
 */
package com.selvenia.file.manager.ui.custom.mytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TabAdapter$TabHolder extends RecyclerView.ViewHolder {
  protected TabAdapter$TabHolder(View itemView) {
    super(itemView);
  }
}
