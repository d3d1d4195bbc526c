package app.cache.model;

/**
 * Which toolbar parts are shown, as ColorUtils.buildSettings derives them from a
 * DefaultItemLayout: listVisible back, gridVisible cancel, primaryEnabled search field,
 * primaryDisabled title, gridOptionDisabled check-empty, gridOptionEnabled check-all, gridSelected
 * bottom toolbar, listOptionEnabled paste bar, value rename enabled.
 */
public class ViewState {
    /**
     * All flags start false, so a fresh instance shows no toolbar part and leaves rename disabled
     * until each field is set.
     */
    public boolean listVisible;
    public boolean gridVisible;
    public boolean primaryEnabled;
    public boolean primaryDisabled;
    public boolean gridOptionDisabled;
    public boolean gridOptionEnabled;
    public boolean gridSelected;
    public boolean listOptionEnabled;
    public boolean value;

    public ViewState() {
    }
}
