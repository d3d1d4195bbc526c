/*
 * While the boost-RAM activity reports itself running, this starts a fresh RefreshTask every 1.5
 * seconds. An interrupt during the sleep is printed, and the loop keeps checking.
 */
package app.cache.ui;

import com.selvenia.file.manager.ui.optimize.BoostRAMActivity;

public class RamBoostThread extends Thread {

    public final BoostRAMActivity activity;

    public RamBoostThread(BoostRAMActivity boostRAMActivity) {
        this.activity = boostRAMActivity;
    }

    @Override
    public void run() {
        while (BoostRAMActivity.isRunning(this.activity)) {
            try {
                this.activity.new RefreshTask(null).execute(new Void[0]);
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
