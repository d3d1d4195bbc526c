/*
 * Shows the FTP server panel and lets the user start or stop the server. buildStatusTexts caches
 * styled status, address and detail strings from preferences and FtpService queries.
 * refreshControls then picks among them based on two checks: whether the service is running, and
 * whether Wi-Fi, a local network or a hotspot is available. It also fills in the user, password,
 * port and share path rows. Because refreshControls reads the cached Spanned fields, it must run
 * after buildStatusTexts, and both lifecycle entry points call them in that order. Start and stop
 * requests go out as app-scoped broadcasts, and two receivers built with this fragment are
 * registered only while it is resumed.
 */
package com.selvenia.file.manager.ui.main.advanced;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.service.FtpService;

import app.prefs.PrefsManager;
import app.util.ColorUtils;
import app.ui.ads.BaseFragment;
import app.ui.main.advanced.handler.FtpStatusReceiver;
import app.ui.main.advanced.handler.NetworkStateReceiver;
import app.ui.main.advanced.handler.RepeatedCharSequence;

import java.net.InetAddress;

/**
 * host and unbinder are used here but not declared, so they come from BaseFragment, and initViews
 * is its hook.
 */
public class AdvancedFragment extends BaseFragment {

    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_status_detail)
    public TextView tvStatusDetail;
    @BindView(R.id.tv_status_detail_explain)
    public TextView tvStatusDetailExplain;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.btn_start)
    public AppCompatButton btnStart;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_password_view)
    public TextView tvPasswordView;
    @BindView(R.id.tv_share_path)
    public TextView tvSharePath;
    @BindView(R.id.tv_port)
    public TextView tvPort;
    @BindView(R.id.layout_user_extend)
    public ConstraintLayout layoutUserExtend;
    @BindView(R.id.ftp_password_visible)
    public ImageButton imgPasswordVisible;


    /**
     * Each receiver is created once with a reference to this fragment, so onResume and onPause
     * register and unregister the same instances.
     */
    public BroadcastReceiver serverStateReceiver = new FtpStatusReceiver(this);
    public BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

    /**
     * These stay null until buildStatusTexts runs, and refreshControls and onStartBtnClick pass
     * them straight to setText.
     */
    public Spanned runningStatusText;
    public Spanned addressText;
    public Spanned statusDetailText;
    public Spanned noConnectionText;
    public Spanned notRunningStatusText;
    public Spanned secureStatusText;

    public AdvancedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so these fields survive while the view
        // is inflated and bound again.
        setRetainInstance(true);
        if (getArguments() != null) {
            getArguments().getInt("ARG_MODE");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_advanced, container, false);
        // The returned Unbinder is kept in the base-class field so the bindings can be released
        // later.
        unbinder = ButterKnife.bind(this, view);
        // Texts are built before refreshControls reads them; the reverse order would set null text
        // on the status views.
        buildStatusTexts();
        refreshControls();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so neither receiver gets broadcasts while the fragment is paused.
        host.unregisterReceiver(connectivityReceiver);
        host.unregisterReceiver(serverStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter networkIntentFilter = new IntentFilter();
        // Network changes arrive through this action, which lets the panel react when connectivity
        // comes or goes.
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        host.registerReceiver(connectivityReceiver, networkIntentFilter);

        IntentFilter serverIntentFilter = new IntentFilter();
        // Only broadcasts carrying these exact action strings reach serverStateReceiver, covering
        // started, stopped and failed-to-start.
        serverIntentFilter.addAction("com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STARTED");
        serverIntentFilter.addAction("com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STOPPED");
        serverIntentFilter.addAction("com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_FAILEDTOSTART");

        host.registerReceiver(serverStateReceiver, serverIntentFilter);
    }

    @OnClick(R.id.btn_start)
    public void onStartBtnClick() {
        // Acts as a toggle: when the server is stopped, a start is requested only if one of the
        // three network kinds is present. Otherwise only the status line changes, to the
        // no-connection text. A running server is always sent the stop request.
        if (!FtpService.isRunning()) {
            if (FtpService.isWifiConnected(getContext())
                    || FtpService.isLocalNetworkConnected(getContext())
                    || FtpService.isHotspotEnabled(getContext())) {
                // setPackage limits delivery to receivers in this app's own package.
                getContext().sendBroadcast(new Intent("com.file.manager.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER")
                        .setPackage(this.getContext().getPackageName()));
            } else {
                tvStatus.setText(noConnectionText);
            }
        } else {
            sendStopServerBroadcast();
        }
    }

    public final void sendStopServerBroadcast() {
        getContext().sendBroadcast(new Intent("com.file.manager.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER")
                .setPackage(this.getContext().getPackageName()));
    }

    public final String getUserName() {
        // Falls back to an empty string when the name was never saved.
        return PrefsManager.getInstance().preferences.getString("key.user.name", "");
    }

    public final String getPassword() {
        // An empty result here makes refreshControls hide the whole password row.
        return PrefsManager.getInstance().preferences.getString("key.preference.password", "");
    }

    public final boolean isSecureEnabled() {
        return PrefsManager.getInstance().preferences.getBoolean("ftp_secure", false);
    }

    public final void buildStatusTexts() {
        // The secure preference only changes the scheme prefix; the host and port parts are built
        // the same way.
        final String protocol = isSecureEnabled() ? "ftps://" : "ftp://";
        final InetAddress address = FtpService.getLocalInetAddress(getContext());
        final String url = address == null ? null : protocol + address.getHostAddress()
                + ":" + PrefsManager.getInstance().preferences.getInt("ftpPort", 2211);
        final String addressString = (url == null ? "" : url);

        String statusDetail = FtpService.getStatusDetail(host);
        // A null detail is replaced by an empty string so the bold tag below never shows the word
        // "null".
        statusDetail = (statusDetail == null ? "" : statusDetail);

        final String statusText = getResources().getString(R.string.ftp_status_title) + ": ";

        // Html.fromHtml turns the markup into styled text, and &nbsp; inserts spaces that are not
        // collapsed between the title and the state word.
        runningStatusText = Html.fromHtml(statusText
                + " <b>&nbsp;&nbsp;<font color='" + ColorUtils.getColorCompat(getContext(), R.color.orange) + "'>"
                + getResources().getString(R.string.ftp_status_running) + "</font></b>");

        addressText = Html.fromHtml(addressString);

        statusDetailText = Html.fromHtml(getResources().getString(R.string.advanced_status_detail)
                + " <b>" + statusDetail + "</b>");

        // Same layout as the running text, but red and with four spaces.
        noConnectionText = Html.fromHtml(statusText
                + " <b>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;<font color='"
                + ColorUtils.getColorCompat(getContext(), android.R.color.holo_red_light) + "'>"
                + getResources().getString(R.string.ftp_status_no_connection)
                + "</font></b>");

        // The only state text without a font colour.
        notRunningStatusText = Html.fromHtml(statusText
                + " <b>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;"
                + getResources().getString(R.string.ftp_status_not_running)
                + "</b>");

        // Built the same way, in green.
        secureStatusText = Html.fromHtml(statusText
                + " <b>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;<font color='"
                + ColorUtils.getColorCompat(getContext(), android.R.color.holo_green_light) + "'>"
                + getResources().getString(R.string.ftp_status_secure_connection)
                + "</font></b>");
    }

    @Override
    public void initViews(View view) {
        buildStatusTexts();
        refreshControls();
    }

    public final void refreshControls() {
        if (!FtpService.isRunning()) {
            if(FtpService.isWifiConnected(host)
                    || FtpService.isLocalNetworkConnected(host)
                    || FtpService.isHotspotEnabled(host)) {
                // Network available but server stopped: Start is enabled and the status detail is
                // shown.
                tvStatus.setText(notRunningStatusText);
                btnStart.setEnabled(true);
                tvStatusDetail.setVisibility(View.VISIBLE);
                tvStatusDetail.setText(statusDetailText);
            }
            else {
                // No usable network: Start is disabled and the detail is hidden, so the user
                // cannot start the server from here.
                tvStatus.setText(noConnectionText);
                btnStart.setEnabled(false);
                tvStatusDetail.setVisibility(View.GONE);
            }

            // The address is cleared in both stopped cases, since the URL is meaningful only while
            // serving.
            tvAddress.setText("");
            tvStatusDetailExplain.setVisibility(View.GONE);
            btnStart.setText(getResources().getString(R.string.start).toUpperCase());
        } else {
            // When running, the cached address is shown even if it was built as empty because no
            // local address was found.
            tvAddress.setText(addressText);
            tvStatusDetailExplain.setVisibility(View.VISIBLE);

            tvStatus.setText(runningStatusText);
            btnStart.setEnabled(true);
            btnStart.setText(getResources().getString(R.string.stop_ftp).toUpperCase());
        }

        String password = getPassword();
        // The mask has one dot per password character, so "abc" shows as three dots.
        CharSequence passwordHide = new RepeatedCharSequence('\u25cf', password.length());
        tvUserName.setText(getResources().getString(R.string.username) + ": " + getUserName());
        tvPasswordView.setText(getResources().getString(R.string.password) + ": " +
                passwordHide);
        // Resets the icon to the hidden state because every refresh shows the masked text again.
        imgPasswordVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_gray_24dp));
        // An empty password hides both the eye button and the extended user layout.
        if(password.equals("")){
            imgPasswordVisible.setVisibility(View.GONE);
            layoutUserExtend.setVisibility(View.GONE);
        }
        else {
            imgPasswordVisible.setVisibility(View.VISIBLE);
            layoutUserExtend.setVisibility(View.VISIBLE);
        }
        // Registered again on each refresh, capturing the current password. Visibility is decided
        // by whether the text holds the mask character, not by a separate flag.
        imgPasswordVisible.setOnClickListener(view -> {
            if(tvPasswordView.getText().toString().contains("●")){
                tvPasswordView.setText(getResources().getString(R.string.password) + ": " + password);
                imgPasswordVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_gray_off));
            }
            else {
                tvPasswordView.setText(getResources().getString(R.string.password) + ": " + passwordHide);
                imgPasswordVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_gray_24dp));
            }
        });

        // Uses the same port default as the address URL, so the two stay consistent when no port
        // is saved.
        tvPort.setText(getResources().getString(R.string.ftp_port) + ": " + PrefsManager.getInstance().preferences.getInt("ftpPort", 2211));
        // Falls back to FtpService.defaultPath when no share path is stored.
        tvSharePath.setText(getResources().getString(R.string.ftp_path) + ": " +
                PrefsManager.getInstance().preferences.getString("ftp_path", FtpService.defaultPath));

    }
}
