/*
 * Builds a debug screen from the activity_test layout and wires each button to one manual check:
 * opening test screens, showing dialogs, forcing crashes, resolving host names, locating the
 * device and uploading cached stats. onCreate calls one bind method per feature, and each method
 * looks up its view and attaches a click listener, so nothing runs until the user taps. The shared
 * state is small. A main-thread Handler delays the cache upload, and a static two-thread pool runs
 * DNS lookups off the main thread.
 */
package com.vv51.vvlive.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zmcert.ZmCertClient;
import com.zmcert.ZmCertListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.test.download.AsynDownloadTestActivity;
import com.vv51.vvlive.test.hardEncode.HardEncodeAvtivity;
import com.vv51.vvlive.test.lyric.TestKSCActivity;
import com.vv51.vvlive.test.share.TestShareActivity;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.dialog.HeadPhotoDialog;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.improveuserinfo.ImproveUserInfoActivity;
import com.vv51.vvlive.ui.show.music.ChooseSongDialog;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.IpResolver;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.b.CacheUploader;
import com.vv51.vvlive.vvbase.b.StatPaths;
import com.vv51.vvlive.vvbase.log.LogSink;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Debug screen whose buttons launch various test features.
 */
public class TestActivity extends FragmentActivityRoot {

    private static final Logger2 logger = Logger2.getLogger(TestActivity.class);

