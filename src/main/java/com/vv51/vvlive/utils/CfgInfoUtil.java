/*
 * Holds the remote configuration fetched from the master API in one static field and exposes it
 * through static getters. init() sends the asynchronous getCfgInfo request. Only a response whose
 * result is 0 replaces the cached GetCfgInfoRsp; errors and nonzero results are only logged, and
 * the previous value stays. Until a successful response arrives, the getters fall back to fixed
 * defaults: false, null, an empty string, a string resource, or 1 for the post-state values.
 * Callers can therefore use them before or without init completing.
 */
package com.vv51.vvlive.utils;

import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetCfgInfoRsp;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * 云管理配置内容本地化 缓存工具类
 */
public class CfgInfoUtil {

    private static Logger2 log = Logger2.getLogger("CfgInfoUtil");

    /**
     * Each call sends a new request, and a later successful response overwrites whatever an
     * earlier one cached.
     */
    public static void init(){
        log.info("initCfgInfo");
        AppCore.getInstance().getAppComponent().getMasterApiClient().getCfgInfo(new MasterApiClient.CfgInfoCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int statuscode, int jresult, Throwable throwable) {
                log.warn("GetCfgInfo Error " + statuscode + " jresult " + jresult);
                return true;
            }

            @Override
            public void onCfgInfoRsp(GetCfgInfoRsp getCfgInfoRsp) {
                // A result of 0 means success; any other code leaves the previous cfgInfo,
                // possibly still null, in place for all getters.
                if(getCfgInfoRsp.result == 0) {
                    log.info("GetCfgInfo SUCCESS");
                    cfgInfo = getCfgInfoRsp;
                } else {
                    log.info("GetCfgInfo Fail " + getCfgInfoRsp.result + " " + getCfgInfoRsp.resMsg);
                }
            }
        });
    }

    //测试环境标识
    public static boolean isPubTest(){
        if(cfgInfo == null) {
            return false;
        }
        return cfgInfo.getIsPubTest();
    }
    //客服Im用户id数组
    public static Long[] getImServiceIds(){
        if(cfgInfo == null) {
            return null;
        }
        return cfgInfo.getImServiceIds();
    }

    public static String getShareTitle(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareTitle();
    }

    public static String getShareDesFormatForWeiXin() {
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDesFormatForWeiXin();
    }

    public static String getShareDesFormatForSina(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDesFormatForSina();
    }

    public static String getShareDesFormatForQQ(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDesFormatForQQ();
    }

    public static String getShareDesFormatForQQZone(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDesFormatForQQZone();
    }

    public static String getShareDesFormatForWeiXinFriendCircle(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDesFormatForWeiXinFriendCircle();
    }

    /**
     * Unlike the other string getters, this falls back to a localized default from resources
     * instead of an empty string, and it returns null only when no config is cached and no context
     * is given.
     */
    public static String getBulletScreenPriceDesc(Context context) {
        if (cfgInfo == null) {
            if (context == null) {
                return null;
            }
            return context.getResources().getString(R.string.bullet_screen_price_default);
        }
        return cfgInfo.getBulletScreenPriceDesFormat();
    }

    public static String getShareDialogBottomText() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getShareDialogBottomText();
    }

    public static String getSaleNumberImgUrl() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getSaleNumberImgUrl();
    }

    public static String getStarLiveImgUrl() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getStarLiveImgUrl();
    }

    public static String getStarLiveDescriptionUrl() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getStarLiveDescriptionUrl();
    }

    public static String getSaleNumberUrl() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getSaleNumberUrl();
    }

    public static String getSaleNumberDescriptionUrl() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getSaleNumberDescriptionUrl();
    }

    public static String getRealNameAuthDesc() {
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getRealNameAuthDesc();
    }

    public static String getVvAuthDesc(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getVvAuthDesc();
    }

    public static String getLiveAuthAlertDesc(){
        if(cfgInfo == null) {
            return "";
        }
        return cfgInfo.getLiveAuthAlertDesc();
    }

    public static String getFamilyVipImgPrefix() {
        if (cfgInfo == null) {
            return "";
        }
        return cfgInfo.getFamilyVipImgPrefix();
    }

    /**
     * A constant suffix that does not depend on the loaded config.
     */
    public static String getMobileImgSuffix() {
        return "_mobile.png";
    }

    /**
     * Concatenates prefix, level and suffix: with prefix "P/" and level "3" the result is
     * "P/3_mobile.png". Before any config is cached, the prefix is empty and the result is just
     * "3_mobile.png".
     */
    public static String getFamilyVipImgUrl(String level) {
        return getFamilyVipImgPrefix() + level + getMobileImgSuffix();
    }

    /**
     * Same as the level form but keyed by a numeric id: familyId 12 with prefix "P/" gives
     * "P/12_mobile.png".
     */
    public static String getFamilyVipImgUrlById(int familyId) {
        return getFamilyVipImgPrefix() + familyId + getMobileImgSuffix();
    }

    /**
     * Returns 1 until a successful response is cached; the two state getters below use the same
     * default.
     */
    public static short getPostCommentState() {
        return cfgInfo == null ? 1 : cfgInfo.postCommentState;
    }

    public static short getPostContentState() {
        return cfgInfo == null ? 1 : cfgInfo.postContentState;
    }

    public static short getPostLiveRoomMsgState() {
        return cfgInfo == null ? 1 : cfgInfo.postLiveRoomMsgState;
    }

    public static String getSubmitPhoneNumDesc() {
        return cfgInfo == null ? "" : cfgInfo.submitPhoneNumDesc;
    }

    /**
     * Static initialization runs before any method can be called, so this null holds until init's
     * callback stores a successful response.
     */
    private static GetCfgInfoRsp cfgInfo = null;

}
