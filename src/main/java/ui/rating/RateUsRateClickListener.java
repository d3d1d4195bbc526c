package ui.rating;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.rating.RateUsDialog;
import com.selvenia.file.manager.ui.rating.RateUsDialog_ViewBinding;

/**
 * Forwards a debounced click on the rate button to the rate-us dialog.
 */
public class RateUsRateClickListener extends DebouncingOnClickListener {
  public final RateUsDialog dialog;

  public RateUsRateClickListener(RateUsDialog_ViewBinding binding, RateUsDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Debouncing keeps a quick double tap from opening the store page twice.
   */
  @Override
  public void doClick(View view) {
    this.dialog.onRateClicked();
  }
}
