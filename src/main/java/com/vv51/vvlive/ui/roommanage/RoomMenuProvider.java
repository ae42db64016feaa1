/*
 * Builds the room management menu entries the current user may use, from one lazily created shared
 * instance. Every getMenuItems call clears and refills a single list and returns it, so all
 * callers share that list object. A logged-in user's info is checked at once. Otherwise user info
 * is fetched through RoomUserInfoHelper, and the list is filled only when that callback succeeds
 * and stays empty on failure. Each entry is added only when AuthorityManager grants its access
 * code, in a fixed order that sets the grid order.
 */
package com.vv51.vvlive.ui.roommanage;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.utils.RoomMenuButtons;
import com.vv51.vvlive.utils.RoomUserInfoHelper;

import java.util.ArrayList;

public class RoomMenuProvider {
    /**
     * Reused across calls and never replaced, so earlier callers see each rebuild.
     */
    private ArrayList<RoomManageDialog.MenuItem> items = new ArrayList<RoomManageDialog.MenuItem>();
    static volatile RoomMenuProvider instance;


    private AuthorityManager getPermissionChecker() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    private RoomController getUserService() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the lock, taken on the RoomMenuButtons class object, keeps two threads from
     * each creating one.
     */
    public static RoomMenuProvider getInstance() {

        if (instance == null) {
            synchronized (RoomMenuButtons.class) {
                if (instance == null) {
                    instance = new RoomMenuProvider();
                }
            }
        }
        return instance;
    }

    public ArrayList<RoomManageDialog.MenuItem> getMenuItems() {
        //每次数据更新
        if (items != null) {
            items.clear();
        }

        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            buildMenu(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo());
        } else {
            // On this path items is returned empty and is filled only when onSuccess runs.
            RoomUserInfoHelper.fetchUserInfo(new RoomUserInfoHelper.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    buildMenu(userInfo);
                }

                @Override
                public void onFailed() {}
            });
        }

        return items;
    }

    private void buildMenu(UserInfo userInfo){
        if (getPermissionChecker().checkAccess(19, userInfo)) {//控制权限
            addControlItem();
        }
        if (getPermissionChecker().checkAccess(18, userInfo)) {//管理嘉宾
            addManageGuestItem();
        }
        if (getPermissionChecker().checkAccess(2, userInfo)) {//禁言权限
            addForbidItem();
        }
        if (getPermissionChecker().checkAccess(5, userInfo)) {//踢出权限
            addKickOutItem();
        }
        if (getPermissionChecker().checkAccess(10, userInfo)) {//公屏设置
            addPublicChatItem();
        }
        // The close-line entry also requires that the user is not the anchor, is not among
        // VcManager's line users, and that another line user exists.
        if (getPermissionChecker().checkAccess(14, userInfo)
                && getUserService().getAnchorUserId() != userInfo.getUserID() && !VcManager.getInstance().hasUserId(userInfo.getUserID())){//断线权限
            if (VcManager.getInstance().hasOtherLineUser()){
                addCloseLineItem();
            }
        }
    }

    private void addControlItem() {
        // The action numbers 1 to 6 in these helpers are the cases RoomManageDialog.performAction
        // switches on.
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_room_control, R.string.room_control, 1));
    }

    private void addManageGuestItem() {
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_manage_guest, R.string.manage_guest, 2));
    }

    private void addForbidItem() {
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_forbid, R.string.room_forbid, 3));
    }

    private void addKickOutItem() {
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_kick_out, R.string.kick_out, 4));
    }

    private void addPublicChatItem() {
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_public_chat_set, R.string.public_chat_set, 5));
    }

    private void addCloseLineItem(){
        items.add(new RoomManageDialog.MenuItem(R.drawable.btn_close_line, R.string.close_line, 6));
    }
}
