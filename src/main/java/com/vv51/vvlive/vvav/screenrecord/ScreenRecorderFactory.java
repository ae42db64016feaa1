/*
 * Static entry points that create config builders, either blank or sized from an activity's
 * display, and the three screen recorder variants behind the IScreenRecorder interface.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.app.Activity;
import android.content.Context;

/**
 * Screen recorder builder factory
 */

public class ScreenRecorderFactory {

    public static ScreenRecordConfig.Builder newConfigBuilder() {
        return new ScreenRecordConfig.Builder();
    }

    /**
     * The width, height and dpi come from this activity's default display.
     */
    public static ScreenRecordConfig.Builder newConfigBuilder(Activity activity) {
        return new ScreenRecordConfig.Builder(activity);
    }

    /**
     * Returns the hardware-encoder recorder that writes its output through VVMediaMuxer.
     */
    public static IScreenRecorder newMediaCodecScreenRecorder(Context appContext, ScreenRecordConfig recordConfig) {
        return new MediaCodecScreenRecorder(appContext, recordConfig);
    }

    public static IScreenRecorder newImageRenderScreenRecorder(Context appContext, ScreenRecordConfig recordConfig) {
        return new ImageRenderScreenCapture(appContext, recordConfig);
    }

    public static IScreenRecorder newMediaCodecScreenFlvRecorder(Context appContext, ScreenRecordConfig recordConfig) {
        return new MediaCodecScreenFlvRecorder(appContext, recordConfig);
    }
}
