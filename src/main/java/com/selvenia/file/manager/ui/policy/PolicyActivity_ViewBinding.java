/*
 * Binds PolicyActivity's back click and terms text view to the inflated layout and removes them in
 * unbind.
 */
package com.selvenia.file.manager.ui.policy;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import ui.policy.PolicyClickListener;

public class PolicyActivity_ViewBinding implements Unbinder {
  public PolicyActivity target;

  public View backButtonView;

  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    Utils.castView(view, R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
    backButtonView = view;
    view.setOnClickListener(new PolicyClickListener(this, target));
    // The title and scroll view are looked up only to check that they exist with the right types.
    // The results are discarded, so a missing one still makes binding throw even though no field
    // keeps it.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.croll_view, "field 'crollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    // A second unbind throws; only tvTerm and the back listener need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTerm = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
