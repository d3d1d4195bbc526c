/*
 * Assigns the activity's TabLayout and ViewPager from the layout's tab and container ids on
 * construction, and unbind nulls both. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.selvenia.file.manager.ui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any repeated unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
