package app.analyze;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

/**
 * Starts a new MemoryInfoTask every 1.5 seconds for as long as the fragment's view is ready.
 */
public class MemoryInfoThread extends Thread {

    public final AnalyzeFragment fragment;

    public MemoryInfoThread(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checked once per 1.5 s tick. An interrupt is caught and the loop goes on, so only
        // isViewReady turning false ends it.
        while (AnalyzeFragment.isViewReady(fragment)) {
            try {
                fragment.new MemoryInfoTask().execute(new Void[0]);
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
