/*
 * Holds one storage category's size text, byte size, file count, label and icon resource, and
 * renders them as a short display text or as JSON.
 */
package app.cache.model;

import com.selvenia.file.manager.App;

import common.text.TextBuilder;

public class PackageJunk {

    public String sizeText;

    public long size;

    public int fileCount;

    public String packageLabel;

    public int iconRes;

    /**
     * Appends the file count in brackets when it is above zero: "12 MB" with 3 files gives "12 MB
     * (3)", no size text with 3 files gives "(3)", and neither gives an empty string.
     */
    public String displayText() {
        String name = sizeText;
        if (name != null && name.length() > 0) {
            if (fileCount > 0) return sizeText.concat(" (").concat(String.valueOf(fileCount)).concat(")");
            else return sizeText;
        } else if (fileCount > 0) return TextBuilder.of("(").append(fileCount).append(")").toString();
        else return "";
    }

    /**
     * The type argument is ignored, so packageLabel and iconRes stay at their defaults.
     */
    public PackageJunk(String sizeText, long size, int fileCount, int type_junk) {
        this.sizeText = sizeText;
        this.size = size;
        this.fileCount = fileCount;
    }

    public PackageJunk() {
    }

    @Override
    public String toString() {
        String str = App.getInstance().getGson().toJson(this);
        if (str == null || str.length() == 0) return "{}";
        return str;
    }
}
