package com.selvenia.file.manager;

import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.FileItem;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a test does on a screen as the user does: waits for its loads, taps, reads rows and dialogs. */
public final class Screens {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private Screens() {
    }

    /** A test's wait for its screen, run after each step. */
    public interface Wait {
        void run() throws InterruptedException;
    }

    /**
     * Runs the main looper's tasks that are already due; the clock does not move, so delayed posts
     * stay queued.
     */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays out the view at the given size, as a screen of that size would. */
    public static void layout(View view, int width, int height) {
        // EXACTLY makes the view take this size whatever its layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Lets the AsyncTasks on the thread pool finish and their results reach the main looper. */
    public static void settle(SwipeRefreshLayout swipe) throws InterruptedException {
        settle(swipe, () -> {
        });
    }

    /** As {@link #settle(SwipeRefreshLayout)}, laying the screen out once the load is done. */
    public static void settle(SwipeRefreshLayout swipe, Runnable layout) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s, before the assert below fails. Idling before
        // sleeping lets a result already posted stop the spinner without any wait.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (!swipe.isRefreshing()) {
                break;
            }
            Thread.sleep(10);
        }
        // The layout runs after the spinner stops so the list lays out the loaded rows; the idle
        // after it runs what the layout posted.
        layout.run();
        idle();
        assertFalse("still loading", swipe.isRefreshing());
    }

    /** Clicks a view, then lets ButterKnife's debounce and what the click posted run. */
    public static void click(View view) {
        // performClick is true only when a click listener ran, so a view that takes no clicks
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** Holds a finger on the view until its long press fires, then lifts it, as a user does. */
    public static void longPress(View view) {
        // Both events share this down time so the view sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moving the looper clock on by twice the timeout makes the long-press check the view
        // posted on ACTION_DOWN come due and run.
        ShadowLooper.idleMainLooper(2L * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The swipe gesture shows the spinner and calls the listener the screen set. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // A private field of the library class; if it is renamed this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Calling onRefresh directly does not start the spinner, so it is set first, as the
        // gesture would; settle waits on it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Opens the more menu and taps its row. */
    public static void clickMenu(FragmentActivity activity, int rowId, Wait settle) throws InterruptedException {
        // Each step settles so the dialog exists before it is looked up and the tap's result has
        // landed before the caller checks.
        click(activity.findViewById(R.id.img_more));
        settle.run();
        DialogFragment menu = dialog(activity, "ToolDialog");
        click(menu.getView().findViewById(rowId));
        settle.run();
    }

    /** Types the text into the open name dialog and submits it. */
    public static void submit(FragmentActivity activity, String text, Wait settle) throws InterruptedException {
        EditextDialog dialog = dialog(activity, "NewFolderDialog");
        dialog.edtMessage.setText(text);
        click(dialog.getView().findViewById(R.id.btn_submit));
        settle.run();
    }

    /** The dialog the screen shows under the tag; fails when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        // Unchecked cast: a T that does not match fails with ClassCastException where the caller
        // assigns the result.
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    /** How many rows of the media provider's table at the uri are for the file. */
    public static int mediaRows(Uri uri, File file) {
        // Matches rows whose DATA column equals the file's path exactly; the cursor is closed on
        // return.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getPath()}, null)) {
            // A null cursor counts as no rows.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The row of the list showing the name. */
    public static View row(RecyclerView list, String name) {
        // Only attached children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(text(child, R.id.tv_name))) {
                return child;
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(list));
    }

    /** The names the list's rows show, top to bottom. */
    public static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the row lacks it.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static List<String> titles(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.title);
        }
        return names;
    }

    public static List<String> selectedTitles(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            if (item.selectedItem) {
                names.add(item.title);
            }
        }
        // Sorted, so the order in which items were selected does not matter.
        return sorted(names);
    }

    public static List<String> sorted(List<String> names) {
        // Sorts in place and returns the same list.
        Collections.sort(names);
        return names;
    }

    public static List<String> names(String... names) {
        // A resizable copy, so callers can add to it.
        return new ArrayList<>(Arrays.asList(names));
    }
}
