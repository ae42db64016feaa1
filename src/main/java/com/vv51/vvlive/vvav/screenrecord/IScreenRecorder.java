/*
 * Contract for a screen recorder: the caller sets a listener, starts a recording that first shows
 * the system's capture-permission screen, and must forward the activity result to onActivityResult
 * before anything is captured. Listener callbacks report preparation, start, stop, end and errors.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * 录屏
 *
 */

public interface IScreenRecorder {
    /**
     * Default request code used by the one-argument startRecord.
     */
    int REQUEST_CODE = 0x1995;

//    设置录屏监听器，返回录屏状态
    void setOnScreenRecorderListener(OnScreenRecorderListener listener);

//    开始录屏，调用系统录屏界面
    void startRecord(Activity activity);

    void startRecord(Activity activity, int requestCode);

//    录屏权限申请后的回调，允许录屏时获取MediaProjection，进行下一步操作
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

//    结束录制
    void stopRecord();

//    取消录屏
    void cancel();

//    是否在录制
    boolean isStarted();

//    是否取消录屏
    boolean isCancel();

    void saveVideoFrame(String str);

//    录屏状态的监听器
    interface OnScreenRecorderListener {
        void onPrepare(ScreenRecordConfig config);

        void onStart(long millis, ScreenRecordConfig config);

        void onResume(ScreenRecordConfig config);

        void onStop(long millis, ScreenRecordConfig config);

        void onEnd(ScreenRecordConfig config);

        void onCancel(ScreenRecordConfig config);

        void onError(int errorCode, @NonNull Exception e);
    }
}
