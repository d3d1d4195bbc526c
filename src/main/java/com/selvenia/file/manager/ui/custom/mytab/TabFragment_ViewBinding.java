/*
 * Looks up the required tab_list RecyclerView in the fragment's view; Butter Knife's Utils throws
 * IllegalStateException when that id is absent or holds another view type.
 */
package com.selvenia.file.manager.ui.custom.mytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class TabFragment_ViewBinding implements Unbinder {

  public TabFragment_ViewBinding(TabFragment target, View source) {
    RecyclerView tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
