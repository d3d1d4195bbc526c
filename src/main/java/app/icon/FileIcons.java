/*
 * Picks a drawable for a list row from a file's name. The parent entry ".." and archives are
 * caught by name first. Otherwise the type code from FileTypeUtils.getFileType chooses the icon,
 * with folder or unknown-document fallbacks.
 */
package app.icon;

import com.selvenia.file.manager.R;

import app.model.FileTypeUtils;

public class FileIcons {

    public static int getFileIcon(String name, boolean isDirectory) {
        // The ".." row gets a back arrow before any type lookup runs.
        if (name.equals("..")) return R.drawable.ic_arrow_back;
        // Archives are matched before the switch, so whatever type code they would get is never
        // used.
        if (FileTypeUtils.isArchive(name)) return R.drawable.ic_winrar;

        switch (FileTypeUtils.getFileType(name, isDirectory)) {
            case 0:
                return R.drawable.ic_android;
            case 1:
                return R.drawable.ic_music;
            case 2:
                return R.drawable.ic_doc_certificate;
            case 3:
                return R.drawable.ic_doc_codes;
            case 7:
                return R.drawable.ic_doc_font;
            case 8:
                return R.drawable.ic_photo_gray;
            case 9:
                return R.drawable.ic_doc_pdf;
            case 10:
                return R.drawable.ic_pps;
            case 11:
                return R.drawable.ic_excel;
            case 12:
                return R.drawable.ic_word;
            case 13:
                return R.drawable.ic_doc_text_am;
            case 14:
                return R.drawable.bg_light_blue;
            case 15:
                return R.drawable.ic_folder_lock;
            // Any code without a case lands here, giving a directory the folder icon and any other
            // file the unknown-document icon.
            default:
                return isDirectory?R.drawable.ic_folder_2:R.drawable.ic_unknown_document;
        }
    }
}
