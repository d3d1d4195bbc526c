/*
 * Reacts to connectivity broadcasts by enabling or disabling the FTP start button in the parent
 * fragment. It reads the active network from ConnectivityManager and the hotspot state from
 * FtpService. Without a usable network, it asks the fragment to broadcast a server stop and resets
 * the views. With one, it rebuilds the status detail from the address FtpService reports for the
 * fragment's host and shows it.
 */
package app.ui.main.advanced.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.service.FtpService;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * The parent fragment
     */
    public final AdvancedFragment fragment;

    /**
     * Constructor
     * @param fragment the parent fragment
     */
    public NetworkStateReceiver(AdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that the same as a network that is not Wi-Fi or Ethernet.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no Wi-Fi or Ethernet network, and no hotspot on, a stop is broadcast and Start
        // is disabled; anything else enables Start.
        if ((info == null ||
                (info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() != ConnectivityManager.TYPE_ETHERNET))
                && !FtpService.isHotspotEnabled(fragment.getContext())) {
            // The stop broadcast goes out before the views are reset, and the detail text is set
            // but hidden, so it still holds the last built text.
            fragment.sendStopServerBroadcast();
            fragment.tvStatus.setText(fragment.noConnectionText);
            fragment.tvStatusDetail.setText(fragment.statusDetailText);
            fragment.tvStatusDetail.setVisibility(View.GONE);
            fragment.btnStart.setEnabled(false);
            fragment.btnStart.setText(fragment.getResources().getString(R.string.start).toUpperCase());
        } else {
            // A server that is already running keeps its running status.
            fragment.tvStatus.setText(FtpService.isRunning() ? fragment.runningStatusText : fragment.notRunningStatusText);
            fragment.btnStart.setEnabled(true);
            String ipAddress = FtpService.getStatusDetail(fragment.host);
            // A null address becomes empty, because string concatenation would otherwise insert
            // the word null inside the bold tags.
            if (ipAddress == null) {
                ipAddress = "";
            }
            // The result is stored on the fragment, so other code that reads statusDetailText sees
            // this address.
            fragment.statusDetailText = Html.fromHtml(fragment.getResources().getString(R.string.advanced_status_detail) +
                    " <b>" + ipAddress + "</b>");
            fragment.tvStatusDetail.setText(fragment.statusDetailText);
            fragment.tvStatusDetail.setVisibility(View.VISIBLE);
        }
    }
}
