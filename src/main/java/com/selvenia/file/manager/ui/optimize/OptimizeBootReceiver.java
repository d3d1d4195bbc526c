package com.selvenia.file.manager.ui.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.ColorUtils;

public class OptimizeBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // On broadcast, the optimize and RAM-check alarms are scheduled again with the receiving
        // context.
        ColorUtils.scheduleOptimizeAlarms(context);
    }
}
