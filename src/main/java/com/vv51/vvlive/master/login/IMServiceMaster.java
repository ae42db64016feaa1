/*
 * Runs the IM login session and passes each outcome to the app's other managers. login() replaces
 * any old JIMSession with a new one, and the session's OnLogin callback picks one of four paths:
 * first login, relogin, local-login fallback or failure. The outcome is reported once through a
 * one-shot LoginCallback. A non-local login also starts a one-second Timer that posts TimeoutEvent
 * over the default EventBus, and logout() posts a LogoutEvent the same way. Both events are
 * handled by onEventMainThread, so onCreate must register the bus first. After a first success,
 * handlers for login-kick, system-broadcast and live-broadcast notifications are set on the
 * session's command center.
 */
package com.vv51.vvlive.master.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.improto.IMCommandCenter;
import com.vv51.vvlive.improto.JIMSession;
import com.vv51.vvlive.improto.MessageCommon;
import com.vv51.vvlive.improto.MessageLogin;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.gps.GpsRefreshService;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetCategoryRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigTitlesRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.vvlive.master.proto.rsp.IMPushLiveInfo;
import com.vv51.vvlive.master.push2.PushEvent;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.player.LittleVideoStreamer;
import com.vv51.vvlive.utils.CategoryListUtil;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.DeviceInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Flags shared by the login callback, the timer handler and the logout handler; the event handlers
 * run on the main thread, while OnLogin runs on whatever thread the session calls it from.
 */
