package app.cache.model;

/**
 * Storage report: photo, music, video, document, app and download figures, whether an SD card was
 * found, and the internal and external storage sizes.
 */
public class CacheReport {

    public PackageJunk photos;

    public PackageJunk music;

    public PackageJunk videos;

    public PackageJunk documents;

    public PackageJunk apps;

    public boolean sdCardFound;

    public CacheSize externalSize;

    public CacheSize internalSize;

    public PackageJunk downloads;

    public PackageJunk getApps() {
        return apps;
    }

    public boolean isSdCardFound() {
        return sdCardFound;
    }
}
