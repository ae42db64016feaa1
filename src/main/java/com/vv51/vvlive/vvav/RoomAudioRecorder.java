/*
 * Forwards recording start, stop, pause, volume and effect selection to JniHelper. The recorder
 * state lives on the native side, and each call passes its argument through unchanged.
 */
package com.vv51.vvlive.vvav;

import com.vv51.vvlive.vvav.config.AVConfig;

/**
 * 录音服务
 */
public class RoomAudioRecorder
{
    /**录音参数配置类*/
    private AVConfig m_avConfig;

    /**构造函数*/
    public RoomAudioRecorder(AVConfig avConfig)
    {
        m_avConfig = avConfig;
    }

    /**开始录音*/
    public void start()
    {
        JniHelper.nativeRecordStart();
    }

    /**停止录音*/
    public void stop()
    {
        JniHelper.nativeRecordStop();
    }

    /**暂停录音*/
    public void pause(boolean pause)
    {
        JniHelper.nativeRecordPause(pause);
    }

    /**设置录音音量*/
    public void setVolume(float volume)
    {
        JniHelper.nativeRecordSetVolume(volume);
    }

    /**
     * Passes the effect type as given; which numbers are valid is decided on the native side.
     */
    public void selectEffecter(int type)
    {
        JniHelper.nativeRecordSelectEffect(type);
    }
}
