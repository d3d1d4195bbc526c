package com.selvenia.file.manager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;

import app.prefs.PrefsManager;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the "ftp_path" folder over plain FTP on the "ftpPort" port. FTPReceiver starts and stops
 * it; the outcome goes out as one of the FTPSERVER_* broadcasts to this package.
 */
public class FtpService extends Service implements Runnable {

    /**
     * Senders and receivers match on these exact strings, so every user must share the same
     * constants.
     */
    public static final String ACTION_START_FTPSERVER = "com.file.manager.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER";
    public static final String ACTION_STOP_FTPSERVER = "com.file.manager.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER";
    public static final String FTPSERVER_STARTED = "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STARTED";
    public static final String FTPSERVER_STOPPED = "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_STOPPED";
    public static final String FTPSERVER_FAILEDTOSTART = "com.file.manager.services.ftpservice.FTPReceiver.FTPSERVER_FAILEDTOSTART";

    /**
     * Root served when no "ftp_path" was saved: the primary external storage.
     */
    public static String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Set only once the server has started, and cleared when it stops, so isRunning can be read
     * from any thread.
     */
    public static volatile FtpServer server;

    /**
     * Used only from onStartCommand and onDestroy, which both run on the main thread.
     */
    public Thread serverThread;

    public static boolean isRunning() {
        // server is read once, so the null check and isStopped see the same instance.
        FtpServer ftpServer = server;
        return ftpServer != null && !ftpServer.isStopped();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The server is built and started off the main thread; a start request while one is already
     * running or starting is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // server stays null until the start completes, so the thread check covers the time in
        // which a start is still running.
        if (server == null && (serverThread == null || !serverThread.isAlive())) {
            serverThread = new Thread(this);
            serverThread.start();
        }
        // If the process is killed, the service is not recreated, and the server stays down until
        // it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        // An empty user name means anonymous access, as the user manager dialog saves it.
        String userName = PrefsManager.getInstance().preferences.getString("key.user.name", "");
        String password = PrefsManager.getInstance().preferences.getString("key.preference.password", "");
        // Preferences are read once per start. Later changes apply only after the server restarts.
        String path = PrefsManager.getInstance().preferences.getString("ftp_path", defaultPath);
        int port = PrefsManager.getInstance().preferences.getInt("ftpPort", 2211);
        try {
            FtpServerFactory serverFactory = new FtpServerFactory();

            ConnectionConfigFactory connectionConfigFactory = new ConnectionConfigFactory();
            // Anonymous login is enabled only when no user name is saved. Otherwise the anonymous
            // account is refused.
            connectionConfigFactory.setAnonymousLoginEnabled(userName.equals(""));
            serverFactory.setConnectionConfig(connectionConfigFactory.createConnectionConfig());

            BaseUser user = new BaseUser();
            if (userName.equals("")) {
                // No password is set for the anonymous account.
                user.setName("anonymous");
            } else {
                user.setName(userName);
                user.setPassword(password);
            }
            user.setHomeDirectory(path);
            List<Authority> authorities = new ArrayList<>();
            // Without a path, WritePermission grants write access from the root, which is the
            // whole home directory.
            authorities.add(new WritePermission());
            user.setAuthorities(authorities);
            serverFactory.getUserManager().save(user);

            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(port);
            // The server listens on the address the tab shows; with none known it listens on all.
            InetAddress address = getLocalInetAddress(this);
            if (address != null) {
                listenerFactory.setServerAddress(address.getHostAddress());
            }
            // The server factory already holds a listener named "default", so this listener
            // replaces it rather than adding a second port.
            serverFactory.addListener("default", listenerFactory.createListener());

            FtpServer ftpServer = serverFactory.createServer();
            ftpServer.start();
            // Set only after start succeeds, so isRunning never sees a half-started server and the
            // failure path leaves it null.
            server = ftpServer;
            // setPackage keeps the broadcasts within this app.
            sendBroadcast(new Intent(FTPSERVER_STARTED).setPackage(getPackageName()));
        } catch (Exception e) {
            // For example the port is taken or the listener cannot bind.
            e.printStackTrace();
            sendBroadcast(new Intent(FTPSERVER_FAILEDTOSTART).setPackage(getPackageName()));
            // onDestroy then finds no server, so no STOPPED broadcast follows a failed start.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // A start still in progress is waited for, so its server is stopped too.
        if (serverThread != null) {
            try {
                // This blocks the main thread until the start thread ends, so a slow bind delays
                // destruction.
                serverThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        FtpServer ftpServer = server;
        if (ftpServer != null) {
            ftpServer.stop();
            // Cleared so a later onStartCommand can start a fresh server. STOPPED is sent only
            // when a server existed.
            server = null;
            sendBroadcast(new Intent(FTPSERVER_STOPPED).setPackage(getPackageName()));
        }
        super.onDestroy();
    }

    /**
     * Only the active network is checked, so Wi-Fi is reported as not connected when another
     * network is the active one.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isLocalNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * WifiManager.isWifiApEnabled is hidden, so it is called by reflection; any failure counts as
     * no hotspot.
     */
    public static boolean isHotspotEnabled(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            // A null result would throw on unboxing, and that is caught and also counts as false.
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The address clients reach this device on: the Wi-Fi address when on Wi-Fi, otherwise the
     * first site-local IPv4 address of an interface that is up (Ethernet or hotspot). Null when
     * there is no such network.
     */
    public static InetAddress getLocalInetAddress(Context context) {
        // With none of Wi-Fi, Ethernet or hotspot, nothing is returned, so a mobile data address
        // is never used.
        if (!isWifiConnected(context) && !isLocalNetworkConnected(context) && !isHotspotEnabled(context)) {
            return null;
        }
        if (isWifiConnected(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // 0 means no address is assigned, and the interface scan below is used instead.
            if (ip != 0) {
                // The int holds the address in little-endian byte order.
                byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
                try {
                    // For example, ip 0x0101A8C0 gives the bytes C0 A8 01 01, which is
                    // 192.168.1.1.
                    return InetAddress.getByAddress(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Interface order decides which address wins when several qualify. A null list becomes
            // a NullPointerException here, which is caught below.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Site-local covers 10/8, 172.16/12 and 192.168/16. IPv6 and public addresses
                    // are skipped.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The device's address as text for the status line, or null when it has none.
     */
    public static String getStatusDetail(Context context) {
        InetAddress address = getLocalInetAddress(context);
        return address == null ? null : address.getHostAddress();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }
}
