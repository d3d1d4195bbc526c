/*
 * Ties the storage presenter type to StorageViewContract as its view.
 */
package app.storage.listener;

import app.ui.ads.Presenter;

public interface StoragePresenterContract extends Presenter<StorageViewContract> {
}