    /**
     * Opens this screen from another activity with an explicit intent that carries no extras.
     */
    public static void launch(FragmentActivityRoot activity) {
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    /**
     * The handler is created while the activity is built on the main thread, so it is bound to the
     * main looper, and any work posted to it runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bind calls below, because they look up views; without
        // it findViewById returns null and setting a listener throws.
        setContentView(R.layout.activity_test);
        // The order of the bind calls does not matter, since each one only attaches a listener to
        // its own view.
        bindMobileVerification();
        bindUserIdentity();
        bindLyric();
        bindDownload();
        bindAsynDownload();
        bindDb();
        bindDns();
        bindShare();
        bindWebview();
        bindSavePhoto();
        bindNone();
        bindUpdate();
        bindHardEncode();
        bindWs();
        bindImproveUserInfo();
        bindIjkPlayer();
        bindLaunchQq();
        bindLocate();
        bindPost();
        bindPostUploading();
        bindCachePlayer();
        bindTestX();
        bindZmTest();
        bindCrashButtons();
    }

    /**
     * Both buttons deliberately fire the crash-reporting library's test hooks: one raises a Java
     * crash, and the other simulates an application that stops responding.
     */
    private void bindCrashButtons() {
        findViewById(R.id.btn_test_crash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReport.testJavaCrash();
            }
        });
        findViewById(R.id.btn_test_anr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReport.testANRCrash();
            }
        });
    }

    /**
     * Each tap creates a new verification dialog and shows it as a fragment under the tag
     * "mobile_verification".
     */
    private void bindMobileVerification() {
        Button btnTestMobileVerification = (Button) findViewById(R.id.btn_test_mobile_verification);
        btnTestMobileVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MobileVerificationDialog().show(getSupportFragmentManager(), "mobile_verification");
            }
        });
    }

    /**
     * Gets the certification client singleton, clears its listener by passing null, and then
     * starts verification from this activity with fixed identifier strings and a null last
     * argument.
     */
    private void bindZmTest() {
        Button btnZmTest = (Button) findViewById(R.id.btn_test_zm_test);
        btnZmTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZmCertClient client = ZmCertClient.getInstance();
                client.setListener((ZmCertListener) null);
                client.verify(TestActivity.this, "ZM_BIZ_NO_PLACEHOLDER", "MERCHANT_ID_PLACEHOLDER", null);
            }
        });
    }

    /**
     * The view is final so the anonymous listener can capture it. Each tap reads the logged-in
     * user's info again, so the view shows the user as of the tap, not as of screen creation.
     */
    private void bindUserIdentity() {
        final UserIdentityTextView identityView = (UserIdentityTextView) findViewById(R.id.user_identity);
        identityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                identityView.setUserIdentity(userInfo);
            }
        });
    }

    /**
     * Opens the TestXActivity screen with an explicit intent.
     */
    private void bindTestX() {
        findViewById(R.id.btn_test_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity.this, TestXActivity.class));
            }
        });
    }

    private void bindCachePlayer() {
        findViewById(R.id.cacheplayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with setClass instead of the constructor, but the result is
                // the same explicit launch of the cache-player test.
                Intent intent=new Intent();
                intent.setClass(TestActivity.this, TestCachePlayerActivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindPostUploading() {
        findViewById(R.id.btn_test_post_uploading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload is posted rather than called directly, so it starts after this click
                // handler returns, though still on the main thread. It receives the application
                // context and the stats path resolved from an empty name.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CacheUploader.uploadCache(getApplicationContext(), StatPaths.resolvePath(""));
                    }
                };
                handler.post(runnable);
            }
        });
    }

    private void bindPost() {
        findViewById(R.id.btn_test_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Asks LocateUtil for a location. On success a dialog shows the location string as its
     * message, confirm dismisses it and cancel does nothing. On failure a toast is shown and
     * nothing is retried.
     */
    private void bindLocate() {
        findViewById(R.id.btn_test_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocateUtil.locate(TestActivity.this, new LocateUtil.LocateCallback() {
                    @Override
                    public void onLocateSuccess(String location) {
                        DialogActivity.DialogBuilder.create("", location, 1)
                                .setListener(new ButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogActivity.DialogBuilder builder) {
                                        builder.dismiss();
                                    }

                                    @Override
                                    public void onCancel(DialogActivity.DialogBuilder builder) {

                                    }
                                }).show();
                    }

                    @Override
                    public void onLocateFailed() {
                        ToastHelper.getInstance().showToastTextDuration("定位失败", 1);
                    }
                });
            }
        });
    }

    /**
     * Asks the package manager for another app's launch intent by its package name and starts that
     * app if it is installed.
     */
    private void bindLaunchQq() {
        findViewById(R.id.btn_test_launch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                // no launch intent when the app is not installed
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the IJK player test screen, which plays a fixed live stream.
     */
    private void bindIjkPlayer() {
        findViewById(R.id.btn_test_ijkPlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, TestPlayerAvtivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindWs() {
        findViewById(R.id.btn_test_ws).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows in a long toast whatever string the legacy resolver returns for a fixed
                // stream URL, so the mapping can be checked by eye.
                String oldHost = IpResolver.getInstance().resolveIpLegacy("http://ws.stream.example/live/6723.flv");
                ToastUtil.showToast(TestActivity.this, oldHost, Toast.LENGTH_LONG);
            }
        });

    }


    /**
     * Opens the hardware-encoding test screen.
     */
    private void bindHardEncode() {
        findViewById(R.id.btn_test_hardEncode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, HardEncodeAvtivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the lyric test screen through its static start helper.
     */
    private void bindLyric() {
        ((Button) findViewById(R.id.btn_test_lyric)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestKSCActivity.start(TestActivity.this);
            }
        });
    }

    private void bindDownload() {
        ((Button) findViewById(R.id.btn_test_donwload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a song chooser is already attached under this tag, it is reused; otherwise a
                // new one is created. Either way it is shown under the same tag.
                ChooseSongDialog chooseDialog = (ChooseSongDialog) getSupportFragmentManager().findFragmentByTag("SongChooseDialogFragment");
                if (chooseDialog == null) {
                    chooseDialog = ChooseSongDialog.newInstance();
                }
                chooseDialog.show(getSupportFragmentManager(), "SongChooseDialogFragment");
            }
        });
    }

    /**
     * Opens the asynchronous download test screen.
     */
    private void bindAsynDownload() {
        findViewById(R.id.btn_test_asyn_donwload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, AsynDownloadTestActivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindDb() {
        findViewById(R.id.btn_test_db).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void bindWebview() {
        findViewById(R.id.btn_test_webview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view screen with an empty first argument and a fixed test page
                // address.
                BoxWebViewActivity.launch(TestActivity.this, "", "http://192.168.18.141:8080/test");
            }
        });
    }

    private void bindSavePhoto() {
        findViewById(R.id.btn_test_save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs a logged-in user, because the returned info is dereferenced directly
                // to get the image for the head-photo dialog.
                UserInfo info = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                HeadPhotoDialog.newInstance(info.getUserImg()).show(getSupportFragmentManager(), "HeadPhotoDialog");
            }
        });
    }

    private void bindNone() {
    }

    /**
     * Opens the update test screen.
     */
    private void bindUpdate() {
        findViewById(R.id.btn_test_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, TestUpdateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The pool is static, so its two worker threads are shared by every instance of this screen
     * and outlive any one of them. At most two lookups run at once, and the rest wait in the
     * queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Each task resolves one fixed host name and logs the address of the first result. An
     * exception thrown here is stored in the returned Future instead of being raised, and the
     * caller discards that Future.
     */
    private static class DnsQueryTask implements Callable<Object> {
        @Override
        public Object call() {
            LogSink.log(DnsResolver.getInstance().resolve("pull99.live.example")[0].address);
            return null;
        }
    }

    private void bindDns() {
        findViewById(R.id.btn_test_dns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap queues 100 identical lookups. With two threads they run in pairs, so 100
                // tasks take about 50 rounds.
                for (int i = 0; i < 100; i++) {
                    executor.submit(new DnsQueryTask());
                }
            }
        });
    }

    /**
     * Opens the share test screen through its static start helper.
     */
    private void bindShare() {
        findViewById(R.id.btn_test_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestShareActivity.start(TestActivity.this);
            }
        });
    }

    private void bindImproveUserInfo() {
        findViewById(R.id.btn_test_ImproveUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current user's info to the improve-user-info screen, so it starts from
                // the logged-in account.
                UserInfo info = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                ImproveUserInfoActivity.launch(TestActivity.this, info);
            }
        });
    }

    /**
     * Only defers to the parent class; this screen has no state to refresh on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
