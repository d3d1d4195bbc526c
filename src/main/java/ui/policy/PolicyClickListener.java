/*
 * Passes a debounced click to PolicyActivity.onViewClicked; the DebouncingOnClickListener base
 * filters rapid repeat taps, and the activity does all the handling.
 */
package ui.policy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.policy.PolicyActivity;
import com.selvenia.file.manager.ui.policy.PolicyActivity_ViewBinding;

public class PolicyClickListener extends DebouncingOnClickListener {
  public final PolicyActivity activity;

  public PolicyClickListener(PolicyActivity_ViewBinding binding, PolicyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
