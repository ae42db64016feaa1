/*
 * Backs the profile-completion screen. The constructor binds to the view, fetches the API client
 * and login manager from the app component, and reads a serialized UserInfo from the activity
 * intent under "userInfo". uploadHead and submitInfo each stop with a toast when there is no
 * network; otherwise they show the view's progress dialog and send a request whose callback
 * dismisses it. A successful head upload stores the returned image URI in that UserInfo, and
 * submitInfo later sends that URI with the nickname and gender. A profile update that returns a
 * user copies the picture, nickname and gender into the login manager's UserInfo and finishes the
 * activity.
 */
package com.vv51.vvlive.ui.improveuserinfo;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImproveUserInfoPresenter implements ImproveUserInfoContract.ImproveUserInfoPresenter_Contract {

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private Activity activity;

    private ImproveUserInfoContract.ImproveUserInfoView view;

    private MasterApiClient protocolClient;

    private LoginManager userManager;

    // 登陆信息
    private UserInfo userInfo;

    public ImproveUserInfoPresenter(Activity activity, ImproveUserInfoContract.ImproveUserInfoView view) {
        this.activity = activity;
        this.view = view;
        // Registers with the view first, so the view has its presenter before any user action can
        // reach it.
        this.view.setPresenter(this);

        this.protocolClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.userManager = AppCore.getInstance().getAppComponent().getLoginManager();

        // The activity must be started with extras that contain a serializable "userInfo", because
        // the extras are dereferenced without a check.
        this.userInfo = (UserInfo) this.activity.getIntent().getExtras().getSerializable("userInfo");
    }

    @Override
    public void start() {

    }


    @Override
    public void uploadHead(String path) {
        if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }
        view.showProgress(activity.getResources().getString(R.string.improve_in_upload_head));
        protocolClient.uploadHeadPicture(path, headPicCallback);
    }

    @Override
    public void submitInfo() {
        if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }
        view.showProgress(activity.getResources().getString(R.string.improve_in_upload_info));
        JSONObject json = new JSONObject();
        try {
            // The picture link is the URI from the latest successful upload, or the one from the
            // intent if no upload succeeded.
            json.put("userImg", userInfo.getUserImg()); // 图像链接
            json.put("nickName", view.getNickName());  // 昵称

            // 性别修改次数不超过1时才提交性别
            if (userInfo.getGenderModifyCount() <= 1) {
                // For example, a modify count of 2 sends only userImg and nickName, so the server
                // receives no gender.
                json.put("gender", view.getGender());
            }

            protocolClient.requestUpdateUserInfo(json.toString(), userInfoCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private MasterApiClient.HeadPicCallback headPicCallback = new MasterApiClient.HeadPicCallback() {
        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(int i, int i1, Throwable error) {
            // Logs the first error code, closes the dialog and shows the failure toast. The image
            // URI in userInfo is left unchanged.
            logger.warn("UploadHeadImg error : " + i);
            view.dismissProgress();
            ToastHelper.getInstance().showToastRes(R.string.improve_upload_head_fal);
            return true;
        }

        @Override
        public void onHeadPicUploaded(PostHeadPicRsp rsp) {
            logger.info("UploadHeadImg success : " + rsp.source_img_uri);
            // Every answer dismisses the dialog; only result 0 stores the new image URI, other
            // codes go to NetErrorHandler.
            if (rsp.result == 0) {
                view.dismissProgress();

                userInfo.setUserImg(rsp.source_img_uri);
                ToastHelper.getInstance().showToastRes(R.string.improve_upload_head_suc);
            } else {
                view.dismissProgress();
                // A non-zero result is handed to NetErrorHandler together with the code to report
                // it.
                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
            }
        }
    };

    private MasterApiClient.UpdateUserInfoCallback userInfoCallback = new MasterApiClient.UpdateUserInfoCallback() {
        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(int i, int i1, Throwable error) {
            logger.warn("UpdateUserInfo error : " + i);
            view.dismissProgress();
            ToastHelper.getInstance().showToastRes(R.string.improve_upload_info_fal);
            return true;
        }

        @Override
        public void onUpdateUserInfo(UpdateUserInfoRsp rsp) {
            // The dialog is closed before the body is checked, so both branches leave it
            // dismissed.
            view.dismissProgress();
            if (rsp.userInfo != null) {
                logger.info("UpdateUserInfo success");
                // The response is copied into the login manager's UserInfo, not into the intent
                // copy held by this presenter.
                UserInfo dbInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                dbInfo.setUserImg(rsp.userInfo.getUserImg());
                dbInfo.setNickName(rsp.userInfo.getNickName());
                dbInfo.setGender(rsp.userInfo.getGender());

                // The success toast is raised with the finishing activity as its context, using a
                // duration of 0.
                activity.finish();
                ToastUtil.showToast(activity, activity.getString(R.string.improve_upload_info_suc), 0);

            } else {
                ToastHelper.getInstance().showToastRes(R.string.improve_upload_info_fal);
            }
        }
    };

}
