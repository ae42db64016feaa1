/*
 * Shared base for launchers that resolve a source id, check it with the server and show a modal
 * NormalDialog whose answer decides what opens next. Subclasses implement start() and report
 * results through the LauncherListener methods here, which forward to the listener the hosting
 * activity installs. The active flag follows onStart, onStop and onDestroy, and both showDialog
 * and openLive do nothing while it is false. The dialog builders read string resources and
 * PushLiveInfo fields, and DialogCallback turns the dialog's buttons into onClose unless a
 * subclass overrides it.
 */
package com.vv51.vvlive.ui.show.launch;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.ViewResourceUtil;

abstract class BaseLauncher implements Launcher, Launcher.LauncherListener {
    protected LauncherListener listener;
    protected NormalDialog dialog;

    private FragmentActivity activity;
    private final String sourceId;
    private final int launchType;
    private final MasterManager masterClient;
    /**
     * True from construction and between onStart and onStop, false after onStop or onDestroy; a
     * server reply that arrives while false cannot show a dialog or open a screen.
     */
    private boolean active;

    public BaseLauncher(FragmentActivity activity, String sourceId, int launchType) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.launchType = launchType;
        // Read once from the app singleton; getProtoClient, getRoomInfo and getUserData all read
        // their controllers from this one instance.
        this.masterClient = AppCore.getInstance().getAppComponent();
        this.active = true;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public boolean isActive() {
        return active;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Context getContext() {
        return activity;
    }

    @Override
    public void setListener(LauncherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * A cancel is reported as onConfirm first, then onCancel, and nothing happens without a
     * listener. With ShowLauncherActivity's listener this hides the loading view and reports the
     * source before the activity finishes.
     */
    @Override
    public void onCancel() {
        if (listener != null) {
            onConfirm();
            listener.onCancel();
        }
    }

    /**
     * Same order as onCancel. Subclasses call this right after showDialog, so the listener sees
     * onConfirm then onSkip while the dialog stays on screen.
     */
    @Override
    public void onSkip() {
        if (listener != null) {
            onConfirm();
            listener.onSkip();
        }
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onStart() {
        active = true;
    }

    @Override
    public void onStop() {
        active = false;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity reference is dropped. After this,
        // getActivity and getContext return null, and only buildRestoreDialog and
        // buildPublishRestoreDialog check for that, returning null.
        active = false;
        dismissDialog();

        // 取消引用
        activity = null;
    }

    public void dismissDialog() {
        // Only a dialog that is attached to a fragment manager is dismissed; with no dialog, or
        // one not yet shown, this does nothing.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLaunchType() {
        return launchType;
    }

    protected void showDialog(String tag) {
        // Shows only a dialog that was built, is not already added and belongs to an active
        // launcher; otherwise the call is dropped without telling the listener.
        if (dialog != null && !dialog.isAdded() && isActive()) {
            dialog.show(getActivity().getSupportFragmentManager(), tag);
        }
    }

    protected void openLive(PushLiveInfo live, int logFrom) {
        if (isActive()) {
            // State 1 opens ShowActivity as audience with logFrom, and any other state opens
            // FriendZoneActivity for the live's userID as a string.
            if (live.getState() == 1) {
                ShowActivity.startAudience(getActivity(), live, logFrom);
            } else {
                FriendZoneActivity.start(getActivity(), Long.toString(live.userID));
            }
        }
    }

    protected MasterApiClient getProtoClient() {
        return masterClient.getMasterApiClient();
    }

    protected RoomController getRoomInfo() {
        return masterClient.getRoomController();
    }

    protected LoginManager getUserData() {
        return masterClient.getLoginManager();
    }

    protected NormalDialog buildShareDialog(PushLiveInfo live) {
        String msg = ViewResourceUtil.getStringById(R.string.share_card_ok);
        String sign = live.description;

        // The appended "[%s]" is filled by the fourth argument, so the resource text must use
        // exactly the first three. For example, a description "hi" ends the message with "[hi]",
        // while an empty or null description uses the resource with three arguments only.
        if (!TextUtils.isEmpty(sign)) {
            msg = String.format(msg + "[%s]", live.nickName, live.userIDExt, live.position, sign);
        } else {
            msg = String.format(msg, live.nickName, live.userIDExt, live.position);
        }

        String confirmMsg = activity.getString(R.string.share_card_dialog_confirm);
        // Launch type 2 gets the share-card title and every other type gets the error title;
        // buildShareEndDialog and buildInvalidDialog choose the same way.
        String title = getLaunchType() == 2
                ? activity.getString(R.string.share_card_dialog_title)
                : activity.getString(R.string.text_dialog_error_title);
        String cancelMsg = activity.getString(R.string.cancel);

        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 3, 2);
        dialog.setConfirmText(confirmMsg);
        dialog.setCancelText(cancelMsg);
        return dialog;
    }

    protected NormalDialog buildShareEndDialog(PushLiveInfo live) {
        Context context = getContext();

        String msg = String.format(context.getString(R.string.share_card_end),
                live.nickName, String.valueOf(live.userIDExt));

        String title = getLaunchType() == 2
                ? context.getString(R.string.share_card_dialog_title)
                : context.getString(R.string.text_dialog_error_title);
        String cancelMsg = context.getString(R.string.cancel);
        String confirmMsg = context.getString(R.string.share_card_dialog_confirm1);

        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 3, 2);
        dialog.setConfirmText(confirmMsg);
        dialog.setCancelText(cancelMsg);
        return dialog;
    }

    protected NormalDialog buildInvalidDialog() {
        String msg = getContext().getString(R.string.share_card_invalid);

        String title = getLaunchType() == 2
                ? activity.getString(R.string.share_card_dialog_title)
                : activity.getString(R.string.text_dialog_error_title);
        String confirm = getContext().getString(R.string.share_card_dialog_invalid_confirm);

        // Unlike the other builders this passes 1 instead of 3 and sets only a confirm text.
        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 1, 2);
        dialog.setConfirmText(confirm);
        return dialog;
    }

