/*
 * Marker view type for dialog fragments, adding nothing to BaseView.
 */
package app.ui.ads;

public interface BaseDialogView extends BaseView {

}
