/*
 * These are the callbacks each screen supplies for progress, messages by resource id, and errors.
 */
package app.ui.ads;

public interface BaseView {

    void showProgress();

    void showMessage(int resId);

    void onError(int errorCode);
}
