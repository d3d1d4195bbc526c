/*
 * Looks up the required tv_title TextView in the holder's item view; Butter Knife's Utils throws
 * IllegalStateException if that id is missing or is not a TextView.
 */
package com.selvenia.file.manager.ui.custom.mytab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class TabAdapter$TabHolder_ViewBinding implements Unbinder {

  public TabAdapter$TabHolder_ViewBinding(TabAdapter$TabHolder target, View source) {
    TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
