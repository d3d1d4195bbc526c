/*
 * Screen callbacks the presenter and its tasks call for loading, file lists and clearing
 * selection.
 */
package app.mediaselect.listeners;

import app.model.FileItem;

import app.ui.ads.BaseView;

import java.util.List;

public interface MediaSecondView extends BaseView {
    void showFilteredFiles(List<FileItem> list);

    void hideLoading();

    void showFiles(List<FileItem> list);

    void showLoading();

    void clearSelection();
}
