/*
 * Holds encoder settings for a live stream: audio parameters, video parameters and a combined
 * video parameter set. It is filled either by Gson from a JSON string, as in LineLiveInfoRsp and
 * LiveRspInfo, or by the two static presets, which differ only in video capture size. Neither
 * preset sets uniVideoEncodeParam, so it stays null unless JSON supplies it.
 */
package com.vv51.vvlive.master.proto.rsp;

public class LiveConfig {

    public AudioEncoderParam audioEncoderParam;
    public VideoEncoderParam videoEncoderParam;

    public UniVideoEncodeParam uniVideoEncodeParam;

    /**
     * Preset that pairs default audio with the 1280x720-capture video settings. Video fields not
     * set by that preset, such as gop and minBitrate, remain 0.
     */
    public static LiveConfig getDefault()
    {
        LiveConfig liveConfig = new LiveConfig();
        liveConfig.audioEncoderParam = AudioEncoderParam.getDefault();
        liveConfig.videoEncoderParam = VideoEncoderParam.getDefault();
        return liveConfig;
    }

    /**
     * Same as getDefault except that video capture is 640x480 instead of 1280x720. Encode size,
     * frame rates and bitrate are identical.
     */
    public static LiveConfig getNoBeautyFace()
    {
        LiveConfig liveConfig = new LiveConfig();
        liveConfig.audioEncoderParam = AudioEncoderParam.getDefault();
        liveConfig.videoEncoderParam = VideoEncoderParam.getNoBeautyFace();
        return liveConfig;
    }

    /**
     * Static nested class, so it can be created without a LiveConfig instance.
     */
    public static class VideoEncoderParam{
        //采集分辨率信息
        public int captureWidth;
        public int captureHeight;
        public int captureFrameRate;

        //视频编码大小
        public int videoWidth;
        public int videoHeight;

        //编码帧率
        public int encodeFrameRate;

        //视频编码比特率
        public int bitrate;

        public int gop;

        public int minBitrate;

        public int minFrameRate;

        public float quality;

        public String x264_ext_params;

        public String use_x264_encoder;

        public int averateBitrate;

        public int maxBitrate;

        /**
         * Capture is 1280x720, while the encoded frame is 480x640, so encode width and height run
         * the other way from capture. Fields not assigned here, such as gop, the minimum values,
         * quality and the two strings, keep Java defaults of 0, 0.0 or null.
         */
        public static VideoEncoderParam getDefault()
        {
            VideoEncoderParam defaultEncoderParam = new VideoEncoderParam();
            defaultEncoderParam.captureWidth = 1280;
            defaultEncoderParam.captureHeight = 720;
            defaultEncoderParam.captureFrameRate = 25;

            //竖屏模式
            defaultEncoderParam.videoWidth = 480;
            defaultEncoderParam.videoHeight = 640;

            defaultEncoderParam.encodeFrameRate = 15;
            defaultEncoderParam.bitrate = 1000;

            return defaultEncoderParam;
        }

        public static VideoEncoderParam getNoBeautyFace()
        {
            VideoEncoderParam defaultEncoderParam = new VideoEncoderParam();
            defaultEncoderParam.captureWidth = 640;
            defaultEncoderParam.captureHeight = 480;
            defaultEncoderParam.captureFrameRate = 25;

            //竖屏模式
            defaultEncoderParam.videoWidth = 480;
            defaultEncoderParam.videoHeight = 640;

            defaultEncoderParam.encodeFrameRate = 15;
            defaultEncoderParam.bitrate = 1000;

            return defaultEncoderParam;
        }
    }

    public static class AudioEncoderParam{
        //aac 类型
        public int aacObjectType;
        //采样率
        public int sampleRate;
        //声音码率
        public int bitrate;

        /**
         * Returns a new instance on each call, so a caller can change it without affecting any
         * other preset.
         */
        public static AudioEncoderParam getDefault()
        {
            AudioEncoderParam defaultEncoderParam = new AudioEncoderParam();
            defaultEncoderParam.aacObjectType = 1;

            defaultEncoderParam.sampleRate = 44100;

            defaultEncoderParam.bitrate = 128;

            return defaultEncoderParam;
        }
    }

    /**
     * Unlike the other two parameter classes, this is a non-static inner class, so creating it in
     * code requires an enclosing LiveConfig. It adds width and height pairs with the suffixes 4_3
     * and 16_9.
     */
    public class UniVideoEncodeParam{

        public int captureWidth;
        public int captureHeight;
        public int captureFrameRate;

        public int videoWidth;
        public int videoHeight;

        public int encodeFrameRate;

        public int bitrate;

        public int gop;

        public int minBitrate;

        public int minFrameRate;

        public float quality;

        public String x264_ext_params;

        public String use_x264_encoder;

        public int averateBitrate;

        public int maxBitrate;

        public int videoWidth_4_3;
        public int videoHeight_4_3;
        public int videoWidth_16_9;
        public int videoHeight_16_9;
    }
}
