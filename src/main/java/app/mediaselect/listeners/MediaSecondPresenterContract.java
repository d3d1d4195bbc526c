/*
 * Presenter contract bound to MediaSecondView, adding no methods.
 */
package app.mediaselect.listeners;

import app.ui.ads.Presenter;

public interface MediaSecondPresenterContract extends Presenter<MediaSecondView> {
}
