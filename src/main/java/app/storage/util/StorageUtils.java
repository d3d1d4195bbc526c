/*
 * Static helpers for file-manager screens: reading raw resources, formatting sizes and durations,
 * splitting names and paths, validating names, checking that a file is listed, querying space with
 * StatFs, and finding storage volume roots. Sizes are formatted with the context of
 * App.getInstance, so formatFileSize and every helper built on it need the application instance.
 */
package app.storage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.selvenia.file.manager.App;

import app.text.TextBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public final class StorageUtils {
	/**
	 * Matches characters not allowed in a file name: backslash, slash, colon, asterisk, question
	 * mark, double quote, angle brackets, pipe, and control characters 0x01 to 0x1F and 0x7F.
	 */
	public static final Pattern NAME_RESERVED_PATTERN = Pattern.compile("[\\\\\\/:\\*\\?\"<>\\|\\x01-\\x1F\\x7F]", Pattern.CASE_INSENSITIVE);
	public static final Pattern SLASH_PATTERN = Pattern.compile("/");

    /*
	 * Pulls text out of a raw resource file.
     */
	public static String readRawResource(Context context, int resource) {
		InputStream input = context.getResources().openRawResource(resource);
		BufferedReader reader = new BufferedReader(new InputStreamReader(input)); 
		// Each line gets a trailing newline, so a two-line resource "a","b" comes back as
		// "a\nb\n". On a read error, the partial text is dropped and "" is returned.
		String temp = "", finished = "";
		try {
			temp = reader.readLine();
			while (temp != null) {
				finished = finished.concat(temp + '\n');
				temp = reader.readLine();
			}
			reader.close();
		}
		catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return finished;
	}

    /*
     * Get DIR Items Count Text From File Object
     */
    public static String getItemCountText(File file) {
        String finished = "";
        // A non-directory, or a directory whose listing is null, gives an empty string rather than
        // "0".
        if(file.isDirectory() && file.list() != null)
            finished += file.list().length;
        return finished;
    }

    /**
     * Get File Size
     *
     * @param file The file
     * @return Formatted file size
     */
    public static String getFileSizeText(final File file) {
        try {
            return formatFileSize(file.length());
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getParentPath(String path){
        if (path.contains("/")) {
            // Cuts at the last slash: "/sdcard/Music/a.mp3" gives "/sdcard/Music", "/a" gives "",
            // and a path without any slash also gives "".
            return path.substring(0, path.lastIndexOf("/"));
        }
        return "";
    }

    public static boolean isValidFileName(String text) {
        // One reserved character anywhere is enough to fail, e.g. "a:b". The names "." and ".."
        // are refused as well, while "notes.txt" passes.
        return !NAME_RESERVED_PATTERN.matcher(text).find() && !".".equals(text) && !"..".equals(text);
    }

    public static long getTotalSpace(String path) {
        StatFs statFs = new StatFs(path);
        // Total bytes of the filesystem holding path: block size times block count.
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    public static boolean isFileListed(File file){
        if(file.exists()) {
            try {
                File  parent = file.getParentFile();
                // A file without a parent throws inside the try and ends as false.
                if (parent.exists() && parent.isDirectory()) {
                    // The filter narrows the parent's listing to names containing this name, then
                    // an exact, case-sensitive match is required. So a file that exists only under
                    // a name differing in case is not counted as listed.
                    String[] filesInParent = parent.list(new SameNameFilter(file));
                    for (String string : filesInParent) {
                        if (string.equals(file.getName()))
                            return true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getFileExtension(String name){
        if (name.contains(".")) {
            // Text after the last dot, lowercased: "Photo.JPG" gives "jpg" and "archive.tar.gz"
            // gives "gz"; a name with no dot gives "".
            return name.substring(name.lastIndexOf(".")+1).toLowerCase();
        }
        return "";
    }

    public static String getFileName(String fileName){
        if (fileName.contains("/")) {
            // Text after the last slash. A bare name without any slash returns "", not the name
            // itself.
            return fileName.substring(fileName.lastIndexOf("/")+1);
        }
        return "";
    }

    public static String formatDuration(long duration){
        // Hours appear only from one hour up: 3,725,000 ms gives "01:02:05", while 125,000 ms
        // gives "02:05".
        if(TimeUnit.MILLISECONDS.toHours(duration) > 0) {
            return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        }

        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public static String getDirectorySizeText(final File directory) {
        if (!directory.isDirectory()) {
            return "";
        }
        // The whole tree is summed through commons-io before formatting; a plain file gives ""
        // instead of its length.
        long lengthOfFile =  FileUtils.sizeOfDirectory(directory);
        try {
            return formatFileSize(lengthOfFile);
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static long getAvailableSpace(String path) {
        // Returns bytes
        StatFs statFs = new StatFs(path);
        // Bytes available to apps: block size times available blocks.
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    public static String formatFileSize(long size) {
        Context context = App.getInstance().getApplicationContext();
        return Formatter.formatShortFileSize(context, size);
    }

    public static void notifyMediaScanner(File file, Context context) {
        Uri contentUri = Uri.fromFile(file);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
        // The broadcast asks the media scanner to index this file, so media apps can pick it up.
        context.sendBroadcast(mediaScanIntent);
    }

    public static List<String> getStorageVolumes(final Context context) {
        // Before API 23 the environment variables give the primary root: EMULATED_STORAGE_TARGET,
        // with the user id appended when known, else EXTERNAL_STORAGE or a fallback path.
        // SECONDARY_STORAGE adds further roots.
        final List<String> volumes = new ArrayList<>();
        String external = System.getenv("EXTERNAL_STORAGE");
        String secondary = System.getenv("SECONDARY_STORAGE");
        String emulated = System.getenv("EMULATED_STORAGE_TARGET");

        if (TextUtils.isEmpty(emulated)) {
            if(TextUtils.isEmpty(external)) {
                if(new File("/storage/sdcard0").exists()) {
                    volumes.add("/storage/sdcard0");
                }
                else {
                    volumes.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                }
            }
            else {
                volumes.add(external);
            }
        } else {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            final String[] folders = SLASH_PATTERN.split(path);
            // The last segment of the external storage path counts as a user id only if it parses
            // as an integer, e.g. "/storage/emulated/0" gives "0".
            final String lastSegment = folders[folders.length - 1];
            boolean isDigit = false;
            try {
                Integer.valueOf(lastSegment);
                isDigit = true;
            } catch (NumberFormatException ignored) {
            }
            String rawUserId = isDigit ? lastSegment : "";
            if (TextUtils.isEmpty(rawUserId)) {
                volumes.add(emulated);
            } else {
                volumes.add(TextBuilder.create(emulated).append(File.separator).append(rawUserId).toString());
            }
        }

        if (!TextUtils.isEmpty(secondary)) {
            // SECONDARY_STORAGE may hold several roots joined by the path separator.
            Collections.addAll(volumes, secondary.split(File.pathSeparator));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, everything taken from environment variables is dropped, and only the
            // app-specific folders below decide the list.
            volumes.clear();
        }

        List<String> result = new ArrayList<>();
        File[] files = context.getExternalFilesDirs("external");
        for (File file : files) {
            // Entries are null for volumes that are not currently available.
            if (file != null) {
                // An app-specific folder looks like <root>/Android/data/<package>/files/external,
                // so cutting at /Android/data leaves the volume root, e.g. /storage/emulated/0.
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index >= 0) {
                    String path = file.getAbsolutePath().substring(0, index);
                    try {
                        path = new File(path).getCanonicalPath();
                    } catch (IOException e) {
                        // Keep non-canonical path.
                    }
                    result.add(path);
                }
            }
        }
        if (result.isEmpty()) {
            // With no usable entries a fixed path is tried, and it is kept only if it is a
            // readable directory.
            result.add("/storage/sdcard1");
        }
        for (String aResult : result) {
            File dir = new File(aResult);
            // Roots already in the list or not readable directories are skipped, so this step adds
            // no duplicates.
            if (!volumes.contains(aResult) && dir.canRead() && dir.isDirectory()) {
                volumes.add(aResult);
            }
        }
        return volumes;
    }
}
