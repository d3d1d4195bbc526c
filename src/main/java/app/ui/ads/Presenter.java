/*
 * Empty marker type tying a presenter to its BaseView subtype.
 */
package app.ui.ads;

public interface Presenter<V extends BaseView> {

}
