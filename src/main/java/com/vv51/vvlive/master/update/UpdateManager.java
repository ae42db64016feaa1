/*
 * Checks the server for a newer app build, asks the user through UpdateDialog, downloads the APK
 * with up to three attempts, checks its MD5 against the server's signature and opens the system
 * installer. A second mode downloads a native-library zip into the app's files directory, unzips
 * it and can prompt a restart. Callbacks mostly post codes to the Handler, which reads the phase
 * in DownloadState to choose between checkUpdate, startUpdate, download and gotoInstall. During a
 * download, HANDLE_REFRESH re-posts itself every 500 ms to send progress notifications until the
 * status turns complete or failed. The static isDownloading flag is shared by all instances and
 * blocks a second check or download while one runs.
 */
package com.vv51.vvlive.master.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.UpdateAppRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateInfo;
import com.vv51.vvlive.master.push2.PushEvent;
import com.vv51.vvlive.master.push2.PushNotifier;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.UpdateDialog;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    /**
     * SharedPreferences file and key that hold the single version the user chose to skip.
     */
    private static final String PREF_AUTOUPDATE = "auto_update";
    private static final String PREF_AUTOUPDATE_SKIPPEDVERSION = "version";

    private Logger2 log = Logger2.getLogger(getClass().getName());

    private FragmentActivityRoot activity = null;
    /**
     * Receives every progress, failure and completion notification event for the update.
     */
    private PushNotifier updateEventSender;
    private UpdateConfig config = null;
    /**
     * Created fresh in initialize; its phase selects what HANDLE_CHECK does and its status ends
     * the refresh loop.
     */
    private DownloadState downloadState;
    /**
     * Server reply from the last successful check; download and the dialog callbacks read it
     * directly, so they expect a prior check to have set it.
     */
    private UpdateInfo updateInfo;

    /**
     * One id used for every update PushEvent and for cancelById.
     */
    private static final int UPDATE_NOTIFICATION_ID = 3;

    /**
     * Static, so it is shared by every UpdateManager: set when a download starts, cleared by
     * onError and onSuccess, and while true both checkUpdateWithResult and download only show a
     * busy dialog.
     */
    private static boolean isDownloading = false;
    private boolean isAppUpdate = true;
    private ConfMaster appConfig;
    private String recommendAppUrl = "";
    private String recommendAppFileName = "";

    /**
     * Set to false by each checkUpdateWithResult; when true, download and onSuccess work on the
     * native-library zip and soUpdateInfo instead of the APK.
     */
    private boolean isSoUpdate = false;
    private UpdateSoInfo soUpdateInfo;
    /**
     * App files directory with a trailing separator, so installDir + soFileName forms the zip
     * path.
     */
    private String installDir;
    private String soFileName;

    /**
     * In auto mode a normal update is promoted to the recommended type, which shows the skip
     * checkbox and honours a skipped version.
     */
    private boolean isAutoMode = false;
    /**
     * When false, a found update is still reported to the listener but the phase is not advanced
     * and no dialog is shown.
     */
    private boolean showResult = true;

    /**
     * onUpdateResult(true) and onVersionChecked are called only for a newer version that was not
     * skipped, onUpdateResult(false) on an empty reply or a request error, and onNoUpdate when the
     * server version is not newer.
     */
    public interface UpdateListener {
        void onUpdateResult(boolean hasUpdate);

        void onVersionChecked(String version);

        void onNoUpdate();
    }

    private UpdateListener listener = null;

    private FileDownloader.DownloadCallback downloadCallback = new FileDownloader.DownloadCallback() {

        // Only records the sizes; the Handler's refresh loop reads them every 500 ms to build the
        // progress notification.
        @Override
        public void onProgress(long downLoadedSize, long totalSize, boolean isComplete) {
            downloadState.setTotalSize(totalSize);
            downloadState.setDownloadedSize(downLoadedSize);
        }

        @Override
        public void onError(int i) {
            // Maps the downloader's code to the reported error code: 2 gives 1002, 3 or 4 give
            // 2001, 5 gives 1001, and any other value stays -1.
            int errorCode = -1;
            switch (i) {
                case 2:
                    errorCode = 1002;
                    break;
                case 3:
                case 4:
                    errorCode = 2001;
                    break;
                case 5:
                    errorCode = 1001;
                    break;
            }
            if (updateInfo != null) {
                EventReporter.reportUpdateApp(DeviceInfo2.getVersionName(activity), updateInfo.getUpdateVersion().trim(), errorCode);
            }
            // For the app update only the status becomes failed, which the next refreshUI turns
            // into a failure notification; the recommended-app path instead resets phase and
            // status to their initial values.
            if (isAppUpdate) {
                log.info("onGetFileReponse error");
                downloadState.setStatus(DownloadState.ERROR_HTTP_DOWN_FAILED);
            } else {
                log.info("app recommen down error");
                downloadState.setPhase(DownloadState.PHASE_NONE);
                downloadState.setStatus(DownloadState.PHASE_NONE_INITIALIZING);
            }
            // Cleared on every outcome so that download and checkUpdateWithResult accept a new
            // request.
            isDownloading = false;

        }

        @Override
        public void onSuccess(String filePath) {
            log.info("onGetFileReponse : " + filePath);
            // Cleared before verification so that a retry posted further down is not stopped by
            // download's busy check.
            isDownloading = false;
            String fileMd5;
            if (isAppUpdate) {
                log.info("onGetFileReponse success");
                if (isSoUpdate) {
                    // The zip signature is compared ignoring case, unlike the APK check below,
                    // which uses exact equals.
                    fileMd5 = calcFileMd5(installDir + soFileName);
                    if (soUpdateInfo.getFileSign().equalsIgnoreCase(fileMd5)) {
                        // unzip
                        if (ZipUtils.unzip(new File(installDir + soFileName),
                                installDir, false, true)) {

                            int versionCode = -1;
                            try {
                                versionCode = activity.getPackageManager().getPackageInfo(
                                        activity.getPackageName(), 0).versionCode;
                            } catch (PackageManager.NameNotFoundException e1) {
                                e1.printStackTrace();
                            }
                            // Only a restart flag of 1 asks for a restart; with any other value
                            // the unzipped libraries stay in place without a prompt.
                            if (soUpdateInfo.getRestartFlag() == 1) {
                                handler.sendEmptyMessage(HANDLE_RESTART_APP_DIALOG);
                            }
                        } else {
                            // An unzip failure deletes the archive but leaves the status
                            // unchanged, so no retry is posted below.
                            log.info("onGetFileReponse updateSo unzip error");
                            File delSoZipFile = new File(installDir + soFileName);
                            if (delSoZipFile.exists()) {
                                delSoZipFile.delete();
                            }
                        }
                    } else {
                        log.info("onGetFileReponse fileSign:"
                                + soUpdateInfo.getFileSign() + "\n fileMd5:"
                                + fileMd5);
                        // error sign
                        downloadState.setStatus(DownloadState.ERROR_HTTP_DOWN_FAILED);
                    }
                } else {
                    // Hashes the saved APK and stores the result as the real signature, then sets
                    // downloaded to total so the next progress notification shows 100 percent.
                    fileMd5 = calcFileMd5(downloadState.getFilePath() + downloadState.getFileName());
                    updateInfo.setRealUpdateFileSign(fileMd5);
                    downloadState.setDownloadedSize(downloadState.getTotalSize());
                    // An exact, case-sensitive match is reported with code 0, and a mismatch is
                    // reported with 2002.
                    if (updateInfo.getUpdateFileSign().equals(updateInfo.getRealUpdateFileSign())) {
                        downloadState.setStatus(DownloadState.STATUS_HTTP_DOWN_COMPLETE);
                        if (updateInfo != null) {
                            EventReporter.reportUpdateApp(DeviceInfo2.getVersionName(activity),
                                    updateInfo.getUpdateVersion().trim(), 0);
                        }
                    } else {
                        log.info("onGetFileReponse fileSign:"
                                + updateInfo.getUpdateFileSign() + "\n fileMd5:"
                                + fileMd5);
                        // error sign
                        downloadState.setStatus(DownloadState.ERROR_HTTP_DOWN_FAILED);
                        if (updateInfo != null) {
                            EventReporter.reportUpdateApp(DeviceInfo2.getVersionName(activity),
                                    updateInfo.getUpdateVersion().trim(), 2002);
                        }
                    }
                }

                // A failed signature leads to a retry: the zip path posts HANDLE_DOWN straight to
                // download, while the APK path posts HANDLE_CHECK, which calls download again
                // while the phase is PHASE_DOWNLOAD; download stops after DOWN_RETRY_TIMES
                // attempts.
                if (downloadState.getStatus() == DownloadState.ERROR_HTTP_DOWN_FAILED) {
                    if (isSoUpdate) {
                        handler.sendEmptyMessage(HANDLE_DOWN);
                    } else {
                        handler.obtainMessage(HANDLE_CHECK).sendToTarget();
                    }
                }
            } else {
                log.info("app recommen down success");
                downloadState.setDownloadedSize(downloadState.getTotalSize());
                downloadState.setStatus(DownloadState.STATUS_HTTP_DOWN_COMPLETE);

                // The recommended app is opened in the installer right away, without a signature
                // check.
                installApp(downloadState);
                if (updateInfo != null) {
                    EventReporter.reportUpdateApp(DeviceInfo2.getVersionName(activity),
                            updateInfo.getUpdateVersion().trim(), 0);
                }
            }
        }
    };

    /**
     * Opens the system package installer on filePath/fileName through an ACTION_VIEW intent with a
     * file URI and the APK MIME type; does nothing if the file is missing.
     */
    private void installApp(DownloadState downloadState) {
        log.info("goInstallApp");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(downloadState.getFilePath(),
                downloadState.getFileName());
        if (apkFile.exists()) {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
            log.info("gotoInstall recommen app");
        }
    }

    /**
     * Returns the MD5 that Md5Utils computes for the file, or an empty string when the file does
     * not exist.
     */
    private String calcFileMd5(String filePath) {
        String fileMd5 = "";
        File file = new File(filePath);
        if (file.exists()) {
            fileMd5 = Md5Utils.md5File(file);
        }
        return fileMd5;
    }

    private MasterApiClient.UpdateAppCallback checkCallback = new MasterApiClient.UpdateAppCallback() {

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public void onUpdateAppRsp(UpdateAppRsp updateAppRsp) {
            log.info("m_CheckUpdateCallback OnRsp");
            // An empty reply is treated as no update: the listener gets false and the finished
            // message is posted.
            if (updateAppRsp.configure == null || updateAppRsp.configure.getUpdateVersion() == null) {
                if (listener != null) {
                    listener.onUpdateResult(false);
                }
                handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
                return;
            }

            log.info("handlecheckCallback result success");

            updateInfo = updateAppRsp.configure;

            log.debug("====UpdateInfo====");
            log.debug("version : \t" + updateInfo.getUpdateVersion());
            log.debug("info : \t" + updateInfo.getUpdateInfo());
            log.debug("url : \t" + updateInfo.getUpdateUrl());
            log.debug("Sign : \t" + updateInfo.getUpdateFileSign());
            log.debug("ID : \t" + updateInfo.getUpdateChannelID());
            log.debug("type : \t" + updateInfo.getUpdateType());
            log.debug("==============");

            // Auto mode turns a normal update into a recommended one, so the skip check below
            // applies and the dialog offers the checkbox.
            if (isAutoMode && updateInfo.getUpdateType() == UPDATE_TYPE_NOMAL) {
                updateInfo.setUpdateType(UPDATE_TYPE_RECOMMEND);
            }
            String checkedVersion = updateInfo.getUpdateVersion().trim();
            if (isNewerVersion(checkedVersion)) {
                // Type 2 is UPDATE_TYPE_RECOMMEND; a recommended version the user chose to skip
                // ends the check silently, with no listener call and no finished message.
                if (updateInfo.getUpdateType() == 2 && isVersionSkipped(checkedVersion)) {
                    return;
                }
                // With showResult set, the phase moves to PHASE_UPDATE_START, so HANDLE_CHECK runs
                // startUpdate and shows the dialog.
                if (showResult) {
                    downloadState.setPhase(DownloadState.PHASE_UPDATE_START);
                    handler.sendEmptyMessage(HANDLE_CHECK);
                }
                if (listener != null) {
                    // updateInfo was assigned above, so this branch reports true and then the
                    // checked version.
                    listener.onUpdateResult(updateInfo == null ? false : true);
                    if (updateInfo != null) {
                        listener.onVersionChecked(checkedVersion);
                    }
                }
            } else {
                if (updateInfo != null && listener != null) {
                    listener.onNoUpdate();
                }
            }
        }

        @Override
        public boolean OnError(int uri, int rescode, Throwable err) {
            log.warn("CheckUpdate Error : " + uri);
            if (listener != null) {
                listener.onUpdateResult(false);
            }
            ToastHelper.getInstance().showToastRes(R.string.update_check_error);
            handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
            return true;
        }

    };

    /**
     * True only when newVer exactly equals the version saved through the dialog's skip checkbox.
     */
    private boolean isVersionSkipped(String newVer) {
        String skippedVer = activity.getSharedPreferences(PREF_AUTOUPDATE,
                Context.MODE_PRIVATE)
                .getString(PREF_AUTOUPDATE_SKIPPEDVERSION, "");
        return newVer.equals(skippedVer);
    }

    /**
     * Only one skipped version is kept, so skipping a later version replaces the earlier one.
     */
    private void saveSkippedVersion(String ver) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_AUTOUPDATE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_AUTOUPDATE_SKIPPEDVERSION, ver);
        // commit writes synchronously, so the choice is stored before the dialog callback returns.
        editor.commit();
    }

    /**
     * When false, an up-to-date result posts HANDLE_UPDATE_CANCELED instead of showing a toast and
     * posting HANDLE_UI_BUSSINESS_FINISHED.
     */
    private boolean showLatestToast = true;

    /**
     * Needs a non-null activity, because initialize reads its package manager, files directory
     * and, later, its preferences.
     */
    public UpdateManager(UpdateConfig updateConfig, FragmentActivityRoot fragmentActivity, boolean automode) {
        activity = fragmentActivity;
        config = updateConfig;
        isAutoMode = automode;

        initialize();
    }

    /**
     * Passes a null config, so initialize builds one from the installed package, ConfMaster's app
     * path and the logged-in user.
     */
    public UpdateManager(FragmentActivityRoot fragmentActivity, boolean showLatestToast, boolean isAutoMode) {
        this(null, fragmentActivity, isAutoMode);
        this.showLatestToast = showLatestToast;
    }

    private void initialize() {
        log.info("init");

        // Only a missing config is filled in; a supplied one is used as given, including its
        // download directory.
        if (config == null) {
            config = new UpdateConfig();
            PackageInfo pi = null;
            try {
                pi = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            appConfig = AppCore.getInstance().getAppComponent().getConfMaster();
            String apkPath = appConfig.getAppPath();
            config.setDownloadDir(apkPath);

            String userId = String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());

            // If the package lookup failed, only the download directory is set and the other
            // fields keep their defaults.
            if (pi != null) {
                int versionCode = pi.versionCode;
                config.setAppVersion(String.valueOf(versionCode));
                config.setChannelId("0");
                config.setMobileModel(Build.MODEL);
                config.setMobileOsVersion(Build.VERSION.RELEASE);
                config.setMobileType("android");
                config.setUserId(userId);
            }
        }

        // DownloadState points at the config's download directory and APK name, the same file that
        // download writes and gotoInstall opens.
        downloadState = new DownloadState();
        downloadState.setPhase(DownloadState.PHASE_NONE);
        downloadState.setStatus(DownloadState.PHASE_NONE_INITIALIZING);
        downloadState.setFilePath(config.getDownloadDir());
        downloadState.setFileName(config.getApkName());

        installDir = activity.getFilesDir().getAbsolutePath()
                + File.separator;
        soFileName = "libs.zip";

        updateEventSender = AppCore.getInstance().getAppComponent().getPushNotifier();

    }

    public UpdateManager setListener(UpdateListener callback) {
        listener = callback;
        return this;
    }

    /**
     * Runs on HANDLE_CHECK in PHASE_UPDATE_START and picks one of four cases from isSoUpdate and
     * whether the matching info is set; only the app case with a newer version opens the dialog,
     * and the other cases end with a Handler message.
     */
    public void startUpdate() {
        log.info("update");
        if (updateInfo != null && !isSoUpdate) {
            log.info("m_checkUpdateInfo != null");
            if (isNewerVersion(updateInfo.getUpdateVersion().trim())) {
                log.info("update needUpdate");
                ToastHelper.getInstance().showToastRes(R.string.has_update);

                UpdateDialog updateDialog = UpdateDialog
                        .newInstance(updateInfo.getUpdateInfo());
                updateDialog.setListener(dialogCallback);

                // Only the recommended type shows the skip checkbox; the force and normal types
                // hide it.
                if (updateInfo.getUpdateType() == UPDATE_TYPE_FORCE) {
                    updateDialog.setCheckboxVisible(false);
                } else if (updateInfo.getUpdateType() == UPDATE_TYPE_NOMAL) {
                    updateDialog.setCheckboxVisible(false);
                } else if (updateInfo.getUpdateType() == UPDATE_TYPE_RECOMMEND) {
                    updateDialog.setCheckboxVisible(true);
                }

                FragmentManager fragmentManager = activity
                        .getSupportFragmentManager();

                updateDialog.show(fragmentManager, "updateDialog");
            } else {
                // An up-to-date app gets a toast only when showLatestToast is set; otherwise the
                // cancelled message is posted.
                if (showLatestToast) {
                    ToastHelper.getInstance().showToastRes(R.string.not_need_update);
                    handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
                } else {
                    handler.sendEmptyMessage(HANDLE_UPDATE_CANCELED);
                }
                log.info("update not needUpdate");
            }
        } else if (isSoUpdate && soUpdateInfo != null) {
            log.info("m_checkUpdateSoInfo != null");
            if (isSoNeedUpdate(soUpdateInfo.getVersion().trim())) {
                log.info("update needUpdateSo");
                handler.sendEmptyMessage(HANDLE_DOWN);
            } else {
                handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
            }
        } else if (updateInfo == null && !isSoUpdate) {
            log.info("m_checkUpdateInfo == null");
            handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
        } else if (isSoUpdate && soUpdateInfo == null) {
            log.info("m_checkUpdateSoInfo == null");
            handler.sendEmptyMessage(HANDLE_UI_BUSSINESS_FINISHED);
        }
    }

    /**
     * 版本号字符串较大返回true
     */
    private boolean isNewerVersion(String checkVersion) {
        int svnVersionCode_local = DeviceInfo2.getVersionCode(activity);
        String[] versions = checkVersion.split("\\.");
        int svnVersionCode = Integer.valueOf(versions[0]).intValue() * 256 * 256 * 256
                + Integer.valueOf(versions[1]).intValue() * 256 * 256
                + Integer.valueOf(versions[2]).intValue() * 256
                + Integer.valueOf(versions[3]).intValue();
        return svnVersionCode > svnVersionCode_local;
    }

    private boolean isSoNeedUpdate(String checkVersion) {
        return false;
    }

    /**
     * Same as checkUpdateWithResult(true), so a found update goes on to the dialog.
     */
    public void checkUpdate() {
        checkUpdateWithResult(true);
    }

    public void checkUpdateWithResult(boolean flag) {
        // Outside release builds the method does nothing and no request is sent.
        if (AppFlags.RELEASE_BUILD) {
            showResult = flag;
            // A running download, in any instance, shows a notice instead of starting a second
            // check.
            if (isDownloading) {
                NormalDialog.newInstance("", activity.getString(R.string.download_new_version), 1)
                        .setListener(new NormalDialog.NormalDialogListener() {
                            @Override
                            public void onSelected(NormalDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelled(NormalDialog dialog) {
                                dialog.dismissAllowingStateLoss();
                            }
                        }).show(activity.getSupportFragmentManager(), "InDowloadDialog");
            } else {
                log.info("checkUpdate");
                // A check from here always targets the app, so the native-library mode is switched
                // off first.
                isSoUpdate = false;
                // The JSON keys are the server's request fields; a JSONException skips the
                // remaining puts, and the partial request is still sent.
                JSONObject reqInfoJson = new JSONObject();
                try {
                    reqInfoJson.put("appVer", config.getAppVersion());
                    reqInfoJson.put("channelID", config.getChannelId());
                    reqInfoJson.put("mobileModel", config.getMobileModel());
                    reqInfoJson.put("mobileOSVer",
                            config.getMobileOsVersion());
                    reqInfoJson.put("mobileType", config.getMobileType());
                    reqInfoJson.put("userID", config.getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppCore.getInstance().getAppComponent().getMasterApiClient().checkUpdate(reqInfoJson.toString(),
                        checkCallback);
            }
        }
    }


    /**
     * Both choices on the restart dialog lead to restartApp.
     */
    private NormalDialog.NormalDialogListener restartCallback = new NormalDialog.NormalDialogListener() {

        @Override
        public void onSelected(NormalDialog dialog) {
            restartApp(dialog);
        }

        @Override
        public void onCancelled(NormalDialog dialog) {
            restartApp(dialog);
        }
    };

    /**
     * Dismisses the dialog, starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, then
     * ends this process with System.exit(0).
     */
    private void restartApp(DialogFragment dialog) {
        log.info("confirm restart");
        dialog.dismiss();

        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        System.exit(0);
    }

    /**
     * Skips the dialog: moving straight to PHASE_DOWNLOAD makes HANDLE_CHECK run download and then
     * start the refresh loop.
     */
    public void forceUpdate() {
        log.info("forceUpdate");
        downloadState.setPhase(DownloadState.PHASE_DOWNLOAD);
        handler.sendEmptyMessage(HANDLE_CHECK);
    }

    /**
     * Values of UpdateInfo's update type; 2 is also compared as a literal in the check callback.
     */
    private static final int UPDATE_TYPE_RECOMMEND = 2;
    private static final int UPDATE_TYPE_FORCE = 1;
    private static final int UPDATE_TYPE_NOMAL = 0;

    /**
     * By what the code does, onCancelled accepts and starts the download, while onSelected
     * declines it.
     */
    private UpdateDialog.UpdateDialogListener dialogCallback = new UpdateDialog.UpdateDialogListener() {
        @Override
        public void onCheckboxToggled(UpdateDialog dialog, boolean checked) {
            // Checking stores this version as skipped; unchecking clears the stored value so the
            // version is offered again.
            if (checked) {
                String checkedVersion = updateInfo.getUpdateVersion().trim();
                saveSkippedVersion(checkedVersion);
            } else {
                saveSkippedVersion("");
            }
        }

        @Override
        public void onCancelled(UpdateDialog dialog) {
            log.info("confirm update");
            // Same step as forceUpdate: PHASE_DOWNLOAD makes HANDLE_CHECK run download and the
            // refresh loop.
            downloadState.setPhase(DownloadState.PHASE_DOWNLOAD);
            handler.obtainMessage(HANDLE_CHECK).sendToTarget();

            // A forced update keeps the dialog on screen while the download runs.
            if (updateInfo.getUpdateType() != UPDATE_TYPE_FORCE) {
                dialog.dismiss();
            }
        }

        @Override
        public void onSelected(UpdateDialog dialog) {
            log.info("cancel update");

            // Declining a forced update ends the process.
            if (updateInfo.getUpdateType() == UPDATE_TYPE_FORCE) {
                System.exit(0);
            } else {
                handler.sendEmptyMessage(HANDLE_UPDATE_CANCELED);
                dialog.dismiss();
            }
        }
    };

    /**
     * Starts or retries the download for the current mode and counts each attempt in
     * DownloadState; onSuccess and onError clear isDownloading and may post a retry back to this
     * method.
     */
    public void download() {
        log.info("download");
        if (isDownloading) {
            NormalDialog.newInstance("", activity.getString(R.string.download_new_version), 1)
                    .setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onSelected(NormalDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelled(NormalDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show(activity.getSupportFragmentManager(), "InDowloadDialog");
        } else {
            if (isAppUpdate) {
                // Each UpdateManager starts with a count of zero and both app branches add one per
                // started attempt, so attempts 1 to 3 run and a fourth call stops here.
                if (downloadState.getRetryCount() >= DownloadState.DOWN_RETRY_TIMES) {
                    if (isSoUpdate) {
                        log.error("Update So failed! Because download failed, download max times, still failed!");
                    } else {
                        // For the APK, the failure is shown to the user and HANDLE_REFRESH lets
                        // refreshUI post the failure notification when the status is failed.
                        showDownloadError();
                        handler.sendEmptyMessage(HANDLE_REFRESH);
                    }
                    return;
                }

                if (isSoUpdate) {
                    String url = soUpdateInfo.getUrl();
                    if (!TextFormat.isEmpty(url)) {
                        FileDownloader.download(url, installDir, soFileName, true, downloadCallback);
                        downloadState.setRetryCount(downloadState
                                .getRetryCount() + 1);
                        isDownloading = true;
                    }
                } else {
                    // The status is reset first so that a failed status from the previous attempt
                    // does not end the refresh loop posted right after this call.
                    downloadState.setStatus(DownloadState.PHASE_NONE_INITIALIZING);
                    // An APK already on disk whose MD5 matches the signature is installed without
                    // downloading and reported with code 1.
                    String checkExistApk = calcFileMd5(downloadState.getFilePath() + downloadState.getFileName());
                    if (checkExistApk.equals(updateInfo.getUpdateFileSign())) {
                        downloadState.setPhase(DownloadState.PHASE_GOINSTALL);
                        installApp(downloadState);
                        if (updateInfo != null) {
                            EventReporter.reportUpdateApp(DeviceInfo2.getVersionName(activity), updateInfo
                                    .getUpdateVersion().trim(), 1);
                        }
                        return;
                    }

                    // A count above zero means this is a retry, so the re-download toast is shown.
                    if (downloadState.getRetryCount() > 0) {
                        ToastHelper.getInstance().showToastRes(R.string.toast_down_err_redown);
                    }
                    String url = updateInfo.getUpdateUrl();
                    if (!com.d.a.a.a.e.a(url)) {
                        // FileDownloader writes to downloadDir/apkName, the same path that
                        // DownloadState and the MD5 check use.
                        FileDownloader.download(url, config.getDownloadDir(), config.getApkName(),
                                true, downloadCallback);
                        onDownloadStarted();
                        isDownloading = true;
                        downloadState.setRetryCount(downloadState.getRetryCount() + 1);
                    }
                }
            } else {
                if (com.d.a.a.a.e.a(recommendAppUrl))
                    return;

                // The recommended app is saved in its own folder from ConfMaster, and only its
                // file name is copied into the state.
                FileDownloader.download(
                        recommendAppUrl,
                        appConfig.getAppRecommenPath(),
                        recommendAppFileName, true, downloadCallback);

                downloadState.setFileName(recommendAppFileName);
                isDownloading = true;
                onDownloadStarted();
            }
        }
    }

    /**
     * Shows a download failure message.
     */
    public void showDownloadError() {
        // A normal update gets a toast and a forced one a dialog; the recommended type matches
        // neither branch and shows nothing.
        if (isAppUpdate) {
            if (updateInfo.getUpdateType() == UPDATE_TYPE_NOMAL) {
                ToastHelper.getInstance().showToastRes(R.string.toast_update_err);
            } else if (updateInfo.getUpdateType() == UPDATE_TYPE_FORCE) {
                NormalDialog.newInstance(activity.getString(R.string.update_version),
                        activity.getString(R.string.update_err), 1)
                        .setListener(new NormalDialog.NormalDialogListener() {
                            @Override
                            public void onSelected(NormalDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelled(NormalDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show(activity.getSupportFragmentManager(), "downloadErrorDialog");
            }
        } else {
            ToastHelper.getInstance().showToastRes(R.string.download_failed);
        }
    }

    /**
     * Runs for PHASE_GOINSTALL and opens the installer on downloadDir/apkName when that file
     * exists, then calls release.
     */
    public void gotoInstall() {
        log.info("gotoInsatll");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(config.getDownloadDir(),
                config.getApkName());
        if (apkFile.exists()) {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
            log.info("gotoInstall has send install intent");
        }
        release();
    }

    public void release() {
        log.info("release");
    }

    /**
     * One step of the progress loop driven by HANDLE_REFRESH: it always posts the current
     * percentage, then re-posts itself after 500 ms while the phase is PHASE_DOWNLOAD and the
     * status is neither complete nor failed. Completion posts the complete event, or cancels the
     * notification for a forced update, and opens the installer; failure posts the failed event.
     * Each of these cases ends the loop, as does any phase other than PHASE_DOWNLOAD.
     */
    protected void refreshUI() {
        log.info("refreshUI");
        refreshProgress();
        if (downloadState.getStatus() != DownloadState.ERROR_HTTP_DOWN_FAILED) {
            if (downloadState.getPhase() == DownloadState.PHASE_DOWNLOAD) {
                if (downloadState.getStatus() != DownloadState.STATUS_HTTP_DOWN_COMPLETE) {
                    handler.sendEmptyMessageDelayed(HANDLE_REFRESH, 500); // refresh
                } else {
                    if (updateInfo.getUpdateType() == UPDATE_TYPE_FORCE) {
                        updateEventSender.cancelById(UPDATE_NOTIFICATION_ID);
                    } else {
                        UpdateProgressMessage payload = new UpdateProgressMessage();
                        payload.setType(UpdateProgressMessage.UPDATE_TYPE_DOWNLOAD_COMPLETE);
                        payload.setPath(downloadState.getFilePath() + downloadState.getFileName());

                        PushEvent event = new PushEvent(UPDATE_NOTIFICATION_ID);
                        event.setPayload(payload);

                        updateEventSender.postEvent(event);
                    }
                    installApp(downloadState);
                }
            }
        } else {
            log.info("refreshUI down error");
            UpdateProgressMessage payload = new UpdateProgressMessage();
            payload.setType(UpdateProgressMessage.UPDATE_TYPE_DOWNLOAD_FAILED);

            PushEvent event = new PushEvent(UPDATE_NOTIFICATION_ID);
            event.setPayload(payload);

            updateEventSender.postEvent(event);
        }
    }

    /**
     * The percentage is truncated to an int, so 512 of 2048 bytes gives 25; it is sent with a max
     * of 100.
     */
    private void refreshProgress() {
        log.info("refreshProgress");
        long totalSize = downloadState.getTotalSize();
        long downloadSize = downloadState.getDownloadedSize();
        int progress = (int) (downloadSize * 1.0 / totalSize * 1.0 * 100.0);
        log.info("dowload progress : " + progress + "%");

        UpdateProgressMessage payload = new UpdateProgressMessage();
        payload.setType(UpdateProgressMessage.UPDATE_TYPE_DOWNLOADING);
        payload.setProgress(progress);
        payload.setMax(100);

        PushEvent event = new PushEvent(UPDATE_NOTIFICATION_ID);
        event.setPayload(payload);

        updateEventSender.postEvent(event);
    }

    /**
     * Only the recommended-app path starts the refresh loop here; the app path gets it from the
     * Handler right after download returns.
     */
    private void onDownloadStarted() {
        if (isAppUpdate) {
            showNormalDownloadUi();
        } else {
            showNormalDownloadUi();
            handler.sendEmptyMessage(HANDLE_REFRESH);
        }
    }

    private void showNormalDownloadUi() {
        log.info("normalDownUI");
    }

    /**
     * Message codes for the Handler; HANDLE_CHECK branches on the current phase, and each of the
     * others maps to one method.
     */
    private static final int HANDLE_CHECK = 10;
    private static final int HANDLE_DOWN = 40;
    private static final int HANDLE_RESTART_APP_DIALOG = 50;
    private static final int HANDLE_UPDATE_CANCELED = 30;
    private static final int HANDLE_REFRESH = 20;
    private static final int HANDLE_UI_BUSSINESS_FINISHED = 60;

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates
     * this manager; callbacks post here so that dialogs, intents and notifications run on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_CHECK:
                    handleUpdateState(msg.what);
                    break;
                case HANDLE_DOWN:
                    download();
                    break;
                case HANDLE_REFRESH:
                    refreshUI();
                    break;
                case HANDLE_UPDATE_CANCELED:
                    onUpdateCancelled();
                    break;
                case HANDLE_RESTART_APP_DIALOG:
                    showRestartDialog();
                    break;
                default:
                    break;
            }
        }

        // Maps the phase to the next step, and PHASE_NONE or any other value does nothing. In
        // PHASE_DOWNLOAD the refresh is posted right after download, so the progress loop starts
        // with the attempt.
        private void handleUpdateState(int what) {
            switch (downloadState.getPhase()) {
                case DownloadState.PHASE_UPDATE_ASK:
                    checkUpdate();
                    break;
                case DownloadState.PHASE_UPDATE_START:
                    log.info("handleUpdate update");
                    startUpdate();
                    break;
                case DownloadState.PHASE_DOWNLOAD:
                    log.info("handleUpdate download");
                    download();
                    sendEmptyMessage(HANDLE_REFRESH);
                    break;
                case DownloadState.PHASE_GOINSTALL:
                    gotoInstall();
                    break;
            }
        }
    };

    private void onUpdateCancelled() {
    }

    /**
     * Shown after a zip with restart flag 1 has been unzipped; it then calls forceUpdate, which
     * moves the phase to PHASE_DOWNLOAD and posts HANDLE_CHECK.
     */
    private void showRestartDialog() {
        NormalDialog restartDialog = NormalDialog.newInstance(
                activity.getString(R.string.check_so_update),
                activity.getString(R.string.so_update_prompt), 1);
        restartDialog.setListener(restartCallback);
        restartDialog.show(activity.getSupportFragmentManager(), "restartAppDialog");
        forceUpdate();
    }

    /**
     * Stores an empty string as the skipped version, so isVersionSkipped no longer matches any
     * version that passes the four-part parse in isNewerVersion.
     */
    public void clearSkippedVersion() {
        saveSkippedVersion("");
    }
}
