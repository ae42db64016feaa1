/*
 * Lazily created singleton that maps a vocalId to a control type and computes the vocalId to
 * switch to. getInstance uses double-checked locking on the volatile instance field. switchTrack
 * calls getTrackType first and computes a new id only for control types 1 and 4, which cover
 * vocalIds 0, 1, 2 and 7; every other id yields -1.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.vvbase.log.Logger2;

public class TrackSwitchUtil {

    /**
     * volatile ensures that a thread passing the first unsynchronized null check sees a fully
     * constructed instance.
     */
    public static volatile TrackSwitchUtil instance = null;
    private final Logger2 log = Logger2.getLogger(getClass());

    private TrackSwitchUtil(){

    }
    /**
     * 单例方法
     */
    public static TrackSwitchUtil getInstance(){
        if(null == instance){
            synchronized (TrackSwitchUtil.class) {
                if(null == instance){
                    instance = new TrackSwitchUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 返回 vocalId 对应的控制类型：0 为 4；1、2、7 为 1；3 为 3；4~6 为 2；其他为 5。
     * @param currentVocalId 当前 vocalId
     * @return 控制类型
     */
    public int getTrackType(int currentVocalId) {
        switch (currentVocalId) {
            case 0:
                return 4;
            case 1:
            case 2:
            case 7:
                return 1;
            case 3:
                return 3;
            case 4:
            case 5:
            case 6:
                return 2;
            default:
                return 5;
        }
    }

    /**
     * 切换声轨，控制类型为 1 或 4 时才可切换。
     * @param currentVocalId 当前 vocalId
     * @param blbool 切换状态
     * @return 切换后的 vocalId，不可切换时为 -1
     */
    public int switchTrack(int currentVocalId, boolean blbool) {
        log.info("switchTrack, vocalId : " + currentVocalId + "; trackStatus : " + blbool);
        // Overwritten on every path below; the initial 1 is never returned as is.
        int  vocalId = 1;
        int trackType = getTrackType(currentVocalId);
        if (1 == trackType || 4 == trackType) { // 支持演唱切换
            // With blbool true, ids 0 and 7 become 1 while 1 and 2 are kept. With false, ids 0, 1
            // and 7 become 2, and 2 becomes 1. For example, switchTrack(7, false) returns 2 and
            // switchTrack(2, false) returns 1.
            if (blbool) {
                if(7 == currentVocalId || 0 == currentVocalId) {
                    vocalId = 1;
                } else {
                    vocalId = currentVocalId;
                }
            } else {
                if(7 == currentVocalId || 0 == currentVocalId || 1 == currentVocalId) {
                    vocalId = 2;
                } else {
                    vocalId = 1;
                }
            }
        } else {
            log.info("can not switch vocalid, return -1");
            vocalId = -1;
        }
        return vocalId;
    }

}
