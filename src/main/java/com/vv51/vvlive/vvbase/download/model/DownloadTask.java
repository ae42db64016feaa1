package com.vv51.vvlive.vvbase.download.model;

/**
 * 抽象下载任务
 */
public abstract class DownloadTask<T extends AbstractDownloadInfomation> implements Runnable{

    private final T info;

    /**
     * The task itself never checks this flag; subclasses are expected to poll it in run.
     */
    private volatile boolean paused;

    public DownloadTask(T info){
        this.info = info;
        paused = false;
    }

    public T getInfo() {
        return info;
    }

    public void resume() {
        setPaused(false);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
    
    /**
     * The download itself, run by the subclass's run().
     */
    protected abstract void doDownload();

    /**
     * Reports a state of the download without a result code.
     */
    protected abstract void setStatusOnly(int status);

    /**
     * Writes straight into the shared info object, so readers of getInfo see the new values at
     * once.
     */
    protected void updateProgress(int progress, int max) {
        info.setProgress(progress);
        info.setMaxProgress(max);
    }


}
