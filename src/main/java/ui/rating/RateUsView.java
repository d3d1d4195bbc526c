/*
 * View type of the rate-us dialog, with nothing added to BaseDialogView.
 */
package ui.rating;

import app.ui.ads.BaseDialogView;

public interface RateUsView extends BaseDialogView {
}
