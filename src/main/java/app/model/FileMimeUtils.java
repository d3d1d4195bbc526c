package app.model;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME type of a file from its name extension, used to pick an app to open it with.
 */
public class FileMimeUtils {

    /**
     * Null when the type is unknown (or the path is a directory), which callers treat as "cannot
     * open".
     */
    public static String getMimeType(String path, boolean isDirectory) {
        if (isDirectory || path == null) return null;
        int dot = path.lastIndexOf('.');
        // Same dot-after-slash rule as FileTypeUtils.getExtension.
        if (dot < 0 || dot < path.lastIndexOf('/')) return null;
        // A fixed locale makes "JPG" map like "jpg" whatever the device language.
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
