package com.selvenia.file.manager.ui.support;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class GenericFileProvider extends FileProvider {
    /**
     * Builds a content URI for the file under the "com.selvenia.file.manager.provider" authority,
     * matching the file against the provider's configured roots.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.selvenia.file.manager.provider", file);
    }
}
