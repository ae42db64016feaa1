/*
 * Static helpers that show modal notices on AppCore's root activity: one for a repeated login and
 * two for a blocked account or device. Each helper returns without showing anything when there is
 * no root activity. The block dialogs choose among four string resources by block type (10033
 * selects the account texts, any other value the device texts) and by day count (-1 selects the
 * permanent texts). In every dialog onSelected only dismisses, while onCancelled also calls
 * openMainActivityTop. showBlockAccountDialog reads the type and days as strings from a message,
 * and showBlockDialogByType takes them as ints.
 */
package com.vv51.vvlive.master.login;

import android.text.SpannableStringBuilder;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.message.ShareMessage;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.privatechat.ChatMessageFormatter;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class AccountDialogHelper {

    private static final Logger2 log = Logger2.getLogger(AccountDialogHelper.class);

    /**
     *  重复登录对话框
     */
    public static void showMultipleLoginDialog() {
        log.info("showMultipleLoginDialog");

        final FragmentActivityRoot activityRoot = AppCore.getInstance().getRootActivity();
        if (activityRoot != null) {
            // The kickout is reported with the device's unique id, and only when a root activity
            // exists.
            String uid = DeviceInfo2.getUniqueId(activityRoot);
            EventReporter.reportUserKickout(uid);
            NormalDialog normalDialog = NormalDialog.newInstanceWithModal(activityRoot.getString(R.string.global_tip),
                    activityRoot.getString(R.string.multiple_loading_tip),
                    1,
                    2);

            normalDialog.setConfirmText(activityRoot.getString(R.string.i_know));

            normalDialog.setListener(new NormalDialog.NormalDialogListener(){
                @Override
                public void onSelected(Object ids) {
                    // The cast expects the listener argument to be the dialog itself; any other
                    // object would throw ClassCastException.
                    dismissOnly((NormalDialog) ids);
                }

                @Override
                public void onCancelled(Object ids) {
                    dismissAndOpenMainTop((NormalDialog) ids);
                }

                public void dismissAndOpenMainTop(NormalDialog dialog) {
                    dialog.dismiss();
                    AppCore.getInstance().openMainActivityTop();
                }

                public void dismissOnly(NormalDialog dialog) {
                    dialog.dismiss();
                }
            })
                    .show(activityRoot.getSupportFragmentManager(), "MultipleLogin");
        }
    }

    /**
     * 封号弹窗，封禁类型与天数取自消息
     * @param userIdEx userIdEx
     * @param entity MessageEntity
     */
    public static void showBlockAccountDialog(long userIdEx, MessageEntity entity) {
        // With no share messages both values stay empty, which matches neither "10033" nor "-1",
        // so the device text with a day count is chosen.
        String blocktype = "";
        String blockday = "";

        // entity and its statement must be non-null. Only the first share message is read: its url
        // supplies the block type and its content the day count.
        List<ShareMessage> list = entity.getStatement().getShareMessages();
        if (list != null && list.size() > 0) {
            ShareMessage statement = list.get(0);
            blocktype = statement.getUrl();
            blockday = statement.getContent();
        }

        // Logged before the activity check, so the record is written even when no dialog can be
        // shown.
        log.info("showBlockAccountDialog blocktype "+blocktype + " blockday "+blockday+" userIdExt "+userIdEx);

        final FragmentActivityRoot activityRoot = AppCore.getInstance().getRootActivity();
        if (activityRoot == null) {
            return;
        }

        String content = null;

        if ("10033".equals(blocktype)) {
            if ("-1".equals(blockday)) {
                content = String.format(activityRoot.getString(R.string.block_account_forever),userIdEx);
            } else {
                // blockday is passed as the raw string from the message, for example "7".
                content = String.format(activityRoot.getString(R.string.block_account_day),userIdEx,blockday);
            }
        } else {
            if ("-1".equals(blockday)) {
                content = String.format(activityRoot.getString(R.string.block_device_forever),userIdEx);
            } else {
                content = String.format(activityRoot.getString(R.string.block_device_day),userIdEx,blockday);
            }
        }

        // The formatted text goes through ChatMessageFormatter.colorizeText and is not shown as
        // plain text.
        NormalDialog normalDialog = NormalDialog.newInstanceWithModal(activityRoot.getString(R.string.global_tip),
                ChatMessageFormatter.colorizeText(new SpannableStringBuilder(),content),
                1,
                2);

        normalDialog.setConfirmText(activityRoot.getString(R.string.i_know));


        normalDialog.setListener(new NormalDialog.NormalDialogListener(){
            @Override
            public void onSelected(Object ids) {
                dismissOnly((NormalDialog) ids);
            }

            @Override
            public void onCancelled(Object ids) {
                dismissAndOpenMainTop((NormalDialog) ids);
            }

            public void dismissAndOpenMainTop(NormalDialog dialog) {
                dialog.dismiss();
                AppCore.getInstance().openMainActivityTop();
            }

            public void dismissOnly(NormalDialog dialog) {
                dialog.dismiss();
            }
        })
                .show(activityRoot.getSupportFragmentManager(), "BlockAccountStr");

    }


    /**
     * 封号弹窗
     * @param type 10033 封账号，否则封设备
     * @param blockday 封禁天数，-1 为永久
     * @param userIdEx userIdEx
     */
    public static void showBlockDialogByType(int type, String username, int blockday, long userIdEx) {

        // Works like showBlockAccountDialog with the same four texts and dismiss behaviour, but
        // the type and days arrive as ints, nothing is logged, and username is not used.
        String content = null;
        FragmentActivityRoot activityRoot = AppCore.getInstance().getRootActivity();
        if (activityRoot == null) {
            return;
        }
        // For example, type 10033 with blockday 3 formats block_account_day with userIdEx and "3",
        // while type 0 with -1 uses block_device_forever.
        if (10033 == type) {
            if (-1 != blockday) {
                // blockday is converted to a string, so the day formats get the same argument type
                // as in showBlockAccountDialog.
                content = String.format(activityRoot.getString(R.string.block_account_day), userIdEx,  blockday + "");
            } else {
                content = String.format(activityRoot.getString(R.string.block_account_forever), userIdEx);
            }

        } else {
            if (-1 != blockday) {
                content = String.format(activityRoot.getString(R.string.block_device_day), userIdEx, blockday + "");
            } else {
                content = String.format(activityRoot.getString(R.string.block_device_forever), userIdEx);
            }
        }
        NormalDialog normalDialog = NormalDialog.newInstanceWithModal(activityRoot.getString(R.string.global_tip),
                ChatMessageFormatter.colorizeText(new SpannableStringBuilder(), content),
                1,
                2);

        normalDialog.setConfirmText(activityRoot.getString(R.string.i_know));
        normalDialog.setListener(new NormalDialog.NormalDialogListener(){
            @Override
            public void onSelected(Object ids) {
                dismissOnly((NormalDialog) ids);
            }

            @Override
            public void onCancelled(Object ids) {
                dismissAndOpenMainTop((NormalDialog) ids);
            }

            public void dismissAndOpenMainTop(NormalDialog dialog) {
                dialog.dismiss();
                AppCore.getInstance().openMainActivityTop();
            }

            public void dismissOnly(NormalDialog dialog) {
                dialog.dismiss();
            }
        }).show(activityRoot.getSupportFragmentManager(), "BlockAccountInt");
    }
}
