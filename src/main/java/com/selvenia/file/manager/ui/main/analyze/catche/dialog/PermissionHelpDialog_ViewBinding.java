/*
 * Binds the help dialog's pager and its three buttons. It stores the pager, Next and Previous in
 * the dialog and sets a click listener on each button. The clicked views are held here too, so
 * unbind() can clear their listeners after nulling the dialog's fields.
 */
package com.selvenia.file.manager.ui.main.analyze.catche.dialog;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.cache.ui.dialog.DismissClickListener;
import app.cache.ui.dialog.NextPageClickListener;
import app.cache.ui.dialog.PreviousPageClickListener;

public class PermissionHelpDialog_ViewBinding implements Unbinder {
  public PermissionHelpDialog target;

  public View nextView;

  public View previousView;

  /**
   * The submit button has no field on the dialog, so this is the only reference to it.
   */
  public View submitView;

  public PermissionHelpDialog_ViewBinding(final PermissionHelpDialog target, View source) {
    this.target = target;

    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    // Each listener receives this binding and the dialog, so the click can act on the dialog's
    // pager or dismiss it.
    view.setOnClickListener(new NextPageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onCancel'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    previousView = view;
    view.setOnClickListener(new PreviousPageClickListener(this, target));
    // The lookup string names only a method, because only a click handler is attached to
    // btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DismissClickListener(this, target));
  }

  @Override
  public void unbind() {
    PermissionHelpDialog target = this.target;
    // A second call throws, because the binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.btnNext = null;
    target.btnPrevious = null;

    // Listeners are detached so the buttons stop calling into a dialog whose views are gone.
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
