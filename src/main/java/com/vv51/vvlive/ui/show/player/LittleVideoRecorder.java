/*
 * Adds short-video recording to PlayerControls: set a callback and target file, start recording
 * for an activity, pause, resume or stop it, and query the recorded frame size.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.vvav.AVTools;

public interface LittleVideoRecorder extends PlayerControls {
    void startRecord(Activity activity, String filename);

    void setRecordCallback(AVTools.AVLittleVideoCallback callback);

    void setRecordFile(String path, String filename);

    void setRecording(boolean isRecording);

    void stopRecord();

    void pauseRecord();

    void resumeRecord();

    int getRecordWidth();

    int getRecordHeight();
}
