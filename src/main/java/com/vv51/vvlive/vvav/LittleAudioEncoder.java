/*
 * Thin wrapper for the native little-audio encoder. init hands it the audio file name from the
 * AVConfig, and start, stop and cancel forward straight to JniHelper, with no state kept here
 * beyond the config.
 */
package com.vv51.vvlive.vvav;

import com.vv51.vvlive.vvav.config.AVConfig;

/**
 * 小视频音频编码(音频录制编码线程)
 */
public class LittleAudioEncoder {
    /**avparam*/
    private AVConfig m_avConfig;

    /**
     * 构造函数
     * @param config 音视频参数配置类
     */
    public LittleAudioEncoder(AVConfig config)
    {
        m_avConfig = config;
    }

    /**初始化编码器*/
    public void init()
    {
        JniHelper.nativeInitLittleAudioEncoder(m_avConfig.getAudioConfig().getFilename());
    }

    /**启动编码线程*/
    public void start()
    {
        JniHelper.nativeStartLittleAudioEncoder();
    }

    /**停止编码线程*/
    public void stop()
    {
        JniHelper.nativeStopLittleAudioEncoder();
    }

    /**取消投稿*/
    public void cancel()
    {
        JniHelper.nativeCancelLittleAudioEncoder();
    }
}
