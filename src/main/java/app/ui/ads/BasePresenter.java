/*
 * Presenters keep their view here, and hasView reports whether one is set.
 */
package app.ui.ads;

public class BasePresenter<V extends BaseView> implements Presenter<V> {

    public V view;

    public boolean hasView() {
        return view != null;
    }

}
