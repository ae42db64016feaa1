/*
 * Turns app, UI, network and media-pipeline happenings into named analytics events. Most public
 * static methods pack their arguments, or fields read from a report-info object or an app
 * singleton, into a fresh JSONObject under fixed keys, then hand it with an event name to one
 * shared StatReporter; a few send an empty object. That reporter lives in the nested
 * ReporterHolder and is created on first use, so whichever method runs first, including
 * setExecutor or setListener, triggers its construction. Calls share no state beyond that
 * reporter. A JSONException while building a payload is printed or logged and that event is
 * skipped, while other runtime exceptions reach the caller, except in reportNtpTime, which also
 * catches NullPointerException.
 */
package com.vv51.vvlive.utils;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.beauty.BeautyFilters.ExitReason;
import com.vv51.vvlive.beauty.BeautyFilters.GiftSource;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.mediaclient.report.BwFullReportInfo;
import com.vv51.vvlive.mediaclient.report.ConnReportInfo;
import com.vv51.vvlive.mediaclient.report.DownReportInfo;
import com.vv51.vvlive.mediaclient.report.RTPJoinResultInfo;
import com.vv51.vvlive.mediaclient.report.StreamOpenTimeInfo;
import com.vv51.vvlive.mediaclient.report.UploadReportInfo;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.vvav.UploadInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;
import com.vv51.vvlive.vvbase.b.SpectatorManager;
import com.vv51.vvlive.vvbase.b.StatReporter;
import com.draravio.common.logging.Logger2;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and every call builds its own JSONObject, so two calls share nothing but
 * the reporter, and any ordering or concurrency handling between events is left to that reporter.
 */
public class EventReporter
{

    /**
     * Only three methods write to this logger: reportEnterRoom and reportRoomStayedTime log an
     * info line before building their payload, and reportDeviceInfo logs its JSONException here
     * instead of printing a stack trace.
     */
    private static Logger2 log = Logger2.getLogger(EventReporter.class);

    /**
     * Private and empty, so the class cannot be instantiated; every entry point is reached through
     * the class name.
     */
    private EventReporter()
    {

    }

    /**
     * Hands the pool straight to the shared reporter, and what the reporter runs on it is decided
     * there. Because this reads ReporterHolder.reporter, calling it before any report forces the
     * reporter to be created at this point.
     */
    public static void setExecutor(ThreadPoolExecutor executor)
    {
        ReporterHolder.reporter.setExecutor(executor);
    }

    /**
     * Passes the given NetworkType value to setNetworkType on the shared reporter; this class
     * keeps no copy, so later calls simply overwrite whatever the reporter holds.
     */
    public static void setListener(NetworkType listener)
    {
        ReporterHolder.reporter.setNetworkType(listener);
    }

