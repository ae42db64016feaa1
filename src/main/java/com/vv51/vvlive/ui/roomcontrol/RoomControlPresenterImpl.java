/*
 * Loads the member list that matches the type code (1, 3 or 4) from the master API, using the live
 * id and anchor user id read from the room controller at construction. It keeps the result in
 * users and hands it to the view on the handler's thread. Loss of network or a request error
 * switches the view to its retry state. A long press on a row opens a one-item bottom menu whose
 * action sends the matching removal request through the room controller, or for type 3 goes
 * through the reply callback; RoomControlDialog reloads when the response event arrives.
 */
package com.vv51.vvlive.ui.roomcontrol;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.ui.show.ReplyCallback;

import java.util.ArrayList;
import java.util.List;

public class RoomControlPresenterImpl implements RoomControlContract.RoomControlPresenter {

    private Logger2 log;
    private RoomControlContract.RoomControlView view;
    /**
     * Bound to the constructing thread's looper; used only to post showList back to that thread.
     */
    private Handler handler;
    private FragmentActivityRoot activity;
    private MasterApiClient api;
    /**
     * Latest successful list, created by the first successful response and reused afterwards;
     * showDeleteDialog indexes it by the row position from the view.
     */
    private List<UserInfo> users;
    private int type = 1;
    private long roomId;
    /**
     * User id of the row whose menu was opened most recently.
     */
    private long selectedUserId;
    private long ownerId;
    /**
     * The room control dialog that close() dismisses; view is the same object seen through the
     * contract type.
     */
    private RoomControlDialog dialog;
    private ReplyCallback replyCallback;

