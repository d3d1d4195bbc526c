/*
 * View operations that the storage tasks call once their background work ends.
 */
package app.storage.listener;

import java.util.List;

import app.model.FileItem;
import app.ui.ads.BaseView;

public interface StorageViewContract extends BaseView {

    void refresh();

    void showFiles(List<FileItem> files);

    void showEmptyState();

    void hideLoading();

}
