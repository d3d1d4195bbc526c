/*
 * Updates the parent fragment's FTP status views from broadcasts. Each broadcast first has the
 * fragment rebuild its status texts, and then the action picks the update: started, stopped or
 * failed to start. The receiver reads and writes the fragment's public view and text fields
 * directly, so those views must be bound whenever a broadcast arrives.
 */
package app.ui.main.advanced.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;

public class FtpStatusReceiver extends BroadcastReceiver {

    /**
     * The parent fragment
     */
    public final AdvancedFragment fragment;

    public FtpStatusReceiver(AdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Rebuild the status texts on every received broadcast
        fragment.buildStatusTexts();

        // Any other action changes no views here, beyond the texts just rebuilt.
        switch (intent.getAction()) {
            case "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STARTED":
                // Secure mode picks its own running text. Either way, the address and detail are
                // shown and the button turns to stop.
                if (fragment.isSecureEnabled()) {
                    fragment.tvStatus.setText(fragment.secureStatusText);
                } else {
                    fragment.tvStatus.setText(fragment.runningStatusText);
                }

                fragment.tvAddress.setText(fragment.addressText);
                fragment.tvStatusDetail.setText(fragment.statusDetailText);
                fragment.tvStatusDetail.setVisibility(View.VISIBLE);
                fragment.tvStatusDetailExplain.setVisibility(View.VISIBLE);
                fragment.btnStart.setText(fragment.getResources().getString
                        (R.string.stop_ftp).toUpperCase());
                break;
            case "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STOPPED":
                // Stopping clears the address and hides the explanation, but leaves the status
                // detail line as it was.
                fragment.tvStatus.setText(fragment.notRunningStatusText);
                fragment.tvAddress.setText("");
                fragment.tvStatusDetailExplain.setVisibility(View.GONE);
                fragment.btnStart.setText(fragment.getResources()
                        .getString(R.string.start).toUpperCase());
                break;

            case "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_FAILEDTOSTART":
                fragment.tvStatus.setText(fragment.notRunningStatusText);
                // Failure also toasts a generic error, then resets the status, button, address and
                // explanation as a stop does.
                Toast.makeText(fragment.getContext(),
                        fragment.getResources().getString(R.string.unknown_error),
                        Toast.LENGTH_LONG).show();
                fragment.btnStart.setText(fragment.getResources()
                        .getString(R.string.start).toUpperCase());
                fragment.tvAddress.setText("");
                fragment.tvStatusDetailExplain.setVisibility(View.GONE);
                break;

        }
    }
}
