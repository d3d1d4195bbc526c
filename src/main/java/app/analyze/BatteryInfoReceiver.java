/*
 * Turns a battery broadcast into four display strings (health, charge percent, power source and
 * charging status) and hands them to the fragment through AnalyzeFragment.updateBatteryText. Each
 * extra reads as -1 when it is missing. Any value without a matching case keeps that field's
 * default label.
 */
package app.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

public class BatteryInfoReceiver extends BroadcastReceiver {

    public final AnalyzeFragment fragment;

    public BatteryInfoReceiver(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Level and scale are read into floats so the division below is not integer division. With
        // level 57 and scale 100 it yields 57.0, and 1 of 3 gives 33.33 before truncation.
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // If both extras are missing, -1 divided by -1 gives 100. A zero scale yields infinity or
        // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        float batteryPercentage = ((level / scale) * 100);
        // The cast truncates toward zero, so 99.9 shows as 99.
        int batteryPct = (int) batteryPercentage;

        // Both defaults are set up front because the switches below only overwrite them when a
        // case matches.
        String health = "Unknown";
        String isPlugged = "Disconnected";

        // USB, AC and wireless are named; any other value shows "Disconnected".
        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            case BatteryManager.BATTERY_PLUGGED_USB:
                isPlugged = "USB Port";
                break;
            case BatteryManager.BATTERY_PLUGGED_AC:
                isPlugged = "Adaptor";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                isPlugged = "Wireless";
                break;
        }

        String status = "Unknown";

        // Any status code outside the four listed cases, including the -1 fallback, leaves
        // "Unknown".
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                status = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                status = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                status = "Not charging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                status = "Full";
                break;
        }

        switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                health = "Cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                health = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                health = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                health = "Overheat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                health = "Over voltage";
                break;
            // These two codes fall through with no assignment, so they show the default "Unknown",
            // the same as any unlisted code or the -1 fallback.
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                break;
        }

        // The percent sign is appended here, so the fragment receives text such as "57%" rather
        // than a number.
        AnalyzeFragment.updateBatteryText(fragment, health, batteryPct + "%", isPlugged, status);


    }
}
