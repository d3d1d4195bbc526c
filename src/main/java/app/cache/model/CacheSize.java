package app.cache.model;

public class CacheSize {

    public String unit;

    public long reserved;

    public String value;

    public long total;

    public long available;

    /**
     * A zero total means the size could not be read, so a fixed message is shown instead of the
     * value and unit.
     */
    public String toDisplayString() {
        if (total == 0) {
            return "Not Available";
        }
        return this.value + " / " + this.unit;
    }
}
