/*
 * View type for the cache presenter; it declares nothing beyond BaseView.
 */
package app.cache.ui.cache;

import app.ui.ads.BaseView;

public interface CacheView extends BaseView {

}
