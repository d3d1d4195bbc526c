package com.selvenia.file.manager.ui.support;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.util.TextBuilder;

public class GenericFileProvider extends FileProvider {
    /**
     * Builds a content URI for the file under the "com.selvenia.file.manager.provider" authority,
     * matching the file against the provider's configured roots.
     */
    public static Uri getFileUri(Context context, File file) {
        FileProvider.SimplePathStrategy
                strategy = (FileProvider.SimplePathStrategy) FileProvider.getPathStrategy(context, "com.selvenia.file.manager.provider");
        String path;
        try {
            // A canonical path resolves links and ".." so the prefix match below compares real
            // locations.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException(TextBuilder.of("Failed to resolve canonical path for ", file));
        }
        // Pick the configured root with the longest path that contains the file
        Map.Entry<String, File> mostSpecific = null;
        for (Map.Entry<String, File> root : strategy.b.entrySet()) {
            final String rootPath = root.getValue().getPath();
            // Prefix test is plain text, so root "/a/b" also matches "/a/bc/x". When several roots
            // match, the longest one wins.
            if (path.startsWith(rootPath) && (mostSpecific == null || rootPath.length() > mostSpecific
                    .getValue().getPath().length())) {
                mostSpecific = root;
            }
        }
        if (mostSpecific == null) {
            throw new IllegalArgumentException(TextBuilder.of("Failed to find configured root that contains ", path));
        }
        String rootPath = mostSpecific.getValue().getPath();
        // Strips the root and its separator. Example: root "/data/files" and path
        // "/data/files/x/y.jpg" give "x/y.jpg".
        if (rootPath.endsWith("/")) {
            path = path.substring(rootPath.length());
        } else {
            path = path.substring(rootPath.length() + 1);
        }
        // The root name and path are each encoded, keeping "/" as the separator. Example: key
        // "ext" gives "ext/x/y.jpg".
        path = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(path, "/");
        return new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(path).build();
    }
}
