package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Same List<FileItem> type token, used for reading lists back from JSON.
 */
public final class FileItemListType2 extends TypeToken<List<FileItem>> {
}
