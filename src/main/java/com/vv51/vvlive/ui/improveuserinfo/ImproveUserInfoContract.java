/*
 * Pairs the presenter and view interfaces for the profile-completion screen. The view hands the
 * typed nickname and the chosen gender to the presenter and shows or hides a progress dialog. The
 * presenter uploads a head image given its file path and submits the profile.
 */
package com.vv51.vvlive.ui.improveuserinfo;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class ImproveUserInfoContract {

    public interface ImproveUserInfoPresenter_Contract extends Presenter {
        /**
         * 上传头像
         *
         * @param path 图片路径
         */
        public void uploadHead(String path);

        /**
         * 完善资料
         */
        public void submitInfo();

    }

    public interface ImproveUserInfoView extends BaseView<ImproveUserInfoPresenter_Contract> {

        /**
         * 获取昵称
         *
         * @return 获取到的输入的昵称
         */
        public String getNickName();

        /**
         * 获取性别
         *
         * @return 获取到的输入的性别
         */
        public short getGender();


        /**
         * 显示进度框
         *
         * @param info 需要显示的信息
         */
        public void showProgress(String info);

        /**
         * 关闭进度框
         */
        public void dismissProgress();
    }
}
