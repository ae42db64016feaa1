/*
 * Shows and edits the logged-in user's profile for a personal-center view. The constructor binds
 * this presenter to the view and caches LoginManager's UserInfo. The load methods fetch profile,
 * article count and title count through MasterApiClient and push each result into the view. Head
 * and cover pictures are saved in two steps: first the file is uploaded, then
 * requestUpdateUserInfo stores the returned URI. While that runs, LoginManager's user is pointed
 * at the local file right away; when either step fails, the view is redrawn from the cached
 * userInfo and LoginManager listeners are notified.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.net.Uri;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetArticleCountRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserTitleInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.setting.SettingActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterPresenter implements PersonalCenterContract.Presenter {

    /**
     * Tagged with the fragment's class name, so this presenter's log lines appear under the
     * fragment's tag.
     */
    private Logger2 logger = Logger2.getLogger(PersonalCenterFragment.class.getName());
    private PersonalCenterContract.PersonalCenterView view;
    private MasterApiClient protoApi;
    /**
     * Starts as LoginManager's object, which can be null when nobody is logged in; loadUserInfo
     * replaces it with the response's object, and the update callbacks set images on it.
     */
    private UserInfo userInfo;



    /**
     * Calls view.setPresenter during construction, so the view must be able to take the presenter
     * before this constructor returns.
     */
    public PersonalCenterPresenter(PersonalCenterContract.PersonalCenterView view) {
        this.view = view;
        this.view.setPresenter(this);
        protoApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    /**
     * Returns "" when there is no user or no id; openSettings depends on that "" to skip opening
     * settings.
     */
    public String getUserId() {
        return (userInfo == null || userInfo.getUserID() == null) ? "" : String.valueOf(userInfo.getUserID());
    }

    public void onDestroy() {

    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Returns at once when logged out, so neither request is sent; otherwise it requests the
     * logged-in user's profile and then the article count.
     */
    public void loadUserInfo() {
        if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            return;
        }
        //获取用户资料
        protoApi.requestUserInfo(getUserModel().getUserInfo().getUserID(), new MasterApiClient.UserInfoCallback() {
            @Override
            public void onResult(GetUserInfoRsp rsp) {
                logger.info("reqUserInfo: OnRsp result: "+rsp.result);
                if (rsp.result == 0) {
                    if (rsp.getUserInfo() != null) {
                        // From here on the field holds the server's copy rather than the object
                        // taken in the constructor.
                        userInfo = rsp.getUserInfo();
                        //保持原来的用户头像和封面
                        UserInfo oldUserInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                            if (!userInfo.getUserImg().equals(oldUserInfo.getUserImg())) {
                                userInfo.setUserImg(oldUserInfo.getUserImg());
                            }
                            if (!userInfo.getCoverImg().equals(oldUserInfo.getCoverImg())) {
                                userInfo.setCoverImg(oldUserInfo.getCoverImg());
                            }
                        }
                        // Every view slot is filled from this one response; showShortValue gets
                        // the identity-auth state and showLongValue the send size.
                        view.showLongValue(userInfo.getSendSize());
                        view.showUserInfo(userInfo);
                        view.showFansCount(rsp.liveSize, rsp.getVideoCount());
                        view.showTicketStat(rsp.getUserInfo().getLevel(), rsp.getGains(), rsp.getAccount());
                        view.showSendTickets(rsp.getTopFansList());
                        view.showShortValue(rsp.getUserInfo().getIdentityAuthState());
                    }
                }else{
                    // A nonzero result shows the default error message; a transport error only
                    // reaches OnError, which just logs.
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                logger.info("reqUserInfo: OnError"+errorCode);
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

        // Sent right after the profile request without waiting for its callback, so the two
        // responses may arrive in either order.
        loadArticleCount();
    }

    @Override
    public void start() {

    }

    /**
     * 加载文章数目
     */
    private void loadArticleCount() {
        protoApi.requestArticleCount(0l, new MasterApiClient.ArticleCountCallback() {
            @Override
            public void onResult(GetArticleCountRsp rsp) {
                // A null response is dropped silently; a nonzero result shows the default error
                // message.
                if (rsp == null || rsp.result != 0)
                {
                    if (rsp != null)
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                else {
                    // Clamps a negative count, so -1 is shown as 0.
                    if (rsp.count < 0)
                        rsp.count = 0;
                    view.showFollowCount(rsp.count);
                }
            }

            @Override
            public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });


    }


    /**
     * Looks up LoginManager on every call instead of caching it, so a later login or logout is
     * seen.
     */
    private LoginManager getUserModel() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * 打开真实身份认证界面
     */
    public void openRealNameAuth() {
        // The page title comes from a string resource and the URL from the conf master's
        // authentication address.
        BoxWebViewActivity.launch(view.getHostActivity(), view.getHostActivity().getString(R.string.real_name_auth), AppCore.getInstance().getAppComponent().getConfMaster().getVVPlayAuthen());
    }

    /**
     * 加载用户称号
     */
    public void loadUserTitles() {
        // Only userTitleCount from the reply is used, and it is passed to showRank.
        protoApi.loadUserTitleInfoList(getUserModel().getUserInfo().getUserID(), 30, 1, new MasterApiClient.UserTitleInfoCallback() {
            @Override
            public void onUserTitleInfoRsp(GetUserTitleInfoRsp rsp) {
                // Skips all output, including error toasts, when no view is attached.
                if (view != null) {
                    if (0 == rsp.result) {
                        view.showRank(rsp.userTitleCount);
                    } else {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 打开设置页面
     */
    public void openSettings()
    {
        // getUserId returns "" when no id is known, so settings open only for a known user; the
        // decimal id string is parsed back into a Long.
        if (!TextFormat.isEmpty(getUserId())) {
            SettingActivity.start(view.getHostActivity(), Long.valueOf(getUserId()));
        }
    }

    /**
     * Renames the file to <md5>.<ext> in the same folder, starts the upload, and at once points
     * LoginManager's cover at the renamed file. For example, /sdcard/a/pic.jpg with md5 abc123
     * becomes /sdcard/a/abc123.jpg. Returns the input unchanged with no network, "" when no md5
     * can be computed or the file cannot be renamed, and otherwise the renamed path.
     */
    public String uploadCoverPicture(String strFileURL) {
        logger.info("uploadCoverPicture");
        // This is the return value. It starts as the input so that the no-network path hands back
        // the path unchanged.
        String strKeyURL = strFileURL;
        //网络判断
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(view.getHostActivity());
        if (networkType == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return strKeyURL;
        } else {
            File file = new File(strFileURL);
            //生成md5命名
            String sign = Md5Utils.md5File(file);
            // A null or empty md5 falls through to the else branch, which returns "".
            if (null != sign && !sign.equals("")) {
                String fileName = file.getName();
                // Takes the text after the last dot. "pic.jpg" gives "jpg"; a name with no dot
                // gives the whole name, because lastIndexOf returns -1, so "pic" becomes
                // "abc123.pic".
                String type = fileName.substring(fileName.lastIndexOf(".") + 1);
                // 参数字符串
                String paramStr = "";
                // file md5
                paramStr += sign;

                strFileURL = file.getParent() + "/" + sign + "." + type;
                strKeyURL = strFileURL;

                File renameFile = new File(strFileURL);
                // When a file with this md5 name already exists, the rename is skipped, that file
                // is uploaded, and the original stays where it was.
                if (!renameFile.exists()) {
                    if (!file.renameTo(renameFile)) {
                        logger.warn("uploadCoverPicture: rename failed");
                        ToastHelper.getInstance().showToastRes(R.string.upload_cover_error);
                        return "";
                    }
                }
                // 请求签名为 md5(参数字符串 + 暗号)
                sign = Md5Utils.md5String(paramStr + " <SIGN_SECRET>");

                //异步上传
                protoApi.uploadSpaceCover(renameFile.getName(), sign, renameFile, new MasterApiClient.HeadPicCallback()
                {
                    @Override
                    public void onHeadPicUploaded(PostHeadPicRsp rsp) {
                        logger.info("PostUploadSpaceCoverPic: " + rsp.result);
                        // A non-null source_img_uri counts as success; updateCoverImg then saves
                        // that URI to the profile as the second step.
                        if (rsp.source_img_uri != null) {
                            updateCoverImg(rsp.source_img_uri);
                        } else {
                            logger.warn("PostUploadSpaceCoverPic: failed");
                            // On failure the view is redrawn from the cached userInfo and
                            // LoginManager listeners are told the user changed.
                            view.showUserInfo(userInfo);
                            ToastHelper.getInstance().showToastRes(R.string.upload_cover_error);
                            AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                        }
                    }

                    @Override
                    public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                        logger.warn("PostUploadSpaceCoverPic: onError: " + errorCode);
                        view.showUserInfo(userInfo);
                        ToastHelper.getInstance().showToastRes(R.string.upload_cover_error);
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });


                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setCoverImg(Uri.fromFile(new File(strFileURL)).toString());
                }
            } else {
                strKeyURL = "";

            }
        }
        return strKeyURL;
    }

    /**
     * Unlike uploadCoverPicture, the returned path comes from protoApi.uploadHeadPicture. With no
     * network it shows a toast and returns the input unchanged.
     */
    public String uploadHeadPicture(String strFileURL) {
        String strKeyURL = strFileURL;
        //网络判断
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(view.getHostActivity());
        if (networkType == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        } else {
            strKeyURL = protoApi.uploadHeadPicture(strFileURL, new MasterApiClient.HeadPicCallback() {
                @Override
                public void onHeadPicUploaded(PostHeadPicRsp rsp) {
                    // Same two-step flow as the cover: a non-null source_img_uri is saved through
                    // updateUserImg, and anything else redraws and notifies.
                    if (rsp.source_img_uri != null) {
                        logger.info("uploadHeadPicture: success");
                        updateUserImg(rsp.source_img_uri);
                    } else {
                        logger.info("uploadHeadPicture: failed");
                        view.showUserInfo(userInfo);
                        ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_error);
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    }
                }

                @Override
                public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                    logger.info("uploadHeadPicture: OnError: " + errorCode);
                    view.showUserInfo(userInfo);
                    ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_error);
                    AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });

            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                // Points LoginManager's avatar at a file URI built from the path the upload call
                // returned, before the server replies.
                AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setUserImg(Uri.fromFile(new File(strKeyURL)).toString());
            }
        }

        return strKeyURL;
    }

    /**
     * Sends {"userImg": uri} as the JSON body of requestUpdateUserInfo. Only put can throw
     * JSONException here, and that case is just printed.
     */
    private void updateUserImg(String userImg) {

        try {
            JSONObject jobj = new JSONObject();

            jobj.put("userImg", userImg);

            protoApi.requestUpdateUserInfo(jobj.toString(), new MasterApiClient.UpdateUserInfoCallback() {
                @Override
                public void onUpdateUserInfo(UpdateUserInfoRsp rsp) {
                    logger.info("UpdateUserInfo: OnRsp: " + rsp.result);
                    if (rsp.result == 0) {//成功
                        // Stores the value the server echoes back rather than the argument, then
                        // notifies LoginManager listeners.
                        userInfo.setUserImg(rsp.userInfo.getUserImg());
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                        ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_success);
                    } else {
                        view.showUserInfo(userInfo);
                        ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_error);
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    }
                }

                @Override
                public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                    logger.info("UpdateUserInfo OnError: " + errorCode);
                    view.showUserInfo(userInfo);
                    ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_error);
                    AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cover counterpart of updateUserImg: it sends {"coverImg": uri} and shows the cover-specific
     * toasts.
     */
    private void updateCoverImg(String coverImg) {
        try {
            JSONObject jobj = new JSONObject();

            jobj.put("coverImg", coverImg);

            protoApi.requestUpdateUserInfo(jobj.toString(), new MasterApiClient.UpdateUserInfoCallback() {
                @Override
                public void onUpdateUserInfo(UpdateUserInfoRsp rsp) {
                    logger.info("UpdateUserInfo: OnRsp: " + rsp.result);
                    // Drops the reply if the user logged out while the request was pending, before
                    // userInfo is touched.
                    if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                        logger.warn("m_userInfo null!");
                        return;
                    }
                    if (rsp.result == 0) {//成功
                        userInfo.setCoverImg(rsp.userInfo.getCoverImg());
                        ToastHelper.getInstance().showToastRes(R.string.upload_cover_ok);
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    } else {
                        view.showUserInfo(userInfo);
                        ToastHelper.getInstance().showToastRes(R.string.upload_cover_error);
                        AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    }
                }

                @Override
                public boolean OnError(int errorCode, int timeCost, Throwable exception) {
                    logger.warn("UpdateUserInfo: onError: " + errorCode);
                    view.showUserInfo(userInfo);
                    ToastHelper.getInstance().showToastRes(R.string.upload_cover_error);
                    AppCore.getInstance().getAppComponent().getLoginManager().notifyUserInfoChanged();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
