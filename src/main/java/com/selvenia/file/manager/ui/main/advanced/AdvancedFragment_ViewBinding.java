/*
 * Wires AdvancedFragment to its inflated layout by looking up each view by id and assigning it to
 * the matching public field. For two views, the start button and the "more" view, it also attaches
 * click listeners that get both this binding and the fragment. Utils.findRequiredView and its
 * typed variants throw when a view is missing or of the wrong type, so a layout lacking any listed
 * id fails at bind time. unbind reverses the work by clearing the fields and detaching the two
 * listeners, and it is valid only once.
 */
package com.selvenia.file.manager.ui.main.advanced;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.ui.main.advanced.handler.StartButtonClickListener;
import app.ui.main.advanced.handler.UserManagerClickListener;

public class AdvancedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public AdvancedFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  public View startButtonView;

  public View moreView;

  public AdvancedFragment_ViewBinding(final AdvancedFragment target, View source) {
    this.target = target;

    View view;
    // The title and toolbar are looked up without being stored, so the only effect is to require
    // that these views exist with these types.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_status_detail, "field 'tvStatusDetail'", TextView.class);
    target.tvStatusDetailExplain = Utils.findRequiredViewAsType(source, R.id.tv_status_detail_explain, "field 'tvStatusDetailExplain'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view really is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartBtnClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", AppCompatButton.class);
    startButtonView = view;
    view.setOnClickListener(new StartButtonClickListener(this, target));
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_password_view, "field 'tvPasswordView'", TextView.class);
    target.tvSharePath = Utils.findRequiredViewAsType(source, R.id.tv_share_path, "field 'tvSharePath'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    // The result of the cast is discarded; the call only enforces that layout_more is an ImageView
    // before its listener is set.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onMoreClick'");
    Utils.castView(view, R.id.layout_more, "field 'layoutMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new UserManagerClickListener(this, target));
    target.layoutUserExtend = Utils.findRequiredViewAsType(source, R.id.layout_user_extend, "field 'layoutUserExtend'", ConstraintLayout.class);
    target.imgPasswordVisible = Utils.findRequiredViewAsType(source, R.id.ftp_password_visible, "field 'imgPasswordVisible'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AdvancedFragment target = this.target;
    // A second call throws instead of failing later on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvStatusDetail = null;
    target.tvStatusDetailExplain = null;
    target.tvAddress = null;
    target.btnStart = null;
    target.tvUserName = null;
    target.tvPasswordView = null;
    target.tvSharePath = null;
    target.tvPort = null;
    target.layoutUserExtend = null;
    target.imgPasswordVisible = null;

    // Removing the listeners stops them from keeping this binding and the fragment reachable
    // through the views.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
