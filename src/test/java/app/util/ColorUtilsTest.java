/*
 * Checks ColorUtils against files written to the Robolectric external storage: media totals per
 * category, which files count as a folder's media, and clamping. setUp writes five files of
 * distinct sizes, so a wrong file in a sum shows up as a wrong total.
 */
package app.util;

import android.os.Environment;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.cache.model.PackageJunk;
import app.model.FileTypeUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Before
    public void setUp() {
        // prepare must come before the files: it registers the content provider the media queries
        // read under MediaStore's authority and resets state held in statics.
        Device.prepare();
        Device.file("DCIM/a.jpg", 1000);
        Device.file("DCIM/b.png", 500);
        Device.file("Music/song.mp3", 300);
        Device.file("Documents/report.pdf", 200);
        Device.file("Documents/notes.txt", 100);
    }

    /** Each media category counts only its own files, with their sizes, through MediaQuery. */
    @Test
    public void mediaStatsCountEachCategoryFromTheMediaProvider() {
        // Argument 8 must give a.jpg and b.png: 1000 + 500 = 1500 bytes.
        PackageJunk images = ColorUtils.getMediaStats(8);
        assertEquals(2, images.fileCount);
        assertEquals(1500, images.size);
        PackageJunk audio = ColorUtils.getMediaStats(1);
        assertEquals(1, audio.fileCount);
        assertEquals(300, audio.size);
        assertEquals(0, ColorUtils.getMediaStats(14).fileCount);
        // report.pdf and notes.txt: 200 + 100 = 300 bytes over two files.
        PackageJunk documents = ColorUtils.getMediaStats(18);
        assertEquals(2, documents.fileCount);
        assertEquals(300, documents.size);
    }

    /** A folder's media are those under it, not those of a sibling whose name begins with its own. */
    @Test
    public void folderMediaLeaveOutSiblingsSharingTheNamesStart() {
        // DCIM2 begins with DCIM, so a plain string-prefix match on the folder path would also
        // return c.jpg.
        Device.file("DCIM2/c.jpg", 10);
        String dcim = new File(Environment.getExternalStorageDirectory(), "DCIM").getPath();
        // Names are sorted before comparing, so the query's row order does not matter.
        assertEquals(Screens.names("a.jpg", "b.png"),
                Screens.sorted(Screens.titles(ColorUtils.queryFilesByTypes(dcim, FileTypeUtils.getMediaTypes(), false))));
    }

    @Test
    public void clampKeepsTheValueWithinItsBounds() {
        // Arguments are lower bound, value, upper bound: 5 rises to 10, 15 stays, 25 falls to 20.
        assertEquals(10, ColorUtils.clamp(10, 5, 20));
        assertEquals(15, ColorUtils.clamp(10, 15, 20));
        assertEquals(20, ColorUtils.clamp(10, 25, 20));
    }
}
