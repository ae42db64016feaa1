/*
 * Records short videos through AV tools and loads the encoder settings they use. The static
 * openCamera fetches an AV config from the server and stores its video and audio encoder
 * parameters in the shared static defaultLiveConfig; any part that is missing, and every error,
 * falls back to defaults. startRecord creates and configures the AV tools, picks the shared
 * config, the built-in default or the no-beauty-face config, and remembers the output size. The
 * other record controls act only while isCameraOpen() is true.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.LiveConfig;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvav.AVTools;

public class LittleVideoStreamer extends LiveStreamer implements LittleVideoRecorder {

    /**
     * All instances share this object, and openCamera fills it in place; until the reply arrives
     * its encoder parameters may be null, which startRecord checks.
     */
    public static LiveConfig defaultLiveConfig = new LiveConfig();

    /**
     * Output size from the last startRecord, returned by getRecordWidth and getRecordHeight; it is
     * 0 before any recording has been set up.
     */
    private int encodeWidth = 0;
    private int encodeHeight = 0;

    public LittleVideoStreamer(ShowController controller, Activity activity) {
        super(controller, activity);
    }

    /**
     * Requests the AV config from the server and fills {@link #defaultLiveConfig},
     * falling back to the default encoder parameters when none are available.
     */
    public static void openCamera() {
        getProtoClient().requestAvConfig(new MasterApiClient.AvConfigCallback() {
            @Override
            public void onAVConfig(GetAVConfigRsp data) {
                // A null reply, a null config string and an empty string all take the default
                // branch below.
                if (data != null && data.avconfig != null && !data.avconfig.equals("")) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Gson returns null for a JSON null, and the branch below handles that by
                    // using both defaults; malformed JSON throws instead.
                    LiveConfig config = gson.fromJson(data.avconfig, new com.google.gson.reflect.TypeToken<LiveConfig>() {
                    }.getType());
                    if (config == null) {
                        defaultLiveConfig.videoEncoderParam = LiveConfig.VideoEncoderParam.getDefault();
                        defaultLiveConfig.audioEncoderParam = LiveConfig.AudioEncoderParam.getDefault();
                    } else {
                        // Each part is taken from the server when present and defaulted on its
                        // own, so a config that has only video parameters still gets default audio
                        // parameters.
                        defaultLiveConfig.videoEncoderParam = config.videoEncoderParam;
                        if (defaultLiveConfig.videoEncoderParam == null) {
                            defaultLiveConfig.videoEncoderParam = LiveConfig.VideoEncoderParam.getDefault();
                        }
                        defaultLiveConfig.audioEncoderParam = config.audioEncoderParam;
                        if (defaultLiveConfig.audioEncoderParam == null) {
                            defaultLiveConfig.audioEncoderParam = LiveConfig.AudioEncoderParam.getDefault();
                        }
                    }
                } else {
                    defaultLiveConfig.videoEncoderParam = LiveConfig.VideoEncoderParam.getDefault();
                    defaultLiveConfig.audioEncoderParam = LiveConfig.AudioEncoderParam.getDefault();
                }
            }

            @Override
            public boolean OnError(int flag, int errCode, Throwable e) {
                // When the request fails, both parts fall back to defaults, so startRecord can
                // still use defaultLiveConfig.
                defaultLiveConfig.videoEncoderParam = LiveConfig.VideoEncoderParam.getDefault();
                defaultLiveConfig.audioEncoderParam = LiveConfig.AudioEncoderParam.getDefault();
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void stopRecord() {
        if (avTools != null) {
            avTools.cancelRecordVideo();
        }
    }

    @Override
    public void closeCamera() {
        // Runs while the camera may still count as open, because setRecordCallback does nothing
        // when isCameraOpen() is false.
        setRecordCallback(null);
        super.closeCamera();
    }

    @Override
    public void startRecord(Activity activity, String watermarkPath) {
        // Each call creates new AV tools from the song context and replaces any earlier ones in
        // the field.
        avTools = AppCore.getInstance().getAppComponent().getAvSongContext().createAvTools();

        beautyConfig = BeautyStateManager.getInstance(activity);

        avTools.setPortrait(true);
        avTools.setGPUBeautyFace(false);
        avTools.setType(1);
        avTools.setFullScreen(false);
        // Both settings come from ConfigManager: blocked brands use the old frame-rate API, and
        // beauty face is enabled only when isBeautyFaceLowMemory() is true.
        avTools.setUseOldFrameRateAPI(ConfigManager.getInstance().isBlockedBrand(activity));
        avTools.setEnableBeautyFace(ConfigManager.getInstance().isBeautyFaceLowMemory());

        LiveConfig config;
        // The server config is used only when beauty face is on and both of its parts are set;
        // before the openCamera reply arrives, for example, the built-in default is used.
        if (ConfigManager.getInstance().isBeautyFaceLowMemory()) {
            if (defaultLiveConfig == null || defaultLiveConfig.audioEncoderParam == null || defaultLiveConfig.videoEncoderParam == null) {
                config = LiveConfig.getDefault();
            } else {
                config = defaultLiveConfig;
            }
        } else {
            config = LiveConfig.getNoBeautyFace();
        }

        avTools.setLittleVideoEncodeParam(config.videoEncoderParam.captureWidth,
                config.videoEncoderParam.captureHeight,
                config.videoEncoderParam.captureFrameRate,
                config.videoEncoderParam.videoWidth,
                config.videoEncoderParam.videoHeight,
                config.videoEncoderParam.encodeFrameRate,
                config.videoEncoderParam.bitrate, watermarkPath);

        encodeWidth = config.videoEncoderParam.videoWidth;
        encodeHeight = config.videoEncoderParam.videoHeight;

        avTools.setLittleAudioEncodeParam(config.audioEncoderParam.aacObjectType,
                config.audioEncoderParam.sampleRate,
                config.audioEncoderParam.bitrate);

        avTools.setCallback(cameraCallback);
        showControls();
        avTools.setActivity(activity);
        pausePlayback();
    }

    @Override
    public void pauseRecord() {
        // Each of the record controls does nothing while isCameraOpen() is false.
        if (isCameraOpen()) {
            avTools.startRecordVideo();
        }
    }

    @Override
    public void setRecording(boolean state) {
        if (isCameraOpen()) {
            avTools.pauseRecordVideo(state);
        }
    }

    @Override
    public void resumeRecord() {
        if (isCameraOpen()) {
            avTools.stopRecordVideo();
        }
    }

    @Override
    public void setRecordCallback(AVTools.AVLittleVideoCallback callback) {
        if (isCameraOpen()) {
            avTools.setLittlteVideoCallback(callback);
        }
    }

    @Override
    public void setRecordFile(String mp4Path, String coverPath) {
        if (isCameraOpen()) {
            avTools.startMuxVideo(null, mp4Path, coverPath);
        }
    }

    @Override
    public int getRecordWidth() {
        return encodeWidth;
    }

    @Override
    public int getRecordHeight() {
        return encodeHeight;
    }

    private EmptyAVCallback cameraCallback = new EmptyAVCallback() {

        @Override
        public void onError(int error) {
            // Error codes 300 and 301 both make liveListener reinitialize; any other code is
            // ignored.
            switch (error) {
                case 300:
                case 301:
                    liveListener.initialize();
                    break;
            }
        }

        @Override
        public void OnCameraSurfaceShowed() {
            liveListener.onBackground();
        }

        @Override
        public void onSurfaceDestoryed() {
            liveListener.onForeground();
        }
    };

}
