/*
 * Declares the view and presenter roles for a user profile panel. The view renders level,
 * description, location, medals, gift total and the manage or mute states. The presenter loads the
 * user and handles follow, manage, report, kick-out and family actions.
 */
package com.vv51.vvlive.ui.fans;

import android.widget.Button;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

public interface ShowContract {

    /**
     * Unlike FollowContract.View2, this view is typed with its presenter through BaseView's type
     * parameter.
     */
    interface View2 extends BaseView<ShowContract.Presenter> {
        /**
         *显示用户等级信息
         */
        void showLevelInfo(UserInfo userInfo);

        /**
         *检查以及隐藏尊贵用户标识
         */
        void showNoblesBg();

        /**
         *显示用户简介
         */
        void showDesc(String desc);

        /**
         *处于被管理展示样式
         */
        void showManageState(UserInfo userInfo,Integer level);

        /**
         *禁言用户，该不能继续发言样式
         */
        void showNoForbidState(Integer level);

        /**
         *未被禁言用户，该能继续发言样式
         */
        void showViewerState(Integer level);

        void showSendGold(Long num);

        void showUserInfo(UserInfo userInfo);

        void showLocation(String location);

        /**
         * 关注成功
         * */
        void onFollowSucceeded();

        /**
         *是否还存活
         */
        boolean isAlive();

        /**
         * 显示mvp图片
         */
        void showMvpPortrait(String url);

        /**
         * 隐藏mvp标识
         */
        void hideMvp();

        void showMedals(UserInfo userInfo);
    }

    /**
     * Dialog actions take no arguments, while clickAttention receives the follow button itself.
     */
    interface Presenter extends BasePresenter {
        /**
         *加载用户信息
         */
        void loadUserInfo(String logTag);

        /**
         *显示管理对话框
         */
        void showManageDialog();

        /**
         *点击关注后的处理
         */
        void clickAttention(Button attentionBtn);

        /**
         *应用管理列表
         */
        void applyManageAction(String manageTag);

        /**
         *举报用户
         */
        void showReportDialog();

        /**
         *踢出操作
         */
        void showKickOutDialog();

        /**
         *取消加载中消息
         */
        void cancelPendingLoad();

        void dismissDialogs();

        /**
         *家族
         */
        void showFamilyDialog();
    }
}
