package app.cache.model;

/**
 * Selection and toolbar state of a file list screen; ColorUtils.buildSettings turns it into the
 * visible toolbar parts.
 */
public class DefaultItemLayout {
    /**
     * Every flag starts false: no selection, search or pending paste. Nothing here keeps the flags
     * consistent with one another.
     */
    public boolean selectionMode;
    public boolean allSelected;
    public boolean searchMode;
    public boolean singleSelected;
    public boolean copying;

    public DefaultItemLayout() {
    }

    /**
     * A copy or cut is waiting to be pasted.
     */
    public boolean isPasting() {
        return copying;
    }

    /**
     * Rename needs exactly one selected item.
     */
    public boolean isRenameEnabled() {
        return singleSelected;
    }
}
