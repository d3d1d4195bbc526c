/*
 * A RecyclerView view holder that passes its item view to the superclass and holds no state of its
 * own.
 */
package com.selvenia.file.manager.ui.main.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeAdapter$HomeHolder extends RecyclerView.ViewHolder {

    protected HomeAdapter$HomeHolder(View itemView) {
        super(itemView);
    }

}
