/*
 * Drives a user info popup in a live room: it fetches the viewed user's details, then offers
 * follow, private chat, report, kick, forbid-talk and role-management actions. requestUserInfo
 * stores the response in shared fields (userInfo, familyLogo, topFansList, isFansLoaded), applies
 * permissions, and posts a message to messageHandler, whose callback calls updateView to push
 * everything into the view. Most actions read userInfo, so they expect that load to have finished
 * first. Actions usually check the network, ask the authority manager for permission, confirm
 * through a dialog, and then send requests through the room controller or the API client.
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
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetAudienceSearchIsManageRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.family.FamilyListDialog;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class UserManagePresenter2 implements FansContract.Presenter {

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * Room-side callback used for forbid-talk and owner replies; a false result from its isReply
     * methods is turned into a failure toast.
     */
    protected ReplyCallback roomManager;
    private FragmentActivity activity;
    private String userId;
    /**
     * Set only by a successful requestUserInfo response that carries user info and null before
     * that; most actions below dereference it, so they assume the load has completed.
     */
    private UserInfo userInfo;
    private UserInfoDialog2 popupDialog;
    private FansContract.View2 view;
    private MasterApiClient protoService;
    /**
     * Copied from the last successful requestUserInfo call; when false, a refreshing update also
     * asks the view to reload the user list.
     */
    private boolean isFansLoaded;

    /**
     * Each dialog is kept so that opening it again first dismisses the earlier instance rather
     * than stacking two.
     */
    private NormalDialog reportDialog;
    private NormalDialog kickDialog;

    private ContactMaster followService;

    /**
     * Top fans from the latest user info response; only the first entry is used, for its image.
     */
    private List<SendTicket> topFansList;

    /**
     * Family logo from the same response, passed with userInfo to the view's control-state
     * methods; null until loaded.
     */
    private Integer familyLogo = null;

    private boolean isPrivateRoom = false;

    /**
     * Registers itself with the view at once and takes the contact and API clients from the app
     * component; no request is sent until requestUserInfo is called.
     */
    public UserManagePresenter2(FragmentActivity activity, UserInfoDialog2 popupDialog, FansContract.View2 view, String userId, ReplyCallback roomManager,boolean isPrivateRoom) {
        this.popupDialog = popupDialog;
        this.activity = activity;
        this.userId = userId;
        this.view = view;
        this.view.setPresenter(this);
        this.followService = AppCore.getInstance().getAppComponent().getContactMaster();
        this.protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.roomManager = roomManager;
        this.isPrivateRoom = isPrivateRoom;
    }

    /**
     * Pushes the loaded userInfo into the view and must run only after userInfo is set, which the
     * handler path ensures. Only isRefresh true with isFansLoaded false reloads the user list:
     * (true, false) reloads, while (true, true) and (false, any) do not.
     */
    private void updateView(boolean isRefresh) {
        view.updateSendNumber(userInfo.getSendSize());
        view.logLifecycle(userInfo.getDescription());
        view.setLocation(userInfo.getHometown());
        view.bindUserInfo(userInfo);
        view.updateLevelBadge(userInfo);

        // A non-empty top fans list supplies the first fan's image as the portrait; a null or
        // empty list ends the view's refresh state instead.
        if (topFansList != null && topFansList.size() != 0) {
            view.setMvpPortrait(topFansList.get(0).getUserImg());
        } else {
            view.finishRefresh();
        }
        view.setUserTitles(userInfo);
        if (isRefresh) {
            if (!isFansLoaded) view.reloadUserList();
        }
    }

    /**
     * Sends the given id together with the room controller's anchor id and live id; Long.valueOf
     * throws NumberFormatException on a non-numeric id. Nothing is requested when
     * TextFormat.isEmpty reports the id empty.
     */
    @Override
    public void requestUserInfo(String userId, final boolean isRefresh, final boolean isFansLoaded) {
        if (!TextFormat.isEmpty(userId)) {
            protoService.requestUserInfoInRoom(Long.valueOf(userId), getUserService().getAnchorUserId(),
                    getUserService().getLiveId(), new MasterApiClient.UserInfoCallback() {
                        @Override
                        public void onResult(GetUserInfoRsp rsp) {
                            // A zero result with no user info changes nothing and shows no error;
                            // a non-zero result goes to the default error handler.
                            if (rsp.result == 0) {
                                logger.info("reqUserInfo-->GetUserInfo-->success");
                                if (rsp.getUserInfo() != null) {
                                    userInfo = rsp.getUserInfo();
                                    familyLogo = rsp.getFamilyLogo();
                                    topFansList = rsp.getTopFansList();
                                    // The qualified name is needed because the isFansLoaded
                                    // parameter shadows the field.
                                    UserManagePresenter2.this.isFansLoaded = isFansLoaded;
                                    // Uses the presenter's own userId field, not the method's
                                    // userId parameter, and compares it with the room controller's
                                    // user id.
                                    applyPermission(Long.valueOf(UserManagePresenter2.this.userId), getUserService().getUserId(), isPrivateRoom);
                                    // Posting instead of calling updateView directly lets onStop
                                    // cancel an update that has not run yet.
                                    if (isRefresh) UserManagePresenter2.this.messageHandler.sendEmptyMessage(1);
                                    else UserManagePresenter2.this.messageHandler.sendEmptyMessage(0);
                                }
                            } else {
                                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                            }
                        }

                        @Override
                        public boolean IsCallable() {
                            // The callable check is handed to the view's hasMore answer.
                            return view.hasMore();
                        }

                        @Override
                        public boolean OnError(int appID, int errorCode, Throwable e) {
                            logger.warn("reqUserInfo-->GetUserInfo-->OnError-->" + appID);
                            // Errors are only logged here; the view is not updated.
                            return false;
                        }
                    });
        }
    }

    // what == 1 also loads the fans list when it has not been loaded yet
    final Handler messageHandler = new Handler(new Handler.Callback() {
        // Created in a field initializer with no Looper argument, so it binds to the Looper of the
        // thread that constructs the presenter, and that thread must have one; response callbacks
        // post here so updateView runs on that thread.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateView(false);
                    break;
                case 1:
                    updateView(true);
                    break;
            }
            // Unknown what values are also reported as handled.
            return true;
        }
    });

    /**
     * Picks one of three view states: a viewed id equal to mid gets the kicked-state view,
     * otherwise a private room gets updateControls, and anything else gets the default controls.
     * Example: uid 5 and mid 5 show the kicked state even in a private room.
     */
    public void applyPermission(long uid, long mid, boolean isPrivateRoom) {
        if (uid == mid)
            view.showKickedState(userInfo, familyLogo);
        else if (isPrivateRoom)
            view.updateControls(userInfo, familyLogo);
        else view.showDefaultControls();
    }

    @Override
    public void onStop() {
        // Drops updates that were posted but not yet handled; a response arriving later still
        // posts a new one.
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
    }

    @Override
    public void openPrivateChat() {
        // Reads the nickname from userInfo, so the user info must already be loaded.
        PrivateChatActivity.startChat(activity, Long.valueOf(userId), 0, userInfo.getNickName(), activity.getClass().getSimpleName());
    }

    /**
     * Logged-in user from the login manager, used as the acting user in the permission checks.
     */
    private UserInfo getCurrentUser() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    @Override
    public void onForbidAction(String type) {



        // The event is reported before the network check, so it is sent even when offline.
        EventReporter.reportRoomManagerOp(getUserService().getLiveId(), getUserService().getAnchorUserId(), Long.valueOf(userId), "forbidmsg");

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }
        // The literal selects a branch gated by checkTypeOne that confirms through a dialog; any
        // other type is gated by checkTypeTwo and goes straight to roomManager.isReplyOwner, where
        // false shows operate_failed.
        if (type.equals("禁言")) {

            if (getPermissionService().checkTypeOne(getCurrentUser(), userInfo)) {
                showForbidTalkDialog(type);
            } else ToastHelper.getInstance().showToastRes(R.string.noauthority_operate_failed);
        } else {
            if (getPermissionService().checkTypeTwo(getCurrentUser(), userInfo)) {
                if (!roomManager.isReplyOwner(Long.valueOf(userId), userInfo.getNickName()))
                    ToastHelper.getInstance().showToastRes(R.string.operate_failed);
            } else ToastHelper.getInstance().showToastRes(R.string.noauthority_operate_failed);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void showReportDialog() {
        // Dismissing and dropping an earlier instance keeps only one report dialog open.
        if (reportDialog != null) {
            reportDialog.dismiss();
            reportDialog = null;
        }
        reportDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title),
                activity.getString(R.string.sure_report_user), 3);
        reportDialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {

            @Override
            public void onConfirm(NormalDialog dialog) {
                logger.info("showReportDialog-->confirm");
                // The dialog closes in both branches; the report request is sent only when the
                // network is available.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    reqReportUser();
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                logger.info("showReportDialog-->cancel");
                dialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "ReportDialog");
    }

    private void showForbidTalkDialog(String type) {
        // With the literal type a confirm dialog comes first; other types report the unforbid
        // event and call isReplyOwner directly, showing operate_failed on false.
        if (type.equals("禁言")) {
            NormalDialog.newInstance("提示","确定要将此人禁言？",3).setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                @Override
                public void onConfirm(NormalDialog dialog) {
                    logger.info("showForbidTalkDialog-->click-->onConfirm");
                    EventReporter.reportRoomForbidenTalk(getUserService().getUserId(), Long.valueOf(userId));
                    // The null check guards this confirm path; a false isReplyPending result shows
                    // forbid_talk_failed.
                    if (userInfo != null && !roomManager.isReplyPending(Long.valueOf(userId), userInfo.getNickName()))
                        ToastHelper.getInstance().showToastRes(R.string.forbid_talk_failed);
                    dialog.dismiss();
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    logger.info("showForbidTalkDialog-->click-->onCancel");
                    dialog.dismiss();
                }
            }).show(activity.getSupportFragmentManager(), "NormalDialog");
        } else {
            EventReporter.reportRoomUnForbidenTalk(getUserService().getUserId(), Long.valueOf(userId));
            if (!roomManager.isReplyOwner(Long.valueOf(userId), userInfo.getNickName()))
                ToastHelper.getInstance().showToastRes(R.string.operate_failed);
        }
    }

    @Override
    public void clickAttention(final Button button) {
        // Follow state is read from the button label: a label equal to the followed text only
        // disables the button and sends nothing.
        if (button.getText().toString().equals(activity.getString(R.string.attentioned))){
            button.setClickable(false);
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        } else {
            followService.follow(Long.valueOf(userId), new MasterApiClient.FollowCallback() {
                @Override
                public void onResult(FollowRsp rsp) {
                    // Result 18 shows private_set_toast; result 0 relabels the button as followed
                    // and recolours it, adding a blacklist toast when rsp.black is set; any other
                    // result goes to the default error handler.
                    if (rsp.result == 18){
                        ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                    }else if(rsp.result==0){

                        if (rsp.black) {
                            ToastHelper.getInstance().showToastRes(R.string.solve_blacklist_succeed);
                            button.setText(activity.getString(R.string.attentioned));
                            button.setTextColor(activity.getResources().getColor(R.color.topic_s_text_color));
                        } else {
                            button.setText(activity.getString(R.string.attentioned));
                            button.setTextColor(activity.getResources().getColor(R.color.topic_s_text_color));
                        }
                    }else{
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }


                @Override
                public boolean IsCallable() {
                    return view.hasMore();
                }

                @Override
                public boolean OnError(int appID, int errorCode, Throwable e) {
                    logger.warn("clickAtt-->followed-->OnError" + appID);
                    return false;
                }
            });
        }
    }

    /**
     * Asks whether useId is a manager in roomId: isUserAdmin 1 hides the forbid button and any
     * other value shows it. A non-zero result leaves the button unchanged and shows the default
     * error.
     */
    public void checkCurrentUserIsManager(final long roomId, final long useId) {
        logger.info("reqCurrentUserIsMgr");
        protoService.getAudienceSearchIsManage(roomId, useId,
                new MasterApiClient.AudienceManageCallback() {

                    @Override
                    public void onAudienceManage(GetAudienceSearchIsManageRsp rsp) {
                        if (rsp.result == 0) {
                            if (rsp.isUserAdmin == 1) {
                                logger.info("current user is manager, not show forbidden button");
                                view.updateForbidButton(false);
                            } else {
                                logger.info("current user is not manager, show forbidden button");
                                view.updateForbidButton(true);
                            }
                        } else {
                            NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                        }
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int appID, int errorCode, Throwable e) {
                        logger.warn("reqCurrentUserIsMgr onerror--->" + appID);
                        return false;
                    }

                });
    }

    @Override
    public void showFamilyDialog() {
        // The user popup is dismissed before the family list opens, so the two are not shown
        // together.
        popupDialog.dismiss();
        FamilyListDialog.newInstance(Long.valueOf(userId), false).show(activity.getSupportFragmentManager(), "FamilyDialog");
    }

    /**
     * Decides the forbid button state; no paging happens here. Equal ids show the kicked state
     * without a request. Otherwise confirmId is checked first, and connectId is checked only if
     * confirmId is a manager, so the button shows only when confirmId is a manager and connectId
     * is not. Example: a manager confirmId and a non-manager connectId end in
     * updateForbidButton(true); a non-manager confirmId gives false without a second request.
     */
    @Override
    public void loadMore(final long roomId,final long confirmId,final long connectId) {
        if (confirmId == connectId) {
            view.showKickedState(userInfo, familyLogo);
        } else {
            protoService.getAudienceSearchIsManage(roomId, confirmId,
                new MasterApiClient.AudienceManageCallback() {

                            @Override
                            public void onAudienceManage(GetAudienceSearchIsManageRsp rsp) {
                                if (rsp.result == 0) {
                                    logger.info("reqLoginUserIsMgr--->success");
                                    if (rsp.isUserAdmin == 1) {
                                        logger.info("connect mic user is manager");
                                        checkCurrentUserIsManager(roomId, connectId);
                                    } else view.updateForbidButton(false);
                                } else {
                                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                                }
                            }

                            @Override
                            public boolean IsCallable() {
                                return true;
                            }

                            @Override
                            public boolean OnError(int appID, int errorCode, Throwable e) {
                                logger.warn("reqIsManageData-->GetAudienceSearchIsManage onerror--->" + appID);
                                return false;
                            }

                });
        }
    }

    private void reqReportUser() {
        // Reports the user held in userId; success shows thanks_report, and any other result goes
        // to the default error handler.
        protoService.reportUser(Long.valueOf(userId), null, 1,
                new MasterApiClient.ReportUserCallback() {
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
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int appID, int errorCode, Throwable e) {
                        logger.warn("reqReportData-->GetReportUserUrl-->OnError---->"
                                + appID);
                        return false;
                    }
                });
    }

    @Override
    public void showKickOutDialog() {
        // The plain kick item is always added; the permanent kick item is added only when
        // checkTypeSeven allows it for the current and viewed users.
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {

            @Override
            public void onItemClick(BottomItemDialog dialog, int id, String message) {
                // Both items follow one pattern: offline shows a toast and closes, while online
                // opens the kick confirmation with isForever matching the item.
                switch (id) {
                case R.id.rl_set_kick:
                    logger.info("showManageDialog-->click-->rl_set_manage");
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                        dialog.dismiss();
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
                    } else {
                        showKickDialog(true);
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onCancel() {
                logger.info("showManageDialog-->click-->cancel");
            }
        });

        dialog.addItem(R.id.rl_set_kick, activity.getString(R.string.room_roomuser_kick_out));
        if (getPermissionService().checkTypeSeven(getCurrentUser(), userInfo)) {
            dialog.addItem(R.id.rl_set_forever_kick, activity.getString(R.string.kick_forever));
        }
        dialog.show(activity.getSupportFragmentManager(), "KickOutDialog");
    }

    /**
     * Authority manager taken from the app component on each call.
     */
    private AuthorityManager getPermissionService() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    /**
     * Builds the confirmation text by formatting the viewed user's nickname into the permanent or
     * temporary kick string, so userInfo must be loaded.
     */
    private void showKickDialog(final boolean isForever) {
        // An earlier kick dialog is dismissed first so that only one stays open.
        if (kickDialog != null) {
            kickDialog.dismiss();
            kickDialog = null;
        }
        String message;
        if (isForever)
            message = String.format(ViewResourceUtil.getStringById(R.string.sure_kick_forever_user), userInfo.getNickName());
        else
            message = String.format(ViewResourceUtil.getStringById(R.string.sure_kick_user), userInfo.getNickName());
        kickDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title), message, 3);
        kickDialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
            @Override
            public void onConfirm(NormalDialog dialog) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // Both calls send the room controller's user id and the viewed id; the final
                    // flag carries isForever.
                    if (isForever) {
                        getUserService().sendKickoutReq(getUserService().getUserId(),
                                Long.valueOf(userId), true);
                    } else {
                        getUserService().sendKickoutReq(getUserService().getUserId(),
                                Long.valueOf(userId),
                                false);
                    }
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "KickDialog");
    }

    @Override
    public void showManageDialog() {
        // Offers up to three role toggles. Each item appears only when checkAccessPair passes with
        // its code for the current and viewed users, and its label depends on whether the viewed
        // user's family already equals that role's value.
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {

            @Override
            public void onItemClick(BottomItemDialog dialog, int id, String message) {
                switch (id) {
                case R.id.rl_set_guest:
                    logger.info("showManageDialog-->click-->rl_forbid_talk");
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                        dialog.dismiss();
                    } else {
                        // A family of 1001 sends false and any other value sends true, so the item
                        // toggles against the current value.
                        if (userInfo.getFamily() == 1001) {
                            getUserService()
                                    .sendJiabinReq(getUserService().getUserId(), userInfo
                                                    .getUserID(),
                                            false);
                        } else {
                            getUserService()
                                    .sendJiabinReq(getUserService().getUserId(), userInfo.getUserID(), true);
                        }
                        dialog.dismiss();
                    }
                    break;
                case R.id.rl_set_manage:
                    logger.info("showManageDialog-->click-->rl_manage_list");
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                        dialog.dismiss();
                    } else {
                        // 1002 sends a delete-admin request and anything else an add-admin
                        // request, both with the viewed user's id and nickname.
                        if (userInfo.getFamily() == 1002) {
                            getUserService().sendDeleteAdminReq(userInfo.getUserID(), userInfo.getNickName());
                        } else {
                            getUserService().sendAddAdminReq(userInfo.getUserID(), userInfo.getNickName());
                        }
                        dialog.dismiss();
                    }
                    break;
                case R.id.rl_set_room_control:
                    logger.info("showManageDialog-->click-->rl_set_manage");
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                        dialog.dismiss();
                    } else {
                        // Same toggle as the guest item: 1003 sends false and other values send
                        // true.
                        if (userInfo.getFamily() == 1003) {
                            getUserService().sendChangkongReq(getUserService().getUserId(), userInfo.getUserID(), false);
                        } else {
                            getUserService().sendChangkongReq(getUserService().getUserId(), userInfo.getUserID(), true);
                        }
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onCancel() {
                logger.info("showManageDialog-->click-->cancel");
            }

        });

        // family 1001: guest, 1002: manager, 1003: room control
        int userFamily = userInfo.getFamily();
        // Items are added in this order: room control, manager, guest. Each if/else pair runs the
        // same permission check and differs only in the label; for example, family 1002 with check
        // 18 passing adds the delete-manager label.
        UserInfo current = getCurrentUser();
        if (userFamily == 1003) {
            if (getPermissionService().checkAccessPair(19, current, userInfo)) {
                dialog.addItem(R.id.rl_set_room_control, "取消场控");
            }
        } else {
            if (getPermissionService().checkAccessPair(19, current, userInfo)) {
                dialog.addItem(R.id.rl_set_room_control, "设为场控");
            }
        }
        if (userFamily == 1002) {
            if (getPermissionService().checkAccessPair(18, current, userInfo))
                dialog.addItem(R.id.rl_set_manage, activity.getString(R.string.delete_manage));
        } else {
            if (getPermissionService().checkAccessPair(18, current, userInfo))
                dialog.addItem(R.id.rl_set_manage, activity.getString(R.string.set_manage));
        }
        if (userFamily == 1001) {
            if (getPermissionService().checkAccessPair(17, current, userInfo))
                dialog.addItem(R.id.rl_set_guest, "取消嘉宾");
        } else {
            if (getPermissionService().checkAccessPair(17, current, userInfo))
                dialog.addItem(R.id.rl_set_guest, "设为嘉宾");
        }
        dialog.show(activity.getSupportFragmentManager(), "showManageDialog");
    }


    /**
     * Room controller from the app component, used for the ids and for the kick and role requests.
     */
    private RoomController getUserService() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
