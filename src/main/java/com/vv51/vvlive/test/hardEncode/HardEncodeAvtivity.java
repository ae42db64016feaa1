/*
 * Test screen for the push-stream encoder, with a step that packs its result files. onCreate keeps
 * the screen on, builds a Handler on the main thread, and creates a private tool set. The start
 * and stop buttons drive that tool set, and onDestroy stops and releases it. The upload button
 * runs packFiles on a worker thread, which zips the cache directory and sends message 0 or 1 to
 * the handler. The handler then shows a success or failure dialog, and both buttons on either
 * dialog close the activity.
 */
package com.vv51.vvlive.test.hardEncode;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HardEncodeAvtivity extends AppCompatActivity {
    private static final String TAG = HardEncodeAvtivity.class.getName();
    private final String uploadUrl = "http://203.0.113.27/uploadfile/upload";
    private AVTools avTools;

    /**
     * Holds the most recent packing thread, so a new press can stop it and wait for it.
     */
    private Thread uploadThread = null;

    private Handler handler = null;
    /**
     * Code 0 means success and 1 means failure. Returning false lets Handler.handleMessage run as
     * well, which does nothing in the base class.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showPackSuccess();
                    break;
                case 1:
                    showPackFailure();
                    break;
            }
            return false;
        }
    };

    private Runnable packRunnable = new Runnable() {
        @Override
        public void run() {
            packFiles();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_encode_avtivity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Built here on the UI thread, so messages sent from the worker thread are handled where
        // dialogs can be shown.
        handler = new Handler(messageCallback);
        // createAvTools gives this screen its own instance, which is why onDestroy both stops the
        // stream and releases it.
        avTools = AppCore.getInstance().getAppComponent().getAvSongContext().createAvTools();
        // The beauty setting comes from the configuration and is applied before the activity is
        // handed over and before any stream starts.
        avTools.setEnableBeautyFace(ConfigManager.getInstance().isBeautyFaceLowMemory());
        avTools.setActivity(this);
        bindButtons();
    }

    @Override
    protected void onDestroy() {
        // Stops any push before release, so the tools are not released while streaming.
        avTools.stopPushStream();
        avTools.release();
        super.onDestroy();
    }

    private void bindButtons() {
        Button startEncodeBtn = (Button) findViewById(R.id.btn_yunce_startEncode);
        Button stopEncodeBtn = (Button) findViewById(R.id.btn_yunce_stopEncode);
        Button changeBitrate = (Button) findViewById(R.id.btn_yunce_changeBitrate);
        Button uploadButton = (Button) findViewById(R.id.btn_yunce_upload);

        startEncodeBtn.setOnClickListener(clickListener);
        stopEncodeBtn.setOnClickListener(clickListener);
        changeBitrate.setOnClickListener(clickListener);
        uploadButton.setOnClickListener(clickListener);

        // The bitrate button is hidden, so changeBitrate cannot be reached from this screen.
        changeBitrate.setVisibility(View.GONE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yunce_startEncode:
                    startEncode();
                    break;
                case R.id.btn_yunce_changeBitrate:
                    changeBitrate();
                    break;
                case R.id.btn_yunce_stopEncode:
                    stopEncode();
                    break;
                case R.id.btn_yunce_upload:
                    startUpload();
                    break;
            }
        }
    };

    private void startUpload() {
        // Interrupt only sets a flag that packFiles never checks. join therefore blocks the UI
        // thread until the old zip finishes, which keeps at most one packing thread running.
        if (uploadThread != null) {
            uploadThread.interrupt();
            try {
                // If this wait is interrupted, the exception is swallowed and a new thread starts
                // anyway.
                uploadThread.join();
            } catch (InterruptedException ignored) {
                // nop
            }
        }

        uploadThread = new Thread(packRunnable);
        uploadThread.start();
    }

    private void packFiles() {
        String avQualityDir = StorageUtils.getCachePathWithSuffix(this, "/yunce/");

        // The stamp runs from year to second in twelve digits, so zips made in different seconds
        // get distinct names of the form MODEL-android-<12 digits>.zip.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        String now = simpleDateFormat.format(new Date());
        String zipName = android.os.Build.MODEL + "-android-" + now + ".zip";
        // Java evaluates arguments first, so the file list is taken before zipFiles creates the
        // new archive and that archive is not among its own inputs. Zips from earlier presses in
        // the same directory are included if the listing returns them.
        if (FileUtils.zipFiles(avQualityDir + zipName, StorageUtils.listFilesWithSuffix(avQualityDir, null), true)) {
            // Posting through the handler moves the result back to the main thread, where the
            // dialog is shown.
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Uses the same codes as packFiles. OkHttp calls onResponse for any HTTP reply, so an error
     * status also counts as success here.
     */
    Callback uploadCallback = new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            Log.e(TAG, "post zip failed");
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onResponse(Response response) {
            Log.i(TAG, "post zip success");
            handler.sendEmptyMessage(0);
        }
    };

    private void stopEncode() {
        avTools.stopPushStream();
    }

    private void changeBitrate() {
        avTools.changeBitrate();
    }

    private void startEncode() {
        avTools.startPushStream();

    }

    private void finishActivity() {
        finish();
    }

    private void showPackSuccess() {
        NormalDialog.newInstance("", "打包成功", 1)
            .setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                @Override
                public void onConfirm(NormalDialog dialog) {
                    dialog.dismiss();
                    // Either button closes the screen, and onDestroy then stops and releases the
                    // tools.
                    finishActivity();
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    dialog.dismiss();
                    finishActivity();
                }
            })
            .show(getSupportFragmentManager(), "ss");
    }

    private void showPackFailure() {
        NormalDialog.newInstance("", "打包失败", 1)
            .setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                @Override
                public void onConfirm(NormalDialog dialog) {
                    dialog.dismiss();
                    finishActivity();
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    dialog.dismiss();
                    finishActivity();
                }
            })
            .show(getSupportFragmentManager(), "ss");
    }
}