    public RoomControlPresenterImpl(RoomControlDialog dialog,
                                    FragmentActivityRoot activity,
                                    RoomControlContract.RoomControlView view,
                                    int type,
                                    ReplyCallback replyCallback) {
        log = Logger2.getLogger(getClass().getName());
        // Returning true swallows plain messages, but posted Runnables still run, because Handler
        // runs a message's Runnable without consulting the callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                return true;
            }
        });
        this.dialog = dialog;
        this.activity = activity;
        this.view = view;
        this.type = type;
        this.api = AppCore.getInstance().getAppComponent().getMasterApiClient();
        RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
        // Room and anchor ids are read only once, so every later request uses the values current
        // at construction.
        this.roomId = roomController.getLiveId();
        this.ownerId = roomController.getAnchorUserId();
        this.replyCallback = replyCallback;
    }

    @Override
    public void start() {

    }

    @Override
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadData() {
        // Without a network no request is made and the view shows its retry overlay, whose tap
        // calls loadData again; types other than 1, 3 or 4 do nothing.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showRetry(true);
        } else {
            if (type == 1) {//管理列表
                loadManageList();
            } else if (type == 3) {//禁言列表
                loadGabList();
            } else if (type == 4) {//踢人列表
                loadKickList();
            }
        }
    }

    /**
     * Management list loader; the gag and kick loaders below follow the same flow against their
     * own endpoints.
     */
    private void loadManageList() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showRetry(true);
        } else {

            api.loadLiveControlList(roomId, ownerId, new MasterApiClient.ControlListCallback() {
                @Override
                public void onLiveManageListsRsp(GetLiveManageListsRsp resp) {
                    // result 0 is success; users is cleared even when userInfos is null or empty,
                    // so the view then shows its empty state.
                    if (resp.result == 0) {
                        log.info("reqListData--GetLiveControlListUrl--->Success");
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        users.clear();
                        if (resp.userInfos != null && resp.userInfos.size() > 0) {
                            users.addAll(resp.userInfos);
                        }
                        // showList is posted to the handler's thread instead of running inside
                        // this callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.showList(users);
                            }
                        });
                    } else {
                        // On a non-zero result a default error is shown and the current list stays
                        // as it was.
                        NetErrorHandler.showRequestErrorDefault(resp.result, 0);
                    }
                }

                @Override
                public boolean OnError(final int error, int url, Throwable cause) {
                    log.info("reqListData--GetLiveControlListUrl--->OnError--->" + error);
                    // Transport errors switch the view to its retry overlay.
                    view.showRetry(true);
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    private void loadGabList() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showRetry(true);
        } else {
            api.loadLiveGagList(roomId, ownerId, new MasterApiClient.GagListCallback() {
                @Override
                public void onLiveManageListsRsp(GetLiveManageListsRsp resp) {
                    if (resp.result == 0) {
                        log.info("reqListData--GetLiveGabListUrl--->Success");
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        users.clear();
                        if (resp.userInfos != null && resp.userInfos.size() > 0) {
                            users.addAll(resp.userInfos);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.showList(users);
                            }
                        });
                    } else {
                        NetErrorHandler.showRequestErrorDefault(resp.result, 0);
                    }
                }

                @Override
                public boolean OnError(final int error, int url, Throwable cause) {
                    log.info("reqListData--GetLiveGabListUrl--->OnError--->" + error);
                    view.showRetry(true);
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    private void loadKickList() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showRetry(true);
        } else {
            api.loadLiveKickList(roomId, ownerId, new MasterApiClient.KickListCallback() {
                @Override
                public void onLiveManageListsRsp(GetLiveManageListsRsp resp) {
                    if (resp.result == 0) {
                        log.info("reqListData--GetLiveKickListUrl--->Success");
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        users.clear();
                        if (resp.userInfos != null && resp.userInfos.size() > 0) {
                            users.addAll(resp.userInfos);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.showList(users);
                            }
                        });
                    } else {
                        NetErrorHandler.showRequestErrorDefault(resp.result, 0);
                    }
                }

                @Override
                public boolean OnError(final int error, int url, Throwable cause) {
                    log.info("reqListData--GetLiveKickListUrl--->OnError--->" + error);
                    view.showRetry(true);
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }


    @Override
    public void showItemMenu(int position) {
        // Picks the action label for the menu item; type 4 uses the kick-out wording instead of
        // the list title.
        if (type == 1) {//管理列表
            showDeleteDialog(R.string.room_control, position);
        } else if (type == 3) {//禁言列表
            showDeleteDialog(R.string.forbid_talk, position);
        } else if(type == 4){
            showDeleteDialog(R.string.room_roomuser_kick_out, position);
        }
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private long getSelfUserId() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
    }


    private void showDeleteDialog(int actionTextId, final int position) {
        // Reads the row when the menu opens, so position must lie within users at that moment.
        selectedUserId = users.get(position).getUserID();
        // This local dialog is the bottom menu and shadows the field; the dismiss below closes
        // only this menu.
        final BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onCancel() {
                log.info("showDeleteDialog--->onclick-->cancel");
            }

            @Override
            public void onItemClick(BottomItemDialog itemDialog, int id, String text) {
                log.info("showDeleteDialog--->onclick-->deleteManage");
                boolean letIn;
                // With no network only a toast is shown and the menu stays open, since dismiss
                // sits inside the else branch.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                } else {
                    if (id == R.id.tv_delete) {
                        // Checks the position again because users may have been reloaded and
                        // shrunk while the menu was open; after this return the menu is not
                        // dismissed.
                        if (position >= users.size()) {
                            return;
                        }
                        if (type == 1) {
                            // Sends a Changkong request with add false for the selected user;
                            // RoomControlDialog reloads when the successful response arrives.
                            getRoomInfo().sendChangkongReq(getSelfUserId(), selectedUserId, false);
                        } else if (type == 3) {
                            // Hands the user to the reply callback, and a false answer shows
                            // operate_failed; with no callback nothing is sent.
                            if (replyCallback != null && !replyCallback.isReplyOwner(users.get(position).getUserID(), users.get(position).getNickName())) {
                                ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                            }
                        } else if (type == 4) {
                            // letIn is true only when the user's blacklist live id is 0; for
                            // example 0 sends letIn true, and any other id sends false.
                            letIn = users.get(position).getBlacklistLiveID() == 0 ? true : false;
                            getRoomInfo().sendLetInReq(getSelfUserId(), selectedUserId, letIn);
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
        // The menu's single item fills the resolve format with the action text.
        dialog.addItem(R.id.tv_delete, String.format(ViewResourceUtil.getStringById(R.string.resolve), ViewResourceUtil.getStringById(actionTextId)));
        dialog.show(activity.getSupportFragmentManager(), "BottomItemDialog");
    }


}
