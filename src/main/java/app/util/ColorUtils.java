package app.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.facebook.soloader.SoLoader;
import com.selvenia.file.manager.App;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.optimize.CheckRamReceiver;
import com.selvenia.file.manager.ui.optimize.OptimizeReceiver;

import app.model.AppInfo;
import app.model.FileItem;
import app.model.FileTypeUtils;
import app.model.MediaQuery;
import app.model.Settings;
import app.prefs.PrefsManager;
import app.cache.model.DefaultItemLayout;
import app.cache.model.PackageJunk;
import app.cache.model.ViewState;
import app.sort.FileInfoComparator;
import app.sort.FileNameComparator;
import app.sort.FileNameFilter;
import app.storage.util.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.io.FileUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ColorUtils {
    /**
     * Set once the native image transcoder library has loaded. loadImageTranscoder reads and sets
     * it inside its synchronized block, so callers that go through that method load the library at
     * most once per process.
     */
    public static boolean soLoaded;

    public static Method cachedUnlinkMethod = null;
    public static boolean enabled;
    public static ScheduledExecutorService scheduler;

    // Animator attribute sets read by the animator XML parser below, in ascending id order.
    private static final int[] STYLEABLE_ANIMATOR = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode,
            android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType};
    /**
     * Index 0 is ordering, which parseAnimatorSet reads from nested set tags to choose between
     * playing children together or in sequence.
     */
    private static final int[] STYLEABLE_ANIMATOR_SET = {android.R.attr.ordering};
    /**
     * Indices as parseAnimatorSet reads them: 0 valueFrom, 1 valueTo, 2 valueType, 3 propertyName.
     * createPropertyValuesHolder is then given 0 and 1 as the from and to ids.
     */
    private static final int[] STYLEABLE_PROPERTY_VALUES_HOLDER = {android.R.attr.valueFrom,
            android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName};
    /**
     * Indices as the keyframe parsing reads them: 0 value, 1 interpolator, 2 valueType, 3
     * fraction. They match the numbers passed to getNamedFloat, peekNamedValue and
     * getNamedResourceId.
     */
    private static final int[] STYLEABLE_KEYFRAME = {android.R.attr.value, android.R.attr.interpolator,
            android.R.attr.valueType, android.R.attr.fraction};
    /**
     * Indices as parseValueAnimator reads them: 0 propertyName, 1 pathData, 2 propertyXName, 3
     * propertyYName.
     */
    private static final int[] STYLEABLE_PROPERTY_ANIMATOR = {android.R.attr.propertyName,
            android.R.attr.pathData, android.R.attr.propertyXName, android.R.attr.propertyYName};

    /**
     * Keeps the files whose type, as FileTypeUtils computes it from displayName and the single
     * isDirectory flag given for the whole list, equals type. The order of allFiles is kept, and
     * an empty list comes back when nothing matches.
     */
    public static List<FileItem> filterByMediaType(List<FileItem> allFiles, int type, boolean isDirectory) {
        List<FileItem> matches = new ArrayList<FileItem>();
        for (FileItem file : allFiles) {
            if (FileTypeUtils.getFileType(file.displayName, isDirectory) == type)
                matches.add(file);
        }
        return matches;
    }

    /**
     * Linear search comparing each item's displayName, which holds the full path throughout this
     * class, with path. Returns the first matching index or -1. An item whose displayName is null
     * throws NullPointerException.
     */
    public static int indexOfPath(List<FileItem> items, String path) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).displayName.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts apps in place. Collections.sort is stable, so apps the comparator treats as equal keep
     * their relative order.
     */
    public static void sortByOrder(List<AppInfo> apps, int sortOrder) {
        Collections.sort(apps, new FileInfoComparator(sortOrder, -1));
    }

    /**
     * Registers two repeating RTC_WAKEUP alarms that start now, one per receiver. Both
     * PendingIntents use request code 0 and FLAG_UPDATE_CURRENT but target different receiver
     * classes, so they stay distinct. Each is cancelled first, so a repeat call replaces the
     * earlier alarm instead of adding a second one. Any failure, including a missing AlarmManager,
     * is printed and swallowed.
     */
    public static void scheduleOptimizeAlarms(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent receiverIntent = new Intent(context, OptimizeReceiver.class);
            PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                am.cancel(pendingAlarmIntent);
            } catch (Exception e) {
            }
            // The trigger time is the current wall-clock time, so the first broadcast fires at
            // once; after that it repeats every 300000 ms, that is 5 minutes.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 300000L, pendingAlarmIntent);

            Intent alarmIntent = new Intent(context, CheckRamReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                am.cancel(pendingIntent);
            } catch (Exception e) {
            }
            // Same pattern for CheckRamReceiver, repeating every 120000 ms, that is 2 minutes.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120000L, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure directory exists as a directory. An existing directory returns at once, and an
     * existing plain file is deleted first. A failed delete or a failed creation raises
     * CreateDirectoryException carrying the absolute path.
     */
    public static void ensureDirectory(File directory) throws com.facebook.common.file.FileUtils.CreateDirectoryException {
        if (directory.exists()) {
            if (directory.isDirectory()) {
                return;
            }

            if (!directory.delete()) {
                throw new com.facebook.common.file.FileUtils.CreateDirectoryException(directory.getAbsolutePath(),
                        new com.facebook.common.file.FileUtils.FileDeleteException(directory.getAbsolutePath()));
            }
        }

        // mkdirs returns false when the directory already exists, so the isDirectory check keeps a
        // directory that another thread or process created in between from counting as a failure.
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new com.facebook.common.file.FileUtils.CreateDirectoryException(directory.getAbsolutePath());
        }
    }

    /**
     * Copies one plain file into the directory path; directories return without doing anything.
     * The destination comes from resolveCopyTarget, so an existing name turns into a _copy or
     * numbered name rather than being overwritten. For a media type, judged by iconRes, the new
     * path also gets a media store row and a scanner notification. An IOException is printed and
     * swallowed, so callers get no sign of failure.
     */
    public static void copyFileInto(String path, FileItem fileInfo) {
        if (fileInfo.directory) return;
        FileItem copiedFile = resolveCopyTarget(path, fileInfo);
        File srcFile = new File(fileInfo.displayName);
        File distFile = new File(copiedFile.displayName);
        try {
            // The true flag keeps the source's last-modified date on the copy.
            FileUtils.copyFile(srcFile, distFile, true);
            if (FileTypeUtils.isMediaType(fileInfo.iconRes)) {
                insertMediaRecord(copiedFile);
                StorageUtils.notifyMediaScanner(distFile, App.getInstance().getApplicationContext());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in pixels of the default display, read through the WindowManager of the given context.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static long[] getMemoryInfo(Context context) {
        // Index 0 receives total memory in bytes and index 1 available memory. If the
        // ActivityManager call throws, both stay 0.
        long[] memInfo = new long[]{0, 0};
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);

            // total and available memory
            memInfo[0] = mi.totalMem;
            memInfo[1] = mi.availMem;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return memInfo;

    }

    public static boolean objectsEqual(Object a, Object b) {
        // Null-safe equality. Two nulls or the same reference give true, a null a gives false
        // without calling equals, and otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static String getPublicDirectoryPath(int type) {
        // Maps the app's media type codes to public storage folders: 1 music, 8 pictures, 14
        // movies, 18 documents. Any other code gives an empty string. getExtensionForType uses the
        // same codes 1, 8 and 14.
        switch (type) {
            case 1:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
            case 8:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            case 14:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            case 18:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            default:
                return "";
        }
    }

    public static PackageJunk getAppStorageSummary() {
        // Walks every installed application, skips those flagged FLAG_SYSTEM and sums
        // AppInfo.getSize over the rest. The summary carries the app count, the byte total and
        // that total formatted by StorageUtils.
        List<AppInfo> appList = new ArrayList<>();
        PackageManager pm = App.getInstance().getPackageManager();
        long spaceTotal = 0;
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : appInfos) {
            AppInfo createPackageInfo = new AppInfo(packageInfo);
            try {
                PackageInfo info = pm.getPackageInfo(packageInfo.packageName, 0);
                // The system flag is taken from a fresh getPackageInfo lookup. A package removed
                // between listing and lookup throws NameNotFoundException, which is printed, and
                // that package is left out.
                boolean isSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystemApp)
                    continue;
                appList.add(createPackageInfo);
                spaceTotal += createPackageInfo.getSize();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        PackageJunk summary = new PackageJunk();
        summary.fileCount = appList.size();
        summary.size = spaceTotal;
        summary.sizeText = StorageUtils.formatFileSize(spaceTotal);
        return summary;
    }

    public static void loadImageTranscoder() {
        // The lock is the class object of NativeJpegTranscoderSoLoader, shared with any other code
        // that synchronizes on it.
        synchronized (com.facebook.imagepipeline.nativecode.NativeJpegTranscoderSoLoader.class) {
            // If loadLibrary throws, soLoaded stays false, so the next call tries again.
            if (!soLoaded) {
                SoLoader.loadLibrary("native-imagetranscoder");
                soLoaded = true;
            }
        }
    }

    public static void sortFiles(List<FileItem> files) {
        // Sorts files in place. Collections.sort is stable, so items the comparator treats as
        // equal keep their order.
        Collections.sort(files, new FileNameComparator(1));
    }

    public static Pair<Integer, Integer> readWebpLosslessSize(InputStream is) throws IOException {
        // Skip four bytes
        readInt32(is);

        // Check for the signature byte assuming it's 0x2f
        if ((byte) (is.read() & 0xff) != 0x2f) {
            return null;
        }

        // The cast to byte and mask keep each value in 0 to 255. End of stream, -1, turns into 255
        // here instead of raising an error.
        int data1 = (byte) is.read() & 0xff;
        int data2 = (byte) is.read() & 0xff;
        int data3 = (byte) is.read() & 0xff;
        int data4 = (byte) is.read() & 0xff;

        // 14 bits of width, then 14 bits of height, both stored minus one
        int width = (data1 | (data2 & 0x3f) << 8) + 1;
        // Height takes the top 2 bits of data2, all of data3 and the low 4 bits of data4. Example:
        // bytes 0x3F, 0xC1, 0x3B, 0x00 give width 0x13F + 1 = 320 and height (0x3B << 2 | 3) + 1 =
        // 240.
        int height = ((data4 & 0xf) << 10 | data3 << 2 | (data2 & 0xc0) >> 6) + 1;
        return new Pair<>(width, height);
    }

    public static Settings loadConfig() {
        // A missing key parses as "{}". If Gson throws or returns null, a new Settings is written
        // back under CONFIG as its toString text. Another new Settings instance is returned, not
        // the one written.
        String config = PrefsManager.getInstance().preferences.getString("CONFIG", "{}");
        try {
            Settings type = App.getInstance().getGson().fromJson(config, Settings.class);
            if (type != null) return type;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Settings settings = new Settings();
        PrefsManager.getInstance().preferences.edit().putString("CONFIG", settings.toString()).apply();
        return new Settings();
    }

    /**
     * Gets unsigned 24-bit little-endian.
     */
    public static int readUInt24LE(InputStream is) throws IOException {
        // Bytes arrive low first, so 0x01, 0x02, 0x03 give 0x030201. Each byte is masked before
        // shifting, so the result stays in 0 to 0xFFFFFF. At end of stream each missing byte
        // counts as 0xFF.
        int o = (byte) (is.read() & 0xff) & 0xff;
        o |= (byte) (is.read() & 0xff) << 8 & 0xff00;
        o |= (byte) (is.read() & 0xff) << 16 & 0xff0000;
        return o;
    }

    public static int clamp(int minValue, int value, int maxValue) {
        // Bounds value to the range from minValue to maxValue; for example clamp(0, 300, 255) is
        // 255 and clamp(0, -5, 255) is 0. When minValue exceeds maxValue, the result is minValue.
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public static void hideKeyboard(Activity activity) {
        // Asks the input method to hide the keyboard using the focused view's window token. With
        // no focus, a new View stands in. It is not attached to a window, so its getWindowToken
        // returns null.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void forceStopPackage(String packageName) {
        BufferedReader br = null;
        try {
            // Runs am kill all and then am force-stop for packageName as separate processes. Each
            // output reader is opened and closed without being read. waitFor is not called, so the
            // commands may still be running when this returns. Failures are only printed.
            Process process = Runtime.getRuntime().exec("am kill all " + packageName);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        try {
            Process process = Runtime.getRuntime().exec("am force-stop " + packageName);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static ViewState buildSettings(DefaultItemLayout config) {
        // Derives the ViewState flags from the layout config. searchMode sets primaryEnabled and
        // clears primaryDisabled, and the reverse happens otherwise; value copies singleSelected.
        ViewState viewOption = new ViewState();
        if (config.searchMode) {
            viewOption.primaryEnabled = true;
            viewOption.primaryDisabled = false;
        } else {
            viewOption.primaryEnabled = false;
            viewOption.primaryDisabled = true;
        }
        // In selection mode the grid is shown and selected, the list option is off, and
        // allSelected decides which grid option flag is set. Outside it the list is shown, both
        // grid option flags are cleared, and copying alone decides listOptionEnabled.
        if (config.selectionMode) {
            viewOption.listVisible = false;
            viewOption.gridVisible = true;
            viewOption.gridSelected = true;
            viewOption.listOptionEnabled = false;
            if (config.allSelected) {
                viewOption.gridOptionEnabled = true;
                viewOption.gridOptionDisabled = false;
            } else {
                viewOption.gridOptionEnabled = false;
                viewOption.gridOptionDisabled = true;
            }
        } else {
            viewOption.gridSelected = false;
            viewOption.listVisible = true;
            viewOption.gridVisible = false;
            viewOption.gridOptionEnabled = false;
            viewOption.gridOptionDisabled = false;
            if (config.copying) {
                viewOption.listOptionEnabled = true;
            } else {
                viewOption.listOptionEnabled = false;
            }
        }
        viewOption.value = config.singleSelected;
        return viewOption;
    }

    public static String secureHashKey(com.facebook.cache.common.CacheKey value) throws UnsupportedEncodingException {
        // SHA-1 of the key's URI string in UTF-8, encoded by makeSHA1HashBase64. The same URI
        // always yields the same string, which is what lets it serve as a stable cache file name.
        return com.facebook.common.util.SecureHashUtil.makeSHA1HashBase64(value.getUriString().getBytes("UTF-8"));
    }

    /**
     * Recursively delete everything in {@code dir}.
     */
    public static boolean deleteRecursively(File dir) {
        // Empties a directory through deleteContents, which calls back here for each child, then
        // deletes dir itself. Only the final delete decides the result. A child that could not be
        // removed leaves the directory non-empty, its delete fails, and false comes back.
        if (dir.isDirectory()) {
            deleteContents(dir);
        }

        return dir.delete();
    }

    public static void throwUnchecked(Throwable t) {
        // Rethrows t unchanged when it is an Error or a RuntimeException. For null and for checked
        // exceptions it returns normally, and propagate relies on that to wrap the rest.
        if (t != null && Error.class.isInstance(t)) {
            throw Error.class.cast(t);
        }
        if (t != null && RuntimeException.class.isInstance(t)) {
            throw RuntimeException.class.cast(t);
        }
    }

    public static void deleteFileEntry(FileItem fileInfo) {
        // Deletes one plain file with commons-io forceDelete and then removes its media store row
        // by path; directories return untouched. If forceDelete throws, the row deletion is
        // skipped, so the media row stays.
        if (fileInfo.directory) return;
        File file = new File(fileInfo.displayName);
        try {
            FileUtils.forceDelete(file);
            deleteMediaRecord(fileInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void syncFilesToDisk(File path) throws IOException {
        // Flushes every file under path to storage by opening it read-only and syncing its
        // descriptor, recursing into directories.
        if (path.isDirectory()) {
            File[] pathFiles = path.listFiles();
            // listFiles returns null for an unreadable directory. The IOException then stops the
            // whole walk, so files not yet reached are not synced.
            if (pathFiles == null) {
                throw new IOException("cannot list directory " + path);
            }
            for (int i = 0; i < pathFiles.length; i++) {
                syncFilesToDisk(pathFiles[i]);
            }
        } else {
            // Paths ending in _lock are skipped and never opened.
            if (path.getPath().endsWith("_lock"))
                return;
            try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
                f.getFD().sync();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
        } else {
            return (mode == AppOpsManager.MODE_ALLOWED);
        }
    }

    public static Interpolator loadInterpolatorById(Context context, int interpolatorId) throws Resources.NotFoundException {
        // An unknown id throws Resources.NotFoundException. The animator and keyframe parsers
        // below let it escape.
        return AnimationUtils.loadInterpolator(context, interpolatorId);
    }

    public static Pair<Integer, Integer> readVp8Dimensions(InputStream is) throws IOException {
        // Reads the frame size of a lossy VP8 bitstream. After skipping 7 bytes it expects three
        // start-code bytes, then reads width and height as 16-bit little-endian fields. A
        // start-code mismatch returns null.
        is.skip(7);

        // Check for start code
        short b1 = (short) (is.read() & 0xff);
        short b2 = (short) (is.read() & 0xff);
        short b3 = (short) (is.read() & 0xff);
        if (b1 != 0x9d || b2 != 0x01 || b3 != 0x2a) {
            return null;
        }

        int width = readUInt16LE(is);
        int height = readUInt16LE(is);
        return new Pair<>(width, height);
    }

    public static void pasteIntoDirectory(String targetDirectory, FileItem sourceFileInfo) {
        // Copies a file or a whole directory into targetDirectory. Plain files go to copyFileInto.
        // IOException from the directory copy is printed and swallowed.
        if (sourceFileInfo.directory) {
            // A copy into the source itself or a folder under it is skipped: "/s/p/2" is skipped
            // for source "/s/p", a sibling such as "/s/p2" is not.
            if ((targetDirectory + File.separator).startsWith(sourceFileInfo.displayName + File.separator)) return;
            if (sourceFileInfo.directory) {
                // The folder is copied with commons-io copyDirectory under a name from
                // resolveCopyTarget, keeping file dates. Each media file found under the source
                // tree is then registered at the matching path inside the copy, and the scanner is
                // notified.
                FileItem targetFileInfo = resolveCopyTarget(targetDirectory, sourceFileInfo);
                File srcFile = new File(sourceFileInfo.displayName);
                File destFile = new File(targetFileInfo.displayName);
                try {
                    FileUtils.copyDirectory(srcFile, destFile, true);
                    // queryFilesByTypes matches the source folder and every folder below it, so
                    // media in nested folders are registered too.
                    List<FileItem> files = queryFilesByTypes(sourceFileInfo.displayName, FileTypeUtils.getMediaTypes(), false);
                    for (FileItem item : files) {
                        // Swaps the source prefix for the copy's. Source /s/p, item /s/p/a/x.jpg
                        // and copy /t/p give /t/p/a/x.jpg.
                        String toPath = targetFileInfo.displayName + item.displayName.substring(sourceFileInfo.displayName.length());
                        String fileName = item.title;
                        MediaQuery queryAddition = MediaQuery.forCategory(item.iconRes);
                        ContentResolver mContentResolver = App.getInstance().getContentResolver();
                        Uri baseUrl = queryAddition.contentUri;
                        ContentValues values = new ContentValues(2);
                        values.put(MediaStore.Files.FileColumns.TITLE, fileName);
                        values.put(MediaStore.Files.FileColumns.DATA, toPath);
                        mContentResolver.insert(baseUrl, values);
                        StorageUtils.notifyMediaScanner(new File(toPath), App.getInstance().getApplicationContext());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            copyFileInto(targetDirectory, sourceFileInfo);
        }
    }

    /**
     * Deletes the given file, recursively deleting the contents if
     * necessary.
     * Throws if the file could not be deleted.
     */
    public static void deleteTree(File file) throws IOException {
        // Children are removed depth-first before the directory itself, since only an empty
        // directory can be deleted.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // An unlistable directory returns quietly, without deleting anything and without
            // throwing.
            if (children == null) {
                return;
            }
            for (File child : children) {
                deleteTree(child);
            }
        }
        // A false delete counts as failure only if the file is still there, so a file that
        // disappears meanwhile is not an error.
        if (!file.delete() && file.exists()) {
            throw new IOException("could not delete: " + file);
        }
    }

    public static PackageJunk getMediaStats(int type) {
        // Counts the media store rows of one category and sums their size column, using the
        // MediaQuery's URI, columns and selection.
        MediaQuery queryAddition = MediaQuery.forCategory(type);
        ContentResolver mContentResolver = App.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = mContentResolver.query(queryAddition.contentUri, new String[]{queryAddition.displayNameColumn, queryAddition.dataColumn, queryAddition.sizeColumn, queryAddition.dateModifiedColumn}, queryAddition.selection, queryAddition.selectionArgs, null);
        long spaceTotal = 0;
        int count = 0;
        try {
            // A null cursor makes getCount throw here. The exception is printed, and the result is
            // then zero files and zero bytes.
            count = cursor.getCount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    spaceTotal += cursor.getLong(cursor.getColumnIndexOrThrow(queryAddition.sizeColumn));
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Arguments are the formatted size, the byte total, the row count and the category.
        return new PackageJunk(StorageUtils.formatFileSize(spaceTotal), spaceTotal, count, type);
    }

    public static void insertMediaRecord(FileItem toPathInfo) {
        // The new row gets only TITLE and DATA, that is the title and the full path, in the
        // category chosen by iconRes. The returned URI is not used.
        String fileName = toPathInfo.title;
        MediaQuery queryAddition = MediaQuery.forCategory(toPathInfo.iconRes);
        ContentResolver mContentResolver = App.getInstance().getContentResolver();
        Uri baseUrl = queryAddition.contentUri;
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Files.FileColumns.TITLE, fileName);
        values.put(MediaStore.Files.FileColumns.DATA, toPathInfo.displayName);
        mContentResolver.insert(baseUrl, values);
    }

    public static List<FileItem> listFilesByType(int type, boolean hideHiddenFiles) {
        // Lists every media store row of one category, newest modification first. Each item gets
        // the title, the full path in displayName, the result of getParentPath in extension and
        // getFileName of that in mimeType.
        List<FileItem> files = new ArrayList<>();
        MediaQuery queryAddition = MediaQuery.forCategory(type);
        ContentResolver mContentResolver = App.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = mContentResolver.query(queryAddition.contentUri, new String[]{queryAddition.displayNameColumn, queryAddition.dataColumn, queryAddition.dateModifiedColumn}, queryAddition.selection, queryAddition.selectionArgs, queryAddition.dateModifiedColumn + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    FileItem info = new FileItem();
                    info.iconRes = type;
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.displayNameColumn));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.dataColumn));
                    info.title = fileName;
                    info.displayName = path;
                    info.extension = StorageUtils.getParentPath(path);
                    info.mimeType = StorageUtils.getFileName(info.extension);
                    // Names starting with '.' and null names are dropped only when
                    // hideHiddenFiles is true.
                    if (hideHiddenFiles) {
                        if (fileName != null && fileName.indexOf('.') != 0)
                            files.add(info);
                    } else {
                        files.add(info);
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return files;
    }

    public static void moveListIntoDirectory(String baseDirectory) {
        // Moves every staged item into baseDirectory through copyOrMerge, each under a name from
        // resolveCopyTarget. Nothing happens unless baseDirectory is an existing directory. Any
        // exception ends the loop and is printed, so later items are not moved; the staged list is
        // not cleared.
        try {
            // The list is the JSON written by saveCopyingList. A missing key parses as "[]", an
            // empty list.
            List<FileItem> fromFiles = FileItem.listFromJson(PrefsManager.getInstance().preferences.getString("copying.list.of.fileModel.List", "[]"));
            if (new File(baseDirectory).isDirectory()) {
                for (FileItem file : fromFiles) {
                    // An item whose path equals the destination folder is skipped, so a folder is
                    // never moved into itself by name.
                    if (!file.displayName.equals(baseDirectory))
                        copyOrMerge(file, resolveCopyTarget(baseDirectory, file));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<FileItem> getSelectedFiles(List<FileItem> files) {
        // Returns the items whose selectedItem flag is set, in list order. If iteration throws,
        // for example on a null element, the error is printed and the items gathered so far are
        // returned.
        List<FileItem> selectedFiles = new ArrayList<>();
        try {
            for (FileItem file : files) {
                if (file.selectedItem)
                    selectedFiles.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedFiles;
    }

    public static void clearSelection(List<FileItem> files) {
        // Clears selectedItem on every item in place.
        for (FileItem file : files) {
            file.selectedItem = false;
        }
    }

    /**
     * Move or rename a file
     */
    public static boolean moveFile(FileItem fromPathInfo, FileItem toPathInfo) {
        // Renames with File.renameTo, which never copies data, so a move across storage volumes
        // returns false and changes nothing. Returns true only when the rename succeeded.
        if (fromPathInfo.directory) {
            if (fromPathInfo.directory) {
                File from = new File(fromPathInfo.displayName);
                File to = new File(toPathInfo.displayName);
                if (from.renameTo(to)) {
                    // After the rename the media store still holds the old paths, so a query on
                    // the old folder finds them. Each one gets a new row at the mapped path, its
                    // old row is deleted, and the new file is scanned.
                    List<FileItem> files = queryFilesByTypes(fromPathInfo.displayName, FileTypeUtils.getMediaTypes(), false);
                    for (FileItem item : files) {
                        // Same prefix swap as in pasteIntoDirectory. Old folder /a/b, new folder
                        // /a/c and item /a/b/x.mp3 give /a/c/x.mp3.
                        String toPath = toPathInfo.displayName + item.displayName.substring(fromPathInfo.displayName.length());
                        String fileName = item.title;
                        MediaQuery queryAddition = MediaQuery.forCategory(item.iconRes);
                        ContentResolver mContentResolver = App.getInstance().getContentResolver();
                        Uri baseUrl = queryAddition.contentUri;
                        ContentValues values = new ContentValues(2);
                        values.put(MediaStore.Files.FileColumns.TITLE, fileName);
                        values.put(MediaStore.Files.FileColumns.DATA, toPath);
                        mContentResolver.insert(baseUrl, values);
                        // delete index
                        deleteMediaRecord(item);
                        StorageUtils.notifyMediaScanner(new File(toPath), App.getInstance().getApplicationContext());
                    }
                } else return false;
                return true;
            }
        } else if (!fromPathInfo.directory) {
            File srcFile = new File(fromPathInfo.displayName);
            File distFile = new File(toPathInfo.displayName);
            if (srcFile.renameTo(distFile)) {
                // For a plain media file the same three steps run for that one path: insert the
                // new row, delete the old one, scan the new file.
                if (FileTypeUtils.isMediaType(fromPathInfo.iconRes)) {
                    insertMediaRecord(toPathInfo);
                    deleteMediaRecord(fromPathInfo);
                    StorageUtils.notifyMediaScanner(distFile, App.getInstance().getApplicationContext());
                }
                return true;
            }
        }
        return false;
    }

    public static List<String> toStringList(com.facebook.cache.common.CacheKey value) {
        // A MultiCacheKey yields one hashed entry per inner key, in order; any other key yields a
        // one-element list. The MultiCacheKey test comes first because it is a CacheKey as well.
        try {
            List<String> list;
            if (value instanceof com.facebook.cache.common.MultiCacheKey) {
                List<com.facebook.cache.common.CacheKey> array = ((com.facebook.cache.common.MultiCacheKey) value).getCacheKeys();
                list = new ArrayList<>(array.size());
                for (int i = 0; i < array.size(); i++) {
                    list.add(secureHashKey(array.get(i)));
                }
            } else {
                list = new ArrayList<>(1);
                list.add(secureHashKey(value));
            }
            return list;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // This can't happen, UTF-8 is always supported.
        }
    }

    /**
     * Creates a data source that has already failed.
     *
     * @param t the failure
     * @return a data source
     */
    public static <T> com.facebook.datasource.DataSource<T> failedFuture(Throwable t) {
        final com.facebook.datasource.SimpleDataSource<T> future = com.facebook.datasource.SimpleDataSource.create();
        // The returned source is already in its failed state, carrying t.
        future.setFailure(t);
        return future;
    }

    /**
     * Show soft keyboard for EditText
     */
    public static void showKeyboardFor(EditText mEditText, Context mContext) {
        // The view is made focusable, including in touch mode, before requestFocus, since a view
        // that cannot take focus ignores the request and showSoftInput would then have no focused
        // editor.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * Returns the ASCII byte representation of a String.
     */
    public static byte[] toAsciiBytes(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        try {
            // Characters outside ASCII do not throw; the encoder writes the charset's replacement
            // byte, '?', in their place.
            return string.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * Move file, if exists merge together
     */
    public static boolean copyOrMerge(FileItem from, FileItem to) {
        // Moves from to to. When to already exists, from is first moved to a free name next to it
        // and then renamed onto to. If the second move fails, the item stays under the free name
        // and false is returned. Nothing is merged file by file; the outcome rests on the two
        // moveFile calls.
        File toFile = new File(to.displayName);
        if (toFile.exists()) {
            // searchPath is the parent folder of to, so the free name lies in the same folder and
            // the second rename stays inside one directory.
            String searchPath = StorageUtils.getParentPath(to.displayName);
            FileItem newTo = resolveCopyTarget(searchPath, to);
            if (moveFile(from, newTo)) {
                return moveFile(newTo, to);
            }
            return false;
        } else {
            return moveFile(from, to);
        }
    }

    public static void checkBounds(int off, int arraySize, int insideOff, int insideLen, int rangeSize) {
        // Throws IllegalArgumentException unless insideLen, off and insideOff are non-negative,
        // off + insideLen fits in rangeSize and insideOff + insideLen fits in arraySize. For
        // example off 4, insideLen 6, rangeSize 10 passes, and rangeSize 9 throws.
        checkArgument(insideLen >= 0);
        checkArgument(off >= 0);
        checkArgument(insideOff >= 0);
        checkArgument(off + insideLen <= rangeSize);
        checkArgument(insideOff + insideLen <= arraySize);
    }

    public static int readIntN(InputStream is, int n, boolean littleEndian) throws IOException {
        // Reads n bytes into an int, first byte lowest when littleEndian and first byte highest
        // otherwise, and throws IOException at end of stream. For bytes 0x12, 0x34 and n 2,
        // little-endian gives 0x3412 and big-endian 0x1234. Only n from 0 to 4 fits in the int,
        // and n 0 returns 0 without reading.
        int o = 0;
        for (int i = 0; i < n; ++i) {
            int x = is.read();
            if (x == -1) {
                throw new IOException("no more bytes");
            }
            o = littleEndian ? (o | ((x & 0xff) << (8 * i))) : ((o << 8) | (x & 0xff));
        }
        return o;
    }

    public static void walkTree(File root, com.facebook.common.file.FileTreeVisitor fileVisitor) {
        // preVisitDirectory is called on a directory before its entries and postVisitDirectory after
        // them, and visitFile is called for each plain file.
        fileVisitor.preVisitDirectory(root);
        // listFiles returns null for an unreadable directory. Its children are then skipped, but
        // both directory callbacks still run for it.
        File[] children = root.listFiles();
        if (children != null) {
            for (File file : children) {
                if (file.isDirectory()) {
                    // Subdirectories recurse, so every directory, the root included, gets its pre
                    // and post callbacks around its own entries.
                    walkTree(file, fileVisitor);
                } else {
                    fileVisitor.visitFile(file);
                }
            }
        }
        fileVisitor.postVisitDirectory(root);
    }

    public static void showUsagePermissionDialog(Activity activity) {
        // Shows a dialog that cannot be cancelled. OK opens the system usage-access settings
        // screen, and Late only dismisses. Back presses and outside taps do not close it, so one
        // of the two buttons must be used.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage("To optimize your phone, you need grant to access usage data permission")
                .setPositiveButton("OK", (dialog, which) ->
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)))
                .setNegativeButton("Late", (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .show();
    }

    /**
     * Computes the sample size for decoding the encoded image so that it fits the
     * requested size and the maximum bitmap size.
     */
    public static int calculateInSampleSize(com.facebook.imagepipeline.common.RotationOptions rotationOptions, com.facebook.imagepipeline.common.ResizeOptions resizeOptions,
                                            com.facebook.imagepipeline.image.EncodedImage encodedImage, int maxBitmapSize) {
        // The result is never below 1. The resize ratio picks a starting sample by the rules
        // below, and the size cap afterwards can only raise it.
        if (!com.facebook.imagepipeline.image.EncodedImage.isMetaDataAvailable(encodedImage)) {
            // does not have dimensions
            return 1;
        }

        checkArgument(com.facebook.imagepipeline.image.EncodedImage.isMetaDataAvailable(encodedImage));
        float downsampleRatio;
        // A missing or non-positive requested side, or a zero width or height, leaves the ratio at
        // 1.0. Only the size cap below can then raise the sample.
        if (resizeOptions != null && resizeOptions.height > 0 && resizeOptions.width > 0) {
            if (encodedImage.getWidth() != 0) {
                if (encodedImage.getHeight() != 0) {
                    int rotationAngle;
                    if (!rotationOptions.useImageMetadata()) {
                        rotationAngle = 0;
                    } else {
                        rotationAngle = encodedImage.getRotationAngle();
                        checkArgument(rotationAngle == 0 || rotationAngle == 90 || rotationAngle == 180 || rotationAngle == 270);
                    }
                    // For 90 and 270 the height and width are swapped before the ratios are
                    // taken. When the rotation options ignore the image metadata, the angle is
                    // treated as 0.
                    final boolean swapDimensions = rotationAngle == 90 || rotationAngle == 270;
                    int widthAfterRotation;
                    if (swapDimensions) {
                        widthAfterRotation = encodedImage.getHeight();
                    } else {
                        widthAfterRotation = encodedImage.getWidth();
                    }
                    int heightAfterRotation;
                    if (swapDimensions) {
                        heightAfterRotation = encodedImage.getWidth();
                    } else {
                        heightAfterRotation = encodedImage.getHeight();
                    }
                    float widthRatio = (float) resizeOptions.width / widthAfterRotation;
                    float heightRatio = (float) resizeOptions.height / heightAfterRotation;
                    // The larger ratio is used so that both requested sides are still covered
                    // after sampling. A request of width 400, height 300 on a 1600x1200 image gives
                    // 0.25 and 0.25, so 0.25.
                    downsampleRatio = Math.max(widthRatio, heightRatio);
                    Object[] args = {resizeOptions.width, resizeOptions.height, widthAfterRotation, heightAfterRotation,
                            widthRatio, heightRatio, downsampleRatio};
                    if (com.facebook.common.logging.FLog.isLoggable(com.facebook.common.logging.FLog.VERBOSE)) {
                        com.facebook.common.logging.FLog.v("DownsampleUtil",
                                "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                                args);
                    }
                } else {
                    downsampleRatio = 1.0F;
                }
            } else {
                downsampleRatio = 1.0F;
            }
        } else {
            downsampleRatio = 1.0F;
        }

        // Turn the ratio into a sample size: powers of two for JPEG, any integer otherwise.
        int sample = 1;
        if (encodedImage.getImageFormat() == com.facebook.imageformat.DefaultImageFormats.JPEG) {
            // Ratios above 2/3 keep sample 1. For JPEG the sample doubles from 2 while the next
            // power of two is still too coarse, and it stops at the first nextSample where
            // 1/nextSample plus a third of that reaches the ratio. Example: ratio 0.25 tests 4
            // (0.333, too big, so sample becomes 4) and then 8 (0.167), which stops at 4.
            if (!(downsampleRatio > 0.6666667F)) {
                sample = 2;
                while (true) {
                    int nextSample = sample * 2;
                    double intermediate = 1.0 / nextSample;
                    if (intermediate * 0.3333333432674408 + intermediate <= downsampleRatio) {
                        break;
                    }
                    sample = nextSample;
                }
            }
        } else if (!(downsampleRatio > 0.6666667F)) {
            // Other formats count divisor up from 2 and take divisor - 1 at the first divisor
            // where 1/divisor + (1/3)/(divisor² - divisor) reaches the ratio. Ratio 0.25: divisor
            // 2 gives 0.667, 3 gives 0.389, 4 gives 0.278, and 5 gives 0.217, so the sample is 4.
            // The ratio is positive here, so the shrinking left side always ends the loop.
            int divisor = 2;
            while (true) {
                double value = divisor;
                if (1.0 / (Math.pow(value, 2.0) - value) * 0.3333333432674408 + 1.0 / value <= downsampleRatio) {
                    sample = divisor - 1;
                    break;
                }
                divisor++;
            }
        }

        // sample cannot be larger than the larger dimension of the image.
        int height = encodedImage.getHeight();
        int maxDimension = Math.max(height, encodedImage.getWidth());

        // With resize options present, their maxBitmapSize field sets the cap and the argument is
        // ignored.
        float softMaxPixels =
                resizeOptions != null ? resizeOptions.maxBitmapSize : maxBitmapSize;
        // JPEG doubles the sample and other formats add 1 until the larger side divided by the
        // sample fits the cap. Example: a 5000-pixel side with cap 2048 goes from 1 to 2 and then
        // 4 for JPEG (1250), or to 2 and then 3 for others (1666).
        while (maxDimension / sample > softMaxPixels) {
            if (encodedImage.getImageFormat() == com.facebook.imageformat.DefaultImageFormats.JPEG) {
                sample *= 2;
                continue;
            }
            sample++;
        }

        return sample;
    }

    public static com.facebook.common.internal.Objects.ToStringHelper toStringHelper(Object o) {
        // Anonymous-class numbers such as $1 collapse to a bare $, and everything up to the last
        // $, or else the last dot, is cut. Example: app.util.Outer$Inner gives Inner, and
        // app.util.Outer gives Outer.
        String className = o.getClass().getName().replaceAll("\\$[0-9]+", "\\$");
        int start = className.lastIndexOf('$');

        if (start == -1) {
            start = className.lastIndexOf('.');
        }

        com.facebook.common.internal.Objects.ToStringHelper simpleName = com.facebook.common.internal.Objects.toStringHelper(className.substring(start + 1));
        return simpleName;
    }

    public static void resumeCopyOperations(String baseDirectory) {
        try {
            // Pastes every staged item into baseDirectory. When the stored media type passes
            // isMediaType, copyByType copies only that type's files; otherwise pasteIntoDirectory
            // copies files and whole folders. An exception stops the loop and is printed, and the
            // staged state is left as it is.
            List<FileItem> fromFiles = FileItem.listFromJson(PrefsManager.getInstance().preferences.getString("copying.list.of.fileModel.List", "[]"));
            int type = PrefsManager.getInstance().preferences.getInt("type.of.copying.media", -1);
            for (FileItem file : fromFiles) {
                if (FileTypeUtils.isMediaType(type))
                    copyByType(baseDirectory, file, type);
                else
                    pasteIntoDirectory(baseDirectory, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static RuntimeException propagate(Throwable throwable) {
        // Never returns normally. Errors and RuntimeExceptions are rethrown as they are, any other
        // throwable is wrapped in a new RuntimeException, and null gives NullPointerException. The
        // return type lets callers write throw propagate(t), so the compiler sees that branch end.
        if (throwable == null) {
            throw new NullPointerException();
        }
        throwUnchecked(throwable);
        throw new RuntimeException(throwable);
    }

    public static void checkState(boolean expression) {
        // Throws IllegalStateException without a message when expression is false.
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        // String.valueOf turns a null message into the text null instead of failing.
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static int readInt32(InputStream is) throws IOException {
        // Little-endian 32-bit read: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678. The last byte
        // fills bit 31, so a last byte of 0x80 or more gives a negative int. At end of stream each
        // missing byte reads as 0xFF.
        int o = (byte) is.read() & 0xff;
        o |= (byte) is.read() << 8 & 0xff00;
        o |= (byte) is.read() << 16 & 0xff0000;
        o |= (byte) is.read() << 24 & 0xff000000;
        return o;
    }

    public static void pasteByType(String baseDirectory, int type) {
        // Moves staged files of one media type into baseDirectory through copyOrMerge, each under
        // a free name from resolveCopyTarget. Nothing happens unless baseDirectory is an existing
        // directory, and an exception ends the work and is printed.
        try {
            List<FileItem> fromFiles = FileItem.listFromJson(PrefsManager.getInstance().preferences.getString("copying.list.of.fileModel.List", "[]"));
            File base = new File(baseDirectory);
            if (base.isDirectory()) {
                List<FileItem> typeFiles = new ArrayList<>();
                for (FileItem file : fromFiles) {
                    // An item whose path is the destination or one of its parent folders is
                    // skipped, using the same separator-terminated prefix test as
                    // pasteIntoDirectory.
                    if ((baseDirectory + File.separator).startsWith(file.displayName + File.separator)) continue;
                    if (file.iconRes == type)
                        typeFiles.add(file);
                    else if (file.directory)
                        typeFiles.addAll(queryFilesInDirectory(file.displayName, type, false));
                }
                for (FileItem item : typeFiles) {
                    FileItem toPathInfo = resolveCopyTarget(baseDirectory, item);
                    copyOrMerge(item, toPathInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cutToClipboard(List<FileItem> fromFiles, int type) {
        // Marks a cut of the given type; saveCopyingList then writes the list and sets isCopying
        // in a second apply, so a cut also leaves isCopying set.
        PrefsManager.getInstance().preferences.edit().putBoolean("isCutting", true).putInt("type.of.copying.media", type).apply();
        saveCopyingList(fromFiles);
    }

    public static int hashCombine(int result, int v) {
        // Mixes v into a running hash; int overflow simply wraps. Example: result 0 and v 5 give
        // 31 * 31 + 5 = 966.
        result = (result + 31) * 31 + v;
        return result;
    }

    /**
     * Checks whether both dimensions of the image, scaled by 4/3, reach the requested
     * size, or 2048 when no size is requested.
     */
    public static boolean isLargeEnough(int width, int height, com.facebook.imagepipeline.common.ResizeOptions resizeOptions) {
        if (resizeOptions == null) {
            // A 1536-pixel side scales to 2048 and passes; 1535 scales to 2046 and fails.
            return scaleByFourThirds(width) >= 2048 && scaleByFourThirds(height) >= 2048;
        }
        return scaleByFourThirds(width) >= resizeOptions.width
                && scaleByFourThirds(height) >= resizeOptions.height;
    }

    public static String formatDate(Date date) {
        // The pattern is year, short month name and day with a US locale, so month names stay
        // English whatever the device language. A new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy MMM-dd", Locale.US);
        return df.format(date);
    }

    /**
     * Copies important properties between two drawables. This is useful in cloning drawables
     * and in swapping actual drawable implementations under others.
     */
    public static void copyDrawableState(Drawable target, Drawable source) {
        // Null drawables and copying a drawable onto itself are skipped. setVisible gets false for
        // restart, so an animated target keeps its current frame.
        if (source != null && target != null && target != source) {
            target.setBounds(source.getBounds());
            target.setChangingConfigurations(source.getChangingConfigurations());
            target.setLevel(source.getLevel());
            target.setVisible(source.isVisible(), false);
            target.setState(source.getState());
        }
    }

    public static int readUShortAt(FileChannel channel, ByteBuffer buffer, long off) throws IOException {
        // Reads 2 bytes at offset off and returns them unsigned, 0 to 65535, in the buffer's
        // current byte order.
        ColorUtils.readFullyAt(channel, buffer, 2, off);
        return buffer.getShort() & 0xffff;
    }

    public static FileItem makeUniqueFile(FileItem originFile, int i) {
        // Returns originFile itself when its path is free. Otherwise it tries the title with (i +
        // 1) before the extension and recurses with the number just tried until a free path is
        // found. Numbers are always added to the original title, so a_copy.txt is tried as
        // a_copy(1).txt, then a_copy(2).txt.
        File file = new File(originFile.displayName);
        if (file.exists()) {
            int t = i + 1;
            String title = originFile.title;
            // A plain file whose title has no dot makes lastIndexOf return -1, and substring then
            // throws StringIndexOutOfBoundsException.
            String newTitle = (!originFile.directory ? title.substring(0, title.lastIndexOf(".")) : title) + "(" + t + ")" + (originFile.directory ? "" : "." + StorageUtils.getFileExtension(originFile.title));
            // The folder comes from originFile.extension, which resolveCopyTarget fills with the
            // target directory.
            String newPath = originFile.extension + "/" + newTitle;
            FileItem fileAction = new FileItem();
            fileAction.mimeType = null;
            fileAction.extension = originFile.extension;
            fileAction.iconRes = originFile.iconRes;
            fileAction.hidden = false;
            fileAction.thumbnailPath = null;
            fileAction.directory = originFile.directory;
            fileAction.setDataPath(null);
            fileAction.dataPath = null;
            fileAction.setSize(null);
            fileAction.setModifiedDate(null);
            fileAction.displayName = newPath;
            fileAction.title = newTitle;
            fileAction.owner = null;
            fileAction.selectedItem = false;
            file = new File(newPath);
            if (file.exists()) {
                return makeUniqueFile(originFile, t);
            }
            return fileAction;
        } else {
            return originFile;
        }
    }

    /**
     * Return true if the byte array "prefix" is a prefix of the byte array "array".
     */
    public static boolean startsWith(byte[] array, byte[] prefix) {
        if (array == null) {
            throw new NullPointerException();
        }
        if (prefix == null) {
            throw new NullPointerException();
        }

        // A prefix longer than the array never matches, and an empty prefix matches any array
        // because the loop below never runs.
        if (prefix.length > array.length) {
            return false;
        }

        for (int i = 0; i < prefix.length; ++i) {
            if (array[i] != prefix[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Deletes the children of the specified {@code dir}.
     */
    public static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean success = true;
        if (files != null) {
            for (File file : files) {
                // &= lets the loop go on after a failure so every child is tried. The result is
                // false if any child remained. An unlistable dir gives true with nothing deleted.
                success &= deleteRecursively(file);
            }
        }
        return success;
    }

    /**
     * Applies the properties that are set in the options to the drawable.
     */
    public static void applyDrawableOptions(Drawable drawable, com.facebook.drawee.drawable.DrawableProperties options) {
        if (drawable == null || options == null) {
            return;
        }
        // Only the properties set in the options are applied; alpha, dither and filtering left
        // unset keep the drawable as is.
        options.applyTo(drawable);
    }

    /**
     * Converts DP to px.
     */
    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's. 24 dp at density 2.75 gives 66 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColorCompat(Context mContext, int color) {
        // From API 23 Context.getColor resolves against the context's theme; older versions use
        // Resources.getColor without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getColor(color);
        } else {
            return mContext.getResources().getColor(color);
        }
    }

    public static List<FileItem> filterByName(List<FileItem> allFiles, String name) {
        // Collects the items FileNameFilter accepts into a new list, keeping the order of
        // allFiles.
        List<FileItem> list = new ArrayList<>();
        Stream<FileItem> stream = Stream.of(allFiles)
                .filter(new FileNameFilter(name));
        Consumer<FileItem> consumer = list::add;
        while (stream.iterator().hasNext()) {
            consumer.accept(stream.iterator().next());
        }
        return list;
    }

    public static void moveFileOrThrow(File src, File dst) throws com.facebook.common.file.FileUtils.RenameException {
        // Renames src to dst after deleting any existing dst. On failure it throws RenameException
        // with a cause that names the likely reason: dst still present because its delete failed,
        // src's parent missing, or src missing; in any other case the cause is null.
        if (src == null) {
            throw new NullPointerException();
        }
        if (dst == null) {
            throw new NullPointerException();
        }

        // Delete destination if it already exists.
        dst.delete();

        if (src.renameTo(dst)) {
            return;
        }

        // Else try to figure out why it failed.
        IOException cause = null;
        if (dst.exists()) {
            cause = new com.facebook.common.file.FileUtils.FileDeleteException(dst.getAbsolutePath());
        } else {
            // getParentFile is null for a bare file name without a folder, and the exists call on
            // it then throws NullPointerException instead of RenameException.
            File srcParent = src.getParentFile();
            if (!srcParent.exists()) {
                cause = new com.facebook.common.file.FileUtils.ParentDirNotFoundException(src.getAbsolutePath());
            } else if (!src.exists()) {
                cause = new FileNotFoundException(src.getAbsolutePath());
            }
        }

        throw new com.facebook.common.file.FileUtils.RenameException("Unknown error renaming " + src.getAbsolutePath() + " to " + dst.getAbsolutePath(), cause);
    }

    public static List<FileItem> queryFilesInDirectory(String directory, int filter, boolean hideHiddenFiles) {
        // Lists media store rows of one category whose parent path equals directory exactly,
        // newest first; subfolders are not searched. The whole category is queried and filtered
        // here by string comparison, so directory must match getParentPath's output character for
        // character.
        List<FileItem> retList = new ArrayList<>();
        MediaQuery queryAddition = MediaQuery.forCategory(filter);
        ContentResolver mContentResolver = App.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = mContentResolver.query(queryAddition.contentUri, new String[]{queryAddition.displayNameColumn, queryAddition.dataColumn, queryAddition.dateModifiedColumn}, queryAddition.selection, queryAddition.selectionArgs, queryAddition.dateModifiedColumn + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.dataColumn));
                    String extension = StorageUtils.getParentPath(path);
                    if (extension.equals(directory)) {
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.displayNameColumn));
                        String mimeType = StorageUtils.getFileName(extension);
                        FileItem file = new FileItem();
                        file.mimeType = mimeType;
                        file.extension = extension;
                        file.iconRes = filter;
                        file.hidden = false;
                        file.thumbnailPath = null;
                        file.directory = false;
                        file.setDataPath(null);
                        file.dataPath = null;
                        file.setSize(null);
                        file.setModifiedDate(null);
                        file.displayName = path;
                        file.title = title;
                        file.owner = null;
                        file.selectedItem = false;
                        // With hideHiddenFiles set, titles that start with a dot or are null are
                        // left out.
                        if (hideHiddenFiles) {
                            if (title != null && title.indexOf('.') != 0)
                                retList.add((file));
                        } else {
                            retList.add((file));
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return retList;
    }

    public static void saveCopyingListWithType(List<FileItem> fromFiles, int type) {
        // The list, the isCopying flag and the media type are written in one apply; a copy is no cut.
        PrefsManager.getInstance().preferences.edit().putString("copying.list.of.fileModel.List", FileItem.listToJson(fromFiles)).putBoolean("isCopying", true).putBoolean("isCutting", false).putInt("type.of.copying.media", type).apply();
    }

    public static long readLongAt(FileChannel channel, ByteBuffer buffer, long off) throws IOException {
        // Reads 8 bytes at offset off as a signed long in the buffer's current byte order.
        ColorUtils.readFullyAt(channel, buffer, 8, off);
        return buffer.getLong();
    }

    public static com.facebook.drawee.drawable.ScalingUtils.ScaleType getScaleTypeAttr(TypedArray gdhAttrs, int attrId) {
        // Reads the integer enum of a scale type attribute. -1 means no scale type and returns
        // null, and 0 to 8 map in order from FIT_XY to FIT_BOTTOM_START. An absent attribute
        // yields the default -2, which falls to the default branch and throws.
        int actualScaleTypeIndex = gdhAttrs.getInt(attrId, -2);
        switch (actualScaleTypeIndex) {
            case -1:
                return null;
            case 0:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY;
            case 1:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_START;
            case 2:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER;
            case 3:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_END;
            case 4:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER;
            case 5:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_INSIDE;
            case 6:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP;
            case 8:
                return com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_BOTTOM_START;
            default:
                throw new RuntimeException("XML attribute not specified!");
        }
    }

    public static FileItem resolveCopyTarget(String toDir, FileItem toPathInfo) {
        // Builds the item for placing toPathInfo in toDir. A free toDir/title is used unchanged.
        // The returned item keeps the source's iconRes and directory flag, stores toDir in
        // extension and clears the other fields.
        String target = toDir + "/" + toPathInfo.title;
        String originName = toPathInfo.title;
        File file = new File(target);
        if (file.exists()) {
            // The name is taken, try "<name>_copy"
            String tmpFileName = toPathInfo.title;
            // On a clash a folder named docs becomes docs_copy; for a file, _copy goes before the
            // last dot and the extension from StorageUtils is added back. makeUniqueFile then
            // numbers the name if it is taken too. A file title with no dot throws here.
            tmpFileName = (toPathInfo.directory ? tmpFileName : tmpFileName.substring(0, tmpFileName.lastIndexOf("."))) + "_copy" + (toPathInfo.directory ? "" : "." + StorageUtils.getFileExtension(toPathInfo.title));
            String tmpFilePath = toDir + "/" + tmpFileName;
            FileItem newTarget = new FileItem();
            newTarget.mimeType = null;
            newTarget.extension = toDir;
            newTarget.iconRes = toPathInfo.iconRes;
            newTarget.hidden = false;
            newTarget.thumbnailPath = null;
            newTarget.directory = toPathInfo.directory;
            newTarget.setDataPath(null);
            newTarget.dataPath = null;
            newTarget.setSize(null);
            newTarget.setModifiedDate(null);
            newTarget.displayName = tmpFilePath;
            newTarget.title = tmpFileName;
            newTarget.owner = null;
            newTarget.selectedItem = false;
            // Check unique
            return makeUniqueFile(newTarget, 0);
        } else {
            FileItem newTarget = new FileItem();
            newTarget.mimeType = null;
            newTarget.extension = toDir;
            newTarget.iconRes = toPathInfo.iconRes;
            newTarget.hidden = false;
            newTarget.thumbnailPath = null;
            newTarget.directory = toPathInfo.directory;
            newTarget.setDataPath(null);
            newTarget.dataPath = null;
            newTarget.setSize(null);
            newTarget.setModifiedDate(null);
            newTarget.displayName = target;
            newTarget.title = originName;
            newTarget.owner = null;
            newTarget.selectedItem = false;
            return newTarget;
        }
    }

    public static void deleteMediaRecord(FileItem toPathInfo) {
        // Deletes the rows whose DATA column equals the item's path, under the category URI for
        // its iconRes; a path with no row deletes nothing. The ? placeholder passes the path as an
        // argument, so quotes in file names need no escaping.
        String where = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = {toPathInfo.displayName};
        ContentResolver mContentResolver = App.getInstance().getContentResolver();
        MediaQuery queryAddition = MediaQuery.forCategory(toPathInfo.iconRes);
        Uri baseUrl = queryAddition.contentUri;
        mContentResolver.delete(baseUrl, where, selectionArgs);
    }

    /**
     * Replaces each {@code %s} in the template with the next argument; arguments
     * left over are appended in square brackets.
     */
    public static String formatPlaceholders(String template, Object... args) {
        template = String.valueOf(template); // null -> "null"

        // Sixteen characters per argument is only a starting capacity; the builder grows if
        // needed.
        int builderLength = template.length() + 16 * args.length;
        StringBuilder builder = new StringBuilder(builderLength);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Example: template a=%s b=%s with args 1, 2, 3 gives a=1 b=2 [3]. Template x with arg
            // 1 and no placeholder gives x [1]. Placeholders left over stay as %s.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static void saveCopyingList(List<FileItem> fromFiles) {
        // Writes the list as JSON and sets isCopying in one apply. isCutting and the media type
        // are left as they were, so they keep whatever an earlier call stored.
        PrefsManager.getInstance().preferences.edit().putString("copying.list.of.fileModel.List", FileItem.listToJson(fromFiles)).putBoolean("isCopying", true).apply();
    }

    public static void clearCopyState() {
        // Resets isCopying, isCutting and the media type to -1 in three separate apply calls. The
        // staged list itself stays in preferences.
        PrefsManager.getInstance().preferences.edit().putBoolean("isCopying", false).apply();
        PrefsManager.getInstance().preferences.edit().putBoolean("isCutting", false).apply();
        PrefsManager.getInstance().preferences.edit().putInt("type.of.copying.media", -1).apply();
    }

    public static long readUIntAt(FileChannel channel, ByteBuffer buffer, long off) throws IOException {
        // Reads 4 bytes and masks them into a long, so the value is unsigned, 0 to 4294967295.
        ColorUtils.readFullyAt(channel, buffer, 4, off);
        return buffer.getInt() & 0xffffffffL;
    }

    public static short readUByteAt(FileChannel channel, ByteBuffer buffer, long off) throws IOException {
        // Reads 1 byte as 0 to 255, held in a short.
        ColorUtils.readFullyAt(channel, buffer, 1, off);
        return (short) (buffer.get() & 0xff);
    }

    public static boolean isColorType(int typevalue) {
        // True for any TypedValue type from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT. The
        // animator parsers use it to tell color literals from plain numbers.
        return typevalue >= TypedValue.TYPE_FIRST_COLOR_INT && typevalue <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static boolean isUnsetValue(int typevalue) {
        return typevalue == 0 || typevalue == -2;
    }

    public static String getExtensionForType(int type) {
        // Default extension for the same type codes that getPublicDirectoryPath uses. Any other
        // code, including 18, gives an empty string.
        switch (type) {
            case 1:
                return ".mp3";
            case 8:
                return ".jpg";
            case 14:
                return ".mp4";
            default:
                return "";
        }
    }

    /**
     * Multiplies an integer by {@code 4/3}.
     */
    public static int scaleByFourThirds(int value) {
        // Multiplies in float and truncates toward zero: 3 gives 4 and 100 gives 133.
        return (int) (value * 1.3333334f);
    }

    public static int multiplyAlpha(int color, int alpha) {
        // Scales the color's alpha byte and keeps RGB. Alpha 255 returns the color unchanged, and
        // 0 clears the alpha byte.
        if (alpha == 255) {
            return color;
        }
        if (alpha == 0) {
            return color & 0x00FFFFFF;
        }
        // Adding alpha >> 7 maps 0 to 255 onto 0 to 256, so the shift by 8 divides by the right
        // amount. Example: an opaque color with alpha 128 gives scale 129 and new alpha 255 * 129
        // >> 8 = 128.
        int scale = alpha + (alpha >> 7);
        int originalAlpha = color >>> 24;
        int adjustedAlpha = originalAlpha * scale >> 8;
        return (adjustedAlpha << 24) | (color & 0x00FFFFFF);
    }

    public static void checkArgument(boolean expression) {
        // Throws IllegalArgumentException without a message when expression is false. checkBounds,
        // skipFully and calculateInSampleSize use it.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        // String.valueOf turns a null message into the text null.
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * If the given drawable is a scale type drawable, it will be returned.
     * In case of a composite drawable instance, it will be traversed
     * recursively to find the first underlying scale type drawable.
     * {@code null} will be returned if no such drawable exists.
     *
     * @param drawable drawable to look at
     * @return underlying scale type drawable or {@code null}
     */
    public static com.facebook.drawee.drawable.ScaleTypeDrawable findScaleTypeDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof com.facebook.drawee.drawable.ScaleTypeDrawable) {
            return (com.facebook.drawee.drawable.ScaleTypeDrawable) drawable;
        } else if (drawable instanceof com.facebook.drawee.drawable.DrawableParent) {
            Drawable currentDrawable = ((com.facebook.drawee.drawable.DrawableParent) drawable).getDrawable();
            return findScaleTypeDrawable(currentDrawable);
        } else if (drawable instanceof com.facebook.drawee.drawable.ArrayDrawable) {
            com.facebook.drawee.drawable.ArrayDrawable parent = (com.facebook.drawee.drawable.ArrayDrawable) drawable;
            // Layers are searched in index order, depth-first through each layer's own children,
            // and the first match wins.
            for (int i = 0, count = parent.getNumberOfLayers(); i < count; i++) {
                Drawable child = parent.getDrawable(i);
                com.facebook.drawee.drawable.ScaleTypeDrawable result = findScaleTypeDrawable(child);
                if (result != null) {
                    return result;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static String formatFileSize(Context context, long number) {
        // A null context gives an empty string. The value is divided by 1000 while it exceeds 900,
        // up to petabytes, so 950 bytes already shows as 0.95 with the kilobyte suffix while 900
        // stays in bytes.
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();

        boolean negative = number < 0L;
        float result = negative ? -number : number;
        int suffix = R.string.byteShort;
        long mult = 1;
        if (result > 900) {
            suffix = R.string.kilobyteShort;
            mult = 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.megabyteShort;
            mult *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.gigabyteShort;
            mult *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.terabyteShort;
            mult *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.petabyteShort;
            mult *= 1000;
            result = result / 1000;
        }
        String value;
        // Bytes and values of 100 or more get no decimals, values under 1 get two, under 10 one,
        // and 10 to 99 none. Example: 1536000 bytes becomes 1536, then 1.536 with the megabyte
        // suffix, shown as 1.5. String.format uses the default locale, so the decimal mark follows
        // the device.
        if (mult == 1 || result >= 100) {
            value = String.format("%.0f", negative ? -result : result);
        } else if (result < 1) {
            value = String.format("%.2f", negative ? -result : result);
        } else if (result < 10) {
            value = String.format("%.1f", negative ? -result : result);
        } else {
            value = String.format("%.0f", negative ? -result : result);
        }
        // The fileSizeSuffix format resource takes the number and the unit text as its two
        // arguments.
        return context.getString(R.string.fileSizeSuffix, value, res.getString(suffix));
    }

    public static List<FileItem> queryFilesByTypes(String directory, int[] types, boolean hideHiddenFiles) {
        // Runs one media store query per type and keeps rows whose parent path is directory or
        // lies under it, so the whole subtree is searched. Results are grouped by type in the
        // order of types, each group newest first. Each item's iconRes is its type, which later
        // picks the content URI for inserts and deletes.
        List<FileItem> retList = new ArrayList<>();
        for (int filter : types) {
            List<FileItem> typeFiles = new ArrayList<>();
            MediaQuery queryAddition = MediaQuery.forCategory(filter);
            ContentResolver mContentResolver = App.getInstance().getApplicationContext().getContentResolver();
            Cursor cursor = mContentResolver.query(queryAddition.contentUri, new String[]{queryAddition.displayNameColumn, queryAddition.dataColumn, queryAddition.dateModifiedColumn}, queryAddition.selection, queryAddition.selectionArgs, queryAddition.dateModifiedColumn + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.dataColumn));
                        String extension = StorageUtils.getParentPath(path);
                        // The parent path is the directory or lies under it, so the whole
                        // subtree matches but a sibling such as "/a/bc" for "/a/b" does not.
                        if (extension.equals(directory) || extension.startsWith(directory + File.separator)) {
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(queryAddition.displayNameColumn));
                            String mimeType = StorageUtils.getFileName(extension);
                            FileItem file = new FileItem();
                            file.mimeType = mimeType;
                            file.extension = extension;
                            file.iconRes = filter;
                            file.hidden = false;
                            file.thumbnailPath = null;
                            file.directory = false;
                            file.setDataPath(null);
                            file.dataPath = null;
                            file.setSize(null);
                            file.setModifiedDate(null);
                            file.displayName = path;
                            file.title = title;
                            file.owner = null;
                            file.selectedItem = false;
                            if (hideHiddenFiles) {
                                if (title != null && title.indexOf('.') != 0)
                                    typeFiles.add(file);
                            } else {
                                typeFiles.add(file);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            retList.addAll(typeFiles);
        }
        return retList;
    }

    public static void setDrawableCallback(Drawable drawable, Drawable.Callback callback, com.facebook.drawee.drawable.TransformCallback tracker) {
        // A null drawable is ignored. The callbacks are passed through as given, so null clears
        // them. The transform callback is set only on TransformAwareDrawable.
        if (drawable != null) {
            drawable.setCallback(callback);
            if (drawable instanceof com.facebook.drawee.drawable.TransformAwareDrawable) {
                ((com.facebook.drawee.drawable.TransformAwareDrawable) drawable).setTransformCallback(tracker);
            }
        }
    }

    /**
     * Reads up to {@code len} bytes from the given {@link InputStream}, stopping early
     * if the stream ends.
     *
     * @param in  a stream to read from
     * @param b   a destination buffer
     * @param off the start offset
     * @param len the number of bytes to read
     * @return the number of bytes read
     * @throws IOException if reading fails
     */
    public static int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        if (in == null) {
            throw new NullPointerException();
        }
        if (b == null) {
            throw new NullPointerException();
        }
        if (len < 0) {
            throw new IndexOutOfBoundsException("len is negative");
        }
        int total = 0;
        // A single read may return fewer bytes than asked, so reading repeats. A result below len
        // means the stream ended, and len 0 returns 0 without reading. Checking off and len
        // against b is left to in.read.
        while (total < len) {
            int result = in.read(b, off + total, len - total);
            if (result == -1) {
                break;
            }
            total += result;
        }
        return total;
    }

    public static void copyFilesOfType(String baseDirectory, int type) {
        // Copies, not moves, staged files of one type into baseDirectory: items of that type
        // directly, plus files of that type sitting directly in staged folders. copyFileInto skips
        // directories and picks a free name for each file. An exception ends the loop and is
        // printed.
        try {
            List<FileItem> files = FileItem.listFromJson(PrefsManager.getInstance().preferences.getString("copying.list.of.fileModel.List", "[]"));
            List<FileItem> typeFiles = new ArrayList<>();
            for (FileItem file : files) {
                if (file.iconRes == type)
                    typeFiles.add(file);
                else if (file.directory)
                    typeFiles.addAll(queryFilesInDirectory(file.displayName, type, false));
            }
            for (FileItem item : typeFiles) {
                copyFileInto(baseDirectory, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean bytesMatchString(byte[] data, String string) {
        // Each char is compared with the signed byte value, so a match needs equal lengths and
        // equal values at every index. A char above 127 never matches, since a byte never exceeds
        // 127.
        if (data.length != string.length()) return false;
        for (int i = 0; i < data.length; ++i) {
            if (string.charAt(i) != data[i]) return false;
        }
        return true;
    }

    /**
     * Gets unsigned 16-bit little-endian.
     */
    public static int readUInt16LE(InputStream is) throws IOException {
        // Bytes 0x34, 0x12 give 0x1234, so the result is 0 to 65535. At end of stream each missing
        // byte reads as 0xFF.
        int o = (byte) is.read() & 0xff;
        o |= (byte) is.read() << 8 & 0xff00;
        return o;
    }

    public static PropertyValuesHolder createPropertyValuesHolder(TypedArray styledAnimatorAttributes, int valueType, int valueFromId, int valueToId, String propertyName) {
        // Builds a holder from the attributes at valueFromId and valueToId. An unspecified type
        // becomes color if either end is a color literal, else float. Path data must be morphable
        // when both ends are present, or InflateException is thrown. With one end a single-value
        // holder is built. With neither end, float still gets one value of 0, while int, color and
        // path give null.
        TypedValue tvFrom = styledAnimatorAttributes.peekValue(valueFromId);
        boolean hasFrom = (tvFrom != null);
        int fromType = hasFrom ? tvFrom.type : 0;
        TypedValue tvTo = styledAnimatorAttributes.peekValue(valueToId);
        boolean hasTo = (tvTo != null);
        int toType = hasTo ? tvTo.type : 0;
        // value types: 0 float, 1 int, 2 path, 3 color, 4 unspecified
        if (valueType == 4) {
            if ((hasFrom && isColorType(fromType)) ||
                    (hasTo && isColorType(toType))) {
                valueType = 3;
            } else {
                valueType = 0;
            }
        }
        boolean getFloats = (valueType == 0);
        PathParser.PathDataNode[] nodesFrom = null;
        PathParser.PathDataNode[] nodesTo = null;
        PropertyValuesHolder returnValue = null;
        if (valueType == 2) {
            String fromString = styledAnimatorAttributes.getString(valueFromId);
            String toString = styledAnimatorAttributes.getString(valueToId);
            nodesFrom = PathParser.createNodesFromPathData(fromString);
            nodesTo = PathParser.createNodesFromPathData(toString);
            if (nodesFrom != null || nodesTo != null) {
                if (nodesFrom != null) {
                    PathDataEvaluator pathEvaluator = new PathDataEvaluator();
                    if (nodesTo != null) {
                        if (!PathParser.canMorph(nodesFrom, nodesTo)) {
                            throw new InflateException(" Can't morph from "
                                    + fromString + " to " + toString);
                        }
                        returnValue = PropertyValuesHolder.ofObject(propertyName,
                                pathEvaluator, nodesFrom, nodesTo);
                    } else {
                        returnValue = PropertyValuesHolder.ofObject(propertyName,
                                pathEvaluator, new Object[]{nodesFrom});
                    }
                } else if (nodesTo != null) {
                    returnValue = PropertyValuesHolder.ofObject(propertyName,
                            new PathDataEvaluator(), new Object[]{nodesTo});
                }
            }
        } else {
            // Only the color type gets an evaluator, so its channels are blended separately; int
            // values interpolate as plain integers.
            ArgbEvaluator evaluator = ((valueType == 3) ? ArgbEvaluator.getInstance() : null);
            if (getFloats) {
                float valueFrom;
                float valueTo;
                if (hasFrom) {
                    // Dimension values are converted to pixels by getDimension; other values are
                    // read as plain numbers.
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = styledAnimatorAttributes.getDimension(valueFromId, 0f);
                    } else {
                        valueFrom = styledAnimatorAttributes.getFloat(valueFromId, 0f);
                    }
                    if (hasTo) {
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = styledAnimatorAttributes.getDimension(valueToId, 0f);
                        } else {
                            valueTo = styledAnimatorAttributes.getFloat(valueToId, 0f);
                        }
                        returnValue = PropertyValuesHolder.ofFloat(propertyName, valueFrom,
                                valueTo);
                    } else {
                        returnValue = PropertyValuesHolder.ofFloat(propertyName, valueFrom);
                    }
                } else {
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueTo = styledAnimatorAttributes.getDimension(valueToId, 0f);
                    } else {
                        valueTo = styledAnimatorAttributes.getFloat(valueToId, 0f);
                    }
                    returnValue = PropertyValuesHolder.ofFloat(propertyName, valueTo);
                }
            } else {
                int valueFrom;
                int valueTo;
                if (hasFrom) {
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = (int) styledAnimatorAttributes.getDimension(valueFromId, 0f);
                    } else if (isColorType(fromType)) {
                        valueFrom = styledAnimatorAttributes.getColor(valueFromId, 0);
                    } else {
                        valueFrom = styledAnimatorAttributes.getInt(valueFromId, 0);
                    }
                    if (hasTo) {
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = (int) styledAnimatorAttributes.getDimension(valueToId, 0f);
                        } else if (isColorType(toType)) {
                            valueTo = styledAnimatorAttributes.getColor(valueToId, 0);
                        } else {
                            valueTo = styledAnimatorAttributes.getInt(valueToId, 0);
                        }
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueFrom, valueTo);
                    } else {
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueFrom);
                    }
                } else {
                    if (hasTo) {
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = (int) styledAnimatorAttributes.getDimension(valueToId, 0f);
                        } else if (isColorType(toType)) {
                            valueTo = styledAnimatorAttributes.getColor(valueToId, 0);
                        } else {
                            valueTo = styledAnimatorAttributes.getInt(valueToId, 0);
                        }
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueTo);
                    }
                }
            }
            if (returnValue != null && evaluator != null) {
                returnValue.setEvaluator(evaluator);
            }
        }
        return returnValue;
    }

    public static <T> T requireNonNull(T obj) {
        // Returns obj, so the check can be used inline inside an expression.
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNullWithMessage(T obj, Object message) {
        // String.valueOf turns a null message into the text null.
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static boolean fitsTargetSize(
            com.facebook.imagepipeline.image.EncodedImage encodedImage, com.facebook.imagepipeline.common.ResizeOptions resizeOptions) {
        // A null image gives false; otherwise the size, turned for a quarter rotation, goes to
        // isLargeEnough.
        if (encodedImage == null) {
            return false;
        } else {
            int rotationAngle = encodedImage.getRotationAngle();
            // For 90 and 270, the height is passed as the width and the width as the height.
            if (rotationAngle != 90 && rotationAngle != 270) {
                int width = encodedImage.getWidth();
                return isLargeEnough(width, encodedImage.getHeight(), resizeOptions);
            }
            int width = encodedImage.getHeight();
            return isLargeEnough(width, encodedImage.getWidth(), resizeOptions);
        }
    }

    /**
     * Reads {@code size} bytes from {@code channel} at {@code position} into
     * {@code dst}.
     */
    public static void readFullyAt(FileChannel channel, ByteBuffer dst, int size, long position) throws IOException {
        // Position 0 and limit size are set first, so size must not exceed the buffer's capacity.
        // The 8-byte buffer in readElfNeededLibs covers its 1, 2, 4 and 8 byte reads.
        dst.position(0);
        dst.limit(size);
        while (dst.remaining() > 0) {
            int readBytes = channel.read(dst, position);
            // A read of -1 means end of file; the remaining check below then throws.
            if (readBytes == -1) {
                break;
            }
            position += readBytes;
        }
        if (dst.remaining() > 0) {
            throw new RuntimeException("ELF file truncated");
        }
        // Rewinding leaves the size bytes ready for one get call in the buffer's current byte
        // order.
        dst.position(0);
    }

    /**
     * Gets drawable attribute with specified id from TypedArray or null if not defined
     */
    public static Drawable getDrawableAttr(Context context, TypedArray gdhAttrs, int attrId) {
        Drawable drawable = null;
        // A resource id of 0 means the attribute is missing, and null is returned. The
        // one-argument getDrawable takes no theme.
        int drawableId = gdhAttrs.getResourceId(attrId, 0);
        if (drawableId != 0) {
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    public static void deleteByType(FileItem info, int selectedTabId) {
        // For a folder, only the files of the selected type that sit directly in it, as the media
        // store lists them, are deleted; the folder and any other files stay. A plain file is
        // deleted whatever its type.
        if (info.directory) {
            if (info.directory) {
                List<FileItem> files = queryFilesInDirectory(info.displayName, selectedTabId, false);
                for (FileItem file : files) {
                    deleteFileEntry(file);
                }
            }
        } else {
            deleteFileEntry(info);
        }
    }

    public static void copyByType(String baseDirectory, FileItem fileInfo, int type) {
        // For a folder, a new target folder from resolveCopyTarget is created, and only files of
        // type sitting directly in the source are copied into it. If mkdir fails, for example when
        // the parent is missing, nothing is copied. A plain file is copied whatever its type.
        if (fileInfo.directory) {
            if (fileInfo.directory) {
                FileItem targetFileInfo = resolveCopyTarget(baseDirectory, fileInfo);
                File folder = new File(targetFileInfo.displayName);
                if (folder.mkdir()) {
                    List<FileItem> files = queryFilesInDirectory(fileInfo.displayName, type, false);
                    for (FileItem file : files) {
                        copyFileInto(targetFileInfo.displayName, file);
                    }
                }
            }
        } else {
            copyFileInto(baseDirectory, fileInfo);
        }
    }

    public static String[] readElfNeededLibs(FileChannel fc) throws IOException {
        // Reads the names of the DT_NEEDED entries of the dynamic segment. The
        // program headers locate the dynamic segment (PT_DYNAMIC) and the loaded
        // segment (PT_LOAD) that holds the string table the entries point into.
        // The dynamic segment is walked twice: once to count the entries and find
        // the string table, once to read the names.
        ByteBuffer bb = ByteBuffer.allocate(8);
        // Little-endian first, so the magic check reads the first four bytes as one fixed value
        // whatever order the file itself uses.
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // "\x7fELF"
        if (readUIntAt(fc, bb, 0) != 1179403647L) {
            throw new RuntimeException("file is not ELF");
        }

        // Byte 4 is 1 for 32-bit files. The class picks every offset below; for example the
        // program header offset is at 28 for 32-bit and 32 for 64-bit.
        boolean is32bit = (readUByteAt(fc, bb, 4) == 1);
        // Byte 5 equal to 2 marks a big-endian file, and every later multi-byte read then uses
        // that order.
        if (readUByteAt(fc, bb, 5) == 2) {
            bb.order(ByteOrder.BIG_ENDIAN);
        }

        // Read the program header table
        long e_phoff = is32bit ? readUIntAt(fc, bb, 28)
                : readLongAt(fc, bb, 32);
        long e_phnum = is32bit ? readUShortAt(fc, bb, 44)
                : readUShortAt(fc, bb, 56);
        long e_phentsize = is32bit ? readUShortAt(fc, bb, 42)
                : readUShortAt(fc, bb, 54);

        // Some ELF files have more than 65535 segments
        final long E_PN_XNUM = 0xffff;
        if (e_phnum == E_PN_XNUM) {
            // The true number of program headers is stored in the sh_info field
            // of the 1st section header
            long e_shoff = is32bit ? readUIntAt(fc, bb, 32)
                    : readLongAt(fc, bb, 40);
            // sh_info sits 28 bytes into a 32-bit section header and 44 into a 64-bit one.
            long sh_info = is32bit ? readUIntAt(fc, bb, e_shoff + 28)
                    : readUIntAt(fc, bb, e_shoff + 44);
            e_phnum = sh_info;
        }

        // Find the file offset of the dynamic segment (PT_DYNAMIC).
        long p_dynoff = 0;
        long phoff = e_phoff;
        // Program headers are e_phentsize apart. The first one whose type is 2 gives the dynamic
        // segment's file offset at 4 in 32-bit or 8 in 64-bit headers.
        for (long i = 0; i < e_phnum; ++i, phoff += e_phentsize) {
            if (readUIntAt(fc, bb, phoff) == 2) {
                p_dynoff = is32bit ? readUIntAt(fc, bb, phoff + 4)
                        : readLongAt(fc, bb, phoff + 8);
                break;
            }
        }
        // An offset of 0 doubles as the not-found mark.
        if (p_dynoff == 0) {
            throw new RuntimeException("ELF file does not contain dynamic linking information");
        }

        // Count the DT_NEEDED entries (tag 1) and find the string table (DT_STRTAB, tag 5).
        int n_needed = 0;
        long dt_strtab = 0;
        // Each dynamic entry is a tag and a value, 8 bytes in 32-bit and 16 in 64-bit, and tag 0
        // ends the table. A table with no 0 tag runs to end of file, where readFullyAt throws.
        for (long o = p_dynoff; true; o += is32bit ? 8 : 16) {
            long d_tag = is32bit ? readUIntAt(fc, bb, o)
                    : readLongAt(fc, bb, o);
            if (d_tag == 0) {
                break;
            } else if (d_tag == 1) {
                if (n_needed == Integer.MAX_VALUE) {
                    throw new RuntimeException("malformed DT_NEEDED section");
                }
                n_needed++;
            } else if (d_tag == 5) {
                dt_strtab = is32bit ? readUIntAt(fc, bb, o + 4)
                        : readLongAt(fc, bb, o + 8);
            }
        }
        if (dt_strtab == 0) {
            throw new RuntimeException("Dynamic section string-table not found");
        }

        // Translate the string table's address to a file offset using the
        // PT_LOAD segment that contains it.
        long p_stroff = 0;
        phoff = e_phoff;
        for (int i = 0; i < e_phnum; ++i, phoff += e_phentsize) {
            if (readUIntAt(fc, bb, phoff) == 1) {
                long p_vaddr = is32bit ? readUIntAt(fc, bb, phoff + 8)
                        : readLongAt(fc, bb, phoff + 16);
                long p_filesz = is32bit ? readUIntAt(fc, bb, phoff + 20)
                        : readLongAt(fc, bb, phoff + 40);
                // dt_strtab is an address, not a file offset. The load segment whose range holds
                // it maps it. Example: segment address 0x1000, file offset 0x800 and table address
                // 0x1200 give p_stroff 0xA00.
                if (p_vaddr <= dt_strtab && dt_strtab < p_filesz + p_vaddr) {
                    long p_offset = is32bit ? readUIntAt(fc, bb, phoff + 4)
                            : readLongAt(fc, bb, phoff + 8);
                    p_stroff = p_offset + (dt_strtab - p_vaddr);
                    break;
                }
            }
        }
        if (p_stroff == 0) {
            throw new RuntimeException("did not find file offset of DT_STRTAB table");
        }

        // Loop through again and save a reference to each DT_NEEDED's name.
        String[] needed_libs = new String[n_needed];
        int needed_lib_idx = 0;
        for (long o = p_dynoff; true; o += is32bit ? 8 : 16) {
            long d_tag = is32bit ? readUIntAt(fc, bb, o)
                    : readLongAt(fc, bb, o);
            if (d_tag == 0) {
                break;
            } else if (d_tag == 1) {
                long d_val = is32bit ? readUIntAt(fc, bb, o + 4)
                        : readLongAt(fc, bb, o + 8);
                // d_val is an offset into the string table. Names are read one byte at a time up
                // to a 0 byte, each byte taken as one char, so names are treated as single-byte
                // text.
                long name_pos = d_val + p_stroff;
                StringBuilder sb = new StringBuilder();
                short c;
                while ((c = readUByteAt(fc, bb, name_pos++)) != 0) {
                    sb.append((char) c);
                }

                needed_libs[needed_lib_idx] = sb.toString();
                if (needed_lib_idx == Integer.MAX_VALUE) {
                    throw new RuntimeException("malformed DT_NEEDED section");
                }
                needed_lib_idx++;
            }
        }
        // The second pass must find as many names as the first counted; otherwise the section is
        // reported as malformed.
        if (needed_lib_idx != needed_libs.length) {
            throw new RuntimeException("malformed DT_NEEDED section");
        }
        return needed_libs;
    }

    public static long skipFully(InputStream in, long bytes) throws IOException {
        // Skips exactly bytes unless the stream ends first, and returns how many were actually
        // skipped; 0 returns 0 at once.
        if (in == null) {
            throw new NullPointerException();
        }
        checkArgument(bytes >= 0);
        long remaining = bytes;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            // When skip makes no progress, one byte is read to tell a pause from end of stream: -1
            // returns the partial count, and any other byte counts as one skipped. Example: 10
            // requested on a 4-byte stream returns 4.
            if (skipped <= 0) {
                if (in.read() == -1) {
                    // EOF
                    return bytes - remaining;
                } else {
                    skipped = 1;
                }
            }
            remaining -= skipped;
        }
        return bytes;
    }

    public static Animator parseAnimatorSet(Context context,
                                            Resources res, Resources.Theme theme, XmlPullParser parser,
                                            AttributeSet attrs, AnimatorSet parentAnimatorSet, int sequenceOrdering,
                                            float pixelSize) throws XmlPullParserException, IOException {
        // Reads the children of the current element until its end tag. objectAnimator and animator
        // tags become animators, set recurses with its own ordering, and a propertyValuesHolder
        // group sets values on the latest animator. Any other tag throws. Returns the last
        // animator built at this level, or null if none.
        Animator anim = null;
        ArrayList<Animator> childAnims = null;

        int depth = parser.getDepth();
        int type;

        // The loop stops only at an end tag at the starting depth, so deeper end tags are passed
        // over and each child is handled once.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            boolean gotValues = false;

            String name = parser.getName();

            if (name.equals("objectAnimator")) {
                anim = new ObjectAnimator();
                // parseValueAnimator fills the new ObjectAnimator in place; for animator tags it
                // builds a plain ValueAnimator itself.
                parseValueAnimator(context, res, theme, attrs, (ValueAnimator) anim, pixelSize, parser);
            } else if (name.equals("animator")) {
                anim = parseValueAnimator(context, res, theme, attrs, null, pixelSize, parser);
            } else if (name.equals("set")) {
                AnimatorSet set = new AnimatorSet();
                TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, attrs, STYLEABLE_ANIMATOR_SET);
                int ordering = TypedArrayUtils.getNamedInt(a, parser, "ordering", 0, 0);
                // The nested call gets the new set as parent and adds its own children there. The
                // set is then added at this level like any other child.
                parseAnimatorSet(context, res, theme, parser, attrs, set, ordering, pixelSize);
                a.recycle();
                anim = set;
            } else if (name.equals("propertyValuesHolder")) {
                PropertyValuesHolder[] values = null;
                ArrayList<PropertyValuesHolder> valuesList = null;
                // Attributes are read from the parser's current tag. Keyframe children are
                // gathered for each holder, and without any, the holder's own from and to values
                // are used.
                AttributeSet animAttrs = Xml.asAttributeSet(parser);
                int eventType;
                while ((eventType = parser.getEventType()) != XmlPullParser.END_TAG
                        && eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType != XmlPullParser.START_TAG) {
                        parser.next();
                        continue;
                    }
                    if (parser.getName().equals("propertyValuesHolder")) {
                        TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, animAttrs, STYLEABLE_PROPERTY_VALUES_HOLDER);
                        String propertyName = TypedArrayUtils.getNamedString(a, parser, "propertyName", 3);
                        // value types: 0 float, 1 int, 2 path, 3 color, 4 unspecified
                        int valueType = TypedArrayUtils.getNamedInt(a, parser, "valueType", 2, 4);
                        int keyframeValueType = valueType;
                        PropertyValuesHolder pvh = null;
                        ArrayList<Keyframe> keyframes = null;
                        int token;
                        while (((token = parser.next()) != XmlPullParser.END_TAG) &&
                                token != XmlPullParser.END_DOCUMENT) {
                            // Inside a holder, tags other than keyframe are ignored. parser.next
                            // after a keyframe steps onto that keyframe's end tag, so the loop
                            // carries on with the next sibling.
                            if (parser.getName().equals("keyframe")) {
                                // With the type unspecified, the first keyframe's value decides
                                // color or float for the whole holder, and later keyframes keep
                                // that choice.
                                if (keyframeValueType == 4) {
                                    TypedArray kfa = TypedArrayUtils.obtainAttributes(res, theme, Xml.asAttributeSet(parser), STYLEABLE_KEYFRAME);
                                    TypedValue kfValue = TypedArrayUtils.peekNamedValue(kfa, parser, "value", 0);
                                    keyframeValueType = (kfValue != null && isColorType(kfValue.type)) ? 3 : 0;
                                    kfa.recycle();
                                }
                                final TypedArray arr = TypedArrayUtils.obtainAttributes(res, theme, Xml.asAttributeSet(parser), STYLEABLE_KEYFRAME);
                                // A missing fraction reads as -1, which the fix-up below treats as
                                // unset.
                                float fraction = TypedArrayUtils.getNamedFloat(arr, parser, "fraction", 3, -1.0F);
                                TypedValue value = TypedArrayUtils.peekNamedValue(arr, parser, "value", 0);
                                boolean hasValue = (value != null);
                                int frameType;
                                if (keyframeValueType == 4) {
                                    frameType = (hasValue && isColorType(value.type)) ? 3 : 0;
                                } else {
                                    frameType = keyframeValueType;
                                }
                                Keyframe keyframe;
                                // A keyframe with path type gives no keyframe and is dropped. A
                                // keyframe without a value gets none of its own.
                                if (hasValue) {
                                    if (frameType == 0) {
                                        keyframe = Keyframe.ofFloat(fraction, TypedArrayUtils.getNamedFloat(arr, parser, "value", 0, 0.0F));
                                    } else if (frameType == 1 || frameType == 3) {
                                        keyframe = Keyframe.ofInt(fraction, TypedArrayUtils.getNamedInt(arr, parser, "value", 0, 0));
                                    } else {
                                        keyframe = null;
                                    }
                                } else {
                                    keyframe = (frameType == 0) ?
                                            Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                }
                                final int resID = TypedArrayUtils.getNamedResourceId(arr, parser, "interpolator", 1, 0);
                                // Resource id 0 means no interpolator, which leaves the keyframe's
                                // default.
                                if (resID > 0) {
                                    final Interpolator interpolator = loadInterpolatorById(context, resID);
                                    keyframe.setInterpolator(interpolator);
                                }
                                arr.recycle();
                                if (keyframe != null) {
                                    if (keyframes == null) {
                                        keyframes = new ArrayList<>();
                                    }
                                    keyframes.add(keyframe);
                                }
                                parser.next();
                            }
                        }

                        // make sure we have keyframes at 0 and 1
                        int size;
                        if (keyframes != null && (size = keyframes.size()) > 0) {
                            Keyframe firstKeyframe = keyframes.get(0);
                            Keyframe lastKeyframe = keyframes.get(size - 1);
                            float lastFraction = lastKeyframe.getFraction();
                            // A last keyframe without a fraction is moved to 1, and one ending
                            // before 1 gets a value-less copy appended at 1. The first keyframe is
                            // handled the same way for 0.
                            if (lastFraction < 1) {
                                if (lastFraction < 0) {
                                    lastKeyframe.setFraction(1);
                                } else {
                                    keyframes.add(keyframes.size(), cloneKeyframe(lastKeyframe, 1f));
                                    size++;
                                }
                            }
                            float firstFraction = firstKeyframe.getFraction();
                            if (firstFraction != 0) {
                                if (firstFraction < 0) {
                                    firstKeyframe.setFraction(0);
                                } else {
                                    keyframes.add(0, cloneKeyframe(firstKeyframe, 0f));
                                    size++;
                                }
                            }
                            final Keyframe[] keyframeArray = new Keyframe[size];
                            keyframes.toArray(keyframeArray);
                            for (int i = 0; i < size; ++i) {
                                Keyframe keyframe2 = keyframeArray[i];
                                if (keyframe2.getFraction() < 0) {
                                    if (i == 0) {
                                        keyframe2.setFraction(0);
                                    } else {
                                        int lastIndex = size - 1;
                                        if (i == lastIndex) {
                                            keyframe2.setFraction(1);
                                        } else {
                                            // spread the run of keyframes without a fraction evenly
                                            // between their neighbours
                                            int startIndex = i;
                                            int endIndex = i;
                                            for (int j = startIndex + 1; j < lastIndex && !(keyframeArray[j].getFraction() >= 0); ++j) {
                                                endIndex = j;
                                            }
                                            float gap = keyframeArray[endIndex + 1].getFraction() -
                                                    keyframeArray[startIndex - 1].getFraction();
                                            // Example: fractions 0, -1, -1, 0.9 form a run from
                                            // index 1 to 2. The gap of 0.9 is split into 3 steps,
                                            // giving 0.3 and 0.6.
                                            float increment = gap / (endIndex - startIndex + 2);
                                            for (int j = startIndex; j <= endIndex; ++j) {
                                                keyframeArray[j].setFraction(keyframeArray[j - 1].getFraction() + increment);
                                            }
                                        }
                                    }
                                }
                            }
                            // ofKeyframe keeps each keyframe's own value type; a color holder also
                            // gets the ARGB evaluator.
                            pvh = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
                            if (keyframeValueType == 3) {
                                pvh.setEvaluator(ArgbEvaluator.getInstance());
                            }
                        }
                        // Without keyframes, the holder's own from and to attributes, indices 0
                        // and 1, are used.
                        if (pvh == null) {
                            pvh = createPropertyValuesHolder(a, valueType, 0, 1, propertyName);
                        }
                        if (pvh != null) {
                            if (valuesList == null) {
                                valuesList = new ArrayList<PropertyValuesHolder>();
                            }
                            valuesList.add(pvh);
                        }
                        a.recycle();
                    }
                    parser.next();
                }
                if (valuesList != null) {
                    final int valuesListSize = valuesList.size();
                    values = new PropertyValuesHolder[valuesListSize];
                    for (int i = 0; i < valuesListSize; ++i) {
                        values[i] = valuesList.get(i);
                    }
                }
                // Holder values attach only to the latest animator built at this level. If there
                // is none yet, or it is a set, the values are dropped.
                if (values != null && anim != null && (anim instanceof ValueAnimator)) {
                    ((ValueAnimator) anim).setValues(values);
                }
                // gotValues keeps the holder group out of the child list, so the animator it
                // configured is not added a second time.
                gotValues = true;
            } else {
                throw new RuntimeException("Unknown animator name: " + parser.getName());
            }

            if (parentAnimatorSet != null && !gotValues) {
                if (childAnims == null) {
                    childAnims = new ArrayList<Animator>();
                }
                childAnims.add(anim);
            }
        }
        // Children play together for ordering 0 and in sequence for any other value. With no
        // parent set the children are not grouped, and only the last one is returned.
        if (parentAnimatorSet != null && childAnims != null) {
            Animator[] animsArray = new Animator[childAnims.size()];
            int index = 0;
            for (Animator a : childAnims) {
                animsArray[index++] = a;
            }
            // ordering 0 plays the children together
            if (sequenceOrdering == 0) {
                parentAnimatorSet.playTogether(animsArray);
            } else {
                parentAnimatorSet.playSequentially(animsArray);
            }
        }
        return anim;
    }

    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        // Makes a keyframe of the same value type at the given fraction without copying the value
        // or interpolator, so the padding keyframes at 0 and 1 have no value of their own.
        Keyframe kf = keyframe.getType() == float.class ? Keyframe.ofFloat(fraction) :
                (keyframe.getType() == int.class ? Keyframe.ofInt(fraction) : Keyframe.ofObject(fraction));
        return kf;
    }

    public static ValueAnimator parseValueAnimator(Context context,
                                                   Resources res, Resources.Theme theme, AttributeSet attrs,
                                                   ValueAnimator anim, float pixelSize, XmlPullParser parser) throws Resources.NotFoundException {

        // STYLEABLE_ANIMATOR indices: 0 interpolator, 1 duration, 2 startOffset, 3 repeatCount, 4
        // repeatMode, 5 valueFrom, 6 valueTo, 7 valueType. The given animator is filled in place,
        // or a new ValueAnimator is made when it is null.
        TypedArray arrayAnimator = TypedArrayUtils.obtainAttributes(res, theme, attrs, STYLEABLE_ANIMATOR);
        TypedArray arrayObjectAnimator = TypedArrayUtils.obtainAttributes(res, theme, attrs, STYLEABLE_PROPERTY_ANIMATOR);

        if (anim == null) {
            anim = new ValueAnimator();
        }

        // Duration defaults to 300 ms and the start delay to 0.
        long duration = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "duration", 1, 300);
        long startDelay = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "startOffset", 2, 0);
        // value types: 0 float, 3 color, 4 unspecified
        int valueType = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "valueType", 7, 4);
        // Values are set only when both valueFrom and valueTo are present. An unspecified type
        // then resolves to color or float the same way createPropertyValuesHolder does.
        if (TypedArrayUtils.hasAttribute(parser, "valueFrom") && TypedArrayUtils.hasAttribute(parser, "valueTo")) {
            if (valueType == 4) {
                TypedValue tvFrom = arrayAnimator.peekValue(5);
                boolean hasFrom = tvFrom != null;
                int fromType = hasFrom ? tvFrom.type : 0;
                TypedValue tvTo = arrayAnimator.peekValue(6);
                boolean hasTo = tvTo != null;
                int toType = hasTo ? tvTo.type : 0;
                if ((hasFrom && isColorType(fromType)) || (hasTo && isColorType(toType))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            PropertyValuesHolder pvh = createPropertyValuesHolder(arrayAnimator, valueType, 5, 6, "");
            if (pvh != null) {
                anim.setValues(pvh);
            }
        }
        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        anim.setRepeatCount(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatCount", 3, 0));
        anim.setRepeatMode(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatMode", 4, ValueAnimator.RESTART));

        if (arrayObjectAnimator != null) {
            ObjectAnimator oa = (ObjectAnimator) anim;
            // pathData wins over propertyName. The path is sampled into x and y arrays for the
            // named properties, so the object follows the path.
            String pathData = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "pathData", 1);
            if (pathData != null) {
                String propertyXName = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyXName", 2);
                String propertyYName = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyYName", 3);
                if (propertyXName == null && propertyYName == null) {
                    throw new InflateException(arrayObjectAnimator.getPositionDescription()
                            + " propertyXName or propertyYName is needed for PathData");
                }
                Path path = PathParser.createPathFromPathData(pathData);
                // Points are spaced about half a pixel apart, and at most 100 are taken.
                float error = 0.5F * pixelSize;
                PathMeasure measureForTotalLength = new PathMeasure(path, false);
                ArrayList<Float> contourLengths = new ArrayList<>();
                contourLengths.add(0.0F);
                float totalLength = 0.0F;
                // contourLengths holds cumulative lengths starting at 0, one entry added per
                // contour end.
                do {
                    totalLength += measureForTotalLength.getLength();
                    contourLengths.add(totalLength);
                } while (measureForTotalLength.nextContour());

                // Sample the path into at most 100 points
                PathMeasure pathMeasure = new PathMeasure(path, false);
                // Example: total length 20 with pixelSize 1 gives min(100, 20 / 0.5 + 1) = 41
                // points, 0.5 apart.
                int numPoints = Math.min(100, (int) (totalLength / error) + 1);
                float[] mX = new float[numPoints];
                float[] mY = new float[numPoints];
                float[] position = new float[2];
                float step = totalLength / (numPoints - 1);
                int contourIndex = 0;
                float currentDistance = 0.0F;
                for (int i = 0; i < numPoints; i++) {
                    // Distance within the current contour is the overall distance minus that
                    // contour's start. Once the next point passes the contour's end, the measure
                    // moves to the next contour.
                    pathMeasure.getPosTan(currentDistance - contourLengths.get(contourIndex), position, null);
                    mX[i] = position[0];
                    mY[i] = position[1];
                    currentDistance += step;
                    if ((contourIndex + 1) < contourLengths.size()
                            && currentDistance > contourLengths.get(contourIndex + 1)) {
                        pathMeasure.nextContour();
                        contourIndex++;
                    }
                }

                PropertyValuesHolder x = null;
                PropertyValuesHolder y = null;
                if (propertyXName != null) {
                    x = PropertyValuesHolder.ofFloat(propertyXName, mX);
                }
                if (propertyYName != null) {
                    y = PropertyValuesHolder.ofFloat(propertyYName, mY);
                }
                // At least one of x and y is set here, because a path with neither name already
                // threw above.
                if (x == null) {
                    oa.setValues(y);
                } else if (y == null) {
                    oa.setValues(x);
                } else {
                    oa.setValues(x, y);
                }
            } else {
                oa.setPropertyName(TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyName", 0));
            }
        }

        // Resource id 0 means no interpolator, which leaves the animator's default.
        final int resID = TypedArrayUtils.getNamedResourceId(arrayAnimator, parser, "interpolator", 0, 0);
        if (resID > 0) {
            final Interpolator interpolator = loadInterpolatorById(context, resID);
            anim.setInterpolator(interpolator);
        }

        // Both typed arrays are recycled only after every read, since a recycled array must not be
        // read again.
        arrayAnimator.recycle();
        if (arrayObjectAnimator != null) {
            arrayObjectAnimator.recycle();
        }
        return anim;
    }

    /**
     * Evaluates between two path node arrays that can morph into each other, reusing one result
     * array.
     */
    private static class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
        /**
         * The result array is reused across calls, so each evaluate returns the same instance and
         * a value returned earlier changes on the next call.
         */
        private PathParser.PathDataNode[] nodeArray;

        @Override
        public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] startValue, PathParser.PathDataNode[] endValue) {
            if (!PathParser.canMorph(startValue, endValue)) {
                throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
            }
            // A fresh deep copy of startValue is made on first use, or when the node structure no
            // longer matches the cached array.
            if (nodeArray == null || !PathParser.canMorph(nodeArray, startValue)) {
                nodeArray = PathParser.deepCopyNodes(startValue);
            }
            PathParser.interpolatePathDataNodes(nodeArray, startValue, endValue, fraction);
            return nodeArray;
        }
    }
}
