/*
 * Extracts a zip archive into the activity's current folder when the dialog button is pressed,
 * then reloads that folder through the presenter. The work runs inside onClick, with the swipe
 * indicator shown while it lasts. Entries are read one at a time from a ZipInputStream. Each entry
 * becomes a directory or a file, and any entry whose resolved path falls outside the target folder
 * is skipped.
 */
package app.storage.listener;

import android.content.DialogInterface;

import com.selvenia.file.manager.ui.storage.StorageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipClickListener implements DialogInterface.OnClickListener {
    public final StorageActivity activity;
    public final String zipPath;

    public UnzipClickListener(StorageActivity activity, String path) {
        this.activity = activity;
        this.zipPath = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.swipe.setRefreshing(true);
        // Each read copies at most 1024 bytes. A 2500-byte entry takes reads of 1024, 1024 and 452
        // bytes, and then read returns -1.
        byte[] buffer = new byte[1024];
        ZipInputStream zis = null;
        try {
            File folder = new File(StorageActivity.getCurrentPath(activity));
            if (!folder.exists()) {
                // The target folder is created if it is missing, so that files written into it
                // have an existing parent.
                folder.mkdir();
            }
            zis = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry ze = zis.getNextEntry();

            while (ze != null) {
                String fileName = ze.getName();
                // The entry name is appended to the current path, so an entry named a/b.txt lands
                // at current/a/b.txt.
                File newFile = new File(StorageActivity.getCurrentPath(activity) + File.separator + fileName);
                // Skip entries that would be written outside the target folder
                if (newFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    // A directory entry only creates folders. A file entry first creates its
                    // parent folders, because an archive need not list them as separate entries.
                    if (ze.isDirectory()) {
                        newFile.mkdirs();
                    } else {
                        //create directories for sub directories in zip
                        new File(newFile.getParent()).mkdirs();
                        try (FileOutputStream fos = new FileOutputStream(newFile)) {
                            int len;
                            // read returns data only for the current entry and -1 at its end, so
                            // this loop stops at the entry boundary.
                            while ((len = zis.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                        }
                    }
                }
                // getNextEntry moves past any unread rest of the entry, which keeps skipped
                // entries from breaking the loop.
                ze = zis.getNextEntry();
            }
            zis.closeEntry();
            zis.close();
            // The indicator is hidden before the reload, and the reload runs only after the stream
            // has been read to its end.
            activity.swipe.setRefreshing(false);
            StoragePresenter presenter = (StoragePresenter) StorageActivity.getPresenter(activity);
            String currentPath = StorageActivity.getCurrentPath(activity);
            presenter.loadFolder(currentPath);
        } catch (IOException e) {
            // On an IOException the streams are closed and the folder is not reloaded.
            activity.swipe.setRefreshing(false);
            e.printStackTrace();
            // zis is still null if opening the archive failed, so it is closed only when it was
            // created.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The dialog is closed on both success and IOException, after the extraction has finished.
        dialog.dismiss();
    }
}
