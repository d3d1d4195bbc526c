package ui.rating;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.rating.RateUsDialog;
import com.selvenia.file.manager.ui.rating.RateUsDialog_ViewBinding;

/**
 * Forwards a debounced click on the later button to the rate-us dialog.
 */
public class RateUsLaterClickListener extends DebouncingOnClickListener {
  public final RateUsDialog dialog;

  public RateUsLaterClickListener(RateUsDialog_ViewBinding binding, RateUsDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Only clicks that pass the debounce reach here; a tap right behind another click is dropped.
   */
  @Override
  public void doClick(View view) {
    this.dialog.onLaterClicked();
  }
}
