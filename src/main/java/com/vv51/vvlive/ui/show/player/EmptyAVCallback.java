/*
 * Implements every AVTools.AVCallback method as a no-op, so installing it discards errors, surface
 * events, upload and audio-effect reports, and bitrate changes.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.UploadInfo;

public class EmptyAVCallback implements AVTools.AVCallback {
    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void OnCameraSurfaceShowed() {

    }

    @Override
    public void onSurfaceDestoryed() {

    }

    @Override
    public void onGetBeautyFaceLow(int errorCode) {

    }

    @Override
    public void onGetAVUploadInfo(UploadInfo uploadInfo) {

    }

    @Override
    public void onGetAudioEffectProcessSlow(long queueSize) {

    }

    @Override
    public void onAdjustBitrate(int bitrate) {

    }
}
