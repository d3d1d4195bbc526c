/*
 * Holds a CacheFragment as a CacheCleanTask.CacheCleanListener, and declares no methods of its
 * own.
 */
package app.cache.ui.cache;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;

import app.storage.util.CacheCleanTask;

public class CacheFragmentCallback implements CacheCleanTask.CacheCleanListener {

    public final CacheFragment fragment;

    public CacheFragmentCallback(CacheFragment fragment) {
        this.fragment = fragment;
    }

}
