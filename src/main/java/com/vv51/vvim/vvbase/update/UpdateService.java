/*
 * Downloads an update package over HTTP into a local file, shows its state in notifications and
 * hands status messages to a handler, then launches the package installer.
 * showDownloadingNotification posts notification 0 and starts a background thread running
 * downloadRunnable. downloadFile streams the response body to disk and sends status 1 (progress
 * and speed), 2 (complete) or 3 (with an error_code) through sendStatusMessage.
 * showFailedNotification posts notification 2, whose retry button broadcasts button_id 2;
 * ButtonBroadcastReceiver, registered in onCreate and unregistered in onDestroy, turns button_id 2
 * back into showDownloadingNotification and button_id 1 into installApk.
 */
package com.vv51.vvim.vvbase.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.vv51.vvlive.vvbase.R;
import com.vv51.vvim.vvbase.VersionUtil;
import com.vv51.vvim.vvbase.ToastUtil;
import com.vv51.vvim.vvbase.stats.StatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class UpdateService extends Service {
    final static Logger LOG = Logger.getLogger(UpdateService.class);

    /**
     * Shared with ButtonBroadcastReceiver, which cancels notifications through it; it is assigned
     * in onCreate, so it is null before then.
     */
    NotificationManager notificationManager;
    Notification downloadNotification;
    private Notification failedNotification;
    public ButtonBroadcastReceiver buttonReceiver;
    /**
     * Percent complete, written as a whole number from 0 to 100 by the download loop.
     */
    int progress = 0;

    String downloadUrl = null;
    int downloadStatus = -1;

    private String apkFilePath = null;
    private String apkFileName = null;
    /**
     * Both sizes start at -1; apkDownloadedSize is reset to 0 only once a positive Content-Length
     * is read, so a failure before that reports -1 to the statistics.
     */
    private int apkFileSize = -1;
    private int apkDownloadedSize = -1;

    /**
     * Created by startDownloadThread; showDownloadingNotification checks isAlive on it to refuse a
     * second concurrent download.
     */
    Thread downloadThread = null;
    /**
     * Receives every status message posted by sendStatusMessage.
     */
    private Handler handler=new UpdateHandler(this);

    Runnable downloadRunnable = new DownloadRunnable(this);

    @Override
    public void onCreate() {
        LOG.info("=====> UpdateService onCreate");
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        registerButtonReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LOG.info("=====> UpdateService onBind");
        return new UpdateBinder(this);
    }

    @Override
    public void onDestroy() {
        LOG.info("=====> UpdateService onDestroy");

        // Nulling the field after unregistering stops a repeated call from unregistering the same
        // receiver twice, which Android rejects with an exception.
        if (null != buttonReceiver) {
            this.unregisterReceiver(buttonReceiver);
            buttonReceiver = null;
        }

        super.onDestroy();
    }

    public void registerButtonReceiver() {
        buttonReceiver = new ButtonBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The action must match the string checked in ButtonBroadcastReceiver and the one put in
        // the retry intent of the failed notification, or clicks are dropped.
        filter.addAction("com.vv51.vvim.vvbase.update.intent.action.ButtonClick");
        registerReceiver(buttonReceiver, filter);
    }

    final void showDownloadingNotification() {
        // A live thread means a download is in progress, so the user is told by a toast and no
        // second notification or thread is created.
        if (null != downloadThread && downloadThread.isAlive()) {
            String msg = getString(R.string.update_is_downloading);
            ToastUtil.show(getApplicationContext(), msg, msg.length());
            LOG.warn("=====> UPdate Service DownloadThread is alive...");
            return;
        }

        // 定义并初始化RemoteViews对象
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.update_downloading_notificationbar);
        // 5.x 下标题使用黑色文字
        if (VersionUtil.getSystemVersion().split("\\.")[0].equals("5")) {
            // Reached when the major part of the system version string is "5", e.g. "5.1.1" splits
            // into "5", "1", "1".
            contentView.setTextColor(R.id.update_notificationbar_title,
                    getResources().getColor(R.color.update_notificationbar_title_black));
        }

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this);
        notifBuilder.setContent(contentView).setWhen(System.currentTimeMillis())
                .setTicker(getString(R.string.update_notification_title))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setOngoing(false)
                .setSmallIcon(R.drawable.notificationbar_logo);

        downloadNotification = notifBuilder.build();
        downloadNotification.contentView = contentView;

        // Id 0 is the downloading notification; ids 1 and 2 are the ones ButtonBroadcastReceiver
        // cancels.
        notificationManager.notify(0, downloadNotification);

        startDownloadThread();
    }

    final void showFailedNotification() {
        // 定义并初始化RemoteViews对象
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.update_failed_notificationbar);

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this);

        Intent intent = new Intent("com.vv51.vvim.vvbase.update.intent.action.ButtonClick");
        // button_id 2 makes ButtonBroadcastReceiver cancel notifications 1 and 2 and show the
        // downloading notification again.
        intent.putExtra("button_id", 2);

        // FLAG_UPDATE_CURRENT with request code 1 reuses one PendingIntent slot and replaces its
        // extras if that slot already exists.
        PendingIntent pendingintent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.update_notificationbar_retry, pendingintent);

        notifyBuilder.setContent(contentView).setWhen(System.currentTimeMillis())
                .setTicker(getString(R.string.update_notification_title_failed))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.notificationbar_logo);

        failedNotification = notifyBuilder.build();
        // Id 2 lets the retry handler cancel this notification.
        notificationManager.notify(2, failedNotification);
    }

    private void startDownloadThread() {
        // A thread is created and started only while downloadThread is null; otherwise this call
        // does nothing.
        if (downloadThread == null) {
            downloadThread = new Thread(downloadRunnable);
            downloadThread.start();
        }
    }

    /**
     * 下载更新包的app
     *
     * @param path 保存路径
     * @throws IOException
     */
    public void downloadFile(String path) throws IOException {
        // The file name is fixed, so each download overwrites the previous package at the same
        // path; path must end with a separator because the two are joined by plain concatenation.
        apkFileName = "vvim-install.apk";

        LOG.debug("=====> UPdate Service: url:" + downloadUrl + ", path:" + path +
                ", ApkFileName=" + apkFileName);

        long startTime = System.currentTimeMillis();

        // ret records how far the request got and is logged only when an exception is caught: -1
        // after the URL is built, -2 after the connection is opened, -3 after connect, -4 after
        // the stream is obtained, -5 after the length is read, and -6 on a failed result.
        int ret = 0;
        URL url;

        HttpURLConnection connection = null;
        InputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            url = new URL(downloadUrl);
            ret = -1;

            connection = (HttpURLConnection) url.openConnection();
            ret = -2;
            // The connect timeout is 10 s; exceeding it throws into the catch block with ret at
            // -2.
            connection.setConnectTimeout(10000);
            connection.connect();

            ret = -3;
            inStream = connection.getInputStream();
            ret = -4;
            apkFileSize = connection.getContentLength();
            ret = -5;
            LOG.debug("=====> UPdate Service: ApkFileSize=" + apkFileSize);

            // A missing or zero Content-Length (getContentLength returns -1 when the header is
            // absent) fails with error_code 1, because progress divides by the size and
            // completeness is judged against it.
            if (apkFileSize <= 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 1);
                sendStatusMessage(3, bundle);
                LOG.error("=====> UPdate Service can't get the apk filesize...");
                ret = -6;
            } else if (null != inStream) {
                apkFilePath = path + apkFileName;
                outStream = new FileOutputStream(apkFilePath);
                LOG.debug("=====> UPdate Service: ApkFile:" + apkFilePath);

                byte[] buf = new byte[2048];
                int numread = 0;
                apkDownloadedSize = 0;

                long currentTime = System.currentTimeMillis();
                int speed = 0, lastSize = 0;

                // Reads up to 2048 bytes per call until the end of the stream.
                while ((numread = inStream.read(buf)) != -1) {
                    outStream.write(buf, 0, numread);
                    apkDownloadedSize += numread;
                    lastSize += numread;

                    // The float multiply keeps 100 * bytes from overflowing int on files over
                    // about 21 MB; e.g. 5,000,000 of 10,000,000 bytes gives 500,000,000 /
                    // 10,000,000 = 50.
                    progress = (int) (((float) 100 * apkDownloadedSize) / apkFileSize);

                    long now = System.currentTimeMillis();
                    long time = now - currentTime;
                    // Progress messages go out at most once per 100 ms, and speed is the bytes per
                    // second over that window; e.g. 204,800 bytes in 200 ms gives 204,800 * 1000 /
                    // 200 = 1,024,000.
                    if (time >= 100) {
                        speed = (int) (lastSize * 1000 / time);
                        lastSize = 0;
                        currentTime = now;
                        Bundle bundle = new Bundle();
                        bundle.putInt("progress", progress);
                        bundle.putInt("speed", speed);
                        sendStatusMessage(1, bundle);
                        LOG.debug("=====> UPdate Service: [current progress:" + progress +
                                "] numread:" + numread + ", ApkFileDownloadSize:" + apkDownloadedSize +
                                "(" + apkFileSize + ")");
                    }
                }
                LOG.debug("=====> UPdate Service loop break...");

                long downloadTime = System.currentTimeMillis() - startTime;
                // Success requires the byte count to equal Content-Length exactly; any other count
                // ends with error_code 2.
                if (apkDownloadedSize == apkFileSize) { // 下载成功
                    reportStatistics(true, connection.getResponseCode(),
                            apkDownloadedSize, downloadTime);
                    LOG.info("=====> UPdate Service reportStatistics [HttpCode:" +
                            connection.getResponseCode() + ", DownloadSize:" + apkDownloadedSize +
                            ", DownloadTime:" + downloadTime);
                    sendStatusMessage(2, null);
                    ret = 0;
                } else { // 下载失败
                    reportStatistics(false, connection.getResponseCode(),
                            apkDownloadedSize, downloadTime);
                    LOG.error("=====> UPdate Service reportStatistics [HttpCode:" +
                            connection.getResponseCode() + ", DownloadSize:" + apkDownloadedSize +
                            ", DownloadTime:" + downloadTime);
                    LOG.error("=====> UPdate Service download apk file failed, mApkFileDownloadSize:" +
                            apkDownloadedSize + ", mApkFileSize:" + apkFileSize);
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 2);
                    sendStatusMessage(3, bundle);
                    ret = -6;
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 1);
                sendStatusMessage(3, bundle);
                LOG.error("=====> UPdate Service inputStream is null...");
                ret = -6;
            }

            // Closing here covers only the normal path; the catch block repeats the cleanup for
            // exceptions.
            if (null != inStream) {
                inStream.close();
            }
            if (null != outStream) {
                outStream.close();
            }
            connection.disconnect();
        } catch (Exception e) {
            long downloadTime = System.currentTimeMillis() - startTime;
            // safeResponseCode is used because the connection may be null or may never have
            // received a response; it yields -1 instead of throwing.
            int httpCode = safeResponseCode(connection);
            reportStatistics(false, httpCode,
                    apkDownloadedSize, downloadTime);
            LOG.error("=====> UPdate Service reportStatistics [HttpCode:" +
                    httpCode + ", DownloadSize:" +
                    apkDownloadedSize + ", DownloadTime:" + downloadTime);
            if (null != inStream) {
                inStream.close();
            }
            if (null != outStream) {
                outStream.close();
            }
            if (null != connection) {
                connection.disconnect();
            }
            LOG.error("=====> UPdate Service downloadFile has some net error, ret:" + ret);
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 1);
            // Every caught exception is reported as error_code 1, the same code used for a missing
            // length.
            sendStatusMessage(3, bundle);

            e.printStackTrace();
        }
    }

    final void installApk() {
        // Relies on apkFilePath having been set by downloadFile after a positive length check.
        File apkFile = new File(apkFilePath);

        // A missing file is reported as error_code 2, the same code as an incomplete download.
        if (!apkFile.exists()) {
            LOG.error("UPdate Service install apk error, apk file is not exists(" + apkFilePath + ")...");
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 2);
            sendStatusMessage(3, bundle);
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from a Service context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");

        startActivity(i);

        this.stopSelf();
    }

    final void sendStatusMessage(int status, @Nullable Bundle bundle) {
        Message message = new Message();
        message.what = status;

        if (null != bundle) {
            message.setData(bundle);
        }
        handler.sendMessage(message);
    }

    /**
     * @return 以MB为单位的大小,保留两位小数
     */
    private String formatMBSize(int byteNum) {
        // Rounds to two decimals by scaling by 100; e.g. 10,000,000 bytes is 9.5367 MB, 953.67
        // rounds to 954, which gives 9.54.
        float sizeOfMb = Math.round((float) byteNum / (1024 * 1024) * 100) / (float) 100;
        LOG.debug("=====> UPdate Service getMBSize[byteNum:" + byteNum + ", sizeOfMB:" + sizeOfMb + "]");
        // %s prints the float's own text, so 1.5 MB appears as "1.5", not "1.50".
        return String.format("%s", sizeOfMb);
    }

    /**
     * Returns -1 for a null connection or when reading the code throws.
     */
    private int safeResponseCode(HttpURLConnection connection) {
        if (connection == null) {
            return -1;
        }
        try {
            return connection.getResponseCode();
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * 上报下载统计信息
     *
     * @param isSuccess    是否下载成功
     * @param retCode      Http返回代码
     * @param downloadSize 下载大小
     * @param downloadTime 下载时长
     */
    private void reportStatistics(boolean isSuccess, int retCode, int downloadSize, long downloadTime) {
        String result = "Success:" + isSuccess +
                "\tHttpCode:" + retCode +
                "\tDownloadSize:" + downloadSize +
                "\tDownloadTime:" + downloadTime +
                "\tUpdateService";
        // Sends one tab-separated key:value record, e.g. "Success:true", then "HttpCode:200" and
        // the rest, on the VVIM_Update channel under the update key.
        StatsManager.getInstance().getChannel("VVIM_Update").report("update", result);
    }

    /**
     * Collapses the notification shade by reflection on the "statusbar" system service, calling
     * collapse up to API 16 and collapsePanels above it; any failure, such as a missing method, is
     * printed and ignored.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
