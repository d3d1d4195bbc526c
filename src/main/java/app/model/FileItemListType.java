/*
 * A Gson `TypeToken` for `List<FileItem>`, keeping the list's element type.
 */
package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FileItemListType extends TypeToken<List<FileItem>> {
}
