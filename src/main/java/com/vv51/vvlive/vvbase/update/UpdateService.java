/*
 * Downloads an APK from a URL supplied over AIDL, shows progress and failure in notifications, and
 * opens the system installer when the download completes. notifyUpdate stores the URL and calls
 * showDownloadNotification, which posts the progress notification and starts one worker thread.
 * That thread runs downloadFile, which streams the response into a cache file and posts what-codes
 * to the handler: 1 for progress, 2 for success, 3 for failure and 4 for thread exit. The handler
 * updates the notification views and shows toasts, and on success it calls installApk, which
 * launches the installer and stops the service. A receiver registered in onCreate handles
 * notification button broadcasts: button 2 retries and button 1 installs.
 */
package com.vv51.vvlive.vvbase.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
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

import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.R;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.UpdateAidlInterface;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Notification_Download:
 * 1.下载时显示的通知view
 * 2.包括百分比和下载速度
 * Notification_DownloadFailed:
 * 1.下载失败时显示的通知
 * 2.包括失败信息和重试按钮
 */

public class UpdateService extends Service {
    private static final Logger2 LOG = Logger2.getLogger(UpdateService.class);
    private NotificationManager notificationManager;
    private Notification notification;
    private Notification failedNotification;
    /**
     * Download percentage from 0 to 100. The worker thread writes it, and the handler and
     * getVersion read it.
     */
    private int progress = 0;
    private String downloadUrl = null;
    private int updateType = -1;
    private String apkFilePath = null;
    private String apkFileName = null;
    /**
     * Holds -1 until the response's content length is read. It is compared with downloadedSize to
     * judge success.
     */
    private int apkFileSize = -1;
    private int downloadedSize = -1;
    /**
     * Non-null from thread start until the what-4 message clears it on the handler's thread.
     * startDownloadThread creates a new thread only when this is null.
     */
    private Thread downloadThread = null;
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Notification id 2 is the failure notification and id 0 is the progress notification.
            // Id 1 is only ever cancelled in this code.
            if(intent.getAction().equals("com.vv51.vvlive.vvbase.update.intent.action.ButtonClick")){
                switch(intent.getIntExtra("button_id", 0))
                {
                    case 2:{//重试下载
                        notificationManager.cancel(2);
                        notificationManager.cancel(1);
                        // A retry goes through showDownloadNotification, which refuses to start a
                        // second download while the worker thread is still alive.
                        showDownloadNotification();
                    }break;

                    case 1:{//安装apk
                        notificationManager.cancel(1);
                        collapseStatusBar(getApplicationContext());
                        installApk();
                    }
                    break;
                }
            }
        }
    }

    public ButtonBroadcastReceiver buttonReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service.
     * Messages posted from the worker thread are therefore processed there, not on the download
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {//下载成功
                    // Uses the progress field, which holds the last computed percentage: 100 when
                    // the byte count matched the content length.
                    notification.contentView.setTextViewText(R.id.update_notificationbar_progresstext, progress + "%");
                    notification.contentView.setProgressBar(R.id.update_notificationbar_progressbar, 100, progress, false);
                    notificationManager.notify(0, notification);
                    LOG.debug("=====> UPdate Service process DOWNLOAD_SUCCESS! DownloadProgress:" + progress);
                    String str = getString(R.string.update_notification_success);
                    ToastUtil.showToast(UpdateService.this.getApplicationContext(), str, str.length());
                    // The progress and failure notifications are removed before the installer is
                    // launched.
                    notificationManager.cancel(0);//取消下载时的通知窗口
                    notificationManager.cancel(2);//取消下载失败时的通知窗口
                    installApk();
                }
                break;
                case 1: {//下载进度
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // This local shadows the field. Progress and speed come only from the
                        // message bundle.
                        int progress = bundle.getInt("progress");
                        int speed = bundle.getInt("speed");
                        notification.contentView.setTextViewText(R.id.update_notificationbar_progresstext, progress + "%");
                        // Speed arrives in bytes per second and formatSize turns it into megabytes
                        // for the display string.
                        notification.contentView.setTextViewText(R.id.update_notificationbar_speed, String.format(getString(R.string.update_downloading_speed),formatSize(speed)));
                        notification.contentView.setProgressBar(R.id.update_notificationbar_progressbar, 100, progress, false);
                        notificationManager.notify(0, notification);
                        LOG.debug("=====> UPdate Service process DOWNLOAD_PROGRESS! DownloadProgress:" + progress);
                    } else {
                        LOG.warn("=====> UPdate Service process DOWNLOAD_PROGRESS error! bundle is null");
                    }
                }
                break;
                case 3: {//下载失败
                    Bundle bundle = msg.getData();
                    String str;
                    if (bundle != null) {
                        int errorCode = bundle.getInt("error_code");
                        // Error code 1 means the connection or size failed, and code 2 means the
                        // data was incomplete or the file is missing. Any other value, including 0
                        // from an empty bundle, shows the unknown-error text.
                        if (errorCode == 1) {
                            str = getString(R.string.update_notification_error);
                        } else if (errorCode == 2) {
                            str = getString(R.string.update_notification_error_data_lost);
                        } else {
                            str = getString(R.string.update_notification_error_unknown);
                        }
                        ToastUtil.showToast(UpdateService.this.getApplicationContext(), str, str.length());
                    }

                    // Whatever the bundle held, both notifications are cleared and the failure
                    // notification with its retry button is shown.
                    notificationManager.cancel(1);
                    notificationManager.cancel(0);
                    showFailedNotification();
                }
                break;
                case 4: {//下载线程结束
                    // Clearing the reference lets a later retry start a new thread. This case
                    // falls through into the empty default.
                    downloadThread = null;
                    LOG.info("=====> UPdate Service process DOWNLOAD_FINISH...");
                }
                default:
            }
        }
    };

    /**
     * Divides by 1048576 bytes per megabyte and rounds to two decimals. For example, 1000000 gives
     * 0.9536..., times 100 is 95.36, rounded to 95, which returns "0.95".
     */
    private String formatSize(int speed){
        float SizeOfMB=Math.round(speed/1048576f * 100)/100f;
        LOG.debug("=====> UPdate Service getMBSize[byteNum:"+speed+", sizeOfMB:"+SizeOfMB+"]");
        return String.format("%s",SizeOfMB);
    }

    /**
     * Any exception from downloadFile is only printed, so message 4 is always sent and
     * downloadThread is always reset.
     */
    Runnable downloadRunnable = new Runnable() {
        public void run() {
            String savePath = StorageUtils.getCachePathWithSuffix(getApplicationContext(),"/Temp/");
            try {
                downloadFile(savePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LOG.info("=====> UPdate Service download thread exit...");
            // The bundle is null here because the what-4 case reads no data.
            sendMessage(4,null);
        }
    };


    public UpdateService() {
    }

    @Override
    public void onCreate() {
        LOG.info("=====> UpdateService onCreate");
        super.onCreate();
        // The manager is set before the receiver is registered, because the receiver's handlers
        // use it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        registerButtonReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LOG.info("=====> UpdateService onBind");
        return new UpdateBinder();
    }

    @Override
    public void onDestroy() {
        LOG.info("=====> UpdateService onDestroy");

        // The null check and reset keep unregisterReceiver from running twice on the same
        // receiver.
        if (buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
            buttonReceiver = null;
        }
        super.onDestroy();
    }

    public void registerButtonReceiver() {
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vv51.vvlive.vvbase.update.intent.action.ButtonClick");
        registerReceiver(buttonReceiver, filter);
    }

    private void showDownloadNotification() {
        // This guards against running two downloads at once: the user gets a toast instead of a
        // second thread.
        if (downloadThread != null && downloadThread.isAlive()) {
            String str = getString(R.string.update_is_downloading);
            ToastUtil.showToast(UpdateService.this.getApplicationContext(), str, str.length());
            LOG.verbose("=====> UPdate Service DownloadThread is alive...");
        } else {
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.update_downloading_notificationbar);

            // When the major part of the OS version string is 5, the title text is set to the
            // black colour resource.
            if (DeviceInfo2.getOsVersion().split("\\.")[0].equals("5"))//针对android5.0加一个样式
            {
                contentView.setTextColor(R.id.update_notificationbar_title, getResources().getColor(R.color.update_notificationbar_title_black));
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.
                    setContent(contentView).
                    setWhen(System.currentTimeMillis()).
                    setTicker(getString(R.string.update_notification_title)).
                    setPriority(NotificationCompat.PRIORITY_DEFAULT).
                    setOngoing(false).
                    setSmallIcon(R.drawable.notificationbar_logo);

            notification = notificationBuilder.build();
            // The views are stored on the notification so the handler can edit
            // notification.contentView and re-post it with notify(0).
            notification.contentView = contentView;

            notificationManager.notify(0, notification);

            // The thread starts only after notification 0 exists, because progress messages update
            // that notification.
            startDownloadThread();
        }

    }

    private void showFailedNotification() {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.update_failed_notificationbar);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);


        // Tapping retry broadcasts the action this service's receiver listens for, with button_id
        // 2.
        Intent intent = new Intent("com.vv51.vvlive.vvbase.update.intent.action.ButtonClick");
        intent.putExtra("button_id",2);

        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent that matches
        // request code 1.
        PendingIntent pendingIntentRetry= PendingIntent.getBroadcast(this, 1 /* requestCode*/, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.update_notificationbar_retry, pendingIntentRetry);

        notificationBuilder.
                setContent(contentView).
                setWhen(System.currentTimeMillis()).
                setTicker(getString(R.string.update_notification_title_failed)).
                setPriority(NotificationCompat.PRIORITY_DEFAULT).
        setSmallIcon(R.drawable.notificationbar_logo);

        failedNotification = notificationBuilder.build();
        notificationManager.notify(2, failedNotification);
    }

    private void startDownloadThread() {
        // Only the null check happens here. The isAlive check that blocks concurrent downloads is
        // in showDownloadNotification.
        if (downloadThread == null) {
            downloadThread = new Thread(downloadRunnable);
            downloadThread.start();
        }
    }


    public void downloadFile(String savePath) throws IOException {
        // The file name is fixed, so each download overwrites the previous file in the same
        // folder.
        apkFileName = "vvim-install.apk";

        LOG.debug("=====> UPdate Service: url:" + downloadUrl + ", path:" + savePath + ", ApkFileName="+apkFileName);

        InputStream inputStream = null;
        HttpURLConnection conn = null;
        FileOutputStream fileOutputStream = null;
        // ret records how far the request got, and the catch block logs it. For example, -3 means
        // the input stream was never obtained.
        int ret = 0;
        long beginTime = System.currentTimeMillis();
        try {
            //根据URL创建一个URL的对象
            URL url = new URL(downloadUrl);
            ret = -1;
            conn = (HttpURLConnection) url.openConnection();
            ret = -2;
            // Only the connect timeout is set, at 10 seconds.
            conn.setConnectTimeout(10 * 1000);
            conn.connect();
            ret = -3;
            inputStream = conn.getInputStream();

            ret = -4;
            // getContentLength returns -1 when the server sends no length, and that leads into the
            // failure branch just below.
            apkFileSize = conn.getContentLength();
            ret = -5;
            LOG.debug("=====> UPdate Service: ApkFileSize="+apkFileSize);
            if (apkFileSize <= 0) {//弹吐司 发通知 然后下载失败 退出
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 1);
                sendMessage(3, bundle);
                LOG.warn("=====> UPdate Service can't get the apk filesize...");
                ret = -6;
            } else if (inputStream != null) {

                apkFilePath = savePath + apkFileName;

                File file = new File(apkFilePath);
                //不用判断是否存在 存在就覆盖
                fileOutputStream = new FileOutputStream(file);

                LOG.debug("=====> UPdate Service: ApkFile:"+apkFilePath);

                byte[] buf = new byte[1024 * 2];
                int numread;
                downloadedSize = 0;
                long preTime = System.currentTimeMillis();
                long nowTime;
                int nowSize = 0;
                long deltaTime = 0;

                while (true) {
                    numread = inputStream.read(buf);
                    if (numread == -1) {
                        LOG.debug("=====> UPdate Service loop break...");
                        break;
                    }
                    fileOutputStream.write(buf, 0, numread);
                    downloadedSize += numread;
                    nowSize += numread;
                    // Progress is computed on every read. For example, 512000 of 2048000 bytes
                    // gives 25.
                    progress = (int) (100.0f * (1.0f * downloadedSize) / (1.0f * apkFileSize));

                    nowTime = System.currentTimeMillis();
                    deltaTime = nowTime - preTime;

                    int speed = 0;
                    // Speed is reported only once at least 100 ms have passed since the last
                    // report. For example, 20480 bytes in 200 ms gives 20480*1000/200 = 102400
                    // bytes per second, and then the window resets.
                    if (deltaTime >= 100) {
                        speed = (int) (nowSize*1000 / deltaTime);
                        nowSize = 0;
                        preTime = nowTime;
                    } else {
                        // Reads that arrive sooner send no message, which limits progress messages
                        // to about one per 100 ms.
                        continue;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", progress);
                    bundle.putInt("speed",speed);
                    sendMessage(1, bundle);
                    LOG.debug("=====> UPdate Service: [current progress:" + progress + "] numread:" + numread + ", ApkFileDownloadSize:" + downloadedSize + "("+apkFileSize+")");
                }

                long dnTime = System.currentTimeMillis() - beginTime;
                // Success requires exactly as many bytes as the content length declared. A short
                // stream is reported as error 2.
                if (downloadedSize == apkFileSize) {
                    reportStatistics(true, conn.getResponseCode(), downloadedSize, dnTime);
                    LOG.info("=====> UPdate Service reportStatistics [HttpCode:" + conn.getResponseCode() + ", DownloadSize:" + downloadedSize + ", DownloadTime:" + dnTime);
                    sendMessage(2, null);
                    ret = 0;
                } else {
                    reportStatistics(false, conn.getResponseCode(), downloadedSize, dnTime);
                    LOG.warn("=====> UPdate Service reportStatistics [HttpCode:" + conn.getResponseCode() + ", DownloadSize:" + downloadedSize + ", DownloadTime:" + dnTime);
                    LOG.warn("=====> UPdate Service download apk file failed, mApkFileDownloadSize:" + downloadedSize + ", mApkFileSize:" + apkFileSize);
                    //下载数据没收全，丢了包
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 2);
                    sendMessage(3, bundle);
                    ret = -6;
                }

            } else {//弹吐司 发通知 然后下载失败 退出 实际也是没有获取到网络数据
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 1);
                sendMessage(3, bundle);
                LOG.warn("=====> UPdate Service inputStream is null...");
                ret = -6;
            }

            // On the normal path, resources are closed here. If an exception is thrown, the catch
            // block closes them instead.
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            conn.disconnect();
        } catch (Exception e) {
            long dnTime = System.currentTimeMillis() - beginTime;
            // conn may still be null, or getResponseCode may throw, so the safe wrapper supplies
            // -1 instead.
            int httpCode = safeResponseCode(conn);
            reportStatistics(false, httpCode, downloadedSize, dnTime);
            LOG.warn("=====> UPdate Service reportStatistics [HttpCode:" + httpCode + ", DownloadSize:" + downloadedSize + ", DownloadTime:" + dnTime);

            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
            LOG.warn("=====> UPdate Service downloadFile has some net error, ret:" + ret);
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 1);
            // Every exception in the download becomes error code 1, the network-error message.
            sendMessage(3, bundle);
            e.printStackTrace();
        }
    }

    private void installApk() {
        File apkFile = new File(apkFilePath);
        // A missing file is reported as error 2, which shows the data-lost text and the retry
        // notification.
        if (!apkFile.exists()) {
            LOG.warn("UPdate Service install apk error, apk file is not exists(" + apkFilePath + ")...");
            //弹出吐司 通知 没法安装直接返回
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 2);
            sendMessage(3, bundle);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String param = "file://" + apkFile.toString();
            Uri data = Uri.parse(param);
            i.setDataAndType(data, "application/vnd.android.package-archive");
            startActivity(i);
            // The service stops right after the installer activity is started.
            stopSelf();
        }
    }

    /**
     * Messages come from the handler's pool. When no bundle is given, Message.getData on the
     * receiving side creates an empty Bundle, so getInt there returns 0.
     */
    private void sendMessage(int what, @Nullable Bundle bundle) {
        Message message = handler.obtainMessage();
        message.what = what;
        if(bundle != null){
            message.setData(bundle);
        }
        handler.sendMessage(message);
    }

    /**
     * Returns -1 when there is no connection or the response code cannot be read.
     */
    private int safeResponseCode(HttpURLConnection conn) {
        if (conn == null) {
            return -1;
        }
        try {
            return conn.getResponseCode();
        } catch (Exception ex) {
            return -1;
        }
    }

    private void reportStatistics(boolean isSuccess, int httpCode, int downSize, long dnTime) {
        // Builds a tab-separated summary such as Success:true, HttpCode:200, DownloadSize,
        // DownloadTime and the tag UpdateService.
        final String stringBuilder = String.valueOf(new StringBuilder().
                append("Success:").append(isSuccess).
                append("\t").
                append("HttpCode:").append(httpCode).
                append("\t").
                append("DownloadSize:").append(downSize).
                append("\t").
                append("DownloadTime:").append(dnTime).
                        append("\t").
                        append("UpdateService"));
    }

    public class UpdateBinder extends UpdateAidlInterface.UpdateAidlStub {

        @Override
        public void notifyUpdate(int type, String url) {
            downloadUrl = url;
            updateType = type;
            showDownloadNotification();
        }

        @Override
        public int getVersion() {
            // Returns the current download percentage, not a version number.
            return progress;
        }
    }

    /**
     * Reaches the "statusbar" system service through reflection. On SDK 16 and below it calls
     * collapse, and on later versions collapsePanels. Any failure, such as a missing method, is
     * printed and ignored.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService( "statusbar");
            Method collapseMethod = null;
            if(Build.VERSION.SDK_INT <= 16) {
                collapseMethod = statusBarService.getClass().getMethod("collapse");
            } else {
                collapseMethod = statusBarService.getClass().getMethod("collapsePanels");
            }

            collapseMethod.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
