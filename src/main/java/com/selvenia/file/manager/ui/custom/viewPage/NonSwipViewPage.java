/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch methods
 * return false without reaching ViewPager, so drags neither change the page nor get intercepted
 * from child views.
 */
package com.selvenia.file.manager.ui.custom.viewPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipViewPage extends ViewPager {
    public boolean pagingEnabled = true;

    public NonSwipViewPage(Context context) {
        super(context);
    }

    public NonSwipViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // An IllegalArgumentException from ViewPager's touch handling is logged, and the event is
      // reported as unhandled instead of ending the app.
      try {
        return this.pagingEnabled && super.onTouchEvent(event);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        return false;
      }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
      try {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        return false;
      }
    }
}
