package com.selvenia.file.manager.ui.custom.mytab;

import androidx.recyclerview.widget.RecyclerView;

public class TabAdapter$TabHolder extends RecyclerView.ViewHolder {
  protected TabAdapter$TabHolder() {
    // Passes a null item view to the superclass constructor.
    super(null);
  }
}
