/*
 * Builds MediaStore query settings for a numeric file category: the content URI, column names and,
 * for file categories, a selection string with matching arguments. Audio, image and video
 * categories query their own media tables with no selection. Other categories query the external
 * files table, matching MIME types by equality and display names by `like` patterns taken from
 * `FileTypeUtils`.
 */
package app.model;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaQuery {
    /**
     * Raw MediaStore column names shared by every category.
     */
    private static final String COLUMN_DATA = "_data";
    private static final String COLUMN_DISPLAY_NAME = "_display_name";
    private static final String COLUMN_SIZE = "_size";
    private static final String COLUMN_DATE_MODIFIED = "date_modified";

    public Uri contentUri;
    public String displayNameColumn;
    public String dataColumn;
    public String sizeColumn;
    public String dateModifiedColumn;
    public String selection;
    public String[] selectionArgs;

    public MediaQuery() {

    }

    /**
     * Cases 1, 8 and 14 set only the URI and columns; their `selection` and `selectionArgs` stay
     * `null`, so the whole media table is queried.
     */
    public static MediaQuery forCategory(int type) {
        MediaQuery query = new MediaQuery();
        // Configure query based on category type
        switch (type) {
            case 1:
                query.contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                query.dataColumn = COLUMN_DATA;
                query.displayNameColumn = COLUMN_DISPLAY_NAME;
                query.sizeColumn = COLUMN_SIZE;
                query.dateModifiedColumn = COLUMN_DATE_MODIFIED;
                break;

            case 8:
                query.contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                query.dataColumn = COLUMN_DATA;
                query.displayNameColumn = COLUMN_DISPLAY_NAME;
                query.sizeColumn = COLUMN_SIZE;
                query.dateModifiedColumn = COLUMN_DATE_MODIFIED;
                break;

            case 14:
                query.contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                query.dataColumn = COLUMN_DATA;
                query.displayNameColumn = COLUMN_DISPLAY_NAME;
                query.sizeColumn = COLUMN_SIZE;
                query.dateModifiedColumn = COLUMN_DATE_MODIFIED;
                break;

            // Combines the default MIME types and name patterns from `FileTypeUtils` into one OR
            // selection over the files table.
            case 18:
                query.contentUri = MediaStore.Files.getContentUri("external");
                query.dataColumn = COLUMN_DATA;
                query.displayNameColumn = COLUMN_DISPLAY_NAME;
                query.sizeColumn = COLUMN_SIZE;
                query.dateModifiedColumn = COLUMN_DATE_MODIFIED;

                // Default MIME types and name patterns, joined with OR conditions
                String[] allMimeTypes = FileTypeUtils.getDefaultMimeTypes();
                String[] allPatterns = FileTypeUtils.getDefaultNamePatterns();
                StringBuilder allSelection = new StringBuilder();
                allSelection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                // One `=?` is already written, so the loop adds `length - 1` more; three MIME
                // types give three `mime_type=?` terms joined by OR.
                for (int i = 0; i < allMimeTypes.length - 1; i++) {
                    allSelection.append(" OR ").append(MediaStore.Files.FileColumns.MIME_TYPE).append("=?");
                }
                // One `like ?` term per name pattern, appended after all the MIME terms.
                for (int i = 0; i < allPatterns.length; i++) {
                    allSelection.append(" OR ").append(MediaStore.Files.FileColumns.DISPLAY_NAME).append(" like ? ");
                }
                // The arguments go MIME types first, then patterns, the same order as the
                // placeholders, so each `?` binds to the right value.
                String[] allSelectionArgs = concatArrays(allMimeTypes, allPatterns);
                query.selection = allSelection.toString();
                query.selectionArgs = allSelectionArgs;
                break;

            // Any other category number uses the files table, with MIME types and name patterns
            // chosen by `FileTypeUtils` for that type.
            default:
                query.contentUri = MediaStore.Files.getContentUri("external");
                query.dataColumn = COLUMN_DATA;
                query.displayNameColumn = COLUMN_DISPLAY_NAME;
                query.sizeColumn = COLUMN_SIZE;
                query.dateModifiedColumn = COLUMN_DATE_MODIFIED;

                // Category-specific selection - use OR condition for MIME types
                String[] docMimeTypes = FileTypeUtils.getMimeTypes(type);
                StringBuilder docSelection = new StringBuilder();
                docSelection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                for (int i = 0; i < docMimeTypes.length - 1; i++) {
                    docSelection.append(" OR ").append(MediaStore.Files.FileColumns.MIME_TYPE).append("=?");
                }
                // MIME types alone are the arguments unless name patterns follow, in which case
                // this is replaced below.
                query.selectionArgs = docMimeTypes;

                // Also match display name patterns
                String[] docPatterns = FileTypeUtils.getNamePatterns(type);
                // With no patterns, the selection has only MIME terms, which matches the MIME-only
                // arguments set above.
                if (docPatterns.length > 0) {
                    for (int i = 0; i < docPatterns.length; i++) {
                        docSelection.append(" OR ").append(MediaStore.Files.FileColumns.DISPLAY_NAME)
                                .append(" like ? ");
                    }
                    query.selectionArgs = concatArrays(docMimeTypes, docPatterns);
                }
                query.selection = docSelection.toString();
                break;

        }
        return query;
    }

    /**
     * Returns `array1` followed by `array2`; for example, `["a","b"]` and `["c"]` give
     * `["a","b","c"]`.
     */
    public static String[] concatArrays(String[] array1, String[] array2) {
        // Handle null or empty arrays
        if (array1 == null || array1.length == 0) {
            // When either input is null or empty, the other array itself is returned, not a new
            // one, and two empty inputs give an empty array.
            return array2 != null && array2.length > 0 ? array2 : new String[0];
        }
        if (array2 == null || array2.length == 0) {
            return array1;
        }

        // A new array is built only when both inputs have elements.
        String[] result = new String[array1.length + array2.length];
        int i = 0;
        for (String s : array1) {
            result[i++] = s;
        }
        for (String s : array2) {
            result[i++] = s;
        }
        return result;
    }

}
