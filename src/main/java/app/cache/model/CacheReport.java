package app.cache.model;

/**
 * Report holding four ranked entries plus top and last entries, a completion flag and the internal
 * and external storage sizes.
 */
public class CacheReport {

    public PackageJunk firstItem;

    public PackageJunk secondItem;

    public PackageJunk thirdItem;

    public PackageJunk fourthItem;

    public PackageJunk topItem;

    public boolean complete;

    public CacheSize externalSize;

    public CacheSize internalSize;

    public PackageJunk lastItem;

    public PackageJunk getTopItem() {
        return topItem;
    }

    public boolean isComplete() {
        return complete;
    }
}
