/*
 * Contract for a download scheduler keyed by integer task ids: add returns the id that the other
 * calls use to start, pause, look up or count tasks.
 */
package com.vv51.vvlive.vvbase.download;

import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;

public interface DownloadScheduler<T extends AbstractDownloadInfomation> {

    /**
     * 添加下载信息, 返回任务id 插入成功;  返回-1 插入失败
     */
    public int add(T infomation);

    /**
     * 开启下载
     */
    public void start2(int taskId);

    /**
     * 当前正在运行中的任务数
     */
    public int count();

    /**
     * 暂停下载
     */
    public void pause(int taskId);

    /**
     * 根据id获取下载信息
     */
    public T get(int taskId);

    /**
     * 暂停全部下载
     */
    public void stopAll();
}
