/*
 * Turns the two FtpService actions into service calls; a start is sent only while isRunning finds
 * no live server, and a stop is sent whenever its action arrives.
 */
package com.selvenia.file.manager.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts FtpService on ACTION_START_FTPSERVER and stops it on ACTION_STOP_FTPSERVER, as the FTP
 * tab requests.
 */
public class FTPReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, FtpService.class);
        // Any other action falls through both checks and does nothing.
        if (FtpService.ACTION_START_FTPSERVER.equals(intent.getAction())) {
            if (!FtpService.isRunning()) {
                context.startService(service);
            }
        } else if (FtpService.ACTION_STOP_FTPSERVER.equals(intent.getAction())) {
            context.stopService(service);
        }
    }
}
