package com.selvenia.file.manager.ui.media.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.model.FileItem;
import app.prefs.PrefsManager;
import app.util.ColorUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test writes its own photos into storage prepared by Device.prepare(), so no files carry
 * over from another test.
 */
@RunWith(RobolectricTestRunner.class)
// Fresco decodes into bitmaps that it pools, which only the native graphics take.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayPhotoActivityTest {

    /** Writes the photos (small landscape PNGs, 4:3) into the folder, each a day older than the one before. */
    private static List<File> photos(String folder, String... names) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The file is created first and then overwritten with the PNG bytes. Its name ends in
            // .jpg either way.
            File f = Device.file(folder + "/" + names[i], 0);
            // 40×30 is the 4:3 shape that the aspect check in the first test expects, 40/30 ≈
            // 1.333.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            // This must run after the write, since writing resets the modified time. One day is
            // 86_400_000 ms, so names[2] is 172_800_000 ms older than names[0].
            f.setLastModified(1_600_000_000_000L - i * 86_400_000L);
            files.add(f);
        }
        return files;
    }

    /** Opens the viewer as the media lists and the storage screen do: extra PHOTO = the item's JSON. */
    private static PlayPhotoActivity open(File photo) {
        FileItem item = new FileItem();
        // The viewer is handed the full path. The first test checks that the paged item keeps it.
        item.displayName = photo.getPath();
        item.title = photo.getName();
        item.iconRes = 8;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayPhotoActivity.class);
        intent.putExtra("PHOTO", item.toString());
        PlayPhotoActivity activity = Robolectric.buildActivity(PlayPhotoActivity.class, intent).setup().get();
        // Settling lets the pager lay out and scroll to the opened photo before any assertion.
        settle(activity);
        return activity;
    }

    /** Runs a second of frames; drawing is what runs the pager's page-turn scroll. */
    private static void settle(PlayPhotoActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this only works once the window
        // has been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames × 16 ms ≈ 960 ms, about one second of animation.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** Gives Fresco's threads time to decode what the view asked for; true once it shows the image. */
    private static boolean shows(SimpleDraweeView view) throws InterruptedException {
        // This waits up to 100 × 20 ms = 2 s and stops as soon as the image is set.
        for (int i = 0; i < 100 && !view.getHierarchy().hasImage(); i++) {
            // A real sleep is needed because decoding runs on Fresco's own threads, which idling
            // the looper does not advance.
            Thread.sleep(20);
            // The decoded image is handed back on the main thread, so the queue is drained after
            // each wait.
            ShadowLooper.idleMainLooper();
        }
        // A timeout returns false rather than throwing, so the caller's assertTrue reports it.
        return view.getHierarchy().hasImage();
    }

    private static void swipeLeft(PlayPhotoActivity activity) {
        View pager = activity.viewPage;
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        // The finger goes down at 90% of the width and moves left.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves, 10 ms and 10% of the width apart, reach 10%. That is 80% of the width
            // in 80 ms, fast enough to turn one page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // Drawing frames runs the page-turn scroll that the release started.
        settle(activity);
    }

    private static int cardColor(PlayPhotoActivity activity, int position) {
        // findViewByPosition returns null for an item that is not laid out, so only ask for
        // positions on screen.
        CardView card = activity.recycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.card_item);
        return ((ColorDrawable) card.getBackground()).getColor();
    }

    @Test
    public void pagesFolderPhotosWithThumbnailStripTapsAndBack() throws Exception {
        Device.prepare();
        List<File> trip = photos("DCIM/Trip", "0.jpg", "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg");
        // A photo in another folder must not be paged. Only the seven Trip photos should show.
        photos("DCIM/Other", "x.jpg");

        PlayPhotoActivity activity = open(trip.get(1));
        // The pager and the strip hold this folder's seven photos and start on the one opened.
        assertEquals(7, activity.viewPage.getAdapter().getCount());
        assertEquals(7, activity.recycler.getAdapter().getItemCount());
        // Names ascend while dates descend here, so by-name and newest-first ordering give the
        // same positions.
        assertEquals(trip.get(1).getPath(), activity.photos.get(1).displayName);
        assertEquals(1, activity.viewPage.getCurrentItem());
        PhotoPageFragment page = activity.fragments.get(1);
        assertEquals(ColorUtils.formatDate(new Date(trip.get(1).lastModified())), page.tvDate.getText().toString());
        assertEquals(View.VISIBLE, page.tvDate.getVisibility());
        // The photo shows on its page and in its thumbnail.
        assertTrue(shows(page.imgPhoto));
        // The whole photo shows inside its page, its aspect kept.
        RectF shown = new RectF();
        page.imgPhoto.getHierarchy().getActualImageBounds(shown);
        assertTrue(shown.width() > 0f && shown.left >= 0f && shown.top >= 0f);
        assertTrue(shown.right <= page.imgPhoto.getWidth() && shown.bottom <= page.imgPhoto.getHeight());
        // The 0.02 tolerance allows for the bounds being rounded to pixels.
        assertEquals(4f / 3f, shown.width() / shown.height(), 0.02f);
        assertTrue(shows(activity.recycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_thumbnail)));

        // Tapping a thumbnail turns the page to it and highlights it.
        activity.recycler.getLayoutManager().findViewByPosition(3).performClick();
        settle(activity);
        assertEquals(3, activity.viewPage.getCurrentItem());
        int white = activity.getResources().getColor(R.color.white);
        assertEquals(white, cardColor(activity, 3));

        // Swiping the photo moves the page and the strip follows to the last photo.
        LinearLayoutManager strip = (LinearLayoutManager) activity.recycler.getLayoutManager();
        // The last thumbnail starts out of full view, so the check after the swipes shows the
        // strip scrolled.
        assertTrue(strip.findLastCompletelyVisibleItemPosition() < 6);
        for (int i = 0; i < 3; i++) {
            // Three swipes from page 3 reach page 6, the last.
            swipeLeft(activity);
        }
        assertEquals(6, activity.viewPage.getCurrentItem());
        assertEquals(6, strip.findLastCompletelyVisibleItemPosition());
        assertEquals(white, cardColor(activity, 6));
        assertNotEquals(white, cardColor(activity, 3));

        // Tapping the photo hides the strip and the date, and a second tap shows them again.
        page = activity.fragments.get(6);
        page.imgPhoto.performClick();
        assertEquals(View.GONE, activity.recycler.getVisibility());
        assertEquals(View.GONE, page.tvDate.getVisibility());
        page.imgPhoto.performClick();
        assertEquals(View.VISIBLE, activity.recycler.getVisibility());
        assertEquals(View.VISIBLE, page.tvDate.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // MediaSecondActivityTest hands this same code back to the list screen to re-enable taps.
        assertEquals(10001, shadowOf(activity).getResultCode());
    }

    @Test
    public void hiddenPhotosArePagedOnlyWhenHiddenFilesAreShown() throws Exception {
        Device.prepare();
        // The leading dot makes .b.jpg a hidden file.
        List<File> trip = photos("DCIM/Trip", "a.jpg", ".b.jpg", "c.jpg");

        assertEquals(2, open(trip.get(0)).photos.size());

        // commit() writes synchronously, so the viewer opened next already reads this CONFIG.
        PrefsManager.getInstance().preferences.edit().putString("CONFIG", "{\"enabled\":false}").commit();
        PlayPhotoActivity activity = open(trip.get(2));
        assertEquals(3, activity.photos.size());
        // c.jpg now sits at index 2 because the hidden photo is paged before it.
        assertEquals(2, activity.viewPage.getCurrentItem());
    }
}
