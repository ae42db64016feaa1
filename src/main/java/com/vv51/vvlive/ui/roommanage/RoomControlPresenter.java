/*
 * Carries out the actions picked in the room manage menu. Each show method opens a further dialog
 * through the host activity's support FragmentManager under its own tag and then closes the menu
 * dialog. closeLine asks for confirmation before sending a line cancel request through
 * RoomController, and RoomManageDialog handles the reply. refresh hands off to the show host.
 */
package com.vv51.vvlive.ui.roommanage;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.fans.manage.chatset.ChatSetFragment;
import com.vv51.vvlive.ui.guestmanage.GuestManageDialog;
import com.vv51.vvlive.ui.roomcontrol.RoomControlDialog;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.vvbase.NetworkUtils;

public class RoomControlPresenter implements RoomManageContracts.RoomManagePresenter {
    private RoomManageContracts.RoomManageView view;
    private FragmentActivityRoot activity;
    private ShowHost showController;
    private RoomManageDialog dialog;
    private RoomControlDialog roomDialog;
    private NormalDialog alertDialog;

    /**
     * Keeps the menu dialog so every action can close it, and the activity for its FragmentManager
     * and strings.
     */
    public RoomControlPresenter(RoomManageDialog dialog,FragmentActivityRoot activity, RoomManageContracts.RoomManageView view, ShowHost showHost){
        this.dialog = dialog;
        this.activity = activity;
        this.view = view;
        this.showController = showHost;
    }

    @Override
    public void start() {

    }

    @Override
    public void dismiss() {
        // Tolerates a null menu dialog, in which case nothing is closed.
        if (dialog!= null)
            dialog.dismiss();
    }

    //打开房间控制窗口
    @Override
    public void showRoomControl() {
        // The argument matches the menu action type, here 1; showForbid and showKickOut likewise
        // pass 3 and 4.
        roomDialog = RoomControlDialog.newInstance(1);
        roomDialog.show(activity.getSupportFragmentManager(), "RoomControlDialog");
        // In every show method the new dialog is shown first and the menu closes after.
        dismiss();
    }

    @Override
    public void showGuestManage() {
        GuestManageDialog manageDialog = new GuestManageDialog();
        manageDialog.show(activity.getSupportFragmentManager(), "RoomManageGuestDialog");
        dismiss();
    }

    @Override
    public void showForbid() {
        roomDialog = RoomControlDialog.newInstance(3);
        roomDialog.show(activity.getSupportFragmentManager(), "RoomForbideDialog");
        dismiss();
    }

    @Override
    public void showKickOut() {
        roomDialog = RoomControlDialog.newInstance(4);
        roomDialog.show(activity.getSupportFragmentManager(), "RoomKickOutDialog");
        dismiss();
    }

    @Override
    public void showPublicChat() {
        ChatSetFragment chatSetFragment = new ChatSetFragment();
        chatSetFragment.show(activity.getSupportFragmentManager(), "PublicChatSetDialog");
        dismiss();
    }

    private RoomController getUserManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void closeLine() {
        // Does nothing unless another user is on the line.
        if (VcManager.getInstance().hasOtherLineUser()){
            showEndLineDialog();
        }

    }

    //申请断开连麦
    private void showEndLineDialog() {
        // Drops any earlier confirmation so that at most one is held and shown.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = NormalDialog.newInstance(activity.getString(R.string.text_dialog_error_title),
                activity.getString(R.string.sure_end_line), 3);
        alertDialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object object) {
                dismissDialog((NormalDialog) object);
            }

            @Override
            public void onConfirm(Object object) {
                confirmEndLine((NormalDialog) object);
            }

            public void confirmEndLine(NormalDialog dialog) {
                // Without a network only a toast appears and no request is sent; in both branches
                // the confirmation closes first.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // Sends the cancel with the current user's own ID; on result 0,
                    // RoomManageDialog stores the new line state and closes the menu.
                    getUserManager().sendLineCancelReq(getUserManager().getUserId());
                }
            }

            public void dismissDialog(NormalDialog dialog) {
                dialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "LineDialog");
    }

    @Override
    public void refresh() {
        showController.refresh();
    }
}