    public static void reportAppLifecycle(long lifeTime)
    {
        // The put calls sit in a try block because JSONObject.put declares JSONException; for the
        // int and long values used here it throws only for a null key, and every key in this class
        // is a literal.
        JSONObject obj = new JSONObject();
        try
        {
            // Integer division drops the remainder: 5999 becomes 5, 1000 becomes 1, and any value
            // under 1000 is reported as 0. A negative input truncates toward zero, so -1500
            // becomes -1.
            obj.put("lifeTime", lifeTime / 1000);

            ReporterHolder.reporter.report("AppLifecycle", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGiftBufferThrow(long liveId, long lost)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Both values are written exactly as passed; no range check is made, so a zero or
            // negative lost count reaches the payload unchanged.
            obj.put("liveId", liveId);
            obj.put("lost", lost);
            ReporterHolder.reporter.report("GiftBufferThrow", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomMessageLost(long liveId, long lost)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveId", liveId);
            obj.put("lost", lost);
            // The payload has the same two keys as GiftBufferThrow, so the event name is the only
            // thing that separates the two kinds of loss in the reported data.
            ReporterHolder.reporter.report("RoomMessageLost", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportBtnLogin(String loginType)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // With the Android org.json library, put with a null value removes the key instead of
            // failing, so a null loginType produces an event with an empty payload rather than no
            // event.
            obj.put("logintype", loginType);

            ReporterHolder.reporter.report("BtnLogin", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * verifyCode is an int, so any leading zeros are gone before it gets here: a code typed as
     * 0123 is reported as 123. tel is a long for the same reason and also loses leading zeros.
     */
    public static void reportBtnTelLogin(long tel, int verifyCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("tel", tel);
            obj.put("verifycode", verifyCode);
            ReporterHolder.reporter.report("BtnTelLogin", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportBtnTelLoginBack(long tel, int verifyCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("tel", tel);
            obj.put("verifycode", verifyCode);
            // Same two fields as BtnTelLogin; only the event name differs.
            ReporterHolder.reporter.report("BtnTelLoginBack", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportLoginResult(String type, Long userid, int result)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("type", type);
            // userid is a boxed Long: when it is null the key is removed and the event goes out
            // with only type and result; otherwise the wrapped number is stored.
            obj.put("userid", userid);
            obj.put("result", result);

            ReporterHolder.reporter.report("LoginResult", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportEnterRoom(String from, int index, String topic, long liveid)
    {
        // The info line is logged before the payload is built, so it appears even when a later put
        // fails and the event is never sent.
        log.info("reportEnterRoom");
        JSONObject obj = new JSONObject();
        try
        {
            // from and topic are Strings and vanish from the payload when null, while index and
            // liveid are primitives and are always present.
            obj.put("from", from);
            obj.put("index", index);
            obj.put("topic", topic);
            obj.put("liveid", liveid);

            ReporterHolder.reporter.report("EnterRoom", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportSearchMusic(String searchkey, String from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The search text is sent verbatim; an empty string is kept as an empty value, while a
            // null one drops the searchkey key.
            obj.put("searchkey", searchkey);
            obj.put("from", from);

            ReporterHolder.reporter.report("SearchMusic", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDownMusic(long downMusicId, String downMusicName, int downLoadResult, long downloadTime,
            String from, String songurl, int sglFlag, String categoryName)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // downloadTime is written unscaled, unlike reportAppLifecycle and
            // reportRoomStayedTime, which divide by 1000 before writing; the receiving side must
            // know which unit each event uses.
            obj.put("musicid", downMusicId);
            obj.put("musicname", downMusicName);
            obj.put("result", downLoadResult);
            obj.put("downtime", downloadTime);
            obj.put("from", from);
            obj.put("downloadUrl", songurl);
            // The int sglFlag is written under categoryId alongside the categoryName text, so both
            // the numeric and the readable category travel together.
            obj.put("categoryId", sglFlag);
            obj.put("categoryName", categoryName);

            ReporterHolder.reporter.report("DownMusic", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportPlayMusic(long playMusicId, String playMusicName, int sglFlag, String categoryName)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Uses the same music identity keys as DownMusic (musicid, musicname, categoryId,
            // categoryName) but carries no result, timing or URL.
            obj.put("musicid", playMusicId);
            obj.put("musicname", playMusicName);
            obj.put("categoryId", sglFlag);
            obj.put("categoryName", categoryName);

            ReporterHolder.reporter.report("PlayMusic", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGuestPlayMusic(long playMusicId, String playMusicName, long userId, int sglFlag,
            String categoryName)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("musicid", playMusicId);
            obj.put("musicname", playMusicName);
            // Adds userId to the PlayMusic key set; the rest of the payload matches PlayMusic key
            // for key.
            obj.put("userId", userId);
            obj.put("categoryId", sglFlag);
            obj.put("categoryName", categoryName);

            ReporterHolder.reporter.report("GuestPlayMusic", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportMusicEffect(int banzou, int rensheng, int dicheng, int shenjiangdiao, int songsource)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("banzou", banzou);
            obj.put("rensheng", rensheng);
            obj.put("dicheng", dicheng);
            obj.put("shenjiangdiao", shenjiangdiao);
            // The five int settings are copied unchanged; songsource lands under the generic key
            // type, which many other events in this class reuse for unrelated values, so the event
            // name decides how type is read.
            obj.put("type", songsource);

            ReporterHolder.reporter.report("MusicEffect", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGuestMusicEffect(int banzou, int rensheng, int dicheng, int shenjiangdiao, int songsource,
            long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("banzou", banzou);
            obj.put("rensheng", rensheng);
            obj.put("dicheng", dicheng);
            obj.put("shenjiangdiao", shenjiangdiao);
            obj.put("type", songsource);
            // Same five effect keys as MusicEffect with userId added last; key order in the object
            // does not matter to JSON readers.
            obj.put("userId", userId);

            ReporterHolder.reporter.report("GuestMusicEffect", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportEnterBeginLiveUiTime(long time)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // time is written as given, with no scaling.
            obj.put("time", time);

            ReporterHolder.reporter.report("EnterBeginLiveUITime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportStartLive(long userId, long liveId, int result, int liveType, String roomTheme,
            String shareChannel)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // liveType goes under type and roomTheme under huati; the two String arguments,
            // roomTheme and shareChannel, each disappear from the payload when null.
            obj.put("userid", userId);
            obj.put("liveid", liveId);
            obj.put("result", result);
            obj.put("type", liveType);
            obj.put("huati", roomTheme);
            obj.put("share", shareChannel);

            ReporterHolder.reporter.report("StartLive", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportBtnShanguang()
    {
        // With no put call there is no checked JSONException to catch, so these empty-payload
        // methods skip the try block; the event carries only its name.
        JSONObject obj = new JSONObject();

        ReporterHolder.reporter.report("BtnShanguang", obj);
    }

    public static void reportBtnFanzhuan()
    {
        JSONObject obj = new JSONObject();
        // Same empty-payload pattern as reportBtnShanguang.
        ReporterHolder.reporter.report("BtnFanzhuan", obj);
    }

    public static void reportRoomManagerOp(long liveId, long toUserId, long operId, String ops)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // toUserId is stored under zhuboid and operId under userid; ops is a free-form String
            // passed through, dropped if null.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userid", operId);
            obj.put("op", ops);

            ReporterHolder.reporter.report("RoomManagerOp", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomBtnClick()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is reported.
        ReporterHolder.reporter.report("RoomBtnClickMsg", obj);
    }

    public static void reportRoomBtnChatSend(int isDanmu, String speakerName, long liveId, boolean isLandscape)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // isDanmu is already an int and is stored unchanged, while the boolean isLandscape is
            // turned into 1 or 0 below; speakerName, a String, goes under touid.
            obj.put("danmu", isDanmu);
            obj.put("touid", speakerName);
            obj.put("liveid", liveId);
            obj.put("isLandscape", isLandscape ? 1 : 0);

            ReporterHolder.reporter.report("RoomBtnChatSend", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportFilterSetting(int level, int brightLevel, int who, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // level is written under mopiIntensity and who under isAnchor as a raw int, so callers
            // supply the 0/1 style encoding themselves, whereas reportRoomStayedTime converts a
            // boolean.
            obj.put("mopiIntensity", level);
            obj.put("brightLevel", brightLevel);
            obj.put("isAnchor", who);
            obj.put("userId", userId);

            ReporterHolder.reporter.report("FilterSetting", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static void reportVideoFilterSetting(String videoFilterName, int intensity, int who, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same isAnchor and userId handling as reportFilterSetting, with the filter's name and
            // strength in place of the two levels.
            obj.put("videoFilterName", videoFilterName);
            obj.put("intensity", intensity);
            obj.put("isAnchor", who);
            obj.put("userId", userId);

            ReporterHolder.reporter.report("VideoFilterSetting", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUserClick()
    {
        JSONObject obj = new JSONObject();
        // Empty payload, like the other click-only events.
        ReporterHolder.reporter.report("RoomUserClick", obj);
    }

    public static void reportRoomSwitch()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is sent.
        ReporterHolder.reporter.report("RoomSwitch", obj);
    }

    public static void reportRoomBtnGiftSend(long liveId, long toId, long fromId, long giftId, int continusNum,
            boolean isLandScape)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveid", liveId);
            obj.put("zhuboid", toId);
            obj.put("userid", fromId);
            obj.put("giftid", giftId);
            // continusNum goes under liansong and the boolean becomes 1 or 0: a landscape send of
            // 3 in a row yields liansong 3 and isLandscape 1.
            obj.put("liansong", continusNum);
            obj.put("isLandscape", isLandScape ? 1 : 0);

            ReporterHolder.reporter.report("RoomBtnGiftSend", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomAnchorSendGift(long liveId, long toId, long fromId, long giftId, int continusNum,
            boolean isLandScape)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Keys and boolean mapping match reportRoomBtnGiftSend exactly; only the event name
            // differs.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toId);
            obj.put("userid", fromId);
            obj.put("giftid", giftId);
            obj.put("liansong", continusNum);
            obj.put("isLandscape", isLandScape ? 1 : 0);

            ReporterHolder.reporter.report("RoomAnchorSendGift", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportImMessageSend(long fromUid, long toUid, long liveId, int isLandscape, int isFriend,
            String messageType, String from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Here isLandscape arrives as an int and is stored unchanged, unlike the gift events
            // that map a boolean. Both the sender id (from) and the originating screen string
            // (fromui) are recorded.
            obj.put("from", fromUid);
            obj.put("to", toUid);
            obj.put("liveid", liveId);
            obj.put("isLandscape", isLandscape);
            obj.put("friend", isFriend);
            obj.put("msgtype", messageType);
            obj.put("fromui", from);

            ReporterHolder.reporter.report("IMBtnMessageSend", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportImIgnoreMessage(String from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Only the originating screen string is sent; a null value leaves the event with an
            // empty payload.
            obj.put("fromui", from);

            ReporterHolder.reporter.report("IMBtnIgoneMessage", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUserCardAddFriend(long userId, long toUserId, long liveId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The user-card, forbid-talk and user-info events below share the from/to key pair;
            // this one alone adds liveid.
            obj.put("from", userId);
            obj.put("to", toUserId);
            obj.put("liveid", liveId);

            ReporterHolder.reporter.report("RoomUserCard_BtnAddFriend", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUserCardPrivateChat(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Two ids only, under from and to; the event name is what separates this from the
            // other from/to events.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("RoomUserCard_BtnPrivateChat", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomForbidenTalk(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same from/to payload as the user-card events.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("RoomForbidenTalk", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUnForbidenTalk(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Mirrors reportRoomForbidenTalk key for key; the event name alone marks the reverse
            // action.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("RoomUnForbidenTalk", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUserCardAt(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same from/to payload; no live id is attached.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("RoomUserCard_BtnAt", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomUserCardMainPage()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is reported.
        ReporterHolder.reporter.report("RoomUserCard_BtnUserMainPage", obj);
    }

    public static void reportUserInfoAddFriend(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same from/to pair as the room user-card add-friend event, but without liveid.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("UserInfoBtnAddFriend", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUserInfoPrivateChat(long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // from/to pair only, like reportUserInfoAddFriend.
            obj.put("from", userId);
            obj.put("to", toUserId);

            ReporterHolder.reporter.report("UserInfoBtnPrivateChatdd", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportSearchUserAndLive(String searchKey, String from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The from argument is written under module, not from.
            obj.put("searchkey", searchKey);
            obj.put("module", from);

            ReporterHolder.reporter.report("SearchUserAndLive", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportShareLive(long liveId, long userId, long toUserId, String channel, String roomTheme,
            int isLandScape)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // All six values are passed through unchanged; the two Strings, channel and roomTheme,
            // are left out of the payload when null.
            obj.put("liveid", liveId);
            obj.put("userid", userId);
            obj.put("zhuboid", toUserId);
            obj.put("shareto", channel);
            obj.put("sharefrom", roomTheme);
            obj.put("result", isLandScape);

            ReporterHolder.reporter.report("ShareLive", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportAcceptPrivateChat(long userId, int value)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // userId and the int setting value are copied unchanged.
            obj.put("userid", userId);
            obj.put("setvalue", value);

            ReporterHolder.reporter.report("AcceptPrivateChat", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportAcceptLiveNotify(long userId, int value)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same two-key payload as AcceptPrivateChat under a different event name.
            obj.put("userid", userId);
            obj.put("setvalue", value);

            ReporterHolder.reporter.report("AcceptLiveNotify", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportHttpRequest(String url, int code, long connectTime, long bytes, Throwable exception)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("url", url);
            obj.put("httpresp", code);
            obj.put("connecttime", connectTime);
            obj.put("resptime", bytes);
            // The throwable key is always present: a Throwable yields its toString, which is the
            // class name followed by ": message" when a message exists, and no exception yields an
            // empty string, so success and failure share one payload shape.
            if (exception != null)
            {
                obj.put("throwable", exception.toString());
            }
            else
            {
                obj.put("throwable", "");
            }
            ReporterHolder.reporter.report("HttpReq", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportImGpbParserError(long cmd)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // cmd is a long written as-is; no other context is attached.
            obj.put("cmd", cmd);
            ReporterHolder.reporter.report("IMGPBParserError", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomGpbParserError(long cmd, long liveid)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("cmd", cmd);
            // This key is spelled liveID, not liveid as in most room events; readers match keys
            // case-sensitively.
            obj.put("liveID", liveid);
            ReporterHolder.reporter.report("ROOMGPBParserError", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUserKickout(String macAddress)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Only the given String is sent, under mid; null leaves an empty payload.
            obj.put("mid", macAddress);
            ReporterHolder.reporter.report("UserKickout", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomConnectStart(long liveId, long anchorId, long userId, String connectType,
            boolean isAnchor)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The boolean becomes 1 or 0; the other four values are copied unchanged, and a null
            // connectType drops its key.
            obj.put("isAnchor", isAnchor ? 1 : 0);
            obj.put("liveid", liveId);
            obj.put("zhuboid", anchorId);
            obj.put("userid", userId);
            obj.put("connectType", connectType);

            ReporterHolder.reporter.report("RoomConnectStart", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomConnect(long liveId, long anchorId, long userId, String roomIP, int roomPort,
            String agentIP, int agentPort, long connectTime, int fromAgent, int result)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The room and agent endpoints are stored as separate ip and port keys, unlike
            // reportConnectMediaResult, which joins each pair into one host:port string.
            obj.put("liveid", liveId);
            obj.put("zhuboid", anchorId);
            obj.put("userid", userId);
            obj.put("room_ip", roomIP);
            obj.put("room_port", roomPort);
            obj.put("agent_ip", agentIP);
            obj.put("agent_port", agentPort);
            obj.put("connecttime", connectTime);
            obj.put("fromagent", fromAgent);
            obj.put("result", result);

            ReporterHolder.reporter.report("RoomConnect", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomConnectExcept(long liveId, long anchorId, long userId, String roomIP, int roomPort,
            String agentIP, int agentPort, int fromAgent, int logined)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same endpoint keys as RoomConnect but without connecttime and result; logined is
            // added instead.
            obj.put("liveid", liveId);
            obj.put("zhuboid", anchorId);
            obj.put("userid", userId);
            obj.put("room_ip", roomIP);
            obj.put("room_port", roomPort);
            obj.put("agent_ip", agentIP);
            obj.put("agent_port", agentPort);
            obj.put("fromagent", fromAgent);
            obj.put("logined", logined);

            ReporterHolder.reporter.report("RoomConnectExcept", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportLiveEncodeStatus(UploadInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Twenty getters of UploadInfo are copied into flat keys. A null info throws
            // NullPointerException at this first getter, and the JSONException catch does not
            // handle it, so the exception reaches the caller.
            obj.put("roomId", info.getRoomId());
            obj.put("userId", info.getUserId());
            obj.put("mediaId", info.getMediaId());
            obj.put("serverIP", info.getServerIP());
            obj.put("capturelost", info.getCaptureLost());
            obj.put("encodeLostFrame", info.getEncodeLostFrame());
            obj.put("encodeMaxDelay", info.getEncodeMaxDelay());
            obj.put("encodeAverageDelay", info.getEncodeAverageDelay());
            obj.put("audioQueueLength", info.getAudioQueueLength());
            obj.put("captureWidth", info.getCaptureWidth());
            obj.put("captureHeight", info.getCaptureHeight());
            obj.put("videoWidth", info.getVideoWidth());
            obj.put("videoHeight", info.getVideoHeight());
            obj.put("audioFrameLost", info.getAudioFrameLost());
            obj.put("aslProcessTime", info.getASlProcessTime());
            obj.put("audioRecordNumMax", info.getAudioRecordMaxNum());
            obj.put("audioRecordNumMin", info.getAudioRecordMinNum());
            obj.put("audioRecordNumAvg", info.getAudioRecordAvgNum());
            obj.put("yuvProcessTime", info.getYuvProcessTime());
            obj.put("renderDropFrame", info.getRenderDropFrame());

            // The third argument true is passed only by the encode, audio-effect, media-connect,
            // media upload and download, bandwidth, RTP join, stream-open and bitrate events; what
            // it changes is decided inside the reporter.
            ReporterHolder.reporter.report("LiveEncodeStatus", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportAudioProcessEffect(long roomId, long userId, boolean isLinkMic, long r_q_size)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("roomId", roomId);
            obj.put("userId", userId);
            // isLinkMic becomes 1 or 0; r_q_size is copied unchanged.
            obj.put("isLinkMic", isLinkMic ? 1 : 0);
            obj.put("r_q_size", r_q_size);

            ReporterHolder.reporter.report("AudioProcessEffect", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportJsonEvent(String eventName, String jsonMessage)
    {
        try
        {
            // The caller supplies both the event name and raw JSON text. Parsing comes first, so
            // malformed text, or valid JSON that is not an object such as [1], throws
            // JSONException and nothing is reported; any valid object is forwarded with whatever
            // keys it has.
            JSONObject obj = new JSONObject(jsonMessage);
            ReporterHolder.reporter.report(eventName, obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportConnectMediaResult(ConnReportInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveid", info.getLiveid());
            obj.put("zhuboid", info.getZhuboid());
            // Each endpoint is joined into one String: IP a and port 80 give a:80. A null IP
            // appears as null:80, because string concatenation renders null as that word.
            obj.put("media", info.getMediaIP() + ":" + info.getMediaPort());
            obj.put("proxy", info.getProxIP() + ":" + info.getProxyPort());
            obj.put("result", info.getResult());

            ReporterHolder.reporter.report("ConnectMediaResult", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportMediaUpload(UploadReportInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Keys prefixed a_ take the audio getters and keys prefixed v_ the video getters;
            // every value is copied unchanged, with no totals or rates computed here.
            obj.put("liveid", info.getLiveid());
            obj.put("zhuboid", info.getZhuboid());
            obj.put("micIndex", info.getMicIndex());
            obj.put("a_send", info.getAudio());
            obj.put("a_req1", info.getAudioReq1());
            obj.put("a_req2", info.getAudioReq2());
            obj.put("a_req3", info.getAudioReq3());
            obj.put("v_send", info.getVideo());
            obj.put("v_req1", info.getVideoReq1());
            obj.put("v_req2", info.getVideoReq2());
            obj.put("v_req3", info.getVideoReq3());
            obj.put("v_reject1", info.getVideoReject1());
            obj.put("v_reject2", info.getVideoReject2());
            obj.put("v_sendlost", info.getVideoSendLost());
            obj.put("ttl", info.getTtl());

            ReporterHolder.reporter.report("MediaUpload", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportMediaDownload(DownReportInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // liveid, zhuboid and userid come from getters whose names differ in case from the
            // UploadReportInfo ones; only the key strings matter to the payload.
            obj.put("liveid", info.getLiveId());
            obj.put("zhuboid", info.getZhuboId());
            obj.put("userid", info.getUserId());
            obj.put("micIndex", info.getMicIndex());
            obj.put("abfinished", info.getAbfinished());

            obj.put("abspeak", info.getAbspeak());
            obj.put("MediaIp", info.getMediaIp());

            // getAudioStat() and getVideoStat() are called once per field, not cached; if either
            // returns null, the first of its lines throws NullPointerException, which escapes this
            // method.
            obj.put("a_recv", info.getAudioStat().getRecvPackets());
            obj.put("a_lost", info.getAudioStat().getLostPackets());
            obj.put("a_reqlost", info.getAudioStat().getReqLostPackets());
            obj.put("a_reqlostuni", info.getAudioStat().getUniReqLostPackets());
            obj.put("a_lostnotify", info.getAudioStat().getLostPackNotify());
            obj.put("a_stattime", info.getAudioStat().getStatTime());
            obj.put("a_begin_newdata", info.getAudioStat().getBeginNewData());

            obj.put("v_recv", info.getVideoStat().getRecvPackets());
            obj.put("v_lost", info.getVideoStat().getLostPackets());
            obj.put("v_reqlost", info.getVideoStat().getReqLostPackets());
            obj.put("v_reqlostuni", info.getVideoStat().getUniReqLostPackets());
            obj.put("v_lostnotify", info.getVideoStat().getLostPackNotify());
            obj.put("v_totalframe", info.getVideoStat().getTotalVideoFrame());
            obj.put("v_validframe", info.getVideoStat().getValidVideoFrame());
            obj.put("v_stattime", info.getVideoStat().getStatTime());
            obj.put("v_begin_newdata", info.getVideoStat().getBeginNewData());

            ReporterHolder.reporter.report("MediaDownload", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportBandwidthFull(BwFullReportInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Six counters plus RejectRepair are copied unchanged; no ratios are derived.
            obj.put("liveid", info.getLiveId());
            obj.put("send", info.getSendCount());
            obj.put("byte", info.getSendByte());
            obj.put("lost", info.getLostCount());
            obj.put("req", info.getReqLostCount());
            obj.put("sendlost", info.getSendReqLostCount());

            obj.put("RejectRepair", info.getRejectRepair());

            ReporterHolder.reporter.report("BandwidthFull", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRtpJoinResult(RTPJoinResultInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // mediaIp, port, abspeak and result are sent unchanged with the statistics flag set to
            // true.
            obj.put("mediaIp", info.getMediaIp());
            obj.put("port", info.getPort());
            obj.put("abspeak", info.getAbSpeak());
            obj.put("result", info.getResult());

            ReporterHolder.reporter.report("rtpjoinresult", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportStreamOpenTime(StreamOpenTimeInfo info)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Four first-arrival timings are copied unscaled next to the media IP.
            obj.put("mediaIp", info.getMediaIp());
            obj.put("aiFirstFlvTagTime", info.getAiFirstFlvTagTime());
            obj.put("FirstFrameTime", info.getFirstFrameTime());
            obj.put("FirstAudioTime", info.getFirstAudioTime());
            obj.put("aiFirstVideoTime", info.getAiFirstVideoTime());

            ReporterHolder.reporter.report("streamopentime", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportBtnAddHuati()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is reported.
        ReporterHolder.reporter.report("BtnAddHuati", obj);
    }

    public static void reportRoomBtnGuanzhu(long attentionId, long userId, long liveId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The three ids are copied unchanged under userId, zhuboid and liveid.
            obj.put("userId", attentionId);
            obj.put("zhuboid", userId);
            obj.put("liveid", liveId);

            ReporterHolder.reporter.report("RoomBtnGuanzhu", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportLiveAdjustBitRate(long roomId, long userId, long mediaId, int bitRate)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Bitrate changes use the same roomId/userId/mediaId keys as LiveEncodeStatus and are
            // sent with the statistics flag true.
            obj.put("roomId", roomId);
            obj.put("userId", userId);
            obj.put("mediaId", mediaId);
            obj.put("bitRate", bitRate);

            ReporterHolder.reporter.report("LiveAdjustBitRate", obj, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportBtnClickHuati(String huati)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // A single topic String; null leaves an empty payload.
            obj.put("huati", huati);

            ReporterHolder.reporter.report("BtnClickHuati", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportSearchUserClickAttention(String searchKey, long attentionId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The search text goes under searchkey here and in the three search events that
            // follow, so they can be grouped by it.
            obj.put("searchkey", searchKey);
            obj.put("userId", attentionId);

            ReporterHolder.reporter.report("SearchUserClickAttention", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportSearchUserToSpace(String searchKey, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same two keys as SearchUserClickAttention under a different event name.
            obj.put("searchkey", searchKey);
            obj.put("userId", userId);

            ReporterHolder.reporter.report("SearchUserToSpace", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportSearchTopicClick(String searchKey, String topicName)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // searchkey and topic, both Strings; either drops out when null.
            obj.put("searchkey", searchKey);
            obj.put("topic", topicName);

            ReporterHolder.reporter.report("SearchTopicClick", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportSearchTopicToRoom(String searchKey, String topicName)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same payload as SearchTopicClick; the event name tells them apart.
            obj.put("searchkey", searchKey);
            obj.put("topic", topicName);

            ReporterHolder.reporter.report("SearchTopicToRoom", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportStartup()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; the event name alone marks a startup.
        ReporterHolder.reporter.report("Startup", obj);
    }

    public static void reportBtnBeautyFace()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is sent.
        ReporterHolder.reporter.report("BtnBeautyFace", obj);
    }

    public static void reportRoomStayedTime(long liveId, long time, boolean who, VideoRatio videoRatio)
    {
        // The info line is logged before anything else, so it appears even if the payload later
        // fails.
        log.info("reportRoomStayedTIme");
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveid", liveId);
            // time is divided by 1000 with truncation (61500 becomes 61), who becomes 1 or 0, and
            // videoRatio is sent as its ordinal, so reordering the VideoRatio constants changes
            // the numbers reported. A null videoRatio throws NullPointerException before report
            // runs.
            obj.put("stayedTime", time / 1000);
            obj.put("isAnchor", who ? 1 : 0);
            obj.put("videotype", videoRatio.ordinal());

            ReporterHolder.reporter.report("RoomStayedTime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // 上报服务器最新时间
    public static void reportNtpTime(long time)
    {
        JSONObject obj = new JSONObject();

        // Besides JSONException, this method also catches NullPointerException from the put or
        // report call, so an NPE raised inside the reporter is printed here instead of reaching
        // the caller; no other method in this class does that.
        try
        {
            obj.put("time", time);
            ReporterHolder.reporter.report("NtpTime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    // 上报cpu 频率
    public static void reportNewCurrentFreq()
    {
        JSONObject obj = new JSONObject();
        // Frequencies are read once into an array before the loop. Keys are built as core plus the
        // index, so a four-core device yields core0 through core3; a null array throws
        // NullPointerException on the first put when the count is above zero.
        int[] frequency = DeviceInfo2.getCpuCurFreqs();
        String key = "core";

        try
        {
            // getCpuCount() is called again on every pass, and its result sets the highest
            // index. The frequency array must have at least that many entries. A shorter array
            // throws ArrayIndexOutOfBoundsException, which is not caught here.
            for (int i = 0; i < DeviceInfo2.getCpuCount(); i++)
            {
                obj.put(key + i, frequency[i]);
            }

            ReporterHolder.reporter.report("NewCurrentFreq", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    // 上报手机设备信息
    public static void reportDeviceState(String cpuName, float cpuMaxFreq, float cpuMinFreq, float ramMemTotal)
    {
        // The float values go through put(String, double); a NaN or infinite value throws
        // JSONException, so the whole event is dropped with a printed trace.
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("cpuName", cpuName);
            obj.put("cpuMaxFreq", cpuMaxFreq);
            obj.put("cpuMinFreq", cpuMinFreq);
            obj.put("ramMemTotal", ramMemTotal);

            ReporterHolder.reporter.report("DeviceState", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportRestartMediaClient(long liveId, long toUserId, long mediaId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Three ids copied unchanged; toUserId is written under zhuboid.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("mediaid", mediaId);

            ReporterHolder.reporter.report("RestartMediaClient", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportInvalidGift(long liveId, long giftID)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // giftID keeps its mixed-case key; both values are copied unchanged.
            obj.put("liveId", liveId);
            obj.put("giftID", giftID);

            ReporterHolder.reporter.report("InvalidGift", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportStartEncodeFail(long liveid, long userId)
    {
        JSONObject obj = new JSONObject();

        try
        {
            // Two ids only; a start failure carries no error code.
            obj.put("liveId", liveid);
            obj.put("userId", userId);
            ReporterHolder.reporter.report("StartEncodeFail", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomBtnSwitchDisplayMode(long liveid, long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();

        try
        {
            // toUserId goes under zhuboid and userId under userId, as in the other video-connect
            // events below.
            obj.put("liveid", liveid);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);
            ReporterHolder.reporter.report("RoomBtnSwitchDisplayMode", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomLandScapeStayedTime(long liveId, long stayedTime)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveid", liveId);
            // stayedTime is written unscaled, unlike reportRoomStayedTime, which divides by 1000.
            obj.put("stayedTime", stayedTime);

            ReporterHolder.reporter.report("RoomLandScapeStayedTime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomInviteVideoConnect(long liveId, long toUserId, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Three ids copied unchanged under liveid, zhuboid and userId.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);

            ReporterHolder.reporter.report("RoomInviteVideoConnect", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomVideoConnectResult(long liveId, long userId, long toUserId, int result, int responseCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // result and responseCode are both ints; the response code is stored under errorCode.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);
            obj.put("result", result);
            obj.put("errorCode", responseCode);

            ReporterHolder.reporter.report("RoomVideConnectResult", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomVideoConnectTime(long liveId, long userId, long toUserId, long connectTime)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // connectTime is written as given, with no scaling.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);
            obj.put("connectTime", connectTime);

            ReporterHolder.reporter.report("RoomVideoConnectTime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomVideoConnectFail(long liveId, long userId, long toUserId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same three-id payload as RoomInviteVideoConnect under a failure event name.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);

            ReporterHolder.reporter.report("RoomVideoConncetFail", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportRoomSwitchVideo(long liveId, long userId, long toUserId, int position)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // position is an int copied unchanged next to the three ids.
            obj.put("liveid", liveId);
            obj.put("zhuboid", toUserId);
            obj.put("userId", userId);
            obj.put("position", position);

            ReporterHolder.reporter.report("RoomSwitchVideo", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUniMicPlayerStart()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The live id is not passed in but read at call time from the RoomController, so it
            // reflects whatever room that controller holds when this runs. If getCurrentLive
            // returns null, NullPointerException escapes. The key is LiveId, capitalized unlike
            // liveid elsewhere.
            obj.put("LiveId", getCurrentLive().getLiveId());
            ReporterHolder.reporter.report("UniMicPlayerStart", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUniMicPlayerStop()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same lookup as reportUniMicPlayerStart; the start and stop events carry identical
            // payloads apart from their names.
            obj.put("LiveId", getCurrentLive().getLiveId());
            ReporterHolder.reporter.report("UniMicPlayerStop", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUniMicPlayerOnEvent(int what, int arg1, int arg2)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // what, arg1 and arg2 are forwarded as raw ints next to the current live id; no
            // decoding is done here.
            obj.put("LiveId", getCurrentLive().getLiveId());
            obj.put("what", what);
            obj.put("arg1", arg1);
            obj.put("arg2", arg2);
            ReporterHolder.reporter.report("UniMicPlayerOnEvent", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUniMicPlayerOnResume()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same single-key payload as the other UniMic events.
            obj.put("LiveId", getCurrentLive().getLiveId());
            ReporterHolder.reporter.report("UniMicPlayerOnResume", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGiftEngineCheckResError(int giftId, String fileName, int errorCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // giftId is an int here, whereas most gift events pass a long.
            obj.put("giftId", giftId);
            obj.put("resName", fileName);
            obj.put("errorCode", errorCode);
            ReporterHolder.reporter.report("GiftEngineCheckResError", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGiftList(String giftReason)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The whole giftReason String is sent under giftInfo.
            obj.put("giftInfo", giftReason);
            ReporterHolder.reporter.report("GiftList", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportUpdateApp(String oldVersion, String newVersion, int result)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The user id is fetched from the login manager at call time rather than passed in, so
            // it reflects whoever is logged in when the update result is reported.
            obj.put("userID", AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());
            obj.put("oldVersion", oldVersion);
            obj.put("newVersion", newVersion);
            obj.put("result", result);
            ReporterHolder.reporter.report("UpdateApp", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private static RoomController getCurrentLive()
    {
        // Walks the app singleton to its component and returns the RoomController on every call;
        // nothing is cached here, so each UniMic reporter looks it up afresh.
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    public static void reportGuestOpenMirrorImage(int isOpen, long liveId, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // isOpen is an int stored as-is, not converted from a boolean.
            obj.put("isOpenMirror", isOpen);
            obj.put("liveId", liveId);
            obj.put("userId", userId);
            ReporterHolder.reporter.report("GuestOpenMirrorImage", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportAnchorOpenMirrorImage(int isOpen, long liveId, long userId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same three keys as GuestOpenMirrorImage; only the event name differs.
            obj.put("isOpenMirror", isOpen);
            obj.put("liveId", liveId);
            obj.put("userId", userId);
            ReporterHolder.reporter.report("AnchorOpenMirrorImage", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportGiftPkStar(long liveId, long anchorId, long guestId, long pkTime)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // guestId is written under userId; pkTime is copied unscaled.
            obj.put("liveId", liveId);
            obj.put("anchorId", anchorId);
            obj.put("userId", guestId);
            obj.put("pkTime", pkTime);
            ReporterHolder.reporter.report("GiftPKStar", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportGiftPkStop(long pkId, long liveId, long anchorId, long guestId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same id keys as GiftPKStar, with pkId in place of pkTime.
            obj.put("pkId", pkId);
            obj.put("liveId", liveId);
            obj.put("anchorId", anchorId);
            obj.put("userId", guestId);
            ReporterHolder.reporter.report("GiftPKStop", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 阶段加载礼物
     *
     * @param from 哪个阶段
     * @param giftSource 哪种礼物
     */
    public static void reportLoadGiftFalseByNetwork(int from, String giftSource)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The int is first converted through BeautyFilters.Stage.fromValue and the returned
            // object itself is stored, not the int; if fromValue returns null, put removes the key
            // so the payload has no value entry.
            obj.put("value", BeautyFilters.Stage.fromValue(from));
            obj.put("giftType", giftSource);
            ReporterHolder.reporter.report("LoadGiftFalseByNetwork", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportBulletAnimFalseByNetwork(String url, String md5, String errorCode, int count)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The four arguments are copied unchanged; count is the only numeric one.
            obj.put("giftXuan", url);
            obj.put("giftXuanMd5", md5);
            obj.put("errorCode", errorCode);
            obj.put("count", count);
            ReporterHolder.reporter.report("BulletAnimFalseByNetwork", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 上报充值失败错误码
     * 
     * @param errorCode 平台错误码
     * @param payBackErrorCode 支付返回错误码
     */
    public static void reportRechargeFailedErrorCode(int errorCode, String payBackErrorCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The int code and the String code sit side by side, so both sources of the failure
            // are kept.
            obj.put("errorCode", errorCode);
            obj.put("payBackErrorCode", payBackErrorCode);
            ReporterHolder.reporter.report("RechargeFailedErrorCode", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportFrescoLoadImageFailed(String imageUrl, Throwable throwable)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("imageUrl", imageUrl);
            // The throwable key is always present, as its toString or an empty string when none
            // was given.
            obj.put("throwable", throwable != null ? throwable.toString() : "");
            ReporterHolder.reporter.report("FrescoLoadImageFailed", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportPublish(int type, int contentLength, String title, int contactSize, int isPublic)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // All five values are copied unchanged; a null title removes the topic key.
            obj.put("type", type);
            obj.put("recordTimes", contentLength);
            obj.put("topic", title);
            obj.put("freindCount", contactSize);
            obj.put("isLock", isPublic);
            ReporterHolder.reporter.report("ReportPublish", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDynamicLike(String type, long friendId, int result)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The String argument goes under dynamicId and the int under type; friendId is stored
            // as userId.
            obj.put("dynamicId", type);
            obj.put("userId", friendId);
            obj.put("type", result);
            ReporterHolder.reporter.report("ReportDynamicLike", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDynamicShare(String type, long friendId, String result, int recodedTime)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // share is a String and drops out when null; the other three keys are always present.
            obj.put("dynamicId", type);
            obj.put("userId", friendId);
            obj.put("share", result);
            obj.put("type", recodedTime);
            ReporterHolder.reporter.report("ReportDynamicShare", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDetailDynamicLike(String dynamicId, long userId, int type, int who)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // type is written under from and who under type.
            obj.put("dynamicId", dynamicId);
            obj.put("userId", userId);
            obj.put("from", type);
            obj.put("type", who);
            ReporterHolder.reporter.report("ReportDetailDynamicLike", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDetailDynamicComment(String dynamicId, long userId, int type, int who)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same keys and argument placement as reportDetailDynamicLike.
            obj.put("dynamicId", dynamicId);
            obj.put("userId", userId);
            obj.put("from", type);
            obj.put("type", who);
            ReporterHolder.reporter.report("ReportDetailDynamicComment", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDetailDynamicShare(String dynamicId, long userId, int from, String share, int type)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Five values copied unchanged; share is the only String besides dynamicId.
            obj.put("dynamicId", dynamicId);
            obj.put("userId", userId);
            obj.put("from", from);
            obj.put("share", share);
            obj.put("type", type);
            ReporterHolder.reporter.report("ReportDetailDynamicShare", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportSaveLocal()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is reported.
        ReporterHolder.reporter.report("ReportSaveLocal", obj);
    }

    public static void reportWatchVideo(int time, int from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Both ints are copied unchanged, with no unit conversion.
            obj.put("watchTime", time);
            obj.put("from", from);
            ReporterHolder.reporter.report("ReportWatchVideo", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportVideoUploadFailed(int time, float size, double duration, int type, String md5, String url,
            String ip, int failedFrom)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("type", time);
            // size is a float and duration a double, both written through the floating-point put;
            // a NaN or infinite value throws JSONException and the whole event is skipped.
            obj.put("size", size);
            obj.put("time", duration);
            obj.put("errorCode", type);
            obj.put("ip", md5);
            obj.put("md5", ip);
            obj.put("url", url);
            obj.put("failedFrom", failedFrom);
            ReporterHolder.reporter.report("ReportVideoUploadFailed", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportWatchPhoto()
    {
        JSONObject obj = new JSONObject();
        // Empty payload; only the event name is sent.
        ReporterHolder.reporter.report("ReportWatchPhoto", obj);
    }

    public static void reportVideoBufferTime(String url, String dynamicId, double time)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("url", url);
            obj.put("dynamicId", dynamicId);
            // time is a double; NaN or infinity makes put throw and the event is dropped.
            obj.put("time", time);
            ReporterHolder.reporter.report("ReportVideoBufferTime", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportVideoUploadSuccess(int time, float size, double duration, String ip)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("type", time);
            // Same floating-point rule as reportVideoUploadFailed applies to size and duration
            // here.
            obj.put("size", size);
            obj.put("time", duration);
            obj.put("ip", ip);
            ReporterHolder.reporter.report("ReportVideoUploadSuccess", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportLivePlayback(long videoID, String playUrl, long timebeforeplaying, long timeduringplaying,
            long playLength, int statusCode)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The playback id uses the capitalized LiveId key like the UniMic events, and
            // playLength is stored under DownloadSize.
            obj.put("LiveId", videoID);
            obj.put("playurl", playUrl);
            obj.put("preparetime", timebeforeplaying);
            obj.put("PlayerDuration", timeduringplaying);
            obj.put("DownloadSize",playLength);
            obj.put("httpCode",statusCode);
            ReporterHolder.reporter.report("liveplayback", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportShareDynamicToVvLive(String id, long liveId, int time)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // liveId is stored under userId and time under type.
            obj.put("dynamicId", id);
            obj.put("userId", liveId);
            obj.put("type", time);
            ReporterHolder.reporter.report("ShareDynamicToVVLive", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportShareDynamicToVvLiveFromDetail(String id, long liveId, int time, int who)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Same keys as ShareDynamicToVVLive plus from.
            obj.put("dynamicId", id);
            obj.put("userId", liveId);
            obj.put("type", time);
            obj.put("from", who);
            ReporterHolder.reporter.report("ShareDynamicToVVLiveFromDetail", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 广告分享
     * 
     * @param id 推荐页的专辑id
     * @param userId 用户id
     * @param channel 分享渠道
     * @param time 广告类型
     */
    public static void reportShareDiscoveryAd(long id, long userId, String channel, int time)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The four values are copied unchanged; a null channel drops the share key.
            obj.put("albumId", id);
            obj.put("userId", userId);
            obj.put("share", channel);
            obj.put("type", time);
            ReporterHolder.reporter.report("ShareDiscoveryAd", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击次数
     * 
     * @param albumId 专辑id
     * @param userId 用户id
     * @param position 位置
     */
    public static void reportDiscoveryAd(long albumId, long userId, int position)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Three values copied unchanged; no derived fields.
            obj.put("albumId", albumId);
            obj.put("userId", userId);
            obj.put("position", position);
            ReporterHolder.reporter.report("ReportDiscoveryAd", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 推荐页点击
     * 
     * @param id 动态id
     * @param toUserId 被动用户id
     * @param type 类型
     */
    public static void reportRecommendDynamic(String id, long toUserId, short type)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("dynamicId", id);
            obj.put("userId", toUserId);
            // The short is widened to int by put, so a value like 5 is stored as 5 with no loss.
            obj.put("type", type);
            ReporterHolder.reporter.report("ReportRecommendDynamic", obj);
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 视频下载事件
     * 
     * @param url :视频url
     * @param size ：下载视频大小
     * @param cost ：耗时
     */
    public static void reportVideoDownload(String url, long size, long cost, String ip, int code, String error)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // size and cost are longs copied unchanged; the String fields ip and error drop out
            // when null.
            obj.put("url", url);
            obj.put("size", size);
            obj.put("time", cost);
            obj.put("ip", ip);
            obj.put("statusCode", code);
            obj.put("errorMsg", error);
            ReporterHolder.reporter.report("ReportVideoDownload", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 发起免费礼物请求事件
     */
    public static void reportStartAddFreeGiftReq(GiftSource from)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The GiftSource object itself is stored, not a number; a null argument removes the
            // key and leaves an empty payload.
            obj.put("StartAddFreeGiftType", from);
            ReporterHolder.reporter.report("StartAddFreeGiftReq", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 动态背景音乐信息
     */
    public static void reportVideoBgMusicParam(int musicId, int musicType)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Two ints copied unchanged.
            obj.put("bgMusicChoice", musicId);
            obj.put("bgMusicType", musicType);
            ReporterHolder.reporter.report("ReportVideoBgMusicParam", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 屏幕录制异常信息
     */
    public static void reportScreenRecordError(int appCode, String error)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // appCode goes under resultCode and the error text under exception.
            obj.put("resultCode", appCode);
            obj.put("exception", error);
            ReporterHolder.reporter.report("ReportScreenRecordError", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportUiClickEvent(String eventId)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The caller's id String is written under eventName inside the single UIClickEvent
            // event.
            obj.put("eventName", eventId);
            ReporterHolder.reporter.report("UIClickEvent", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 用户认证头衔置灰事件
     */
    public static void reportUserIdentityFailed(String errorMsg, long id)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The errorMsg String is written under imageUrl; a null value drops that key.
            obj.put("imageUrl", errorMsg);
            obj.put("userId", id);
            ReporterHolder.reporter.report("UserIdentityFailed", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /*
     * 头衔资源加载异常事件
     */
    public static void reportIdentityDrawableFailed(String drawable, long id, String error)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // Three fields copied unchanged; the two Strings drop out when null.
            obj.put("imageUrl", drawable);
            obj.put("userId", id);
            obj.put("errMsg", error);
            ReporterHolder.reporter.report("IdentityDrawableFailed", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static void reportStopLive(ExitReason type)
    {
        // Fills code with -1 and delegates, so StopLiveType has the same two-key shape whether or
        // not a code was supplied.
        reportStopLiveType(type, -1);
    }

    public static void reportStopLiveType(ExitReason type, int code)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The ExitReason object itself is stored, not a number; a null type removes the key,
            // leaving only code.
            obj.put("liveCloseType", type);
            obj.put("code", code);
            ReporterHolder.reporter.report("StopLiveType", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportMusicAccompany(Song song, int status , int userType)
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The three Song getters run first; a null song throws NullPointerException here,
            // which escapes the JSONException catch.
            obj.put("musicID", song.getSongID());
            obj.put("musicName", song.getSongName());
            obj.put("vocalID", song.getVocalID());
            obj.put("state", status);
            obj.put("userIdentity", userType);
            ReporterHolder.reporter.report("musicAccompany", obj);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public static void reportImImageMessage(String domain, int responseCode, String refrer, Throwable throwable)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("action", domain);
            obj.put("code", responseCode);
            obj.put("referer", refrer);
            // Same throwable handling as reportHttpRequest: the key is always present, holding
            // toString or an empty string.
            if (throwable != null)
            {
                obj.put("throwable", throwable.toString());
            }
            else
            {
                obj.put("throwable", "");
            }
            
            ReporterHolder.reporter.report("IMImageMessage", obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void reportDeviceInfo(Context context)
    {
        try
        {
            // Unlike the other methods, the object is created inside the try, and a JSONException
            // is sent to the class logger rather than printed.
            JSONObject obj = new JSONObject();
            

            // Each identifier comes from a DeviceInfo2 helper; three take the Context and
            // getSerial takes none. Any helper that returns null leaves its key out.
            obj.put("deviceId", DeviceInfo2.getDeviceId(context));

            obj.put("macAddress", DeviceInfo2.getMacAddress(context));

            obj.put("serialNumber", DeviceInfo2.getSerial());

            obj.put("simSerialNumber", DeviceInfo2.getSimSerial(context));

            ReporterHolder.reporter.report("deviceinfo", obj);
        }
        catch (JSONException e)
        {
            log.error(e);
        }
    }

    /**
     * Lazy holder: the JVM initializes this nested class, and so calls getReporter, only on the
     * first read of reporter, and that initialization runs once even under concurrent first calls.
     * If it throws, the class is marked failed and every later access throws NoClassDefFoundError.
     */
    public static class ReporterHolder
    {
        /**
         * Looked up by a fixed name from the SpectatorManager singleton; being static final, the
         * same reporter instance serves every call for as long as the class stays loaded.
         */
        public static final StatReporter reporter = SpectatorManager.getInstance().getReporter("vvlive");
    }

    /**
     * Each field holds the number in its name, for example code1005 is 1005. The fields are static
     * but not final, so a write anywhere changes the value for every reader.
     */
    public static class EventCodes
    {
        public static int code1001 = 1001;
        public static int code1002 = 1002;
        public static int code1003 = 1003;
        public static int code1004 = 1004;
        public static int code1005 = 1005;
        public static int code1006 = 1006;
        public static int code1007 = 1007;
        public static int code1008 = 1008;
    }

}
