/*
 * Presenter contract typed to CacheView; it declares no members of its own.
 */
package app.cache.ui.cache;

import app.ui.ads.Presenter;

public interface CachePresenterContract extends Presenter<CacheView> {

}
