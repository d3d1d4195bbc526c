/*
 * Callbacks the media presenter and its tasks use to update the item list, the loading spinner and
 * the selection.
 */
package app.media.basic.listeners;

import app.model.FileItem;
import app.ui.ads.BaseView;

import java.util.List;

public interface MediaView extends BaseView {
    void showItems(List<FileItem> items);

    void hideLoading();

    void showLoading();

    void clearSelection();
}
