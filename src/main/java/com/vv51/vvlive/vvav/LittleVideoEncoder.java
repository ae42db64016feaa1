package com.vv51.vvlive.vvav;

import com.vv51.vvlive.vvav.config.AVConfig;

/**
 * 小视频音视频编码(音视频录制编码线程)
 */
public class LittleVideoEncoder {
    /**音视频录制参数配置类*/
    private AVConfig m_avConfig;

    /** 构造函数
     *  @param config 音视频录制参数配置类
     */
    public LittleVideoEncoder(AVConfig config)
    {
        // Only the video filename from this config is read, in init().
        m_avConfig = config;
    }

    /**初始化编码器*/
    public void init()
    {
        JniHelper.nativeInitLittleVideoEncoder(m_avConfig.getVideoConfig().getFilename());
    }

    /**启动编码线程*/
    public void start()
    {
        JniHelper.nativeStartLittleVideoEncoder();
    }

    /**停止编码线程*/
    public void stop()
    {
        JniHelper.nativeStopLittleVideoEncoder();
    }

    /**
     * 启动混合线程
     * @param audioPath 音频流存放路径
     * @param videoPath 视频流存放路径
     * @param outputPath 音视频混合流存放路径
     */
    public void startMux(String audioPath, String videoPath, String outputPath)
    {
        // Paths go straight to native code. The config's filenames are not used here.
        JniHelper.nativeLittleVideoMux(audioPath, videoPath, outputPath);
    }

    /**取消投稿*/
    public void cancel()
    {
        JniHelper.nativeCancelLittleVideoEncoder();
    }

    /**
     * 给MP4添加背景音乐
     * @param videoPath 视频文件路径
     * @param videoVolume 视频音量
     * @param audioPath 背景音乐路径
     * @param audioVolume 背景音乐音量
     * @param outputPath 输出文件路径
     */
    public void addBGMToMp4(String videoPath, float videoVolume, String audioPath, float audioVolume, String outputPath)
    {
        // Both volumes are passed to native code unchanged. No range is checked here.
        JniHelper.nativeLittleVideoAddBGMToMp4(videoPath, videoVolume, audioPath, audioVolume, outputPath);
    }

}
