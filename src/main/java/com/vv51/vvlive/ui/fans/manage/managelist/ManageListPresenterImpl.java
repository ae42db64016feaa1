/*
 * Loads the guest list for the current live room and removes a guest picked by row position. The
 * room id and anchor id are read once in the constructor. loadList checks the network, calls the
 * API, keeps its own copy of the returned users and posts view updates through a handler.
 * showDeleteDialog opens a bottom menu whose delete item sends a removal request; the fragment
 * turns the response to that request into a reload.
 */
package com.vv51.vvlive.ui.fans.manage.managelist;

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
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理列表
 */
public class ManageListPresenterImpl implements ManageListContract.ManageListPresenter {

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private FragmentActivity activity;
    private ManageListContract.ManageListView view;
    private View rootView;
    private MasterApiClient api;

    /**
     * Null until the first successful load. showDeleteDialog indexes it with the ListView
     * position, so its order must match the fragment's list; both are filled from the same
     * response.
     */
    private List<UserInfo> users;
    private long ownerId;
    private long roomId;

    /**
     * Bound to the thread that builds the presenter. Its callback swallows plain messages, but
     * posted Runnables still run, because Handler runs a message's Runnable before it consults the
     * callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    public ManageListPresenterImpl(FragmentActivity activity, ManageListFragment view, View rootView) {
        this.activity = activity;
        this.view = view;
        this.rootView = rootView;
        // Registers itself with the view, so constructing the presenter is enough to bind it.
        view.setPresenter(this);
        api = AppCore.getInstance().getAppComponent().getMasterApiClient();

        RoomController roomMgr = AppCore.getInstance().getAppComponent().getRoomController();
        // Read once here; every later loadList uses these values.
        roomId = roomMgr.getLiveId();
        ownerId = roomMgr.getAnchorUserId();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadList() {
        // Without a network no request is sent, and the view goes straight to the failure state.
        if(!NetworkUtils.isNetworkAvailable(activity)){
            view.setLoadFailed(true);
            return;
        }

        api.loadLiveGuestList(roomId, ownerId, new MasterApiClient.GuestListCallback() {
            @Override
            public void onLiveManageListsRsp(final GetLiveManageListsRsp rsp) {
                // Only result 0 fills the list. Any other result shows the default request error
                // and leaves the view unchanged.
                if (rsp.result == 0) {
                    logger.info("reqListData--GetManageListUrl--->Success");
                    if(users==null){
                        users=new ArrayList<UserInfo>();
                    }
                    users.clear();
                    // A null or empty user list leaves users empty but not null.
                    if (rsp.userInfos != null && rsp.userInfos.size() > 0) {
                        users.addAll(rsp.userInfos);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view gets the raw rsp.userInfos, which may be null; showUserList
                            // treats null as the empty state.
                            view.showUserList(rsp.userInfos);
                        }
                    });
                }else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                // Errors are logged and the view is told the load failed.
                logger.info("reqListData--GetManageListUrl--->OnError--->" + i);
                // Posted like the success path, so the view is updated on the handler's thread;
                // OnError then returns false.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setLoadFailed(true);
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

    private RoomController getRoomManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private long getCurrentUserId() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
    }

    /**
     * 删除管理
     */
    @Override
    public void showDeleteDialog(final int position) {
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onCancel() {
                logger.info("showDeleteDialog--->onclick-->cancel");
            }

            @Override
            public void onItemClick(BottomItemDialog fragment, int id, String value) {
                logger.info("showDeleteDialog--->onclick-->deleteManage");
                // With no network only a toast is shown and the menu stays open; fragment.dismiss
                // runs only after a delete attempt.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                } else {
                    if (id == R.id.tv_delete) {
                        if(users!=null){
                            // Sends the removal with false as the last argument. This matches the
                            // add-false filter in ManageListFragment, which reloads the list when
                            // the response succeeds.
                            getRoomManager().sendJiabinReq(getCurrentUserId(), users.get(position).getUserID(), false);
                        }else{
                            ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                        }
                        fragment.dismiss();
                    }
                }
            }
        });
        // The single menu item's label is the resolve format filled with the guest string.
        dialog.addItem(R.id.tv_delete, String.format(ViewResourceUtil.getStringById(R.string.resolve),ViewResourceUtil.getStringById(R.string.guest)));
        dialog.show(activity.getSupportFragmentManager(), "BottomItemDialog");
    }
}
