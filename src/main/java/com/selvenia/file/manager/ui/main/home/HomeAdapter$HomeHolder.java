package com.selvenia.file.manager.ui.main.home;

import androidx.recyclerview.widget.RecyclerView;

public class HomeAdapter$HomeHolder extends RecyclerView.ViewHolder {

    protected HomeAdapter$HomeHolder() {
        super(null);
    }

}
