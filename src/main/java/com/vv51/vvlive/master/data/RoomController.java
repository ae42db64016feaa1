/*
 * Holds the client-side state of one live room and drives its socket session. openRoom stops any
 * earlier session, saves the connection parameters, starts a session through the agent or straight
 * to the room server, installs the response listeners, sends an open-room request as anchor or a
 * login request as audience, then schedules a reopen whose delay doubles each time. Send methods
 * build protobuf requests from the saved ids and return false while no session exists. Listeners
 * wrap each response in a holder and post it on the event bus. isAnchor decides whether live data
 * comes from the login user and liveInfo or from pushInfo.
 */
package com.vv51.vvlive.master.data;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.vvlive.master.proto.rsp.ConfigTitle;
import com.vv51.vvlive.master.proto.rsp.GetConfigTitlesRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.NullLiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.NullReplyInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.RoomCommandCenter;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.show.chat.BarrageEditDialog;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.BulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.ChatRspHolder;
import com.vv51.vvlive.ui.show.event.CloseRoomRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.FollowRspHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftAddRspHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftSendRspHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.event.LetInRspHolder;
import com.vv51.vvlive.ui.show.event.LightUpRspHolder;
import com.vv51.vvlive.ui.show.event.LineAgreementRspHolder;
import com.vv51.vvlive.ui.show.event.LineCallCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelCallRspHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.LinePosExchangeRspHolder;
import com.vv51.vvlive.ui.show.event.LineReqHolder;
import com.vv51.vvlive.ui.show.event.LineRspHolder;
import com.vv51.vvlive.ui.show.event.LineUserOfflineHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.LogoutHolder;
import com.vv51.vvlive.ui.show.event.LongValueHolder;
import com.vv51.vvlive.ui.show.event.NotifyActionHolder;
import com.vv51.vvlive.ui.show.event.NotifyAnchorStateHolder;
import com.vv51.vvlive.ui.show.event.NotifyBannerHolder;
import com.vv51.vvlive.ui.show.event.NotifyLevelUpHolder;
import com.vv51.vvlive.ui.show.event.NotifyLineAgreementHolder;
import com.vv51.vvlive.ui.show.event.OpenRoomRspHolder;
import com.vv51.vvlive.ui.show.event.PKPrepareRspHolder;
import com.vv51.vvlive.ui.show.event.PKStartRspHolder;
import com.vv51.vvlive.ui.show.event.PKStopRspHolder;
import com.vv51.vvlive.ui.show.event.PackGiftRspHolder;
import com.vv51.vvlive.ui.show.event.RecvRedPacketRspHolder;
import com.vv51.vvlive.ui.show.event.RoomBroadCastHolder;
import com.vv51.vvlive.ui.show.event.RoomClosedHolder;
import com.vv51.vvlive.ui.show.event.RoomStateHolder;
import com.vv51.vvlive.ui.show.event.SendRedPacketRspHolder;
import com.vv51.vvlive.ui.show.event.ShareRspHolder;
import com.vv51.vvlive.ui.show.event.ShutUpRspHolder;
import com.vv51.vvlive.ui.show.event.ShutdownBulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.ShutdownChatRspHolder;
import com.vv51.vvlive.ui.show.event.UpdateInfoHolder;
import com.vv51.vvlive.ui.show.event.WebHolder;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.IpResolver;
import com.vv51.vvlive.vvbase.DeviceInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RoomController extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(RoomController.class);
    /**
     * Sent as the platform field of both the open-room and the login request.
     */
    private final String platform = "android";
    private int proxyPort;
    private String proxyKey;
    private UserInfo userInfo;
    private long liveId;
    private boolean isEncrypted;
    private boolean isAnchor;
    private String roomIp = "";
    private int roomPort;
    private int encryptType;
    private String encryptKey;
    private String agentIp;
    private int agentPort;
    /**
     * Starts as the construction time in milliseconds and is overwritten with the login manager's
     * id on each logged-in openRoom; every send method reads this field, not the login manager.
     */
    private long userId = System.currentTimeMillis();
    private long anchorId;
    /**
     * Overwritten with the login manager's token in openRoom before the open-room or login request
     * is built, so the requests never carry this initial value after a logged-in open.
     */
    private String token = "1234";
    private String roomCode;
    /**
     * Together with joined, decides whether a login response is stored: the listener keeps
     * responses only while this is false; resetAll clears it.
     */
    private boolean loginDone;
    /**
     * While false, each open-room response is stored through setOpenRoomRsp; once true, later
     * responses are only posted. resetAll sets it back to false.
     */
    private boolean joined;
    private LoginRspHolder loginRsp;
    private OpenRoomRspHolder openRoomRsp;
    private JRoomSession roomSession;
    /**
     * Start of the current stay in milliseconds; 0 means no stay is being timed. startStayTimer
     * sets it, getStayedTime reads and zeroes it, and reportStayedTime reports nothing while it is
     * 0.
     */
    private long stayStartTime;
    private UserExperienceCardRsp experienceCard;
    /**
     * Set just before an open; the open-room and login listeners subtract it from the current time
     * to report how long the connection took.
     */
    private long sendStartTime = 0;

    /**
     * Shared VcManager singleton: supplies the line user ids used by the line requests and is
     * cleared by resetAll.
     */
    private VcManager lineState = VcManager.getInstance();

    private boolean isVideoLive;
    /**
     * Null object rather than null, so getLiveId, getVideoRatio and getLiveState can dereference
     * it without checks; setPushLiveInfo and resetAll put the null object back in place of a
     * missing value.
     */
    private PushLiveInfo pushInfo = NullPushLiveInfo.getInstance();
    /**
     * Same null-object rule as pushInfo; read in anchor mode by getLiveId and getShareUrl.
     */
    private LiveRspInfo liveInfo = NullLiveRspInfo.getInstance();
    /**
     * Read-and-clear flags: consumeNeedRefreshUser and consumeNeedRefreshLive return true once
     * after a mark or resetAll, then false until marked again.
     */
    private boolean needRefreshUser = true;
    private boolean needRefreshLive = true;
    private ReplyInfo replyInfo = NullReplyInfo.getInstance();
    private boolean replyPending = false;
    private long elapsedTime;
    private long startTime;
    private long lastTime;
    private long audienceCount;
    private long totalCount;
    private int pageNo;
    private boolean locked = false;
    private String lastTip;
    private String lastSource;
    private String lastExtra;
    private String lastRoomCode;
    private boolean streamFlag = false;
    private boolean reconnectFlag = false;
    private boolean isLinked = false;
    private String anchorTip;
    private String userTitle;
    /**
     * Reopen delay in milliseconds; nextReconnectDelay doubles it before each use, and
     * resetReconnectDelay puts it back to 1000.
     */
    private long reconnectDelay = 1000;
    private boolean isFirstEntry = true;
    /**
     * Read and written only through the synchronized accessors, so another thread always sees the
     * last value set.
     */
    private int networkState = 1;

    private boolean isPkMode = false;

    /**
     * Atomic so that increments from several threads are not lost; resetCounters sets it back to
     * 0.
     */
    private volatile AtomicInteger callCounter = new AtomicInteger(0);

    private volatile long pingCount;

    private BeautyFilters.UserRole userRole = BeautyFilters.UserRole.NORMAL_USERS;
    private boolean allowStart = true;
    /**
     * Set while the user starts a live (create request, protocol and prepare screens) until the
     * start fails or the live ends, so a second start is refused meanwhile.
     */
    private boolean liveStarted = false;
    private long startLiveClickTime;
    private long createLiveTime;
    /**
     * Set when a room is entered from a live list, so a second tap enters no second room; cleared
     * by resetAll when the room is left.
     */
    private boolean enteringRoom = false;
    private String sourceName;

    /**
     * Sent with each connect-start report in openRoom; OnStop replaces it before reopening, so the
     * reopened connection reports that replacement as its mode.
     */
    private String defaultRoomMode = "default";

    private boolean allowBarrage = true;
    /**
     * Ids added by addManageId; isManageId searches it linearly, and resetAll clears it.
     */
    private List<Long> adminIds = new ArrayList<>();
    /**
     * Muted user ids; addShutUp keeps it free of duplicates, while setShutUpList copies a given
     * list as it is.
     */
    private List<Long> shutUpIds = new ArrayList<>();
    /**
     * Kicked user ids; addKick allows duplicates, so one removeKick call removes only one
     * occurrence.
     */
    private List<Long> kickIds = new ArrayList<>();
    private List<GetConfigUserTitleRsp.Config> userTitleConfigs = new ArrayList<>();
    private List<ConfigTitle> configTitles = new ArrayList<>();
    private PkState commandHolder = new PkState();
    private long sessionId;
    private long sessionTimeout;
    private BulletSaveInfo bulletSaveInfo = new BulletSaveInfo();
    private boolean chatEnabled = true;
    private boolean bulletEnabled = true;

    /**
     * Message what 0 triggers reopenRoom. Built without a Looper argument, this Handler binds to
     * the Looper of the thread that constructs the controller, so reopens run on that thread and
     * construction must happen on a thread that has a Looper.
     */
    private Handler reconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    reopenRoom();
                    break;
            }
        }
    };

    /**
     * Installed on each session in openRoom and detached by stopRoomSession before a deliberate
     * Stop, so OnStop only runs for stops the session reports itself.
     */
    JRoomSession.StopCallBack stopCallBack = new JRoomSession.StopCallBack() {

        @Override
        public void OnStop() {
            LOG.warn("callBack onStop reconnectFlag = " + reconnectFlag);
            // Closes the stay timing first; reportStayedTime zeroes the timer, so a later
            // leaveRoom does not report the same stay again.
            reportStayedTime();
            EventReporter.reportRoomConnectExcept(liveId, getAnchorUserId(),
                    userId, roomIp, roomPort, agentIp, agentPort, isEncrypted ? 1 : 0, streamFlag ? 1 : 0);
            // reconnectFlag is set by onLoginSuccess, so only a session whose login went through
            // reopens here; a stop before login is reported but not retried.
            if (true == reconnectFlag) {
                // Cleared before reopenRoom so that the new session must log in again before
                // another stop can trigger a further reopen.
                reconnectFlag = false;
                postChangeEvent(39);
                setDefaultRoomMode("callBack onStop");
                reopenRoom();
                LOG.warn("callBack onStop reconnect, open room");
            }
        }

        // Reports a protobuf parse failure with the service type and the liveId field saved by
        // saveRoomParams.
        @Override
        public void onProtobufError(int iServiceType) {
            EventReporter.reportRoomGpbParserError(iServiceType, liveId);
        }

    };

    /**
     * Starts true and is set back to true by resetAll; only the accessors below read or change it.
     */
    private boolean roomReady = true;

    /**
     * Counts the true results of canRetry; resetAll sets it back to 0.
     */
    private int retryCount = 0;

    /**
     * Received red-packet responses stored by addRedPacketRsp; the list grows until resetAll
     * clears it.
     */
    private List<MessageClientMessages.ClientRecvRedPacketRsp> redPacketRsps = new ArrayList<>();
    /**
     * setPushLiveInfo and setLiveRspInfo switch this between IDLE and IN_LIVE.
     */
    private RoomState roomState = RoomState.IDLE;

    public RoomController(Context context) {
        super(context);
    }

    public void setUserInfo(UserInfo userInfo){
        this.userInfo = userInfo;
    }

    /**
     * Linear search by title id returning the first match; on a miss it logs every stored id and
     * returns null, so callers must handle null.
     */
    public ConfigTitle findConfigTitle(int index){
        for(ConfigTitle config : configTitles){
            if(config.getTitleID() == index){
                return config;
            }
        }
        LOG.warn("don't find index: " + index + " getConfigTitlesSize: " + configTitles.size());
        for(ConfigTitle config : configTitles){
            LOG.warn("configTitle.ID: " + config.getTitleID());
        }
        return null;
    }

    /**
     * A null, null-listed or empty response leaves the previous titles in place; otherwise the
     * list is replaced wholesale and each title with an image URL has its image prefetched.
     */
    public void setConfigTitles(GetConfigTitlesRsp rsp){

        if(rsp != null && rsp.configTitles != null && rsp.configTitles.size() > 0){
            configTitles.clear();

            for(ConfigTitle config : rsp.configTitles){
                configTitles.add(config);
                if(config.getTitleImgUrl() != null) {
                    openConfigTitleImage(config.getTitleImgUrl());
                }
            }
            LOG.debug("configTitles size "+configTitles.size());
        }
    }


    /**
     * Rebuilds the info if it has been set to null, so callers always receive a non-null object.
     */
    public BulletSaveInfo getBulletSaveInfo() {
        if(bulletSaveInfo == null){
            bulletSaveInfo = new BulletSaveInfo();
        }
        return bulletSaveInfo;
    }



    public boolean isLoginDone() {
        return loginDone;
    }

    public void setLoginDone(boolean loginDone) {
        this.loginDone = loginDone;
    }

    public LoginRspHolder getLoginRsp() {
        return loginRsp;
    }

    public void setLoginRsp(LoginRspHolder loginRsp) {
        this.loginRsp = loginRsp;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public OpenRoomRspHolder getOpenRoomRsp() {
        return openRoomRsp;
    }

    public void setOpenRoomRsp(OpenRoomRspHolder openRoomRsp) {
        this.openRoomRsp = openRoomRsp;
    }

    public boolean isAllowBarrage() {
        return allowBarrage;
    }

    public void setAllowBarrage(boolean allowBarrage) {
        this.allowBarrage = allowBarrage;
    }

    public void setDefaultRoomMode(String defaultRoomMode) {
        this.defaultRoomMode = defaultRoomMode;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(long timeout) {
        sessionTimeout = timeout;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Besides restoring the 1000 ms delay, it removes a pending reopen message, which ends the
     * reopen loop that openRoom schedules.
     */
    public void resetReconnectDelay() {
        reconnectDelay = 1000;
        reconnectHandler.removeMessages(0);
    }

    /**
     * Doubles before returning, so after a reset the first reopen waits 2000 ms, then 4000 ms,
     * then 8000 ms.
     */
    private long nextReconnectDelay() {
        reconnectDelay = reconnectDelay * 2;
        return reconnectDelay;
    }

    /**
     * Posts message 0 to reconnectHandler, which calls reopenRoom once the doubled delay has
     * passed.
     */
    private void scheduleReconnect() {
        Message msg = reconnectHandler.obtainMessage();
        msg.what = 0;
        reconnectHandler.sendMessageDelayed(msg, nextReconnectDelay());
    }
    /**
     * Changes only the flag on the live session, not the isAnchor field; without a session it does
     * nothing.
     */
    public void applyAnchorMode(boolean isAnchor) {
        if (roomSession != null) {
            roomSession.set_isanchor(isAnchor);
        }
    }

    /**
     * Always stops any earlier session first; if the login manager reports no logged-in user,
     * nothing further happens and no session exists afterwards, so every send method returns
     * false.
     */
    public void openRoom(boolean isAnchor, long liveId, boolean isEncrypted,
                         String roomIp, int roomPort, int encryptType, String encryptKey, String agentIp, int agentPort, int proxyPort, String proxyKey) {

        LOG.info("start open room services! isagent=" + isEncrypted + ",roomIP=" + roomIp + ",roomPort=" + roomPort + ",agentIP=" + agentIp + ",agentPort=" + agentPort);

        // Stopping the old session before building a new one detaches its stop callback first, so
        // this deliberate stop cannot trigger OnStop and a second reopen.
        resetRoomState();

        if (getLoginUser().isLoggedIn()) {
            EventReporter.reportRoomConnectStart(liveId, getAnchorUserId(), getLoginUser().getUserInfo().getUserID(), defaultRoomMode, isAnchor);
            sendStartTime = System.currentTimeMillis();
            // Saved before the session is built because both branches below read the this.*
            // fields, and reopenRoom later replays exactly these values.
            saveRoomParams(isAnchor, liveId, isEncrypted, roomIp, roomPort, encryptType, encryptKey, agentIp, agentPort, proxyPort, proxyKey);

            // When true, the session connects to the agent address with the proxy port and key;
            // otherwise it connects straight to the room server with the encryption type and key.
            if (this.isEncrypted) {
                roomSession = new JRoomSession(DeviceInfo2.getDeviceId(getApplicationContext()),
                        this.agentIp, this.agentPort, this.proxyPort, this.proxyKey);
                roomSession.set_isanchor(this.isAnchor);
            } else {
                roomSession = new JRoomSession(DeviceInfo2.getDeviceId(getApplicationContext()),
                        this.roomIp, this.roomPort, encryptType, encryptKey);
                roomSession.set_isanchor(this.isAnchor);
            }
            // The stop callback is attached before Start so that any stop the session reports
            // after starting reaches OnStop.
            roomSession.setStopCallBack(stopCallBack);
            roomSession.Start();

            // Listeners are installed only after Start; registerAllCallbacks returns at once if no
            // session exists.
            registerAllCallbacks();

            // userId and token are refreshed before the request is built, because sendOpenRoomReq
            // and sendLoginReq read these fields.
            userId = getLoginUser().getUserId2();
            token = getLoginUser().getTokenId();

            // The ability sent to the server lists the 9:16, 4:3 and 16:9 video ratios by enum
            // ordinal and marks PK as supported.
            MessageCommonMessages.ClientAbility.Builder clientAbility = MessageCommonMessages.ClientAbility.newBuilder();
            clientAbility.setAbilityLine(!ConfigManager.getInstance().isConnectMicSupported());
            clientAbility.addVideoRatio(BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal());
            clientAbility.addVideoRatio(BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal());
            clientAbility.addVideoRatio(BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal());
            clientAbility.setAbilityPk(true);
            MessageCommonMessages.ClientAbility clientAbilityQ = clientAbility.build();
            // An anchor opens the room; an audience member logs into it instead.
            if (isAnchor) {
                sendOpenRoomReq(clientAbilityQ);
            } else {
                // getUserId returns the id just set above, so the session is marked as anchor when
                // VcManager already knows this user.
                applyAnchorMode(VcManager.getInstance().hasUserId(getUserId()));
                sendLoginReq(clientAbilityQ);
            }
            // Scheduled on every logged-in open; if resetReconnectDelay or another openRoom does
            // not remove the message first, the room reopens and schedules again with twice the
            // delay.
            scheduleReconnect();
        }
    }

    /**
     * Only stores the values; it neither starts nor stops a session, and reopenRoom reuses them.
     */
    public void saveRoomParams(boolean isAnchor, long liveId, boolean isEncrypted, String roomIp,
                               int roomPort, int encryptType, String encryptKey, String agentIp, int agentPort, int proxyPort, String proxyKey) {

        this.isAnchor = isAnchor;
        this.liveId = liveId;
        this.isEncrypted = isEncrypted;
        this.roomIp = roomIp;
        this.roomPort = roomPort;
        this.encryptType = encryptType;
        this.encryptKey = encryptKey;
        this.agentIp = agentIp;
        this.agentPort = agentPort;
        this.proxyPort = proxyPort;
        this.proxyKey = proxyKey;
    }

    /**
     * Stops the session, clears both flags and removes a pending reopen, so a reopen scheduled by
     * an earlier open cannot fire after this open.
     */
    private void resetRoomState(){
        stopRoomSession();
        setStreamFlag(false);
        setReconnectFlag(false);
        reconnectHandler.removeMessages(0);
    }

    /**
     * Replays the parameters last saved by saveRoomParams; called both by the handler and by
     * OnStop.
     */
    public void reopenRoom() {
        openRoom(isAnchor, liveId, isEncrypted, roomIp, roomPort, encryptType, encryptKey, agentIp, agentPort, proxyPort, proxyKey);
    }

    /**
     * Listeners are removed before the session stops so that no late response is posted after
     * leaving; the stay time is reported last, and only if a stay is being timed.
     */
    public void leaveRoom() {
        if (isRoomSessionActive()) {
            unregisterAllCallbacks();
        }
        stopRoomSession();
        reportStayedTime();
    }
    /**
     * Unlike the other send methods it does not check for a session; openRoom calls it right after
     * building one. Encryption fields are added only in encrypted mode, and the video ratio is
     * always sent as the 9:16 ordinal.
     */
    public boolean sendOpenRoomReq(MessageCommonMessages.ClientAbility clientAbility) {
        MessageClientMessages.ClientOpenRoomReq.Builder responseBuilder = MessageClientMessages.ClientOpenRoomReq
                .newBuilder()
                .setUserid(userId)
                .setToken(token)
                .setPcid(DeviceInfo2.getUniqueId(getApplicationContext()))
                .setLiveid(liveId)
                .setRoomServerip(roomIp)
                .setLivetype(isVideoLive ? 1 : 0)
                .setPlatform(platform)
                .setVersion(DeviceInfo2.getVersionName(getApplicationContext()))
                .setAbility(clientAbility)
                .setVideoRatio(BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal())
                .setRoomPort(roomPort);

        if (isEncrypted) {
            responseBuilder.setEncryptType(encryptType).setEncryptKey(encryptKey);
        }

        MessageClientMessages.ClientOpenRoomReq response = responseBuilder.build();
        return roomSession.GetCommandCenter().Send(response);
    }

    /**
     * Returns false without a session; otherwise the result is whatever the command center's Send
     * reports.
     */
    public boolean sendCloseRoomReq() {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientCloseRoomReq request = MessageClientMessages.ClientCloseRoomReq
                    .newBuilder()
                    .setUserid(userId)
                    .setToken(token)
                    .setPcid(DeviceInfo2.getUniqueId(getApplicationContext()))
                    .setLiveid(liveId)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * roomIp is replaced by an empty string when TextFormat.isEmpty reports it empty, and
     * encryption fields are added only in encrypted mode, as in sendOpenRoomReq.
     */
    public boolean sendLoginReq(MessageCommonMessages.ClientAbility clientAbility){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLoginReq.Builder responseBuilder = MessageClientMessages.ClientLoginReq
                    .newBuilder()
                    .setUserid(userId)
                    .setToken(token)
                    .setPcid(DeviceInfo2.getUniqueId(getApplicationContext()))
                    .setLiveid(liveId)
                    .setRoomServerip((TextFormat.isEmpty(roomIp) ? "" : roomIp))
                    .setRoomPort(roomPort)
                    .setPlatform(platform)
                    .setAbility(clientAbility)
                    .setVersion(DeviceInfo2.getVersionName(getApplicationContext()));
            if(isEncrypted){
                responseBuilder.setEncryptType(encryptType).setEncryptKey(encryptKey);
            }
            MessageClientMessages.ClientLoginReq request = responseBuilder.build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * receiverId and the receiver name are set only when nickName is non-null and non-empty;
     * otherwise receiverId is left out of the request.
     */
    public boolean sendChatReq(String message, long receiverId, String nickName){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientChatReq.Builder request = MessageClientMessages.ClientChatReq
                    .newBuilder()
                    .setSenderid(userId)
                    .setMessage(message);

            if (nickName != null && nickName.length() > 0) {
                request.setReceiverid(receiverId);
                request.setReceiverName(nickName);
            }
            MessageClientMessages.ClientChatReq request2 = request.build();
            success = roomSession.GetCommandCenter().Send(request2);
        }
        return success;
    }

    /**
     * The loop count sent is repeat_count times pack_count; for example 3 repeats of a 2-item pack
     * send 6, with pack_count also sent on its own.
     */
    public boolean sendGiftReq(long requestid, long receiverid, int giftid, String giftname, int giftcount, int repeat_count, int animatid, boolean loop, long timeStamp, int pack_count){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientGiftReq request = MessageClientMessages.ClientGiftReq
                    .newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(liveId)
                    .setSenderid(userId)
                    .setReceiverid(receiverid)
                    .setGiftid(giftid)
                    .setGiftName(giftname)
                    .setGiftCount(giftcount)
                    .setIsloop(loop)
                    .setLoopTimes(repeat_count * pack_count)
                    .setAnimatid(animatid)
                    .setTimestamp(timeStamp)
                    .setGiftPackCount(pack_count)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * Unlike sendGiftReq, the loop count is repeat_count as given, and the anchor id from
     * getAnchorUserId is attached.
     */
    public boolean sendPackGiftReq(long requestid, long receiverid, long pack_gift_id, String giftname, int giftcount, int repeat_count, boolean isLoop, long timeStamp){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientPackGiftReq request = MessageClientMessages.ClientPackGiftReq
                    .newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(liveId)
                    .setSenderid(userId)
                    .setReceiverid(receiverid)
                    .setPackgiftid(pack_gift_id)
                    .setIsloop(isLoop)
                    .setLoopTimes(repeat_count)
                    .setTimestamp(timeStamp)
                    .setAnchor(getAnchorUserId())
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendBulletScreenReq(long requestid, String message, long receiverid, String receiverName, long packId){
        boolean success = false;
        if (isRoomSessionActive()) {
            LOG.info("bullet _ checkroomsesson true");
            MessageClientMessages.ClientBulletScreenReq request ;
            // A packId of 0 or 5410000 builds the request without a pack id field; any other value
            // is sent as the pack id.
            if(packId!=0l && packId!=5410000l)
            {
                request = MessageClientMessages.ClientBulletScreenReq
                    .newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(liveId)
                    .setSenderid(userId)
                    .setReceiverid(receiverid)
                    .setReceiverName(receiverName)
                    .setMessage(message)
                    .setPackid(packId)
                    .build();
            }else
            {
                request = MessageClientMessages.ClientBulletScreenReq
                        .newBuilder()
                        .setRequestid(requestid)
                        .setLiveid(liveId)
                        .setSenderid(userId)
                        .setReceiverid(receiverid)
                        .setReceiverName(receiverName)
                        .setMessage(message)
                        .build();
            }

            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The same request carries both directions: shutup true mutes the user and false lifts the
     * mute.
     */
    public boolean sendShutUpReq(long receiverid, String receiverName, boolean shutup){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientShutUpReq request = MessageClientMessages.ClientShutUpReq
                    .newBuilder()
                    .setSenderid(userId)
                    .setShutupid(receiverid)
                    .setShutup(shutup)
                    .setNickname(receiverName)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendAddAdminReq(long adminid, String nickname){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientAddAdminReq request = MessageClientMessages.ClientAddAdminReq
                    .newBuilder()
                    .setUserid(userId)
                    .setAdminid(adminid)
                    .setNickname(nickname)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendDeleteAdminReq(long adminid, String nickname){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientDeleteAdminReq request = MessageClientMessages.ClientDeleteAdminReq
                    .newBuilder()
                    .setUserid(userId)
                    .setAdminid(adminid)
                    .setNickname(nickname)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendLightUpReq(boolean first){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLightUpReq request = MessageClientMessages.ClientLightUpReq
                    .newBuilder()
                    .setSenderid(userId)
                    .setFirst(first)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendRedPacketReq(int giftid, long packetId){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientSendRedPacketReq request = MessageClientMessages.ClientSendRedPacketReq
                    .newBuilder()
                    .setLiveid(liveId)
                    .setSenderUid(userId)
                    .setRedPacketGiftid(giftid)
                    .setSendRedPacketId(packetId)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendRecvRedPacketReq(long packetId){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientRecvRedPacketReq request = MessageClientMessages.ClientRecvRedPacketReq
                    .newBuilder()
                    .setLiveid(liveId)
                    .setRedPacketId(packetId)
                    .setReceiverUid(userId)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The followed user is the anchor from getAnchorUserId and the follower is this user.
     */
    public boolean sendFollowReq(){
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientFollowReq request = MessageClientMessages.ClientFollowReq
                    .newBuilder()
                    .setUserid(getAnchorUserId())
                    .setFollowerid(getUserId())
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendShareReq(int type){
        boolean success = false;
        // Skipped, returning false, when this user is the anchor, since the anchor id would equal
        // the sharer id.
        if (isRoomSessionActive() && getAnchorUserId() != userId) {
            MessageClientMessages.ClientShareReq request = MessageClientMessages.ClientShareReq
                    .newBuilder()
                    .setUserid(getAnchorUserId())
                    .setSharerid(userId)
                    .setLiveid(getLiveId())
                    .setType(type)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * Sends one id with the forever flag; the sender id comes from the argument rather than from
     * userId.
     */
    public boolean sendKickoutReq(long userid, long kickoutid, boolean forever) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientKickoutReq request = MessageClientMessages.ClientKickoutReq.
                    newBuilder().setSenderid(userid).addKickoutids(kickoutid).setForeverKickout(forever).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The forever flag is not set here; an empty array sends a request with no ids, and a null
     * array throws NullPointerException at its length.
     */
    public boolean sendKickoutBatchReq(long userid, long[] kickoutids) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientKickoutReq.Builder builder = MessageClientMessages.ClientKickoutReq.
                    newBuilder().setSenderid(userid);
            for (int i = 0; i < kickoutids.length; i++) {
                builder.addKickoutids(kickoutids[i]);
            }
            MessageClientMessages.ClientKickoutReq request = builder.build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendFreeGiftAddReq() {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientFreeGiftAddReq request = MessageClientMessages.
                    ClientFreeGiftAddReq.newBuilder()
                            .setLiveid(getLiveId())
                            .setUserid(getUserId())
                            .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * As in sendGiftReq, loopTimes is multiplied by pack_count, so 4 loops of a 5-item pack send
     * 20.
     */
    public boolean sendFreeGiftSendReq(long requestid, long liverid, int giftid, int giftcount, boolean isLoop, int loopTimes, String giftName, int animatid, boolean isFirst, long timeStamp, int pack_count) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientFreeGiftSendReq request = MessageClientMessages.ClientFreeGiftSendReq
                    .newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(getLiveId())
                    .setSenderid(getUserId())
                    .setReceiverid(liverid)
                    .setGiftid(giftid)
                    .setGiftCount(giftcount)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes * pack_count)
                    .setGiftName(giftName)
                    .setAnimatid(animatid)
                    .setFirst(isFirst)
                    .setGiftPackCount(pack_count)
                    .setTimestamp(timeStamp)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The promoter is the anchor and the user comes from getCurrentUserId, which gives 0 if
     * VcManager throws NullPointerException.
     */
    public boolean sendLineReq() {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLineReq request = MessageClientMessages.
                    ClientLineReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setPromoter(getAnchorUserId())
                    .setUserid(getCurrentUserId())
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendLineCancelCallReq(long senderid) {
        boolean success = false;
        if (isRoomSessionActive()) {
            long tmpId = getCurrentUserId();
            LOG.debug("ClientLineCancelCallReq, sendid:" + senderid + " vcUserId: " + tmpId);
            MessageClientMessages.ClientLineCancelCallReq request = MessageClientMessages.
                    ClientLineCancelCallReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(senderid)
                    .setUserid(tmpId)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendLineAgreementReq(boolean disAgree) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLineAgreementReq request = MessageClientMessages.
                    ClientLineAgreementReq.newBuilder()
                    .setAgree(disAgree ? 0 : 1)
                    .setLiveid(getLiveId())
                    .setPromoter(getAnchorUserId())
                    .setUserid(getCurrentUserId())
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendLineCancelReq(long sendeid) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLineCancelReq request = MessageClientMessages.
                    ClientLineCancelReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setUserid(getCurrentUserId())
                    .setSenderid(sendeid)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The anchor is the sender, and the two users whose positions swap are the main and sub users
     * VcManager finds.
     */
    public boolean sendLinePosExchangeReq() {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLinePosExchangeReq request = MessageClientMessages.
                    ClientLinePosExchangeReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(getAnchorUserId())
                    .setUserid1(getLineUserId1())
                    .setUserid2(getLineUserId2())
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendPKPrepareReq(long userid) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientPKPrepareReq request = MessageClientMessages.
                    ClientPKPrepareReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setUserid(userid)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * The anchor is always the sender; gift1 goes in the anchor gift field and gift2 in the user
     * gift field.
     */
    public boolean sendPKStartReq(long userid, long time, long gift1, long gift2) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientPKStartReq request = MessageClientMessages.
                    ClientPKStartReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(getAnchorUserId())
                    .setUserid(userid)
                    .setTime(time)
                    .setAnchorGift(gift1)
                    .setUserGift(gift2)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * Identifies the PK to stop by pkid, with the anchor as sender.
     */
    public boolean sendPKStopReq(long userid, long pkid) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientPKStopReq request = MessageClientMessages.
                    ClientPKStopReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(getAnchorUserId())
                    .setUserid(userid)
                    .setPkId(pkid)
                    .build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * Mirrors sendKickoutReq with a single id and the same forever flag.
     */
    public boolean sendLetInReq(long userid, long kickoutid, boolean forever) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientLetInReq request = MessageClientMessages.
                    ClientLetInReq.newBuilder().setSenderid(userid).setKickoutid(kickoutid).setForeverKickout(forever).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * shutdown true closes room chat and false reopens it; the same pattern holds for the
     * bullet-screen request below.
     */
    public boolean sendShutdownRoomChatReq(long userid, boolean shutdown) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientShutdownRoomChatReq request = MessageClientMessages.
                    ClientShutdownRoomChatReq.newBuilder().setSenderid(userid).setShutdown(shutdown).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendShutdownRoomBulletScreenReq(long userid, boolean shutdown) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientShutdownRoomBulletScreenReq request = MessageClientMessages.
                    ClientShutdownRoomBulletScreenReq.newBuilder().setSenderid(userid).setShutdown(shutdown).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendChangkongReq(long userid, long changkongid, boolean changkong) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientChangkongReq request = MessageClientMessages.ClientChangkongReq.newBuilder().setSenderid(userid).setChangkongid(changkongid).setAdd(changkong).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    public boolean sendJiabinReq(long userid, long jiabinid, boolean jiabin) {
        boolean success = false;
        if (isRoomSessionActive()) {
            MessageClientMessages.ClientJiabinReq request = MessageClientMessages.ClientJiabinReq.newBuilder().setSenderid(userid).setJiabinid(jiabinid).setAdd(jiabin).build();
            success = roomSession.GetCommandCenter().Send(request);
        }
        return success;
    }

    /**
     * Only tests for a session object; it says nothing about whether the connection is up.
     */
    private boolean isRoomSessionActive() {
        return null != roomSession;
    }

    /**
     * The stop callback is detached before Stop so that a deliberate stop never reaches OnStop and
     * never reopens; the field is nulled so every send method returns false afterwards.
     */
    public void stopRoomSession() {
        if (isRoomSessionActive()) {
            roomSession.setStopCallBack(null);
            roomSession.Stop();
            roomSession = null;
        }
    }

    /**
     * getLiveId reads liveInfo or pushInfo, not the liveId field. getStayedTime zeroes the timer,
     * so a second call within the same stay only logs a warning.
     */
    private void reportStayedTime(){
        if(getLiveId() != 0 && stayStartTime != 0) {
            long time = getStayedTime();
            EventReporter.reportRoomStayedTime(getLiveId(), time, isAnchorMode(), getVideoRatio());
            LOG.debug("reportStayedTime, time: " + time);
        }else{
            LOG.warn("reportStayedTime, liveId: " + getLiveId() + " stayedTime: " + stayStartTime);
        }
    }

    /**
     * Installs one listener per response and notify type on the session's command center; each
     * replaces any listener already set for that type.
     */
    private void registerAllCallbacks()
    {
        if (!isRoomSessionActive()) {
            return;
        }

        registerOpenRoomRsp();
        registerCloseRoomRsp();
        registerLoginRsp();
        registerHeartBeatRsp();
        registerChatRsp();
        registerGiftRsp();
        registerPackGiftRsp();
        registerBulletScreenRsp();
        registerShutUpRsp();
        registerAddAdminRsp();
        registerDeleteAdminRsp();
        registerLightUpRsp();
        registerSendRedPacketRsp();
        registerRecvRedPacketRsp();
        registerFollowRsp();
        registerShareRsp();
        registerKickoutRsp();
        registerRoomClosedNotify();
        registerRoomBroadCastNotify();
        registerAnchorStateNotify();
        registerRoomStateNotify();
        registerLogoutNotify();
        registerFreeGiftAddRsp();
        registerFreeGiftSendRsp();
        registerLineRsp();
        registerLineCancelCallRsp();
        registerLineAgreementRsp();
        registerLineCancelRsp();
        registerLinePosExchangeRsp();
        registerLineReqNotify();
        registerLineCallCancelNotify();
        registerLineAgreementNotify();
        registerLineCancelNotify();
        registerLineUserOfflineNotify();
        registerActionNotify();
        registerLevelUpNotify();
        registerWebNotify();
        registerPKPrepareRsp();
        registerPKStartRsp();
        registerPKStopRsp();
        registerLetInRsp();
        registerShutdownRoomChatRsp();
        registerShutdownRoomBulletScreenRsp();
        registerChangkongRsp();
        registerJiabinRsp();
        registerBannerNotify();
        registerUpdateInfoNotify();
    }

    // 反注册所有的监听器
    private void unregisterAllCallbacks()
    {
        // Needs a live session, which leaveRoom checks before calling; it clears, by setting to
        // null, each listener registerAllCallbacks installs.
        roomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLoginRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientChatRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientGiftRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientShutUpRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLightUpRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientFollowRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientShareRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLogout(null);
        roomSession.GetCommandCenter().SetIMessageClientKickoutRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLineRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyAction(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(null);
        roomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientPKStartRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientPKStopRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyWEB(null);
        roomSession.GetCommandCenter().SetIMessageClientLetInRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientChangkongRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientJiabinRsp(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyBanner(null);
        roomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(null);
    }
    private void registerOpenRoomRsp() {
        roomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(new RoomCommandCenter.IMessageClientOpenRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientOpenRoomRsp rsp) {

                // Every open-room response is posted, but only those arriving while not joined are
                // stored for later readers of getOpenRoomRsp.
                postEvent(new OpenRoomRspHolder(rsp));
                if (!isJoined()) {
                    setOpenRoomRsp(new OpenRoomRspHolder(rsp));
                }
                LOG.info("testPublicmessage  postevemt ClientOpenRoomRspEvent");

                // Measured from sendStartTime, so a response to a reopen reports the time since
                // that reopen, not since the first open.
                long duration = System.currentTimeMillis() - sendStartTime;
                EventReporter.reportRoomConnect(liveId, getAnchorUserId(), userId, roomIp, roomPort, agentIp, agentPort, duration, isEncrypted ? 1 : 0, rsp.getResult());
            }
        });
    }

    private void registerCloseRoomRsp() {
        roomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(new RoomCommandCenter.IMessageClientCloseRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientCloseRoomRsp rsp) {
                // Only a close response for the live currently shown is posted; responses for
                // other lives are dropped.
                if (rsp.hasLiveid() && rsp.getLiveid() == getLiveId()) {
                    postEvent(new CloseRoomRspHolder(rsp));
                }
            }
        });
    }



    private void registerLoginRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLoginRsp(new RoomCommandCenter.IMessageClientLoginRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLoginRsp rsp) {
                // Every login response is posted; only those arriving while loginDone is false are
                // stored.
                postStickyEvent(new LoginRspHolder(rsp));
                if (!isLoginDone()) {
                    setLoginRsp(new LoginRspHolder(rsp));
                }
                // The connect report is sent only when the response carries user info for this
                // user.
                if (rsp.hasUserinfo() && rsp.getUserinfo().getUserid() == getUserId()) {
                    long duration = System.currentTimeMillis() - sendStartTime;
                    EventReporter.reportRoomConnect(liveId, getAnchorUserId(), userId, roomIp, roomPort, agentIp, agentPort, duration, isEncrypted ? 1 : 0, rsp.getResult());
                }
            }
        });
    }

    private void registerHeartBeatRsp() {
        roomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(new RoomCommandCenter.IMessageClientHeartBeatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientHeartBeatRsp rsp) {
            }
        });
    }

    private void registerChatRsp() {
        roomSession.GetCommandCenter().SetIMessageClientChatRsp(new RoomCommandCenter.IMessageClientChatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientChatRsp rsp) {
                // Like the listeners below, it only wraps the message in a holder and hands it to
                // postStickyEvent, which posts through the bus's postAsync.
                postStickyEvent(new ChatRspHolder(rsp));
            }
        });
    }

    private void registerGiftRsp() {
        roomSession.GetCommandCenter().SetIMessageClientGiftRsp(new RoomCommandCenter.IMessageClientGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientGiftRsp rsp) {
                postStickyEvent(new GiftRspHolder(rsp));
            }
        });
    }

    private void registerPackGiftRsp() {
        roomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(new RoomCommandCenter.IMessageClientPackGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPackGiftRsp rsp) {
                postStickyEvent(new PackGiftRspHolder(rsp));
            }
        });
    }

    private void registerBulletScreenRsp() {
        roomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(new RoomCommandCenter.IMessageClientBulletScreenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientBulletScreenRsp rsp) {
                postStickyEvent(new BulletScreenRspHolder(rsp));
            }
        });
    }

    private void registerShutUpRsp() {
        roomSession.GetCommandCenter().SetIMessageClientShutUpRsp(new RoomCommandCenter.IMessageClientShutUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShutUpRsp rsp) {
                postStickyEvent(new ShutUpRspHolder(rsp));
            }
        });
    }

    private void registerAddAdminRsp() {
        roomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(new RoomCommandCenter.IMessageClientAddAdminRsp() {
            @Override
            public void Message(MessageClientMessages.ClientAddAdminRsp rsp) {
                postStickyEvent(new AddAdminRspHolder(rsp));
            }
        });
    }

    private void registerDeleteAdminRsp() {
        roomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(new RoomCommandCenter.IMessageClientDeleteAdminRsp() {
            @Override
            public void Message(MessageClientMessages.ClientDeleteAdminRsp rsp) {
                postStickyEvent(new DeleteAdminRspHolder(rsp));
            }
        });
    }

    private void registerLightUpRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLightUpRsp(new RoomCommandCenter.IMessageClientLightUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLightUpRsp rsp) {
                postStickyEvent(new LightUpRspHolder(rsp));
            }
        });
    }

    private void registerSendRedPacketRsp() {
        roomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(new RoomCommandCenter.IMessageClientSendRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSendRedPacketRsp rsp) {
                postStickyEvent(new SendRedPacketRspHolder(rsp));
            }
        });
    }

    private void registerRecvRedPacketRsp() {
        roomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(new RoomCommandCenter.IMessageClientRecvRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRecvRedPacketRsp rsp) {
                postStickyEvent(new RecvRedPacketRspHolder(rsp));
            }
        });
    }

    private void registerFollowRsp() {
        roomSession.GetCommandCenter().SetIMessageClientFollowRsp(new RoomCommandCenter.IMessageClientFollowRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRsp rsp) {
                postStickyEvent(new FollowRspHolder(rsp));
            }
        });
    }

    private void registerShareRsp() {
        roomSession.GetCommandCenter().SetIMessageClientShareRsp(new RoomCommandCenter.IMessageClientShareRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShareRsp rsp) {
                postStickyEvent(new ShareRspHolder(rsp));
            }
        });
    }

    private void registerKickoutRsp() {
        roomSession.GetCommandCenter().SetIMessageClientKickoutRsp(new RoomCommandCenter.IMessageClientKickoutRsp() {
            @Override
            public void Message(MessageClientMessages.ClientKickoutRsp rsp) {
                postStickyEvent(new KickoutRspHolder(rsp));
            }
        });
    }

    private void registerRoomClosedNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(new RoomCommandCenter.IMessageClientNotifyRoomClosed() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomClosed notifyRoomClosed) {
                // Only a closed notice for the live currently shown is posted.
                if (notifyRoomClosed.hasLiveid() && notifyRoomClosed.getLiveid() == getLiveId()) {
                    postEvent(new RoomClosedHolder(notifyRoomClosed));
                }
            }
        });
    }

    private void registerRoomBroadCastNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(new RoomCommandCenter.IMessageClientNotifyRoomBroadCast() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomBroadCast notifyRoomBroadCast) {

                postStickyEvent(new RoomBroadCastHolder(notifyRoomBroadCast));
            }
        });
    }

    private void registerAnchorStateNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(new RoomCommandCenter.IMessageClientNotifyAnchorState() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAnchorState notifyAnchorState) {

                postStickyEvent(new NotifyAnchorStateHolder(notifyAnchorState));
            }
        });
    }

    private void registerRoomStateNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(new RoomCommandCenter.IMessageClientNotifyRoomState() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomState notifyRoomState) {
                // The flags are updated before the event is posted, so a subscriber reading
                // isChatEnabled or isBulletEnabled sees the new values.
                chatEnabled = !notifyRoomState.getChatShutdown();
                bulletEnabled = !notifyRoomState.getBulletscreenShutdown();
                postStickyEvent(new RoomStateHolder(notifyRoomState));
            }
        });
    }

    private void registerLogoutNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLogout(new RoomCommandCenter.IMessageClientNotifyLogout() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLogout notifyLogout) {

                postStickyEvent(new LogoutHolder(notifyLogout));
            }
        });
    }

    private void registerFreeGiftAddRsp() {
        roomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(new RoomCommandCenter.IMessageClientFreeGiftAddRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftAddRsp rsp) {
                postStickyEvent(new FreeGiftAddRspHolder(rsp));
            }
        });
    }

    private void registerFreeGiftSendRsp() {
        roomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(new RoomCommandCenter.IMessageClientFreeGiftSendRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
                postStickyEvent(new FreeGiftSendRspHolder(rsp));
            }
        });
    }

    private void registerLineRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLineRsp(new RoomCommandCenter.IMessageClientLineRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineRsp rsp) {
                postStickyEvent(new LineRspHolder(rsp));
            }
        });
    }

    private void registerLineCancelCallRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(new RoomCommandCenter.IMessageClientLineCancelCallRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineCancelCallRsp rsp) {
                postStickyEvent(new LineCancelCallRspHolder(rsp));
            }
        });
    }

    private void registerLineAgreementRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(new RoomCommandCenter.IMessageClientLineAgreementRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineAgreementRsp rsp) {
                postStickyEvent(new LineAgreementRspHolder(rsp));
            }
        });
    }

    private void registerLineCancelRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(new RoomCommandCenter.IMessageClientLineCancelRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineCancelRsp rsp) {
                postStickyEvent(new LineCancelRspHolder(rsp));
            }
        });
    }

    private void registerLinePosExchangeRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(new RoomCommandCenter.IMessageClientLinePosExchangeRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLinePosExchangeRsp rsp) {
                postStickyEvent(new LinePosExchangeRspHolder(rsp));
            }
        });
    }

    private void registerLineReqNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(new RoomCommandCenter.IMessageClientNotifyLineReq() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineReq req) {
                postStickyEvent(new LineReqHolder(req));
            }
        });
    }

    private void registerLineCallCancelNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(new RoomCommandCenter.IMessageClientNotifyLineCallCancel() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineCallCancel req) {

                postStickyEvent(new LineCallCancelHolder(req));
            }
        });
    }

    private void registerLineAgreementNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(new RoomCommandCenter.IMessageClientNotifyLineAgreement() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineAgreement req) {

                postStickyEvent(new NotifyLineAgreementHolder(req));
            }
        });
    }

    private void registerLineCancelNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(new RoomCommandCenter.IMessageClientNotifyLineCancel() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineCancel req) {

                postStickyEvent(new LineCancelHolder(req));
            }
        });
    }

    private void registerLineUserOfflineNotify() {

        roomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(new RoomCommandCenter.IMessageClientNotifyLineUserOffline() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineUserOffline req) {

                postStickyEvent(new LineUserOfflineHolder(req));
            }
        });
    }

    private void registerActionNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyAction(new RoomCommandCenter.IMessageClientNotifyAction() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAction req) {

                postStickyEvent(new NotifyActionHolder(req));
            }
        });

    }

    private void registerLevelUpNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(new RoomCommandCenter.IMessageClientNotifyLevelUp() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLevelUp req) {

                postStickyEvent(new NotifyLevelUpHolder(req));
            }
        });
    }

    private void registerWebNotify() {
        roomSession.GetCommandCenter().SetIMessageClientNotifyWEB(new RoomCommandCenter.IMessageClientNotifyWEB() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyWEB req) {
                LOG.info("registerNotify_SetIMessageClientNotifyWEB");

                postStickyEvent(new WebHolder(req));
            }
        });
    }

    private void registerPKPrepareRsp(){
        roomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(new RoomCommandCenter.IMessageClientPKPrepareRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKPrepareRsp req) {

                postStickyEvent(new PKPrepareRspHolder(req));
            }
        });
    }

    private void registerPKStartRsp(){
        roomSession.GetCommandCenter().SetIMessageClientPKStartRsp(new RoomCommandCenter.IMessageClientPKStartRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStartRsp req) {

                postStickyEvent(new PKStartRspHolder(req));
            }
        });
    }

    private void registerPKStopRsp(){
        roomSession.GetCommandCenter().SetIMessageClientPKStopRsp(new RoomCommandCenter.IMessageClientPKStopRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStopRsp req) {

                postStickyEvent(new PKStopRspHolder(req));
            }
        });
    }

    private void registerLetInRsp() {
        roomSession.GetCommandCenter().SetIMessageClientLetInRsp(new RoomCommandCenter.IMessageClientLetInRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLetInRsp rsp) {
                postStickyEvent(new LetInRspHolder(rsp));
            }
        });
    }

    private void registerShutdownRoomChatRsp() {
        roomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(new RoomCommandCenter.IMessageClientShutdownRoomChatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShutdownRoomChatRsp rsp) {
                postStickyEvent(new ShutdownChatRspHolder(rsp));
            }
        });
    }

    private void registerShutdownRoomBulletScreenRsp() {
        roomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(new RoomCommandCenter.IMessageClientShutdownRoomBulletScreenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShutdownRoomBulletScreenRsp rsp) {
                postStickyEvent(new ShutdownBulletScreenRspHolder(rsp));
            }
        });
    }

    private void registerChangkongRsp() {
        roomSession.GetCommandCenter().SetIMessageClientChangkongRsp(new RoomCommandCenter.IMessageClientChangkongRsp() {
            @Override
            public void Message(MessageClientMessages.ClientChangkongRsp rsp) {
                postStickyEvent(new ChangkongRspHolder(rsp));
            }
        });
    }

    private void registerJiabinRsp() {
        roomSession.GetCommandCenter().SetIMessageClientJiabinRsp(new RoomCommandCenter.IMessageClientJiabinRsp() {
            @Override
            public void Message(MessageClientMessages.ClientJiabinRsp rsp) {
                postStickyEvent(new JiabinRspHolder(rsp));
            }
        });
    }

    private void registerBannerNotify(){
        roomSession.GetCommandCenter().SetIMessageClientNotifyBanner(new RoomCommandCenter.IMessageClientNotifyBanner() {

            @Override
            public void Message(MessageClientNotifys.ClientNotifyBanner notifyBanner) {
                postStickyEvent(new NotifyBannerHolder(notifyBanner));
            }
        });
    }


    private void registerUpdateInfoNotify(){

        roomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(new RoomCommandCenter.IMessageClientNotifyUpdateInfo() {

            @Override
            public void Message(MessageClientNotifys.ClientNotifyUpdateInfo info) {
                postStickyEvent(new UpdateInfoHolder(info));
            }
        });
    }

    public PushLiveInfo getPushLiveInfo() {
        return pushInfo;
    }

    public LiveRspInfo getLiveRspInfo() {
        return liveInfo;
    }


    /**
     * Anchors read the logged-in user's info and audience members read pushInfo; 1 is returned
     * when the chosen source is null.
     */
    public short getFansRankMonthState() {
        short fansRankMonthState = 1;
        UserInfo userInfo = getLoginUser().getUserInfo();
        if (isAnchor) {
            if (null != userInfo) {
                fansRankMonthState = userInfo.getFansRankMonthState();
            }
        } else {
            if (null != pushInfo) {
                fansRankMonthState = pushInfo.getFansRankMonthState();
            }
        }
        return fansRankMonthState;
    }

    /**
     * Same source choice and default of 1 as getFansRankMonthState.
     */
    public short getFansRankState() {
        short fansRankState = 1;
        UserInfo userInfo = getLoginUser().getUserInfo();
        if (isAnchor) {
            if (null != userInfo) {
                fansRankState = userInfo.getFansRankState();
            }
        } else {
            if (null != pushInfo) {
                fansRankState = pushInfo.getFansRankState();
            }
        }
        return fansRankState;
    }

    /**
     * Anchors read liveInfo and audience members read pushInfo; null when the chosen source is
     * null.
     */
    public String getShareUrl() {
        String shareUrl = null;
        if (isAnchor) {
            if (null != liveInfo) {
                shareUrl = liveInfo.getShareUrl();
            }
        } else {
            if (null != pushInfo) {
                shareUrl = pushInfo.getShareUrl();
            }
        }
        return shareUrl;
    }

    /**
     * A null info is replaced by the null object and sets the room state to IDLE; any other info
     * sets IN_LIVE. Type 1 marks the live as video.
     */
    public void setPushLiveInfo(PushLiveInfo info) {
        RoomState s = RoomState.IN_LIVE;
        if (null == info) {
            info = NullPushLiveInfo.getInstance();
            s = RoomState.IDLE;
        }
        setRoomState(s);
        this.pushInfo = info;
        this.isVideoLive = info.type == 1;

        IpResolver resolver = IpResolver.getInstance();
        // The stream URL is resolved to an IP through IpResolver and stored on the info object
        // just set, including the null object.
        this.pushInfo.setVideoIp(resolver.resolveIp(info.streamUrl));
    }

    /**
     * A null info is replaced by the null object with state IDLE; otherwise the state becomes
     * IN_LIVE.
     */
    public void setLiveRspInfo(LiveRspInfo info) {
        RoomState s = RoomState.IN_LIVE;
        if (null == info) {
            info = NullLiveRspInfo.getInstance();
            s = RoomState.IDLE;
        }
        setRoomState(s);
        this.liveInfo = info;
    }

    /**
     * An anchor is the logged-in user, so the login manager's id is returned; an audience member
     * gets the id from pushInfo, or 0 if pushInfo is null.
     */
    public long getAnchorUserId() {
        if (isAnchor) {
            return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        } else {
            return null != pushInfo ? pushInfo.userID : 0;
        }
    }

    /**
     * Anchors get the logged-in user's extended id, or 0 when not logged in; audience members get
     * pushInfo's.
     */
    public long getUserIdExt() {
        long result = 0;
        if (isAnchor) {
            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                result = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserIDExt();
            }
        } else {
            if (pushInfo != null) {
                result = pushInfo.userIDExt;
            }
        }
        return result;
    }

    /**
     * Depends on isAnchor rather than on the liveId field saved for the session, so changing
     * isAnchor switches which object is read.
     */
    public long getLiveId() {
        return isAnchor ? liveInfo.liveID : pushInfo.liveID;
    }

    public boolean isAnchorMode() {
        return this.isAnchor;
    }

    /**
     * Changes only the field; the live session's flag is changed separately through
     * applyAnchorMode.
     */
    public void setAnchorMode(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }


    public boolean isVideoLive() {
        return this.isVideoLive;
    }

    public void setVideoLive(boolean isVideoLive) {
        this.isVideoLive = isVideoLive;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getAnchorId() {
        return this.anchorId;
    }

    public void setAnchorId(long id) {
        this.anchorId = id;
    }

    /**
     * Consumes the timer: started at 10000 and read at 70000 it returns 60000 and sets the start
     * to 0. With no timer running it returns the whole current time, which is why reportStayedTime
     * checks the start first.
     */
    public long getStayedTime() {
        long stayedTime = System.currentTimeMillis() - stayStartTime;
        stayStartTime = 0;
        return stayedTime;
    }

    public void startStayTimer() {
        stayStartTime = System.currentTimeMillis();
    }


    /**
     * Returns the flag and clears it, so only the first call after a mark or resetAll returns
     * true.
     */
    public boolean consumeNeedRefreshUser() {
        boolean t = this.needRefreshUser;
        this.needRefreshUser = false;
        return t;
    }

    public boolean consumeNeedRefreshLive() {
        boolean t = this.needRefreshLive;
        this.needRefreshLive = false;
        return t;
    }

    public void markNeedRefreshUser() {
        this.needRefreshUser = true;
    }

    public void markNeedRefreshLive() {
        this.needRefreshLive = true;
    }

    /**
     * Anchors use the logged-in user's nickname, or an empty string when not logged in; audience
     * members use pushInfo's.
     */
    public String getNickname() {
        return isAnchorMode()? (getLoginUser().isLoggedIn() ? getLoginUser().getUserInfo().getNickName() : "" ): getPushLiveInfo().nickName;
    }

    /**
     * Null when the chosen source is missing: an anchor not logged in, or an audience member with
     * no pushInfo.
     */
    public String getUserImg(){
        String userImg = null;
        if(isAnchorMode()){
            if(getLoginUser().isLoggedIn()){
                userImg = getLoginUser().getUserInfo().getUserImg();
            }
        }else{
            if(pushInfo != null) {
                userImg = pushInfo.getUserImg();
            }
        }

        return userImg;
    }

    public String getLevelImgUrl(){
        // Empty string rather than null when the source is missing; getVipImgUrl follows the same
        // rule.
        return isAnchorMode()? (getLoginUser().isLoggedIn() ? getLoginUser().getUserInfo().getLevelImgUrl(): ""): pushInfo == null? "": pushInfo.getLevelImgUrl();
    }

    public String getVipImgUrl(){
        return isAnchorMode()? (getLoginUser().isLoggedIn() ? getLoginUser().getUserInfo().getVipImgUrl(): ""): pushInfo == null? "": pushInfo.getVipImgUrl();
    }

    public int[] getVipLevels(){
        // An empty array rather than null when the source is missing, so callers can iterate
        // without a check.
        return isAnchorMode() ? (getLoginUser().isLoggedIn() ? getLoginUser().getUserInfo().getVip() : new int[]{}): pushInfo == null? new int[]{}: pushInfo.getVip();
    }

    private LoginManager getLoginUser(){
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    public void setReplyInfo(ReplyInfo info) {
        this.replyInfo = info;
    }

    public ReplyInfo getReplyInfo() {
        return replyInfo;
    }

    public boolean isReplyPending() {
        return replyPending;
    }

    public void setReplyPending(boolean replyPending) {
        this.replyPending = replyPending;
    }

    /**
     * Null only if replyInfo has been set to null; the null object otherwise answers.
     */
    public String getReceiverName() {
        String receivername = null;
        if (null != replyInfo) {
            receivername = replyInfo.getReceiverName();
        }
        return receivername;
    }

    /**
     * 0 only if replyInfo has been set to null.
     */
    public long getReceiverId() {
        long receiverId = 0;
        if (null != replyInfo) {
            receiverId = replyInfo.getReceiverId();
        }
        return receiverId;
    }

    public String getLastTip() {
        return lastTip;
    }

    public void setLastTip(String lastTip) {
        this.lastTip = lastTip;
    }

    public String getLastSource() {
        return lastSource;
    }

    public void setLastSource(String lastSource) {
        this.lastSource = lastSource;
    }

    public String getLastExtra() {
        return lastExtra;
    }

    public void setLastExtra(String lastExtra) {
        this.lastExtra = lastExtra;
    }

    public void setReconnectFlag(boolean flag) {
        reconnectFlag = flag;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * The first non-zero reading becomes the baseline: readings 100 then 160 give 60. A first
     * reading of 0 is not kept as baseline, so the next reading replaces it and gives 0.
     */
    public void updateElapsedTime(long seconds) {
        if (startTime == 0) {
            startTime = seconds;
        }
        elapsedTime = seconds - startTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long time) {
        lastTime = time;
    }

    public void resetAudienceCount() {
        audienceCount = 0;
    }

    public long getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(long audienceCount) {
        // Posts a LongValueHolder only when the count changes, so repeating the same count posts
        // nothing.
        if (audienceCount != this.audienceCount) {
            this.audienceCount = audienceCount;
            postEvent(new LongValueHolder(this.audienceCount));
        }
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public synchronized int getNetworkState() {
        return networkState;
    }

    public synchronized void setNetworkState(int state) {
        networkState = state;
    }

    public void addRedPacketRsp(MessageClientMessages.ClientRecvRedPacketRsp rsp) {
        redPacketRsps.add(rsp);
    }

    /**
     * Returns the first stored response whose red-packet id matches, or null when the list is
     * empty or nothing matches.
     */
    public MessageClientMessages.ClientRecvRedPacketRsp findRedPacketRsp(long reqid) {
        if (redPacketRsps.size() == 0) {
            return null;
        } else {
            for (MessageClientMessages.ClientRecvRedPacketRsp rsp : redPacketRsps) {
                if (rsp.getRedPacketId() == reqid) {
                    return rsp;
                }
            }
            return null;
        }
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPkMode() {
        return isPkMode;
    }

    public void setPkMode(boolean pkMode) {
        isPkMode = pkMode;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getLastRoomCode() {
        return lastRoomCode;
    }

    public void setLastRoomCode(String lastRoomCode) {
        this.lastRoomCode = lastRoomCode;
    }

    public boolean isLinked() {
        return isLinked;
    }

    public void setLinked(boolean linked) {
        isLinked = linked;
    }

    public boolean isStreamFlag() {
        return streamFlag;
    }

    public void setStreamFlag(boolean streamFlag) {
        this.streamFlag = streamFlag;
    }

    public String getAnchorTip() {
        return anchorTip;
    }

    public void setAnchorTip(String anchorTip) {
        this.anchorTip = anchorTip;
    }

    /**
     * Arms reconnectFlag so that a later stop reported by the session reopens the room, and starts
     * timing the stay.
     */
    public void onLoginSuccess() {
        setReconnectFlag(true);
        setStreamFlag(true);
        startStayTimer();
        LOG.debug("Login room services Success");
    }

    /**
     * Disarms the reopen in OnStop, so a failed login is not retried through that path.
     */
    public void onLoginError(int result) {
        setReconnectFlag(false);
        setStreamFlag(false);
        LOG.warn("Login room services error, result = " + result);
    }

    public boolean isFirstEntry() {
        return isFirstEntry;
    }

    public void setFirstEntry(boolean firstEntry) {
        isFirstEntry = firstEntry;
    }

    public long getCallCounter() {
        return callCounter.get();
    }

    public void incrementCallCounter() {
        callCounter.addAndGet(1);
    }

    public void addCallCounter(int count) {
        callCounter.addAndGet(count);
    }

    public long getPingCount() {
        return pingCount;
    }

    public void incrementPingCount() {
        pingCount++;
    }

    /**
     * Clears both counters; the ping counter is volatile, so the reset is visible to other
     * threads.
     */
    public void resetCounters() {
        callCounter.set(0);
        pingCount = 0;
    }

    public boolean isRoomReady() {
        return roomReady;
    }

    public void setRoomReady(boolean roomReady) {
        this.roomReady = roomReady;
    }

    /**
     * Allows six true results, for retryCount 0 through 5, then returns false until resetAll sets
     * the count back to 0.
     */
    public boolean canRetry() {
        if (retryCount <= 5) {
            retryCount++;
            return true;
        } else {
            return false;
        }
    }

    public RoomState getRoomState() {
        return roomState;
    }
    public void setRoomState(RoomState s) {
        roomState = s;
    }

    public boolean isAllowStart() {
        return allowStart;
    }

    public void disallowStart() {
        allowStart = false;
    }


    /**
     * Always read from pushInfo, in anchor mode too; isLandscape and reportStayedTime build on it.
     */
    public BeautyFilters.VideoRatio getVideoRatio() {
        return BeautyFilters.VideoRatio.fromValue(pushInfo.getVideoType());
    }

    /**
     * Falls back to 0 when VcManager throws NullPointerException, so line requests then carry user
     * id 0.
     */
    private long getCurrentUserId(){
        long tmpId;
        try{
            tmpId = lineState.getUserId();
        }catch (NullPointerException e){
            e.printStackTrace();
            tmpId = 0;
        }
        return tmpId;
    }

    /**
     * Acts only for an anchor with a positive live id; it leaves anchor mode and asks the API
     * client to stop that live, passing no callback.
     */
    public void stopAnchorLive() {
        if (isAnchor && getLiveId() > 0) {
            // read the anchor's live id before leaving anchor mode
            long anchorLiveId = getLiveId();
            isAnchor = false;
            AppCore.getInstance().getAppComponent().getMasterApiClient().stopLive(anchorLiveId, null);
        }
    }
    /**
     * The main and sub line users sent by sendLinePosExchangeReq as the pair to swap.
     */
    private long getLineUserId1() {
        return lineState.findMainUserId();
    }
    private long getLineUserId2() {
        return lineState.findSubUserId();
    }
    /**
     * A null or empty response keeps the previous configs. Otherwise each config with an image URL
     * has it prefetched.
     */
    public void setUserTitleConfigs(GetConfigUserTitleRsp rsp){

        if(rsp != null && rsp.config != null && rsp.config.length > 0){
            userTitleConfigs.clear();
            for(GetConfigUserTitleRsp.Config config : rsp.config){
                userTitleConfigs.add(config);
                if(config.imgUrl != null) {
                    openUserTitleImage(config.imgUrl);
                }
                LOG.debug("config id: " + config.ID + " url: " + config.imgUrl);
            }
            LOG.debug("config size "+userTitleConfigs.size());
        }
    }

    /**
     * Prefetches through Fresco so the image is cached before it is shown; no callback is given.
     */
    private void openUserTitleImage(String imgUrl){
        Uri uri = Uri.parse(imgUrl);
        FrescoImageUtils.prefetchImage(getApplicationContext()
                , uri, null);
    }
    private void openConfigTitleImage(String imgUrl){
        Uri uri = Uri.parse(imgUrl);
        FrescoImageUtils.prefetchImage(getApplicationContext()
                , uri, null);
    }

    /**
     * Linear search by config id returning the first match; on a miss it logs every stored id and
     * returns null.
     */
    public GetConfigUserTitleRsp.Config findUserTitleConfig(int index){
        for(GetConfigUserTitleRsp.Config config: userTitleConfigs){
            if(config.ID == index){
                return config;
            }
        }
        LOG.warn("don't find index: " + index  + " userTitleConfigSize: " + userTitleConfigs.size());
        for(GetConfigUserTitleRsp.Config config: userTitleConfigs){
            LOG.warn("config.ID: " + config.ID);
        }
        return null;
    }

    /**
     * Clears the room-scoped state when a room is left. It does not stop the session or touch the
     * saved connection parameters, userId or token; leaveRoom handles the session.
     */
    public void resetAll(){
        LOG.info("resetMaster");

        anchorId = 0;
        stayStartTime = 0;

        isVideoLive = false;
        // Restores the null objects rather than null, so getLiveId and the other getters keep
        // working after the reset.
        pushInfo = NullPushLiveInfo.getInstance();
        liveInfo = NullLiveRspInfo.getInstance();
        needRefreshUser = true;
        needRefreshLive = true;
        replyInfo = NullReplyInfo.getInstance();

        elapsedTime = 0;
        startTime = 0;
        lastTime = 0;

        redPacketRsps.clear();
        locked = false;
        userTitle = null;
        anchorTip = null;
        isFirstEntry = true;
        allowStart = true;
        enteringRoom = false;
        liveStarted = false;

        roomReady = true;
        retryCount = 0;

        // Leaving anchor mode makes getLiveId and getAnchorUserId read pushInfo, which is the null
        // object at this point.
        isAnchor = false;
        lineState.clearVcInfo();

        userRole = BeautyFilters.UserRole.NORMAL_USERS;
        adminIds.clear();

        // Clears a static field of the barrage dialog, so the last typed text is not offered in
        // the next room.
        BarrageEditDialog.lastInputText = null;
        totalCount = 0;
        kickIds.clear();
        bulletSaveInfo.setBulletListInfoList(null);
        bulletSaveInfo.setBulletListInfo(null);
        bulletSaveInfo.setOpenBarrage(false);
        setUserInfo(null);
        clearShutUpList();
        resetAudienceCount();

        // Also removes any pending reopen, so no reconnect fires after the reset.
        resetReconnectDelay();
        setJoined(false);
        setLoginDone(false);

        setOpenRoomRsp(null);
        setLoginRsp(null);
    }

    /**
     * True only for the patrol or super manager roles.
     */
    public boolean isManager() {
        return userRole != BeautyFilters.UserRole.NORMAL_USERS && ( userRole == BeautyFilters.UserRole.PATROL_MANAGER || userRole == BeautyFilters.UserRole.SUPER_MANAGER );
    }

    /**
     * Applied only when the info belongs to this user; info for other users leaves the role
     * unchanged.
     */
    public void updateUserRole(MessageCommonMessages.UserInfo info) {
        if(info != null && info.getUserid() == getUserId()){
            int userRoleCode = info.getManagerCode();
            userRole=BeautyFilters.UserRole.fromValue(userRoleCode);
        }
    }

    /**
     * Allows duplicates; isManageId returns true for the first match.
     */
    public void addManageId(long id) {
        if(adminIds != null){
            adminIds.add(id);
        }
    }
    public boolean isManageId(long id) {
        LOG.info("managelistsss-->s"+adminIds.size());
        for (long ids : adminIds)
        {
            LOG.info("managelistsss-->"+ids + "userid -->" + id);
            if (ids == id)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * A null list keeps the current ids; an empty list clears them; otherwise the ids are replaced
     * by the new list.
     */
    public void setShutUpList(List<Long> list) {
        if (list != null) {
            clearShutUpList();
            if (list.size() > 0) {
                shutUpIds.addAll(list);
            }
        }
    }

    private void clearShutUpList() {
        if (shutUpIds != null) {
            shutUpIds.clear();
        }
    }

    public boolean isShutUp(long id) {
        for (long shutUpId : shutUpIds) {
            if (shutUpId == id)
                return true;
        }
        return false;
    }

    public boolean isKicked(long id) {
        if (kickIds == null) {
            return false;
        }
        return kickIds.contains(id);
    }

    /**
     * Unlike setShutUpList, a null list also clears the current ids.
     */
    public void setKickList(List<Long> list) {
        kickIds.clear();
        if (list != null && list.size() > 0) {
            kickIds.addAll(list);
        }
    }

    /**
     * Long.valueOf makes this call List.remove(Object), which removes the first matching id; a
     * plain long would select remove(int) and remove by index.
     */
    public void removeKick(long userid) {
        if (kickIds != null && kickIds.size() > 0) {
            kickIds.remove(Long.valueOf(userid));
        }
    }

    public void addKick(long userid) {
        if (kickIds != null) {
            kickIds.add(userid);
        }
    }

    /**
     * Adds only ids not already in the list.
     */
    public void addShutUp(long userid) {
        if (!isShutUp(userid)) {
            shutUpIds.add(userid);
        }
    }

    /**
     * Boxed with Long.valueOf for the same reason as removeKick; removes the first matching id.
     */
    public void removeShutUp(long userid) {
        shutUpIds.remove(Long.valueOf(userid));
    }

    public boolean isLiveStarted() {
        return liveStarted;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
    }

    public void setStartLiveClickTime(long time) {
        startLiveClickTime = time;
    }

    public void setCreateLiveTime(long time) {
        createLiveTime = time;
    }

    public boolean isEnteringRoom() {
        return enteringRoom;
    }

    public void setEnteringRoom(boolean enteringRoom) {
        this.enteringRoom = enteringRoom;
    }

    /**
     * The topic list the room was entered from.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * True for a landscape live: every video ratio but 9:16.
     */
    public boolean isLandscape() {
        return getVideoRatio() != BeautyFilters.VideoRatio.VIDEO_TYPE_9_16;
    }

    /**
     * The state of the live shown (1 while it is on).
     */
    public int getLiveState() {
        return pushInfo.getState();
    }

    public PkState getCommandHolder() {
        return commandHolder;
    }

    /**
     * Goes through the bus's postSticky; used for the open-room, close, room-closed,
     * audience-count and change events.
     */
    private void postEvent(Object object) {
        getEventBus().postSticky(object);
    }

    /**
     * Wraps a bare code in an EventHolder; OnStop posts code 39 through it.
     */
    private void postChangeEvent(int code) {
        EventHolder holder = new EventHolder();
        holder.code = code;
        postEvent(holder);
    }
    /**
     * Goes through the bus's postAsync; most listeners post their holders through it.
     */
    private void postStickyEvent(Object object) {
        getEventBus().postAsync(object);
    }

    private EventBusManager getEventBus() {
        return EventBusManager.getInstance();
    }

    public void setExperienceCard(UserExperienceCardRsp experienceCard) {
        this.experienceCard = experienceCard;
    }

    public UserExperienceCardRsp getExperienceCard() {
        return experienceCard;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isBulletEnabled() {
        return bulletEnabled;
    }

    public void setChatEnabled(boolean isChatEnabled) {
        chatEnabled = isChatEnabled;
    }

    public void setBulletEnabled(boolean isBulletEnabled) {
        bulletEnabled = isBulletEnabled;
    }

    /**
     * setPushLiveInfo and setLiveRspInfo choose only between IDLE and IN_LIVE; END is reached only
     * through setRoomState.
     */
    public static enum RoomState {
        IDLE, IN_LIVE, END;
    }

    /**
     * Reports a room that did not open in time as a connection exception, like OnStop does;
     * streamFlag tells whether the room login had gone through.
     */
    public static void reportTimeout(boolean streamFlag) {
        // Reads the controller from the app component, not this instance, so it can be called
        // statically; it reads the fields saved by the last saveRoomParams.
        RoomController room = AppCore.getInstance().getAppComponent().getRoomController();
        EventReporter.reportRoomConnectExcept(room.liveId, room.getAnchorUserId(), room.userId, room.roomIp,
                room.roomPort, room.agentIp, room.agentPort, room.isEncrypted ? 1 : 0, streamFlag ? 1 : 0);
    }

    public static void logStep(String step) {
        LOG.info(step);
    }

    public static void unusedAction() {
    }

    public static void unusedFlag(boolean useless) {
    }

    public static void unusedLog(String message) {
    }
}
