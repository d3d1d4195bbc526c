// Stand-in for the device's media provider (MediaStore, authority "media"), which a test machine
// does not have. It answers the MediaStore files, images, audio and video collections from the
// real files under the external storage folder: before each query it rescans that folder into a
// SQLite table (rows for new files are added, rows whose file is gone are dropped, changed sizes
// and dates are refreshed), then runs the caller's projection, selection, arguments and sort
// order on it. Inserts, updates and deletes act on the table only, never on disk.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProviderStandIn extends ContentProvider {

    private static final String TABLE = "files";

    private static final int FILES = 1;
    private static final int FILES_ID = 2;
    private static final int IMAGES = 3;
    private static final int IMAGES_ID = 4;
    private static final int AUDIO = 5;
    private static final int AUDIO_ID = 6;
    private static final int VIDEO = 7;
    private static final int VIDEO_ID = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "*" is the volume: "external", "external_primary", ...
        MATCHER.addURI(MediaStore.AUTHORITY, "*/file", FILES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/file/#", FILES_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGES_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media/#", VIDEO_ID);
    }

    /** Used when MimeTypeMap does not know an extension. */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] pairs = {
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/x-ms-bmp"}, {"webp", "image/webp"}, {"heic", "image/heic"},
                {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"wav", "audio/x-wav"},
                {"ogg", "audio/ogg"}, {"flac", "audio/flac"}, {"amr", "audio/amr"}, {"mid", "audio/midi"},
                {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
                {"avi", "video/avi"}, {"mov", "video/quicktime"}, {"ts", "video/mp2ts"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {"txt", "text/plain"}, {"csv", "text/comma-separated-values"}, {"htm", "text/html"},
                {"html", "text/html"}, {"xml", "text/xml"}, {"json", "application/json"},
                {"rtf", "application/rtf"}, {"apk", "application/vnd.android.package-archive"},
                {"zip", "application/zip"}, {"rar", "application/rar"}, {"7z", "application/x-7z-compressed"},
        };
        for (String[] pair : pairs) {
            MIME_TYPES.put(pair[0], pair[1]);
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table is held in memory only, so every row is lost when the provider shuts down or
        // its process ends, unlike the device's media provider, which keeps its database on disk
        // across restarts.
        db = SQLiteDatabase.create(null);
        // Only these eleven columns exist, so a projection, selection or sort order that names any
        // other MediaStore column, such as width or height, fails here with an SQLite error, where
        // the real provider has that column.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + MediaStore.Files.FileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MediaStore.Files.FileColumns.DATA + " TEXT UNIQUE, "
                + MediaStore.Files.FileColumns.DISPLAY_NAME + " TEXT, "
                + MediaStore.Files.FileColumns.TITLE + " TEXT, "
                + MediaStore.Files.FileColumns.SIZE + " INTEGER, "
                + MediaStore.Files.FileColumns.DATE_ADDED + " INTEGER, "
                + MediaStore.Files.FileColumns.DATE_MODIFIED + " INTEGER, "
                + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT, "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + " INTEGER, "
                + MediaStore.MediaColumns.BUCKET_ID + " INTEGER, "
                + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " TEXT)");
        return true;
    }

    @Override
    public synchronized void shutdown() {
        db.close();
        super.shutdown();
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        // The device's media provider does not walk the storage folder on every query; it learns
        // of files as they are written or scanned. Here a file copied into the folder shows up on
        // the next query, and one removed from disk drops out.
        rescan();
        List<String> args = new ArrayList<>();
        String where = scopedSelection(uri, match, selection, selectionArgs, args);
        Cursor cursor = db.query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != FILES && match != IMAGES && match != AUDIO && match != VIDEO) {
            return null;
        }
        ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
        String path = row.getAsString(MediaStore.Files.FileColumns.DATA);
        if (path != null) {
            fillFromPath(row, new File(path));
        }
        if (!row.containsKey(MediaStore.Files.FileColumns.MEDIA_TYPE)) {
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaTypeOf(match));
        }
        if (!row.containsKey(MediaStore.Files.FileColumns.DATE_ADDED)) {
            row.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        // One row per file: a second insert for the same path updates the row it already has.
        long id = path != null ? idOf(path) : -1;
        if (id >= 0) {
            row.remove(MediaStore.Files.FileColumns.DATE_ADDED);
            db.update(TABLE, row, MediaStore.Files.FileColumns._ID + "=?", new String[]{String.valueOf(id)});
        } else {
            id = db.insert(TABLE, null, row);
        }
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH || values == null || values.size() == 0) {
            return 0;
        }
        ContentValues row = new ContentValues(values);
        String path = row.getAsString(MediaStore.Files.FileColumns.DATA);
        if (path != null) {
            // A moved file takes the names of its new path.
            File file = new File(path);
            if (!row.containsKey(MediaStore.Files.FileColumns.DISPLAY_NAME)) {
                row.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.getName());
            }
            putBucket(row, file);
        }
        List<String> args = new ArrayList<>();
        String where = scopedSelection(uri, match, selection, selectionArgs, args);
        int count = db.update(TABLE, row, where, args.toArray(new String[0]));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return 0;
        }
        List<String> args = new ArrayList<>();
        String where = scopedSelection(uri, match, selection, selectionArgs, args);
        int count = db.delete(TABLE, where, args.toArray(new String[0]));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public synchronized String getType(Uri uri) {
        int match = MATCHER.match(uri);
        switch (match) {
            case FILES_ID:
            case IMAGES_ID:
            case AUDIO_ID:
            case VIDEO_ID:
                Cursor cursor = db.query(TABLE, new String[]{MediaStore.Files.FileColumns.MIME_TYPE},
                        MediaStore.Files.FileColumns._ID + "=?", new String[]{uri.getLastPathSegment()},
                        null, null, null);
                try {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case AUDIO:
                return "vnd.android.cursor.dir/audio";
            case VIDEO:
                return "vnd.android.cursor.dir/video";
            default:
                return null;
        }
    }

    /**
     * The caller's selection narrowed to the collection (media type) and row (id) the URI names.
     * The id goes first in the arguments, as its placeholder comes first.
     */
    private static String scopedSelection(Uri uri, int match, String selection, String[] selectionArgs,
                                          List<String> args) {
        StringBuilder where = new StringBuilder();
        if (match == IMAGES || match == IMAGES_ID || match == AUDIO || match == AUDIO_ID
                || match == VIDEO || match == VIDEO_ID) {
            where.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append('=').append(mediaTypeOf(match));
        }
        if (match == FILES_ID || match == IMAGES_ID || match == AUDIO_ID || match == VIDEO_ID) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(MediaStore.Files.FileColumns._ID).append("=?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null && !selection.trim().isEmpty()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(selection).append(')');
        }
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        return where.length() > 0 ? where.toString() : null;
    }

    private static int mediaTypeOf(int match) {
        switch (match) {
            case IMAGES:
            case IMAGES_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case AUDIO:
            case AUDIO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case VIDEO:
            case VIDEO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
    }

    private static int mediaTypeOf(String mimeType) {
        if (mimeType == null) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
        if (mimeType.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (mimeType.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        if (mimeType.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    private static String mimeTypeOf(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : MIME_TYPES.get(extension);
    }

    /** Fills the columns a file gives that the values do not already carry. */
    private static void fillFromPath(ContentValues row, File file) {
        String name = file.getName();
        putIfAbsent(row, MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        int dot = name.lastIndexOf('.');
        putIfAbsent(row, MediaStore.Files.FileColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        String mimeType = mimeTypeOf(name);
        if (!row.containsKey(MediaStore.Files.FileColumns.MIME_TYPE)) {
            row.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
        }
        if (!row.containsKey(MediaStore.Files.FileColumns.MEDIA_TYPE) && mimeType != null) {
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaTypeOf(mimeType));
        }
        if (file.isFile()) {
            if (!row.containsKey(MediaStore.Files.FileColumns.SIZE)) {
                row.put(MediaStore.Files.FileColumns.SIZE, file.length());
            }
            if (!row.containsKey(MediaStore.Files.FileColumns.DATE_MODIFIED)) {
                row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            }
        }
        if (!row.containsKey(MediaStore.MediaColumns.BUCKET_ID)) {
            putBucket(row, file);
        }
    }

    /** The bucket is the parent folder: its name, and its path's lower-case hash as the id. */
    private static void putBucket(ContentValues row, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            row.put(MediaStore.MediaColumns.BUCKET_ID, parent.getPath().toLowerCase(Locale.ROOT).hashCode());
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
        }
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }

    private long idOf(String path) {
        Cursor cursor = db.query(TABLE, new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /** Brings the table in line with the files now under the external storage folder. */
    private void rescan() {
        Map<String, File> onDisk = new LinkedHashMap<>();
        collect(Environment.getExternalStorageDirectory(), onDisk);
        db.beginTransaction();
        try {
            Cursor cursor = db.query(TABLE, new String[]{MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                            MediaStore.Files.FileColumns.DATE_MODIFIED}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String path = cursor.getString(1);
                    // Rows for files outside the folder (inserted by path) stay while their file does.
                    File file = path != null ? onDisk.remove(path) : null;
                    if (file == null && path != null) {
                        file = new File(path);
                    }
                    if (file == null || !file.isFile()) {
                        db.delete(TABLE, MediaStore.Files.FileColumns._ID + "=?", new String[]{id});
                        continue;
                    }
                    long size = file.length();
                    long modified = file.lastModified() / 1000;
                    if (cursor.isNull(2) || cursor.getLong(2) != size || cursor.isNull(3)
                            || cursor.getLong(3) != modified) {
                        ContentValues changed = new ContentValues();
                        changed.put(MediaStore.Files.FileColumns.SIZE, size);
                        changed.put(MediaStore.Files.FileColumns.DATE_MODIFIED, modified);
                        db.update(TABLE, changed, MediaStore.Files.FileColumns._ID + "=?", new String[]{id});
                    }
                }
            } finally {
                cursor.close();
            }
            long now = System.currentTimeMillis() / 1000;
            for (Map.Entry<String, File> entry : onDisk.entrySet()) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Files.FileColumns.DATA, entry.getKey());
                row.put(MediaStore.Files.FileColumns.DATE_ADDED, now);
                fillFromPath(row, entry.getValue());
                if (!row.containsKey(MediaStore.Files.FileColumns.MEDIA_TYPE)) {
                    row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
                }
                db.insert(TABLE, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Every plain file in the tree; linked folders are not followed, so a loop cannot hang it. */
    private static void collect(File dir, Map<String, File> out) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!Files.isSymbolicLink(child.toPath())) {
                    collect(child, out);
                }
            } else if (child.isFile()) {
                out.put(child.getPath(), child);
            }
        }
    }
}
