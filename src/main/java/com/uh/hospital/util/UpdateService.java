/*
 * Downloads an installer from the URL in the start intent to update.apk in the cache directory on
 * a worker thread, then opens the system installer on it through a FileProvider URI. Each service
 * instance runs one download at most, because later start intents are ignored once download is
 * set. A stop intent or a null intent stops the service, and onDestroy then interrupts the worker,
 * which checks between chunks and quits without installing. The service stops itself when the
 * worker ends, whether it succeeded or failed.
 */
package com.uh.hospital.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.uh.hospital.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台下载新版本安装包，下载完打开系统安装界面；getStopIntent 停止下载。
 */
public class UpdateService extends Service {

    private static final String ACTION_STOP = "com.uh.hospital.util.UpdateService.STOP";
    private static final String EXTRA_URL = "url";

    private Thread download;

    public static Intent getStartIntent(Context context, String url) {
        return new Intent(context, UpdateService.class).putExtra(EXTRA_URL, url);
    }

    public static Intent getStopIntent(Context context) {
        return new Intent(context, UpdateService.class).setAction(ACTION_STOP);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopping leads to onDestroy, which interrupts any running download.
        if (intent == null || ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
        } else if (download == null) {
            final String url = intent.getStringExtra(EXTRA_URL);
            download = new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadAndInstall(url);
                }
            });
            download.start();
        }
        // START_NOT_STICKY: the system does not restart the service on its own once the process is
        // killed.
        return START_NOT_STICKY;
    }

    private void downloadAndInstall(String url) {
        File apk = new File(getCacheDir(), "update.apk");
        try {
            // The URL goes through the same server rewrite as HttpUtil's GET requests.
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.toServer(url)).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk, so an interrupt from onDestroy ends the loop at
                    // the next chunk and the installer is not opened.
                    if (Thread.interrupted()) {
                        // Returning still runs both finally blocks, so the connection is closed
                        // and stopSelf is called, leaving a partial file.
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            // The authority is the package name plus ".update", and FileProvider rejects it unless
            // a provider with that authority is declared; the read grant lets the installer open
            // the file, and NEW_TASK is needed to start an activity from a service.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".update", apk),
                            "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            // Posted to the main thread because this code runs on the download thread.
            HandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    UIUtil.showToast(getApplicationContext(), R.string.update_download_fail);
                }
            });
        } finally {
            // Runs on success, failure and interruption alike.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (download != null) {
            download.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
