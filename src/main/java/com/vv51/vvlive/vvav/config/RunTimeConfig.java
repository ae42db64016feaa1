/*
 * Holds two boolean runtime flags, both false by default, each with a plain getter and setter.
 */
package com.vv51.vvlive.vvav.config;

public class RunTimeConfig {
    /**
     * The two flags are independent; setting one never changes the other.
     */
    private boolean useOldCameraFrameRateAPI = false;
    private boolean mediaCodecFrameRateMustEqualWithCamera = false;


    public boolean isUseOldCameraFrameRateAPI() {
        return useOldCameraFrameRateAPI;
    }

    public void setUseOldCameraFrameRateAPI(boolean useOldCameraFrameRateAPI) {
        this.useOldCameraFrameRateAPI = useOldCameraFrameRateAPI;
    }

    public boolean isMediaCodecFrameRateMustEqualWithCamera() {
        return mediaCodecFrameRateMustEqualWithCamera;
    }

    public void setMediaCodecFrameRateMustEqualWithCamera(boolean mediaCodecFrameRateMustEqualWithCamera) {
        this.mediaCodecFrameRateMustEqualWithCamera = mediaCodecFrameRateMustEqualWithCamera;
    }
}