public class IMServiceMaster extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(IMServiceMaster.class);

    /**
     * 会话
     */
    private JIMSession session = null;

    /**
     * 本地登陆后置位，首次登陆成功时传给各模块
     */
    private boolean pendingReset = false;

    /**
     * 是否已登陆
     */
    private boolean isLoggedIn = false;
    /**
     * Separates the first successful OnLogin of a login() cycle (onFirstLogin) from later ones
     * (onReLogin); login() and the logout handler reset it.
     */
    private boolean hasLoggedInOnce = false;

    /**
     * 定时timer
     */
    private Timer timer = null;

    /**
     * 定时计时
     */
    private int timeoutCount = 0;

    /**
     * 登陆回调接口
     */
    private LoginCallback loginCallback = null;

    /**
     * 登陆用户id
     */
    private long loginUserId = -1;

    public IMServiceMaster(Context context) {
        super(context);
    }

    /**
     * Every internal event goes through the default EventBus, so it is only handled while
     * registerBus has been called and PreQuit has not.
     */
    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The isRegistered check keeps repeated onCreate calls from registering this instance twice,
     * which EventBus rejects with an exception.
     */
    private void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate() {
        registerBus();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void PreQuit() {
        // After this, TimeoutEvent and LogoutEvent posts no longer reach this instance; onDestroy
        // itself does nothing.
        unregisterBus();
    }

    /**
     * 用户信息Manger
     */
    private LoginManager getUserManager() {
        // These getters fetch collaborators from the app component on every call instead of
        // caching them; go by each return type, since the method names do not match the types
        // (getPushManager returns GiftManager, getOrderManager returns GpsRefreshService).
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private ChatMaster getChatManager() {
        return AppCore.getInstance().getAppComponent().getChatMaster();
    }

    private RecentSessionMaster getRelationManager() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    private ContactMaster getGroupManager() {
        return AppCore.getInstance().getAppComponent().getContactMaster();
    }

    private GiftManager getPushManager() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }

    private ImSettings getContactManager() {
        return AppCore.getInstance().getAppComponent().getImSettings();
    }

    private GpsRefreshService getOrderManager() {
        return AppCore.getInstance().getAppComponent().getGpsRefreshService();
    }

    private RoomController getTitleManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * 本地登陆成功以后操作
     */
    private void prepareLogin() {
        // onFirstLogin reads pendingReset, hands it to four managers and then clears it, so it is
        // true there only when a local login came before the first server success; onLoginFailed
        // and onLogout also clear it.
        pendingReset = true;
        getRelationManager().onLocalLoginSuccess();
        getChatManager().onLocalLoginSuccess();
        getGroupManager().onIMLocalLoginSuccess();
        getContactManager().reload();
    }

    /**
     * 第一次登陆成功以后操作
     */
    private void onFirstLogin() {
        // Reached only while hasLoggedInOnce is false, so it runs once per login() cycle; its work
        // ends with registering the server notification handlers.
        GetCategoryRsp.initCategoryList(null);
        getPushManager().release();
        getPushManager().requestConfig();
        LittleVideoStreamer.openCamera();

        BeautyStateManager.getInstance(getApplicationContext()).loadLiveDrawPics();
        getRelationManager().onLoginSuccess(pendingReset);
        getChatManager().onLoginSuccess(pendingReset);
        getGroupManager().onIMLoginSuccess(pendingReset);
        getContactManager().reloadSettings(pendingReset);

        getOrderManager().resumeRefresh();
        // Cleared only after every manager has read the value, so later relogins never see it.
        pendingReset = false;

        requestUserTitle();
        loadConfigTitles();
        AppCore.getInstance().getAppComponent().recreateAuthority();

        // Handlers are set only on the first success; onReLogin does not set them again.
        registerLoginNotify();
    }

    /**
     * 重连登陆成功后操作
     */
    private void onReLogin() {
        // Runs on a later success of the same session cycle and repeats only part of the
        // first-login setup: no user-title request and no authority rebuild, and categories come
        // from CategoryListUtil rather than GetCategoryRsp.initCategoryList.
        getRelationManager().onReLoginSuccess();
        getChatManager().onReLoginSuccess();
        getGroupManager().onIMReLoginSuccess();
        getContactManager().onStart();
        CfgInfoUtil.init();
        getOrderManager().resumeRefresh();
        CategoryListUtil.requestAllCategoryLists();
        loadConfigTitles();
    }

    /**
     * 请求用户爵位配置
     */
    private void requestUserTitle() {
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestConfigUserTitle(new MasterApiClient.ConfigUserTitleCallback() {
            @Override
            public void onConfigUserTitleReceived(GetConfigUserTitleRsp rsp) {
                // Result 0 is success; any other code goes to NetErrorHandler's default display
                // with 0 as the second argument. OnError returns false and IsCallable returns
                // true.
                if (rsp.result == 0) {
                    getTitleManager().setUserTitleConfigs(rsp);
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int httpcode, int weberrorcode, Throwable err) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 加载title配置
     */
    private void loadConfigTitles() {

        // Titles are cached under key configTitles in a private preferences file named after
        // AuthorityManager. With nothing stored, the "{}" default parses to an object whose
        // version is null unless the class sets one, so no cached titles are applied.
        SharedPreferences sp = getApplicationContext().getSharedPreferences(AuthorityManager.class.getName(), Context.MODE_PRIVATE);
        String json = sp.getString("configTitles", "{}");
        final Gson gson = new Gson();

        final GetConfigTitlesRsp configTitlesRsp = gson.fromJson(json, new TypeToken<GetConfigTitlesRsp>() {
        }.getType());

        if (configTitlesRsp.version != null) {
            getTitleManager().setConfigTitles(configTitlesRsp);
        }

        // The cached version, which may be null, is sent with the request. On result 0
        // setConfigTitles always runs, but only a response with a non-null version is written back
        // to the cache.
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestConfigTitles(configTitlesRsp.version, new MasterApiClient.ConfigTitlesCallback() {
            @Override
            public void onConfigTitlesReceived(GetConfigTitlesRsp rsp) {
                if (rsp.result == 0) {
                    if (rsp.version != null) {
                        getTitleManager().setConfigTitles(rsp);
                        saveConfigTitles(gson.toJson(rsp));
                    }
                    getTitleManager().setConfigTitles(rsp);
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int httpcode, int weberrorcode, Throwable err) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 保存头衔列表
     * @param json 头衔列表json
     */
    private void saveConfigTitles(String json) {
        // Writes to the same file and key that loadConfigTitles reads; apply() stores the value in
        // memory at once and saves it to disk in the background.
        SharedPreferences sp = getApplicationContext().getSharedPreferences(AuthorityManager.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("configTitles", json);
        editor.apply();
    }


    /**
     * 登陆失败后操作
     */
    private void onLoginFailed() {
        // Called from both the OnLogin failure path and the ten-tick timeout; clearing
        // pendingReset keeps a stale local-login flag out of the next cycle.
        getRelationManager().onStart();
        getChatManager().onLogout();
        getGroupManager().onIMIdle();
        getContactManager().onResume();
        pendingReset = false;
    }

    /**
     * 登出后操作
     */
    private void onLogout() {
        // Reached only through the LogoutEvent handler while isLoggedIn is true; it pauses GPS
        // refresh and removes the login-notify handler before the session is stopped.
        pendingReset = false;
        getRelationManager().onIMLogout();
        getChatManager().onIMDisconnect();
        getGroupManager().onIMLogout();
        getContactManager().onStop();
        getOrderManager().pauseRefresh();
        unregisterLoginNotify();
    }

    /**
     * 注册登陆通知
     */
    private void registerLoginNotify() {
        // requireCommandCenter throws when the session is null, which is why the session is
        // checked first.
        if (getSession() != null) {
            if (requireCommandCenter() != null) {
                requireCommandCenter().Set_Notify_LoginNotify(new IMCommandCenter.Notify_LoginNotify() {
                    @Override
                    public void Notify(MessageLogin.LoginNotify notify) {
                        // Acts only when the notified user id equals loginUserId as captured by
                        // login(); it then reports the kickout with this device's id, stops the
                        // anchor live, logs the user out and shows the multiple-login dialog.
                        if (notify != null && notify.getUserid() == loginUserId) {
                            LOG.info("other mobile logout");
                            EventReporter.reportUserKickout(DeviceInfo2.getUniqueId(getApplicationContext()));

                            IMServiceMaster.this.getTitleManager().stopAnchorLive();
                            IMServiceMaster.this.getUserManager().logout();
                            AccountDialogHelper.showMultipleLoginDialog();
                        }
                    }
                });
                // A system message goes to the messages tab; one that is a single share part is a
                // block notice (its url the block type, its content the days).
                requireCommandCenter().Set_Notify_SystemBroadcastNotify(notify -> {
                    // The entity is built for the user id captured at login and is always handed
                    // to the chat manager before its statement type is checked.
                    MessageEntity entity = MessageEntity.fromSystemBroadcast(notify, loginUserId);
                    getChatManager().receive(entity);
                    if (entity.getStatementType() == 10001) {
                        AccountDialogHelper.showBlockAccountDialog(getUserManager().getUserInfo().getUserIDExt(), entity);
                    }
                });
                // A followed anchor went live: the message is his live's JSON.
                requireCommandCenter().Set_Notify_LiveBroadcastNotify(notify -> {
                    // The payload is parsed from the message JSON and sent through the app's push
                    // notifier, not through this class's EventBus.
                    PushEvent event = new PushEvent(0);
                    event.setPayload(new Gson().fromJson(notify.getMessage(), IMPushLiveInfo.class));
                    AppCore.getInstance().getAppComponent().getPushNotifier().postEvent(event);
                });
            }
        }
    }

    /**
     * 关闭登陆通知
     */
    private void unregisterLoginNotify() {
        // Only the login-notify handler is cleared here.
        if (getSession() != null) {
            if (requireCommandCenter() != null) {
                requireCommandCenter().Set_Notify_LoginNotify(null);
            }
        }
    }

    /**
     * 登出事件
     */
    class LogoutEvent {

    }

    /**
     * timer超时事件
     */
    class TimeoutEvent {

    }

    /**
     * 发送一个LogoutEvent事件
     */
    public void logout() {
        // Teardown is asynchronous; it runs on the main thread and only if isLoggedIn is still
        // true when the event arrives.
        LOG.info("IMServiceMaster====>call logout()");
        postEvent(new LogoutEvent());
    }

    /**
     * 停止登陆timer
     */
    private void stopTimer() {
        // Nulling the field lets startTimer tell whether a timer exists; the count is reset here
        // as well, so every stop starts the next timeout window from zero.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeoutCount = 0;
    }

    /**
     * 开始登陆timer
     */
    private void startTimer() {
        // Cancelling any previous timer first means at most one timer posts ticks at a time.
        stopTimer();
        timeoutCount = 0;
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts an event; counting and failure
        // handling happen in the main-thread handler.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                TimeoutEvent timeoutEvent = new TimeoutEvent();
                postEvent(timeoutEvent);
            }
        };

        // First tick after 1000 ms, then one every 1000 ms; with the limit of 10 in the timeout
        // handler, a login fails about 10 seconds after starting.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 登陆
     */
    public void login(LoginCallback loginCallback, final boolean isLocalLogin) {
        // This id is used later by the login-kick check and by system-broadcast entities, even if
        // LoginManager's id changes afterwards.
        loginUserId = getUserManager().getUserId2();
        this.loginCallback = loginCallback;
        // Both flags are reset so the new session's first success goes through onFirstLogin, not
        // onReLogin.
        isLoggedIn = false;
        hasLoggedInOnce = false;

        LOG.info("loginIM isLocalLogin = " + isLocalLogin);

        // A local login runs no timeout timer, so only OnLogin can end it in failure.
        if (isLocalLogin) {
            stopTimer();
        } else {
            startTimer();
        }

        // Any existing session is stopped and dropped before the new one is created, so only one
        // session is live at a time.
        stopSession("loginIM stopSession new JIMSession");
        session = new JIMSession(getApplicationContext(),
                DeviceInfo2.getVersionName(getApplicationContext()),
                new JIMSession.IMSessionCallBack() {

                    @Override
                    public boolean OnLogin(MessageLogin.LoginByTokenRsp loginrsp) {
                        // Returns true on the success paths; every failure path stops the session
                        // and returns false.
                        if (loginrsp == null) {
                            LOG.warn("loginIM JIMSession respense == null");
                        } else {
                            LOG.info("loginIM JIMSession respense result = " + loginrsp.getResult());
                        }
                        if (loginrsp != null && loginrsp.getResult() == 0) {
                            LOG.info("loginIM login OK");
                            isLoggedIn = true;

                            // Whichever of onLocalSuccess, onSuccess or onFailure fires first sets
                            // loginCallback to null, so one login() call notifies its caller at
                            // most once.
                            if (IMServiceMaster.this.loginCallback != null && !hasLoggedInOnce) {
                                LOG.info("loginIM callback success");
                                IMServiceMaster.this.loginCallback.onSuccess();
                                IMServiceMaster.this.loginCallback = null;
                            }

                            // Ticks still pending after this find isLoggedIn true and only call
                            // stopTimer again.
                            stopTimer();
                            if (hasLoggedInOnce) {
                                LOG.info("loginIM reLogin success");
                                onReLogin();
                            } else {
                                hasLoggedInOnce = true;
                                LOG.info("loginIM login success");
                                onFirstLogin();
                            }
                            return true;

                        } else {
                            //online or interface error
                            if (loginrsp != null && (loginrsp.getResult() == 1001 || loginrsp.getResult() == 1002)) {
                                LOG.warn("loginIM error online or interface");

                                // For these two codes a local login is treated as a success and
                                // follows the same first-login or relogin path; a non-local login
                                // falls through to the failure handling below.
                                if (isLocalLogin) {
                                    isLoggedIn = true;

                                    if (IMServiceMaster.this.loginCallback != null && !hasLoggedInOnce) {
                                        LOG.info("loginIM callback onSuccess");
                                        IMServiceMaster.this.loginCallback.onSuccess();
                                        IMServiceMaster.this.loginCallback = null;
                                    }

                                    stopTimer();
                                    if (hasLoggedInOnce) {
                                        onReLogin();
                                    } else {
                                        hasLoggedInOnce = true;
                                        onFirstLogin();
                                    }
                                    LOG.info("loginIM localLogin success");
                                    return true;
                                }
                            }

                            // On failure the anchor live is stopped, the user is logged out, the
                            // timer is stopped and the session is ended, before the caller is told
                            // anything.
                            getTitleManager().stopAnchorLive();
                            getUserManager().logout();
                            stopTimer();

                            if (loginrsp == null) {
                                stopSession("loginIM JIMSession respense == null");
                            } else {
                                stopSession("loginIM JIMSession respense result = " + loginrsp.getResult());
                            }

                            // If this session had already succeeded, the flag is only cleared and
                            // the caller gets no callback; otherwise onFailure receives the server
                            // result, or -1 when no response arrived.
                            if (isLoggedIn) {
                                isLoggedIn = false;
                            } else if (IMServiceMaster.this.loginCallback != null) {
                                LOG.warn("loginIM callback login failure");
                                IMServiceMaster.this.loginCallback.onFailure(loginrsp != null ? loginrsp.getResult() : -1);
                                IMServiceMaster.this.loginCallback = null;
                            }

                            LOG.warn("loginIM login failure");
                            onLoginFailed();

                            // These three result codes also report a kickout and show the
                            // multiple-login dialog; any other failure code is only logged.
                            if (loginrsp != null && (loginrsp.getResult() == 16
                                    || loginrsp.getResult() == 4
                                    || loginrsp.getResult() == 9)) {
                                LOG.verbose("loginIM multiple login");
                                EventReporter.reportUserKickout(DeviceInfo2.getUniqueId(getApplicationContext()));
                                AccountDialogHelper.showMultipleLoginDialog();
                            } else {
                                LOG.warn("loginIM 未知错误");
                            }
                            return false;
                        }
                    }

                    @Override
                    public MessageLogin.LoginByTokenReq GetLoginReq() {
                        // The request is built from LoginManager's current user id and token each
                        // time the session asks for it, with this device's unique id and version
                        // name.
                        MessageLogin.LoginByTokenReq.Builder req = MessageLogin.LoginByTokenReq.newBuilder();

                        req.setUserid(getUserManager().getUserId2());
                        req.setPcid(DeviceInfo2.getUniqueId(getApplicationContext()));
                        req.setLoginToken(getUserManager().getTokenId());
                        req.setAppType("VVLIVE_ANDROID");
                        req.setState(MessageCommon.UserStatus.UserStatus_mobile_online);
                        req.setVersion(DeviceInfo2.getVersionName(getApplicationContext()));
                        return req.build();
                    }

                    @Override
                    public void onProtobufError(int operate) {
                        EventReporter.reportImGpbParserError(operate);
                    }
                });

        // A local login reports onLocalSuccess and runs prepareLogin right away, without waiting
        // for OnLogin.
        if (isLocalLogin) {
            if (this.loginCallback != null) {
                LOG.info("loginIM callback localLogin success");
                this.loginCallback.onLocalSuccess();
                this.loginCallback = null;
            }
            LOG.info("loginIM localLogin success");
            prepareLogin();
        }
    }

    /**
     * 关闭session并指空
     */
    private void stopSession(String operate) {
        // Does nothing to a null session, so it is safe to call repeatedly; operate is used only
        // in the log line.
        if (session != null) {
            LOG.verbose("loginIM IMSession Stop");
            session.Stop();
            session = null;
        }
        LOG.verbose(operate + " stopSession");
    }

    public JIMSession getSession() {
        return session;
    }

    /**
     * Returns null and logs which part was missing, while requireCommandCenter throws for the same
     * two cases.
     */
    public IMCommandCenter getCommandCenter() {
        IMCommandCenter mIMCommandCenter = null;
        if (session == null) {
            LOG.info("IMServiceMaster====>mIMSession is null");
        } else {
            if (session.GetCommandCenter() == null) {
                LOG.info("IMServiceMaster====>mIMSession.GetCommandCenter() result is null");
            } else {
                mIMCommandCenter = session.GetCommandCenter();
            }
        }
        return mIMCommandCenter;
    }

    public IMCommandCenter requireCommandCenter() {
        if (session == null) {
            throw new RuntimeException("IMServiceMaster====>mIMSession is null");
        }
        if (session.GetCommandCenter() == null) {
            throw new RuntimeException("IMServiceMaster====>mIMSession.GetCommandCenter() result is null");
        }
        return session.GetCommandCenter();
    }

    public long getLoginUserId() {
        return loginUserId;
    }

    public void onEventMainThread(LogoutEvent event) {
        // A logout before any success leaves the session and the timer running.
        if (isLoggedIn) {
            onLogout();

            stopSession("IMServiceMaster====>call logout()");
            hasLoggedInOnce = false;
            isLoggedIn = false;
        }
    }

    /**
     * 登陆超时计数，满10次后按登陆失败处理
     */
    public void onEventMainThread(TimeoutEvent event) {
        // A tick that arrives after success just stops the timer.
        if (isLoggedIn) {
            LOG.info("loginIM timeOutAgain stopTimer");
            stopTimer();
        } else {
            // Trace: each tick adds one, so the 10th tick, about 10 s after startTimer, stops the
            // timer and session, runs onLoginFailed, calls onFailure(-1) and opens the main
            // activity on top.
            timeoutCount++;
            if (timeoutCount >= 10) {
                isLoggedIn = false;
                stopTimer();

                stopSession("loginIM login timeOut");
                LOG.warn("loginIM login failure");
                onLoginFailed();

                if (loginCallback != null) {
                    LOG.warn("loginIM callback login failure");
                    loginCallback.onFailure(-1);
                    loginCallback = null;
                }

                AppCore.getInstance().openMainActivityTop();
            }
        }
    }

    /**
     * onLocalSuccess fires for a local login, onSuccess for the first server success, and
     * onFailure with the server result or -1 for a timeout or a missing response.
     */
    public interface LoginCallback {
        void onLocalSuccess();

        void onSuccess();

        void onFailure(int code);
    }
}
