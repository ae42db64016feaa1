/*
 * Backs the user-info dialog shown for one target user inside a live room. loadUserInfo fetches
 * the target's profile, family logo and top fans into fields. It then posts handler messages, so
 * the state view and the profile view are drawn in queue order. The other public methods are user
 * actions: report, kick, mute, role toggles, follow and opening the family list. Each action reads
 * those same fields and the room controller, so most of them expect a successful load to have run
 * first.
 */
package com.vv51.vvlive.ui.fans;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.family.FamilyListDialog;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

/**
 * The view and userDialog fields hold the same UserInfoDialog object. Calls through view render
 * content; userDialog is used only to dismiss the dialog before the family list opens.
 */
public class UserManagePresenter implements ShowContract.Presenter {
    /**
     * Used for the reply checks in the mute and manage actions, and to clear replies after the
     * anchor is followed. Only clickAttention checks it for null before use.
     */
    protected ReplyCallback showCallback;
    private ShowContract.View2 view;
    private ContactMaster followService;
    private MasterApiClient protoService;
    /**
     * Assigned only in loadUserInfo's success path and null before that. showKickDialog,
     * showManageDialog and the non-mute branch of applyManageAction dereference it directly, so
     * they expect a load to have completed.
     */
    private UserInfo userInfo;
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());
    private NormalDialog reportDialog;
    private NormalDialog forbidTalkDialog;
    private NormalDialog kickDialog;
    private UserInfoDialog userDialog;
    private FragmentActivity activity;
    /**
     * Parsed with Long.valueOf at each use, so it must hold a decimal number. A non-numeric value
     * makes Long.valueOf throw NumberFormatException.
     */
    private String targetUserId;
    /**
     * Both flags start false and are read only in dispatchUserState. For a user who is neither
     * self nor anchor, the manage state is posted only while both are false.
     */
    private boolean pending = false;
    private boolean loaded;
    /**
     * Passed to every state-rendering call. It stays null until a load succeeds.
     */
    private Integer familyLogo = null;
    /**
     * Only the first entry is shown, as the MVP portrait. Null or empty hides the MVP slot.
     */
    private List<SendTicket> topFans;
    private boolean fromFamily;

    /**
     * Created with the no-Looper constructor, so it binds to the Looper of the thread that builds
     * the presenter. Rendering posted here runs on that thread in FIFO order. Returning true marks
     * each message as handled.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 1 and 2 show the manage state, 3 and 5 the viewer state, and 6 the no-forbid
            // state. Code 4 re-runs dispatchUserState and code 7 fills in the profile fields.
            switch (msg.what) {
                case 1:
                    view.showManageState(userInfo, familyLogo);
                    break;
                case 2:
                    view.showManageState(userInfo, familyLogo);
                    break;
                case 3:
                    view.showViewerState(familyLogo);
                    break;
                case 4://加载用户状态信息
                    dispatchUserState();
                    break;
                case 5:
                    view.showViewerState(familyLogo);
                    break;
                case 6:
                    view.showNoForbidState(familyLogo);
                    break;
                case 7:
                    bindUserInfo();
                    break;
            }
            return true;
        }
    });

    /**
     * The contact and API services are fetched once here. The room controller is not cached and is
     * looked up on every use.
     */
    public UserManagePresenter(FragmentActivity activity, UserInfoDialog userDialog, String targetUserId, boolean fromFamily, ReplyCallback callback) {
        this.activity = activity;
        this.userDialog = userDialog;
        this.targetUserId = targetUserId;
        this.view = userDialog;
        this.fromFamily = fromFamily;
        followService = AppCore.getInstance().getAppComponent().getContactMaster();
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.showCallback = callback;
    }

    /**
     * Looked up on each call, so the user ID, anchor ID, live ID and modes reflect the room as it
     * is at call time.
     */
    private RoomController getRoomSession() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void start() {
    }

    /**
     * Runs from message 7, after the state message has been queued ahead of it. The profile fields
     * are filled only when userInfo is set, but the MVP part always runs.
     */
    private void bindUserInfo() {
        if (userInfo != null) {
            view.showSendGold(userInfo.getSendSize());
            view.showDesc(userInfo.getDescription());
            view.showLocation(userInfo.getHometown());

            view.showUserInfo(userInfo);
            view.showLevelInfo(userInfo);
            view.showMedals(userInfo);
        }

        // For example, with three top fans only index 0's image is shown; with a null or empty
        // list the slot is hidden.
        if (topFans == null || topFans.size() == 0) {
            //头像设为空
            view.hideMvp();
        } else {
            view.showMvpPortrait(topFans.get(0).getUserImg());
        }
    }

    /**
     * Does nothing when TextFormat.isEmpty reports userId empty. The request carries the room's
     * anchor ID and live ID, so the server answers in the context of the current room.
     */
    @Override
    public void loadUserInfo(final String userId) {
        if (!TextFormat.isEmpty(userId)) {
            protoService.requestUserInfoInRoom(Long.valueOf(userId), getRoomSession().getAnchorUserId(), getRoomSession().getLiveId(), new MasterApiClient.UserInfoCallback() {
                // The client delivers the result only while this returns true, so no rendering is
                // attempted after the dialog is gone.
                @Override
                public boolean IsCallable() {
                    return view.isAlive();
                }

                @Override
                public void onResult(GetUserInfoRsp rsp) {
                    // Result 0 is success. Any other code goes to NetErrorHandler's default
                    // message and leaves the fields unchanged.
                    if (rsp.result == 0) {
                        logger.info("reqUserInfo-->GetUserInfo-->success");

                        // A success response without user info changes nothing and posts nothing.
                        if (rsp.getUserInfo() != null) {
                            userInfo = rsp.getUserInfo();
                            familyLogo = rsp.getFamilyLogo();
                            topFans = rsp.getTopFansList();
                            // The state message is queued before message 7, so the state renders
                            // before bindUserInfo runs. checkVipNotice calls the view directly
                            // instead of going through the handler.
                            sendStateMessage();
                            handler.sendEmptyMessage(7);
                            checkVipNotice();
                        }

                    } else {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int errorType, int errorCode, Throwable e) {
                    logger.warn("reqUserInfo-->GetUserInfo-->OnError--->" + errorType);
                    return false;
                }
            });
        }
    }

    /**
     * 判断是不是VIP
     */
    private void checkVipNotice() {
        // The nobles background appears only when the target has the privilege and the logged-in
        // user does not. Both calls share the anchor-mode and VcManager conditions, which test the
        // logged-in user, so in anchor mode neither call returns true and nothing is shown.
        if (this.hasVipPrivilege(userInfo.getVip()) && !hasVipPrivilege(getLoginUser().getVip())) {
            view.showNoblesBg();
        }
    }

    /**
     * 用户是否有VIP特权
     *
     * @param vipsLevel 为null或空数组，即非VIP
     */
    private boolean hasVipPrivilege(int[] vipsLevel) {
        // Only index 0 is checked. For {5, 9}, isVipRole(5) decides the role part; null or empty
        // yields false. The last two conditions test the room mode and the logged-in user, not the
        // user whose levels are passed in.
        return vipsLevel != null && vipsLevel.length >= 1
                && getPermissionChecker().isVipRole(vipsLevel[0])
                && !getRoomSession().isAnchorMode()//主播模式无VIP
                && !VcManager.getInstance().hasUserId(getLoginUser().getUserID());//连麦去除VIP
    }

    /**
     * 举报用户
     */
    private void reportUser() {
        // Reports targetUserId. On result 0 a thanks toast is shown; any other code goes to
        // NetErrorHandler.
        protoService.reportUser(Long.valueOf(targetUserId), null, 1, new MasterApiClient.ReportUserCallback() {
            @Override
            public boolean IsCallable() {
                // Result handling follows view.isAlive().
                return view.isAlive();
            }

            @Override
            public void onUserReported(VVProtoRsp rsp) {
                if (rsp.result == 0) {
                    logger.info("reqReportData-->GetReportUserUrl-->success");
                    ToastHelper.getInstance().showToastRes(R.string.thanks_report);
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable e) {
                logger.warn("reqReportData-->GetReportUserUrl-->OnError---->" + errorType);
                return false;
            }
        });
    }

    @Override
    public void showReportDialog() {
        // Any earlier report dialog is dismissed and dropped first, so only one instance is
        // referenced at a time.
        if (reportDialog != null) {
            reportDialog.dismiss();
            reportDialog = null;
        }
        reportDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title),
                activity.getString(R.string.sure_report_user), 3);
        reportDialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
            @Override
            public void onConfirm(NormalDialog normalDialog) {
                logger.info("showReportDialog-->confirm");
                // Connectivity is checked again on confirm because it may change while the dialog
                // is open. The dialog is dismissed on both paths, and the report is sent only when
                // the network is up.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    normalDialog.dismiss();
                    return;
                } else {
                    normalDialog.dismiss();
                    reportUser();
                }
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                logger.info("showReportDialog-->cancel");
                normalDialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "NormalDialog");
    }

    /**
     * 踢人
     *
     * @param isForever true表示永久踢人
     */
    private void showKickDialog(boolean isForever) {
        // The message is built with String.format on the target's nickname, so userInfo must
        // already be loaded. Any older kick dialog is dismissed first, just like the report
        // dialog.
        if (kickDialog != null) {
            kickDialog.dismiss();
            kickDialog = null;
        }
        String strMsg;
        if (isForever) {
            strMsg = String.format(ViewResourceUtil.getStringById(R.string.sure_kick_forever_user), userInfo.getNickName());
        } else {
            strMsg = String.format(ViewResourceUtil.getStringById(R.string.sure_kick_user), userInfo.getNickName());
        }
        // A final copy of the flag is kept for the anonymous listener, which reads it when the
        // user confirms.
        final boolean forever = isForever;
        kickDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title),
                strMsg, 3);
        kickDialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {

            @Override
            public void onConfirm(NormalDialog normalDialog) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    normalDialog.dismiss();
                    return;
                } else {
                    normalDialog.dismiss();

                    // The kicker is the room's current user ID. The only difference between the
                    // two calls is the final flag, which is true for a permanent kick.
                    if (forever)
                        getRoomSession().sendKickoutReq(getRoomSession().getUserId(), Long.valueOf(targetUserId), true);
                    else
                        getRoomSession().sendKickoutReq(getRoomSession().getUserId(), Long.valueOf(targetUserId), false);
                }
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "KickDialog");
    }

    /**
     * 显示踢人出房间对话框
     */
    @Override
    public void showKickOutDialog() {
        // Builds a bottom sheet with up to two items. The temporary kick is always listed. The
        // permanent kick is listed only when checkTypeSeven passes for the logged-in user against
        // the target. Each item re-checks the network and then opens the confirm dialog from
        // showKickDialog.
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {

            @Override
            public void onCancel() {
                logger.info("showManageDialog-->click-->cancel");
            }

            @Override
            public void onItemClick(BottomItemDialog dialog, int itemResId, String itemName) {
                switch (itemResId) {
                    case R.id.rl_set_kick:
                        logger.info("showManageDialog-->click-->rl_set_manage");
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                            dialog.dismiss();
                            return;
                        } else {
                            showKickDialog(false);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.rl_set_forever_kick:
                        logger.info("showManageDialog-->click-->rl_forbid_talk");
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                            dialog.dismiss();
                            return;
                        } else {
                            showKickDialog(true);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        });

        dialog.addItem(R.id.rl_set_kick, activity.getString(R.string.room_roomuser_kick_out));
        if (getPermissionChecker().checkTypeSeven(this.getLoginUser(), userInfo)) {
            dialog.addItem(R.id.rl_set_forever_kick, activity.getString(R.string.kick_forever));
        }
        dialog.show(activity.getSupportFragmentManager(), "KickOutDialog");

    }

    /**
     * 获取登录用户
     */
    private UserInfo getLoginUser() {
        // Returns the logged-in user from the login manager at call time. Permission checks
        // compare this user against userInfo.
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    @Override
    public void applyManageAction(String action) {
        // With no network, only a toast is shown and no permission check runs.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }

        // The literal 禁言 selects the mute path, gated by checkTypeOne. Any other action is gated
        // by checkTypeTwo and then by showCallback.isReplyOwner; a false result shows
        // operate_failed.
        if (action.equals("禁言")) {
            if (getPermissionChecker().checkTypeOne(getLoginUser(), userInfo)) {
                applyForbidTalk(action);
            } else {
                ToastHelper.getInstance().showToastRes(R.string.noauthority_operate_failed);
            }
        } else {
            if (!getPermissionChecker().checkTypeTwo(getLoginUser(), userInfo)) {
                ToastHelper.getInstance().showToastRes(R.string.noauthority_operate_failed);
                return;
            }
            if (!showCallback.isReplyOwner(Long.valueOf(targetUserId), userInfo.getNickName())) {
                ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                return;
            }
        }
    }

    /**
     * 取消弹出框
     */
    @Override
    public void dismissDialogs() {
        // A dialog is dismissed and its field cleared only when it is added, not being removed and
        // not hidden. A dialog in any other state keeps its reference.
        if (reportDialog != null && reportDialog.isAdded() && !reportDialog.isRemoving() && !reportDialog.isHidden()) {
            reportDialog.dismiss();
            reportDialog = null;
        }
        if (forbidTalkDialog != null && forbidTalkDialog.isAdded() && !forbidTalkDialog.isRemoving() && !forbidTalkDialog.isHidden()) {
            forbidTalkDialog.dismiss();
            forbidTalkDialog = null;
        }
        if (kickDialog != null && kickDialog.isAdded() && !kickDialog.isRemoving() && !kickDialog.isHidden()) {
            kickDialog.dismiss();
            kickDialog = null;
        }

    }

    @Override
    public void showFamilyDialog() {
        // The user dialog is closed first. An existing fragment tagged FamilyDialog is reused;
        // only when none exists is a new one made with fromFamily. The isAdded check avoids adding
        // the same fragment twice, which FragmentManager rejects with an IllegalStateException.
        userDialog.dismiss();
        FamilyListDialog dialog = (FamilyListDialog) activity.getSupportFragmentManager().findFragmentByTag("FamilyDialog");
        if (dialog == null) {
            if (fromFamily) {
                dialog = FamilyListDialog.newInstance(Long.valueOf(targetUserId).longValue(), true);
            } else {
                dialog = FamilyListDialog.newInstance(Long.valueOf(targetUserId).longValue(), false);
            }
        }
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), "FamilyDialog");
        }
    }

    private AuthorityManager getPermissionChecker() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    @Override
    public void showManageDialog() {
        // Builds up to three toggle items, in the order room control, manage, then guest. Each
        // item is gated by checkAccessPair with its own code: 19, 18 and 17.
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onCancel() {
                logger.info("showManageDialog-->click-->cancel");
            }

            @Override
            public void onItemClick(BottomItemDialog dialog, int itemResId, String itemName) {
                switch (itemResId) {
                    case R.id.rl_set_guest:
                        logger.info("showManageDialog-->click-->rl_forbid_talk");
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                            dialog.dismiss();
                            return;
                        } else {
                            // The target's family value picks the direction. If it equals 1001 the
                            // request is sent with false, otherwise with true; the labels added
                            // below follow the same test.
                            if (userInfo.getFamily() == 1001) {
                                getRoomSession().sendJiabinReq(getRoomSession().getUserId(), userInfo.getUserID(), false);
                            } else {
                                getRoomSession().sendJiabinReq(getRoomSession().getUserId(), userInfo.getUserID(), true);
                            }
                            dialog.dismiss();
                        }
                        break;
                    case R.id.rl_set_manage:
                        logger.info("showManageDialog-->click-->rl_manage_list");
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                            dialog.dismiss();
                            return;
                        } else {
                            // A family value of 1002 sends the delete-admin request; any other
                            // value sends add-admin. For example, family 1002 gives the
                            // delete_manage label and, on click, sendDeleteAdminReq.
                            if (userInfo.getFamily() == 1002) {
                                getRoomSession().sendDeleteAdminReq(userInfo.getUserID(), userInfo.getNickName());
                            } else {
                                getRoomSession().sendAddAdminReq(userInfo.getUserID(), userInfo.getNickName());
                            }
                            dialog.dismiss();
                        }
                        break;
                    case R.id.rl_set_room_control:
                        logger.info("showManageDialog-->click-->rl_set_manage");
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                            dialog.dismiss();
                            return;
                        } else {
                            // A family value of 1003 sends false and any other value sends true.
                            // This mirrors the 设为场控 / 取消场控 labels chosen below.
                            if (userInfo.getFamily() == 1003) {
                                getRoomSession().sendChangkongReq(getRoomSession().getUserId(), userInfo.getUserID(), false);
                            } else {
                                getRoomSession().sendChangkongReq(getRoomSession().getUserId(), userInfo.getUserID(), true);
                            }
                            dialog.dismiss();
                        }
                        break;
                }

            }
        });

        // The family value is read here to pick the labels, and read again from userInfo when an
        // item is clicked.
        int family = userInfo.getFamily();
        UserInfo user = this.getLoginUser();

        if (family != 1003) {
            if (getPermissionChecker().checkAccessPair(19, user, userInfo)) {
                dialog.addItem(R.id.rl_set_room_control, "设为场控");
            }
        } else {
            if (getPermissionChecker().checkAccessPair(19, user, userInfo)) {
                dialog.addItem(R.id.rl_set_room_control, "取消场控");
            }
        }


        if (family == 1002) {
            if (getPermissionChecker().checkAccessPair(18, user, userInfo)) {
                dialog.addItem(R.id.rl_set_manage, activity.getString(R.string.delete_manage));
            }
        } else {
            if (getPermissionChecker().checkAccessPair(18, user, userInfo)) {
                dialog.addItem(R.id.rl_set_manage, activity.getString(R.string.set_manage));
            }
        }


        if (family != 1001) {
            if (getPermissionChecker().checkAccessPair(17, user, userInfo)) {
                dialog.addItem(R.id.rl_set_guest, "设为嘉宾");
            }
        } else {
            if (getPermissionChecker().checkAccessPair(17, user, userInfo)) {
                dialog.addItem(R.id.rl_set_guest, "取消嘉宾");
            }
        }

        dialog.show(activity.getSupportFragmentManager(), "showManageDialog");
    }

    // 申请禁言
    private void applyForbidTalk(String itemName) {
        if (itemName != null) {
            if (itemName.equals("禁言")) {
                // Any earlier mute dialog is dismissed and dropped first, so only one instance is
                // referenced.
                if (forbidTalkDialog != null) {
                    forbidTalkDialog.dismiss();
                    forbidTalkDialog = null;
                }
                forbidTalkDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title),
                        activity.getString(R.string.sure_forbid_talk_user), 3);
                forbidTalkDialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                    @Override
                    public void onConfirm(NormalDialog normalDialog) {
                        logger.info("showForbidTalkDialog-->click_confirm");
                        // The mute event is reported before the dialog closes. After that,
                        // isReplyPending is asked only when userInfo has a non-empty nickname, and
                        // a false result shows forbid_talk_failed.
                        EventReporter.reportRoomForbidenTalk(getRoomSession().getUserId(), Long.valueOf(targetUserId));
                        normalDialog.dismiss();
                        if (userInfo != null && !TextFormat.isEmpty(userInfo.getNickName())) {
                            if (!showCallback.isReplyPending(Long.valueOf(targetUserId), userInfo.getNickName())) {
                                ToastHelper.getInstance().showToastRes(R.string.forbid_talk_failed);
                            }
                        }
                    }

                    @Override
                    public void onCancel(NormalDialog normalDialog) {
                        logger.info("showForbidTalkDialog-->click_cancel");
                        normalDialog.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "NormalDialog");
            } else {
                if (!showCallback.isReplyOwner(Long.valueOf(targetUserId), userInfo.getNickName())) {
                    ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                    return;
                }
            }
        } else {
            EventReporter.reportRoomUnForbidenTalk(getRoomSession().getUserId(), Long.valueOf(targetUserId));
            if (!showCallback.isReplyOwner(Long.valueOf(targetUserId), userInfo.getNickName())) {
                ToastHelper.getInstance().showToastRes(R.string.operate_failed);
            }
        }
    }

    @Override
    public void cancelPendingLoad() {
        // Removes only queued message 7, so a pending bindUserInfo is cancelled. State messages
        // that are already queued still render.
        handler.removeMessages(7);
    }

    @Override
    public void clickAttention(final Button button) {
        // A button whose text already equals the attentioned string is made unclickable, and no
        // request is sent.
        if (button.getText().toString().equals(activity.getString(R.string.attentioned))) {
            button.setClickable(false);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }

        followService.follow(Long.valueOf(targetUserId), new MasterApiClient.FollowCallback() {
            @Override
            public boolean IsCallable() {
                return view.isAlive();
            }

            @Override
            public void onResult(FollowRsp rsp) {
                // Result code 18 shows the private-setting toast. Result 0 updates the button. Any
                // other code goes to NetErrorHandler.
                if (rsp.result == 18) {
                    ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                } else if (rsp.result == 0) {
                    logger.info("clickAtt-->followed_success");
                    // Both branches set the same text and color on the button; only the toast
                    // differs, depending on the black flag in the response.
                    if (rsp.black) {
                        ToastHelper.getInstance().showToastRes(R.string.solve_blacklist_succeed);
                        button.setText(activity.getString(R.string.attentioned));
                        button.setTextColor(activity.getResources().getColor(R.color.topic_s_text_color));
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.attention_hint_toast);
                        button.setText(activity.getString(R.string.attentioned));
                        button.setTextColor(activity.getResources().getColor(R.color.topic_s_text_color));
                    }

                    // When the followed user is the room's anchor, the view is told and pending
                    // replies are cleared through showCallback, if one is set.
                    if(Long.valueOf(targetUserId) == getRoomSession().getAnchorUserId() ){//主播
                        view.onFollowSucceeded();
                        if(showCallback != null){
                            showCallback.clearReplies();
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable e) {
                logger.warn("clickAtt-->followed_OnError--->" + errorType);
                return false;
            }
        });
    }

    /**
     * The room's own user gets message 3, the viewer state. The anchor gets message 2, the manage
     * state. Anyone else gets message 2 only when not loaded, not pending and the current user is
     * not a manager; otherwise nothing is posted.
     */
    private void dispatchUserState() {
        if (Long.valueOf(targetUserId) == getRoomSession().getUserId()) {//自己状态的显示
            handler.sendEmptyMessage(3);
        } else if (Long.valueOf(targetUserId) == getRoomSession().getAnchorUserId()) {//主播的缺省状态显示
            handler.sendEmptyMessage(2);
        } else {
            if (!loaded && !pending && !getRoomSession().isManager()) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Called after each successful load. Opened from the family list, the room's own user gets
     * message 5 and anyone else message 6, the no-forbid state. Opened elsewhere, self gets
     * message 3 and anyone else message 1. For example, with fromFamily false and a target that is
     * not the room user, the manage state is shown.
     */
    public void sendStateMessage() {
        if (fromFamily) {
            //来自家族
            if (targetUserId.equals(String.valueOf(getRoomSession().getUserId()))) {
                // 来自家族点击到自己
                handler.sendEmptyMessage(5);
            } else {
                handler.sendEmptyMessage(6);
            }
        } else {
            if (Long.valueOf(targetUserId) == getRoomSession().getUserId()) {//自己状态的显示
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
