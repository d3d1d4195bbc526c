/*
 * Describes one file or media entry for display: its paths, type, display name and text for size,
 * date and duration. Instances and lists convert to and from JSON through Gson, with
 * `FileItemListType` giving the generic list type, and empty output or input falls back to `"{}"`,
 * `"[]"` or an empty list.
 */
package app.model;

import com.selvenia.file.manager.App;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FileItem {
    public String title;
    public String dataPath;
    public String extension;
    public String size;
    public boolean hidden;
    public boolean directory;
    public String mimeType;
    public String thumbnailPath;
    public String modifiedDate;
    public String owner;
    public boolean selectedItem;
    public int iconRes;
    public String displayName;
    public String date;
    public String duration;

    public FileItem() {
    }

    /**
     * Fields not passed here, such as `size`, `modifiedDate`, `duration`, `date` and `hidden`,
     * keep their defaults until set.
     */
    public FileItem(int iconRes, String mimeType, String displayName, String title, String extension,
                    String thumbnailPath, String dataPath, String owner, boolean directory) {
        this.iconRes = iconRes;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.title = title;
        this.extension = extension;
        this.thumbnailPath = thumbnailPath;
        this.dataPath = dataPath;
        this.owner = owner;
        this.directory = directory;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    // Intentionally does nothing
    public void setDataPath(String path) {
    }


    @Override
    public String toString() {
        // An empty serialization returns `"{}"`, so callers always get a JSON object string.
        String json = App.getInstance().getGson().toJson(this);
        if (json == null || json.length() == 0) {
            return "{}";
        }
        return json;
    }

    public static FileItem fromJson(String json) {
        // Parses with a new default `Gson` rather than the app's shared instance, so any settings
        // on that instance do not apply here.
        return new Gson().fromJson(json, FileItem.class);
    }

    public static String listToJson(List<FileItem> list) {
        // The `TypeToken` subclass keeps the `FileItem` element type that erasure would otherwise
        // lose.
        String json = App.getInstance().getGson().toJson(list, new FileItemListType().getType());
        if (json == null || json.length() == 0) {
            return "[]";
        }
        return json;
    }

    public static List<FileItem> listFromJson(String json) {
        // Gson returns `null` for empty input, which becomes an empty list here, so callers never
        // get `null`.
        List<FileItem> list = App.getInstance().getGson().fromJson(json, new FileItemListType().getType());

        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

}
