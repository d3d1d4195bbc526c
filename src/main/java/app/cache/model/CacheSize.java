package app.cache.model;

public class CacheSize {

    public String totalText;

    public long free;

    public String usedText;

    public long total;

    public long used;

    /**
     * A zero total means the size could not be read, so a fixed message is shown instead of the
     * used and total texts.
     */
    public String toDisplayString() {
        if (total == 0) {
            return "Not Available";
        }
        return this.usedText + " / " + this.totalText;
    }
}
