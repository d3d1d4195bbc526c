/*
 * Maps file names to numeric type codes by their lowercased extension, and gives each code the
 * MIME types and LIKE name patterns that a MediaStore query can filter on. getFileType and
 * isArchive both go through getExtension and contains against the same extension arrays.
 * getNamePatterns turns those same arrays into patterns with toPatterns, so one extension list
 * feeds both name matching and queries. All state is static and final, and the getters build a new
 * array on each call.
 */
package app.model;

import java.util.Locale;

/**
 * File type codes by name extension, and the MediaStore MIME types and name patterns of each
 * category. Codes: 0 apk, 1 audio, 2 certificate, 3 code, 4 archive, 7 font, 8 image, 9 pdf,
 * 10 presentation, 11 spreadsheet, 12 word, 13 text, 14 video, 17 folder, 18 documents.
 */
public class FileTypeUtils {

    /**
     * Extensions are stored lowercase and without the dot, because getExtension lowercases and
     * strips the dot before the exact match in contains.
     */
    private static final String[] APK = {"apk"};
    private static final String[] AUDIO = {"mp3", "wav", "ogg", "oga", "m4a", "aac", "flac", "amr", "mid", "midi", "wma", "opus"};
    private static final String[] CERTIFICATE = {"cer", "crt", "der", "pem", "p12", "pfx", "csr"};
    private static final String[] CODE = {"java", "kt", "c", "cpp", "h", "py", "js", "html", "htm", "css", "xml", "json", "php", "sh"};
    private static final String[] ARCHIVE = {"zip", "rar", "7z", "tar", "gz", "bz2", "jar"};
    private static final String[] FONT = {"ttf", "otf", "woff", "woff2"};
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] PDF = {"pdf"};
    private static final String[] PRESENTATION = {"ppt", "pptx", "pps", "ppsx", "odp"};
    private static final String[] SPREADSHEET = {"xls", "xlsx", "csv", "ods"};
    private static final String[] WORD = {"doc", "docx", "odt", "rtf"};
    private static final String[] TEXT = {"txt", "log", "md"};
    private static final String[] VIDEO = {"mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv", "m4v", "ts"};

    // The four categories MediaStore indexes: audio, image, video and documents.
    private static final int[] MEDIA_TYPES = {1, 8, 14, 18};

    /**
     * Type code of a file by its extension; a directory is always 17 and an unknown extension -1.
     */
    public static int getFileType(String name, boolean isDirectory) {
        // Directories are decided before the name is read, so a folder named "x.zip" is still 17.
        if (isDirectory) return 17;
        // Example: "Song.MP3" gives "mp3", which is in AUDIO, so the result is 1; "backup.tar.gz"
        // gives only "gz", so the result is 4.
        String ext = getExtension(name);
        // The first list holding the extension decides the code; no extension appears in two
        // lists, so the order of these checks changes no result.
        if (contains(APK, ext)) return 0;
        if (contains(AUDIO, ext)) return 1;
        if (contains(CERTIFICATE, ext)) return 2;
        if (contains(CODE, ext)) return 3;
        if (contains(ARCHIVE, ext)) return 4;
        if (contains(FONT, ext)) return 7;
        if (contains(IMAGE, ext)) return 8;
        if (contains(PDF, ext)) return 9;
        if (contains(PRESENTATION, ext)) return 10;
        if (contains(SPREADSHEET, ext)) return 11;
        if (contains(WORD, ext)) return 12;
        if (contains(TEXT, ext)) return 13;
        if (contains(VIDEO, ext)) return 14;
        // Reached by a null name, by a name without an extension such as "README", or by an
        // extension that no list holds.
        return -1;
    }

    /**
     * Uses the ARCHIVE list that code 4 uses, so it agrees with getFileType(name, false) == 4.
     */
    public static boolean isArchive(String name) {
        return contains(ARCHIVE, getExtension(name));
    }

    /**
     * Linear scan of the four codes; 17 (folder) returns false, and so does 9 (pdf), even though
     * pdf files belong to category 18.
     */
    public static boolean isMediaType(int type) {
        for (int mediaType : MEDIA_TYPES) {
            if (mediaType == type) return true;
        }
        return false;
    }

    /**
     * Returns a copy, so a caller that changes the array cannot alter MEDIA_TYPES for other
     * callers.
     */
    public static int[] getMediaTypes() {
        return MEDIA_TYPES.clone();
    }

    /**
     * MIME types of the documents category (18): pdf, word, spreadsheet, presentation and text.
     */
    public static String[] getDefaultMimeTypes() {
        return new String[]{
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain"};
    }

    /**
     * LIKE patterns of the documents category, e.g. "%.doc".
     */
    public static String[] getDefaultNamePatterns() {
        // Gives eight patterns, from "%.pdf" to "%.txt"; some extensions of codes 9 to 13, such as
        // odt, rtf, csv and md, are not included.
        return toPatterns(new String[]{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"});
    }

    /**
     * MIME types of one category. Types with no list of their own match no MIME type, so their
     * query finds nothing; there is always at least one entry.
     */
    public static String[] getMimeTypes(int type) {
        // Each call builds a new array, so callers may change the result freely.
        switch (type) {
            case 0:
                return new String[]{"application/vnd.android.package-archive"};
            case 1:
                return new String[]{"audio/mpeg", "audio/x-wav", "audio/ogg", "audio/mp4", "audio/aac", "audio/flac", "audio/amr"};
            case 2:
                return new String[]{"application/x-x509-ca-cert", "application/pkix-cert", "application/x-pkcs12"};
            case 3:
                return new String[]{"text/x-java", "text/html", "text/css", "text/xml", "application/json", "application/javascript"};
            case 4:
                return new String[]{"application/zip", "application/x-rar-compressed", "application/x-7z-compressed", "application/x-tar", "application/gzip"};
            case 7:
                return new String[]{"font/ttf", "font/otf", "application/x-font-ttf"};
            case 8:
                return new String[]{"image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp"};
            case 9:
                return new String[]{"application/pdf"};
            case 10:
                return new String[]{"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
            case 11:
                return new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv"};
            case 12:
                return new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/rtf"};
            case 13:
                return new String[]{"text/plain"};
            case 14:
                return new String[]{"video/mp4", "video/3gpp", "video/x-matroska", "video/avi", "video/quicktime", "video/webm"};
            case 18:
                return getDefaultMimeTypes();
            default:
                return new String[]{""};
        }
    }

    /**
     * LIKE patterns of one category's extensions; empty for types without extensions.
     */
    public static String[] getNamePatterns(int type) {
        // As in getMimeTypes, type 18 reuses the documents helper; the other codes convert their
        // extension array, so 13 gives "%.txt", "%.log" and "%.md".
        switch (type) {
            case 0:
                return toPatterns(APK);
            case 1:
                return toPatterns(AUDIO);
            case 2:
                return toPatterns(CERTIFICATE);
            case 3:
                return toPatterns(CODE);
            case 4:
                return toPatterns(ARCHIVE);
            case 7:
                return toPatterns(FONT);
            case 8:
                return toPatterns(IMAGE);
            case 9:
                return toPatterns(PDF);
            case 10:
                return toPatterns(PRESENTATION);
            case 11:
                return toPatterns(SPREADSHEET);
            case 12:
                return toPatterns(WORD);
            case 13:
                return toPatterns(TEXT);
            case 14:
                return toPatterns(VIDEO);
            case 18:
                return getDefaultNamePatterns();
            default:
                // Unlisted codes, 17 and -1 among them, get a zero-length array rather than null,
                // so callers can loop over the result without a null check.
                return new String[0];
        }
    }

    /**
     * Returns the text after the last dot, lowercased with Locale.US so that neither the letter
     * case in the name nor the device locale affects matching.
     */
    private static String getExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        // A dot inside a folder name is not an extension: "/a.b/file" has none.
        if (dot < 0 || dot < name.lastIndexOf('/')) return "";
        // A trailing dot, as in "file.", yields an empty extension; a leading dot, as in
        // ".nomedia", yields "nomedia".
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Exact, case-sensitive comparison; ext is never null here, since getExtension returns "" for
     * a null name.
     */
    private static boolean contains(String[] extensions, String ext) {
        for (String e : extensions) {
            if (e.equals(ext)) return true;
        }
        return false;
    }

    /**
     * Prefixes each extension with "%." so that a LIKE match needs the name to end with a dot and
     * that extension; for example, "pdf" becomes "%.pdf".
     */
    private static String[] toPatterns(String[] extensions) {
        String[] patterns = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            patterns[i] = "%." + extensions[i];
        }
        return patterns;
    }
}
