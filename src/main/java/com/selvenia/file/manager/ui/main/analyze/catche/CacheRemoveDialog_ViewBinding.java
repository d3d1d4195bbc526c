/*
 * Binds the remove dialog's layout. The title view goes into the dialog's field, and two more
 * views are only checked for existence. unbind() clears that field once.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class CacheRemoveDialog_ViewBinding implements Unbinder {
  public CacheRemoveDialog target;

  public CacheRemoveDialog_ViewBinding(CacheRemoveDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views without a matching field are still looked up so a missing view fails early
    Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CacheRemoveDialog target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvTitle is cleared, because the other two lookups never stored a reference.
    target.tvTitle = null;
  }
}
