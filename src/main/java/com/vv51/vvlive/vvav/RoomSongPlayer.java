/*
 * Implements ISongPlayer by forwarding every playback command and query straight to JniHelper, so
 * the accompaniment player itself lives in native code. Only the callback is held in Java:
 * setCallback stores it and getCallback returns it.
 */
package com.vv51.vvlive.vvav;

/**
 * 伴奏播放服务
 */
public class RoomSongPlayer implements ISongPlayer
{
    /**伴奏回调*/
    private ISongPlayerCallback m_callback;

    @Override
    public void setCallback(ISongPlayerCallback callback)
    {
        // Nothing here clears this reference, so it stays until replaced by another call.
        m_callback = callback;
    }

    /**获取伴奏回调类*/
    public ISongPlayerCallback getCallback()
    {
        return m_callback;
    }
    /**设置伴奏路径*/
    @Override
    public void setPath(String path)
    {
        JniHelper.nativePlayerSetPath(path);
    }

    /**伴奏预处理*/
    @Override
    public void prepare()
    {
        JniHelper.nativePlayerPrepare();
    }

    /**开始播放伴奏*/
    @Override
    public void start()
    {
        JniHelper.nativePlayerStart();
    }

    /**停止播放伴奏*/
    @Override
    public void stop()
    {
        JniHelper.nativePlayerStop();
    }

    /**
     * 暂停播放（继续播放）
     *  @param pause 暂停（继续）播放的标志位
     */
    @Override
    public void pause(boolean pause)
    {
        JniHelper.nativePlayerPause(pause);
    }

    /**
     * 指定时间点播放
     *  @param timeMs  指定时间点(毫秒)
     */
    @Override
    public void seek(int timeMs)
    {
        // Seek position, duration and current position are all in milliseconds.
        JniHelper.nativePlayerSeek(timeMs);
    }

    /**
     * 切换音轨
     *  @param channel 音道
     */
    @Override
    public void switchAudioChannel(int channel)
    {
        // The channel number is passed through without any check.
        JniHelper.nativePlayerSwitchAudioChannel(channel);
    }

    /**
     * 设置音量大小
     * @param volume 音量大小
     */
    @Override
    public void setVolume(float volume)
    {
        JniHelper.nativePlayerSetVolume(volume);
    }

    /**
     * 设置音调
     * @param pitch 音调(半音)
     */
    @Override
    public void setPitch(int pitch)
    {
        JniHelper.nativePlayerSetPitch(pitch);
    }

    /**播放器状态*/
    @Override
    public int getState()
    {
        // Returns the native player's state code unchanged; its meaning is defined on the native
        // side.
        return JniHelper.nativePlayerGetState();
    }

    /**播放伴奏截止时长(毫秒)*/
    @Override
    public long getDuration()
    {
        return JniHelper.nativePlayerGetDuration();
    }

    /**背景音乐当前播放点(毫秒)*/
    @Override
    public long getCurrentPos()
    {
        return JniHelper.nativePlayerGetCurrentPos();
    }

    /**伴奏释放*/
    public void release()
    {
       JniHelper.nativeReleasePlayer();
    }

}
