/*
 * Loads the live room's admin list and starts the removal of one admin. loadList checks the
 * network, asks the API client for the list, keeps a copy in users and posts the result or the
 * error to the view through a Handler. deleteManager opens a bottom sheet with one delete item;
 * choosing it sends a delete-admin request through RoomController for the admin at that position
 * in users. After a delete, the dialog's event subscription reloads the list.
 */
package com.vv51.vvlive.ui.fans.manage;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员列表 presenter
 */

public class ManageListPresenter implements ManageContract.Presenter {
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the presenter
     * must be created on a thread that has one. Its callback swallows plain messages; the posted
     * Runnables bypass it and run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    private FragmentActivity activity;
    private MasterApiClient api;
    private ManageContract.View2 view;
    private List<UserInfo> users;
    private long ownerId;
    private long roomId;
    private View rootView;

    /**
     * Binding back through setPresenter makes the view's presenter field point at this object.
     */
    public ManageListPresenter(FragmentActivity activity, ManageListDialog view, View rootView) {

        this.activity = activity;
        this.view = view;
        this.rootView = rootView;
        view.setPresenter(this);
        api = AppCore.getInstance().getAppComponent().getMasterApiClient();

        RoomController controller = AppCore.getInstance().getAppComponent().getRoomController();
        ownerId = controller.getLiveId();
        roomId = controller.getAnchorUserId();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadList() {
        // Without a network the error screen is shown at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showLoadError(true);
        } else {
            api.loadLiveAdminList(ownerId, roomId, new MasterApiClient.AdminListCallback() {
                @Override
                public void onLiveManageListsRsp(final GetLiveManageListsRsp getListRsp) {
                    if (getListRsp.result == 0) {
                        logger.info("reqListData" + "--" + "GetManageListUrl" + "--->" + "Success");

                        // users is created on first success and refilled on every success, so
                        // deleteManager's positions match the last list shown. The view gets the
                        // response's own list, which may be null; showUsers treats null as empty.
                        if (users == null)
                            users = new ArrayList<UserInfo>();
                        users.clear();
                        if (getListRsp.userInfos != null
                                && getListRsp.userInfos.size() > 0) {
                            users.addAll(getListRsp.userInfos);
                        }


                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.showUsers(getListRsp.userInfos);
                            }
                        });
                    } else {
                        // A nonzero result only shows a default error message; the view and users
                        // stay as they were.
                        NetErrorHandler.showRequestErrorDefault(getListRsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int error, int extra, Throwable cause) {
                    logger.info("reqListData" + "--" + "GetManageListUrl" + "--->" + "OnError" + "--->" + error);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showLoadError(true);
                        }
                    });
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
    public void deleteManager(final int pos) {
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onCancel() {
                logger.info("showDeleteDialog--->onclick" + "-->" + "cancel");
            }

            @Override
            public void onItemClick(BottomItemDialog dialog, int itemId, String name) {
                logger.info("showDeleteDialog--->onclick" + "-->" + "deleteManage");
                // The network check runs before the item id is examined, so with no network the
                // delete item only shows a toast and the sheet stays open.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    return;
                }

                switch (itemId) {
                    case R.id.tv_delete:
                        RoomController contoller = AppCore.getInstance().getAppComponent().getRoomController();
                        // A true return only means the request went out; the dialog reloads when a
                        // matching delete-admin event reports result 0.
                        if (!contoller.sendDeleteAdminReq(users.get(pos).getUserID(), users.get(pos).getNickName())) {
                            logger.info("showDeleteDialog--->SendDeleteAdminReq-->false");
                            ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                        }
                        // The sheet closes whether or not the request was sent.
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // The single item carries the delete id, which is the case handled above, and is labelled
        // with the cancel_manage string.
        dialog.addItem(R.id.tv_delete, activity.getString(R.string.cancel_manage));
        dialog.show(activity.getSupportFragmentManager(), "BottomItemDialog");
    }


}
