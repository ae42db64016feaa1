/*
 * Tracks one playback session of a live room and sends each stage as a named event, both to the
 * log and to EventReporter. start records the start time and identifiers. connect, prepare, stuck,
 * forward, resume and finish report stages and update shared counters. stop reports a final NORMAL
 * finish and then a summary of the totals. Because later reports reuse liveId, playUrl and cdnIp,
 * start should run first and connect before any event that needs the CDN address.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.vvbase.log.Logger2;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RoomPlayReporter {
    private final Logger2 logger = Logger2.getLogger(getClass());

    /**
     * Passed to finish and printed by name through %s, for example "TIMEOUT".
     */
    public static enum FinishType {
        TIMEOUT, NET_SWITCH, ERROR, NO_PERMISSION, NORMAL, UNIMIC
    }

    public static enum ResumeType {
        TIMEOUT, NET_SWITCH, ERROR, UNIMIC
    }

    private long liveId;
    private String playUrl;
    private String cdnIp;

    /**
     * startTime is the wall-clock start used for PlayerDuration in stop. prepareTime holds -1
     * until the first prepare call after start records a value.
     */
    private long startTime, prepareTime;
    private long dnsTime;

    private long resumeCount;

    private int stuckCount;
    private long stuckDuration;

    private long seekCount;
    private long seekDuration;

    private long downloadSize;

    /**
     * Resets only startTime and prepareTime. Resume, stuck, seek and download totals are not
     * cleared here and keep growing on the same instance.
     */
    public void start(long liveId, String playUrl) {
        startTime = System.currentTimeMillis();
        prepareTime = -1L;

        this.liveId = liveId;
        this.playUrl = playUrl;

        report("RoomPlayStart", String.format("{liveID:%d, playurl:\"%s\"}", this.liveId, this.playUrl));
    }

    public void open(String url, int type, String httpDNS) {
        report("RoomPlayOpen", String.format("{liveID:%d, playurl:\"%s\", realurl:\"%s\", playtype:%d, httpdns:\"%s\"}",
                liveId, playUrl, url, type, httpDNS));
    }

    public void resume(ResumeType type) {
        resumeCount++;

        report("RoomPlayResume", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", resumeType:\"%s\"}",
                liveId, playUrl, cdnIp, type));
    }

    /**
     * Adds this call's size to the running total but puts only this call's size in the event. stop
     * later reports the accumulated total.
     */
    public void finish(FinishType finishType, int headerTime, long downloadSize, int error, int errorType) {
        this.downloadSize += downloadSize;

        report("RoomPlayFinish", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", finishType:\"%s\", recvhttpheadertime:%d, DownloadSize:%d, errorType:%d, error:%d, errorstr:\"%s\"}",
                liveId, playUrl, cdnIp, finishType, headerTime, downloadSize, error, errorType, IjkMediaPlayer.getErrorStr(errorType)));
    }

    /**
     * Stores the chosen CDN address and DNS time for later events; until connect runs, cdnIp is
     * formatted as "null".
     */
    public void connect(String allCdnIp, String cdnIp, int dnsTime, int connectTime) {
        this.cdnIp = cdnIp;
        this.dnsTime = dnsTime;

        report("RoomPlayConnect", String.format("{liveID:%d, playurl:\"%s\", cdnIPs:\"%s\", cdnIP:\"%s\", dnstime:%d, connecttime:%d}",
                liveId, playUrl, allCdnIp, this.cdnIp, this.dnsTime, connectTime));
    }

    /**
     * The -1 sentinel means only the first prepare time after start is kept for the stop summary,
     * while every call is still reported with its own value.
     */
    public void prepare(long prepareTime, int preparingTime) {
        if (this.prepareTime == -1L)
            this.prepareTime = prepareTime;

        report("RoomPlayPrepare", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", preparetime:%d, recvhttpheadertime:%d}",
                liveId, playUrl, cdnIp, prepareTime, preparingTime));
    }

    /**
     * Each stall adds one to the count and its duration to the total. For example, stalls of 300
     * and 500 give Stuck 2 and StuckDuration 800 in the stop summary.
     */
    public void stuck(long duration) {
        stuckCount++;
        stuckDuration += duration;

        report("RoomPlayStuck", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", StuckDuration:%d}",
                liveId, playUrl, cdnIp, duration));
    }

    public void forward(long duration) {
        seekCount++;
        seekDuration += duration;

        report("RoomPlayForward", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", SeekDuration:%d}",
                liveId, playUrl, cdnIp, duration));
    }

    /**
     * Reports finish first so its download size is already in the total. For example, start at
     * 10000 ms and stop at 70000 ms gives PlayerDuration 60000.
     */
    public void stop(int headerTime, long downloadSize) {
        finish(FinishType.NORMAL, headerTime, downloadSize, 0, 0);

        report("RoomPlayStop", String.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", PlayerDuration:%d, DownloadSize:%d, Stuck:%d, StuckDuration:%d, Seek:%d, SeekDuration:%d, Resume:%d, preparetime:%d, dnstime:%d}",
                liveId, playUrl, cdnIp, System.currentTimeMillis() - startTime, this.downloadSize, stuckCount, stuckDuration, seekCount, seekDuration, resumeCount, prepareTime, dnsTime));
    }

    /**
     * Every event passes through here, so each one is both logged and reported under the same name
     * and content.
     */
    private void report(String name, String content) {
        logger.info(name + ": " + content);

        EventReporter.reportJsonEvent(name, content);
    }

    public void onVideoSizePrepare(int width, int height) {
        report("RoomPlayerSizePerpare", String.format("{liveID:%d, playurl:\"%s\", video_width:%d, vido_height:%d}", liveId, playUrl, width, height));
    }

    public void onVideoSizeChange(int width, int height) {
        report("RoomPlayerSizeOnvideoSizeCHange", String.format("{liveID:%d, playurl:\"%s\", video_width:%d, vido_height:%d}", liveId, playUrl, width, height));
    }

    public void onSurfaceChange(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        report("RoomPlayerSizeSurfaceChange", String.format("{liveID:%d, playurl:\"%s\", video_width:%d, vido_height:%d, surface_width:%d, surface_height:%d}", liveId, playUrl, videoWidth, videoHeight, surfaceWidth, surfaceHeight));
    }
}
