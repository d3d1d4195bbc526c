package ui.rating;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.rating.RateUsDialog_ViewBinding;

/**
 * Debounced click handler whose doClick always throws.
 */
public class RateUsSecondClickListener extends DebouncingOnClickListener {
  public RateUsSecondClickListener(RateUsDialog_ViewBinding rateUsDialog_ViewBinding) {
  }

  @Override
  public void doClick(View view) {
    throw null;
  }
}
