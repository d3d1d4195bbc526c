package com.selvenia.file.manager.ui.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.s.T;

public class OptimizeBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // On broadcast, all work is handed to T.d with the receiving context.
        T.d(context);
    }
}
