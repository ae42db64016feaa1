/*
 * Forwards init, start, stop and cancel for the offscreen render thread to JniHelper with no
 * arguments, keeping no state of its own beyond the AVConfig handed to the constructor.
 */
package com.vv51.vvlive.vvav;

import com.vv51.vvlive.vvav.config.AVConfig;

/**
 * 离屏渲染线程
 */
public class OffscreenRender
{
    /**音视频录制参数类*/
    private AVConfig m_avConfig;

    /**构造函数*/
    public OffscreenRender(AVConfig avConfig)
    {
        m_avConfig = avConfig;
    }

    /**初始化离屏渲染线程*/
    public void init()
    {
        JniHelper.nativeInitOffscreenRender();
    }

    /**启动离屏渲染线程*/
    public void start()
    {
        JniHelper.nativeStartOffscreenRender();
    }

    /**停止离屏渲染线程*/
    public void stop()
    {
        JniHelper.nativeStopOffscreenRender();
    }

    /**取消投稿*/
    public void cancel()
    {
        JniHelper.nativeCancelOffscreenRender();
    }
}
