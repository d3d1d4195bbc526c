/*
 * Marker interface that binds the generic presenter contract to MediaView and adds no methods.
 */
package app.media.basic.listeners;

import app.ui.ads.Presenter;

public interface MediaPresenter extends Presenter<MediaView> {
}