    protected NormalDialog buildJumpDialog() {
        // The jump dialog has an empty title and keeps NormalDialog's default button texts.
        String title = "";
        String msg = getContext().getString(R.string.jump_invc_info);
        return NormalDialog.newInstanceWithModal(title, msg, 3, 2);
    }

    protected NormalDialog buildRestoreDialog() {
        // Returns null once onDestroy has cleared the activity, so callers must check the result
        // before using it.
        if (getContext() == null) {
            return null;
        }

        String title = getContext().getString(R.string.hint);
        String msg = getContext().getString(R.string.room_crash_restore);
        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 3, 2);
        dialog.setCancelText(getContext().getString(R.string.room_crash_restore_cancel));
        dialog.setConfirmText(getContext().getString(R.string.room_crash_restore_confirm));
        return dialog;
    }

    protected NormalDialog buildAnchorDialog(PushLiveInfo live) {
        String msg = String.format(getContext().getString(R.string.share_anchor_dialog), live.getNickName());

        // Always the error title, whatever the launch type.
        String title = activity.getString(R.string.text_dialog_error_title);
        String cancelMsg = activity.getString(R.string.cancel);
        String confirmMsg = activity.getString(R.string.share_card_dialog_confirm1);

        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 3, 2);
        dialog.setConfirmText(confirmMsg);
        dialog.setCancelText(cancelMsg);
        return dialog;
    }

    protected NormalDialog buildPublishRestoreDialog() {
        if (getContext() == null) {
            return null;
        }

        String title = getContext().getString(R.string.hint);
        String msg = getContext().getString(R.string.continue_publish_dynmaic);

        NormalDialog dialog = NormalDialog.newInstanceWithModal(title, msg, 3, 2);
        dialog.setCancelText(getContext().getString(R.string.publish_restore_cancel));
        dialog.setConfirmText(getContext().getString(R.string.publish_restore_confirm));
        return dialog;
    }

    /**
     * The dialog's onConfirm goes to confirmClose and its onCancel to cancelClose. Unless
     * overridden, both dismiss the dialog and close the launcher.
     */
    protected class DialogCallback implements NormalDialog.NormalDialogListener {
        @Override
        public void onConfirm(Object tag) {
            confirmClose((NormalDialog) tag);
        }

        @Override
        public void onCancel(Object tag) {
            cancelClose((NormalDialog) tag);
        }

        /**
         * Overrides that call super keep the dismiss-and-close behaviour; RoomLauncher's
         * jump-dialog override dismisses without calling onClose.
         */
        public void confirmClose(NormalDialog dialog) {
            dialog.dismiss();
            BaseLauncher.this.onClose();
        }

        public void cancelClose(NormalDialog dialog) {
            dialog.dismiss();
            BaseLauncher.this.onClose();
        }
    }
}
