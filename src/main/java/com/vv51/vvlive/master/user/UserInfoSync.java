/*
 * Fills in a user's profile from a linked third-party account after login and pushes the changes
 * to the server through MasterApiClient. sync decides what to copy: with subAppId 1 it overwrites
 * nickname, gender and avatar, and otherwise it only replaces a nickname starting with live_ and
 * an empty avatar. Profile fields are written into the shared UserInfo and sent as small JSON
 * payloads. The avatar is downloaded from the third-party URL and uploaded, and its returned URI
 * is posted last. Server failures are retried up to three times at 10 second intervals on a
 * main-looper Handler. The avatar path ends by calling onSuccess on the stored LoginCallback, also
 * after a failed download or exhausted retries.
 */
package com.vv51.vvlive.master.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;
import com.vv51.vvlive.vvbase.open_api.models.user.QQUser;
import com.vv51.vvlive.vvbase.open_api.models.user.SinaWeiboUser;
import com.vv51.vvlive.vvbase.open_api.models.user.WeixinUser;
import com.vv51.vvlive.vvbase.util.TextFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户信息，按需上传头像和用户信息。
 */
class UserInfoSync {

    /**
     * Set by sync and read by every completion path, so sync must run before any upload or
     * callback code.
     */
    private LoginManager.LoginCallback callback;
    private Logger2 log = Logger2.getLogger(getClass());
    /**
     * Posts retry attempts to the main thread after a delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final OpenAPIUser openApiUser;
    /**
     * Shared profile object; the apply methods, the server responses and the avatar upload all
     * write into it directly.
     */
    private final UserInfo userInfo;

    public UserInfoSync(OpenAPIUser openApiUser, UserInfo userInfo) {
        this.openApiUser = openApiUser;
        this.userInfo = userInfo;
    }

    /**
     * 同步资料：subAppId为1时用第三方资料覆盖昵称、性别和头像；
     * 否则仅在昵称为默认值或没有头像时补充第三方资料。
     */
    public void sync(int subAppId, LoginManager.LoginCallback callback) {
        this.callback = callback;
        // 没有第三方账号信息，直接完成
        if(openApiUser == null) {
            // With no third-party account there is nothing to copy, so the sync reports success at
            // once.
            this.callback.onSuccess();
        }
        // 以第三方资料覆盖昵称、性别和头像
        else if(subAppId == 1) {
            // The avatar upload starts before the profile is applied and runs asynchronously; it
            // alone reports completion, because the nickname and gender update below uses a
            // callback that never notifies.
            String headIconUrl = getHeadImageUrl(openApiUser);
            uploadHeadPic(headIconUrl);
            applyOpenApiProfile(openApiUser);
            JSONObject jo = new JSONObject();
            try {
                jo.put("nickName", userInfo.getNickName());
                jo.put("gender", userInfo.getGender());
                String info = jo.toString();
                getUserService().requestUpdateUserInfo(info, new UserInfoUpdateCallback(info));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 仅补充缺省的昵称和头像
        else {
            // A nickname starting with live_ is taken as the default one, and only then does the
            // third-party nickname replace it.
            if(userInfo.getNickName().startsWith("live_")) {
                // 采用第三方昵称，保留原有性别
                Short gender = userInfo.getGender();
                applyOpenApiProfile(openApiUser);
                userInfo.setGender(gender);

                JSONObject jo = new JSONObject();
                try {
                    jo.put("nickName", userInfo.getNickName());
                    String info = jo.toString();
                    getUserService().requestUpdateUserInfo(
                            info,
                            new UserInfoUpdateCallback(info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // When the user already has an image, the sync finishes here, and the nickname update,
            // if any, continues in the background.
            if(TextUtils.isEmpty(userInfo.getUserImg())) {
                String headIconUrl = getHeadImageUrl(openApiUser);
                uploadHeadPic(headIconUrl);
            }
            else {
                this.callback.onSuccess();
            }
        }
    }

    private MasterApiClient getUserService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Types other than the three handled leave the URL null, which makes uploadHeadPic report
     * success without uploading.
     */
    private String getHeadImageUrl(OpenAPIUser openApiUser) {
        String headIconUrl = null;
        switch (openApiUser.getType()) {
            case QQ:
                headIconUrl = getQqAvatarUrl((QQUser)openApiUser.getUser());
                break;
            case WEIXIN:
                headIconUrl = getWeixinAvatarUrl((WeixinUser)openApiUser.getUser());
                break;
            case SINA_WEIBO:
                headIconUrl = getWeiboAvatarUrl((SinaWeiboUser)openApiUser.getUser());
                break;
        }
        return headIconUrl;
    }

    /**
     * Unhandled types leave userInfo unchanged.
     */
    private void applyOpenApiProfile(OpenAPIUser openApiUser) {
        switch (openApiUser.getType()) {
            case QQ:
                applyQqProfile((QQUser)openApiUser.getUser());
                break;
            case WEIXIN:
                applyWeixinProfile((WeixinUser)openApiUser.getUser());
                break;
            case SINA_WEIBO:
                applyWeiboProfile((SinaWeiboUser)openApiUser.getUser());
                break;
        }
    }

    /**
     * Falls back to the second figure URL when the first is missing; if both are null the result
     * is null.
     */
    private String getQqAvatarUrl(QQUser qqUser) {
        String url = qqUser.getFigureurl_qq_2();
        if(url == null) {
            url = qqUser.getFigureurl_qq_1();
        }

        return url;
    }

    /**
     * The nickname is copied only when present; gender becomes 1 for the value 男 and 2 for any
     * other non-null value, and stays untouched when null.
     */
    private void applyQqProfile(QQUser qqUser) {
        UserInfo externalInfo = userInfo;
        if (qqUser.getNickname() != null) {
            externalInfo.setNickName(qqUser.getNickname());
        }
        if (qqUser.getGender() != null) {
            if (qqUser.getGender().equals("男")) {
                externalInfo.setGender((short) 1);
            } else {
                externalInfo.setGender((short) 2);
            }
        }
    }

    private String getWeixinAvatarUrl(WeixinUser weixinUser) {
        return weixinUser.getHeadimgurl();
    }

    /**
     * Unlike the other two sources, gender is always set here: sex 1 gives 1, and every other
     * value, 0 included, gives 2.
     */
    private void applyWeixinProfile(WeixinUser weixinUser) {
        UserInfo externalInfo = userInfo;
        if (weixinUser.getNickname() != null) {
            externalInfo.setNickName(weixinUser.getNickname());
        }
        if (weixinUser.getSex() == 1) { externalInfo.setGender((short)1); }
        else {  externalInfo.setGender((short)2);  }
    }

    /**
     * Tries avatar_hd, then avatar_large, then profile_image_url, returning the first non-null
     * one.
     */
    private String getWeiboAvatarUrl(SinaWeiboUser weiboUser) {
        String url = weiboUser.avatar_hd;
        if(url == null) {
            url = weiboUser.avatar_large;
        }

        if(url == null) {
            url = weiboUser.profile_image_url;
        }

        return url;
    }

    /**
     * screen_name replaces the nickname when present; gender m gives 1, and any other non-null
     * value gives 2.
     */
    private void applyWeiboProfile(SinaWeiboUser weiboUser) {
        UserInfo externalInfo = userInfo;
        if (weiboUser.screen_name != null) {
            externalInfo.setNickName(weiboUser.screen_name);
        }
        if (weiboUser.gender != null) {
            if (weiboUser.gender.equals("m")) {
                externalInfo.setGender((short) 1);
            } else {
                externalInfo.setGender((short) 2);
            }
        }
    }

    /**
     * An empty URL or an empty path tail means no avatar can be fetched, so the sync ends with
     * success.
     */
    private void uploadHeadPic(String url) {
        if(TextUtils.isEmpty(url)) {
            callback.onSuccess();
        }
        else {
            String name = TextFormat.getPathTail(url);
            if (TextUtils.isEmpty(name)) {
                callback.onSuccess();
            } else {
                // The tail is turned into a file name: a leading slash is dropped and .jpg is
                // added when there is no dot, so a tail of /avatar becomes avatar.jpg.
                if(name.startsWith("/")) {
                    name = name.substring(1);
                }

                if(name.indexOf('.') == -1) {
                    name += ".jpg";
                }

                FileDownloader.download(url, StorageUtils.getDefaultExternalRoot(), name, true, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(long recved, long total, boolean finish) {

                    }

                    @Override
                    public void onError(int code) {
                        // A failed download ends the sync as a success, with the avatar left
                        // unchanged.
                        callback.onSuccess();
                    }

                    @Override
                    public void onSuccess(String path) {
                        // Uploads the local file path returned by the download.
                        getUserService().uploadHeadPicture(path, new HeadPicUploadCallback(path));
                    }
                });
            }
        }
    }

    /**
     * Sends one JSON payload and retries it on failure; only when notifyOnDone is set does its
     * outcome end the sync.
     */
    private class UserInfoUpdateCallback implements MasterApiClient.UpdateUserInfoCallback {

        private int retryCount = 0;
        /**
         * True only for the avatar URI update, which is the final step of the avatar path.
         */
        private final boolean notifyOnDone;
        private final String payload;

        public UserInfoUpdateCallback(boolean notifyOnDone, String payload) {
            this.notifyOnDone = notifyOnDone;
            this.payload = payload;
        }

        public UserInfoUpdateCallback(String payload) {
            this(false, payload);
        }

        private void retryUpdate() {
            // retryCount is checked before it increments, so counts 0, 1 and 2 allow three
            // retries, four attempts in all; reusing this same callback keeps the count across
            // attempts.
            if(retryCount++ < 3) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserService().requestUpdateUserInfo(payload, UserInfoUpdateCallback.this);
                    }
                }, 10 * 1000);
            }
            else {
                if(notifyOnDone) {
                    callback.onSuccess();
                }
            }
        }

        @Override
        public void onUpdateUserInfo(UpdateUserInfoRsp updateUserInfoRsp) {
            // A result of 0 is success; the server's returned nickname, gender and image then
            // overwrite the shared UserInfo. Any other result is retried.
            if(updateUserInfoRsp.result == 0) {
                UserInfo info = updateUserInfoRsp.userInfo;
                if(info != null) {
                    UserInfo currentInfo = userInfo;
                    currentInfo.setNickName(info.getNickName());
                    currentInfo.setGender(info.getGender());
                    currentInfo.setUserImg(info.getUserImg());
                }
                if(notifyOnDone) {
                    callback.onSuccess();
                }
            }
            else {
                retryUpdate();
            }
        }

        @Override
        public boolean OnError(int requestType, int error, Throwable cause) {
            // Errors of request type 4 are not retried; the sync simply ends if this callback
            // notifies.
            if(requestType != 4) {
                retryUpdate();
            }
            else {
                if(notifyOnDone) {
                    callback.onSuccess();
                }
            }
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    private class HeadPicUploadCallback implements MasterApiClient.HeadPicCallback {

        private int retryCount = 0;
        /**
         * Holds the local file path passed from the download, re-uploaded unchanged on each retry.
         */
        private final String imageUrl;

        public HeadPicUploadCallback(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onHeadPicUploaded(PostHeadPicRsp headPicRsp) {
            // A nonzero result is retried; on success the returned source_img_uri becomes the user
            // image and is posted with a notifying update, which ends the sync.
            if(headPicRsp.result != 0) {
                retryUpload();
            }
            else {
                userInfo.setUserImg(headPicRsp.source_img_uri);

                JSONObject jo = new JSONObject();
                try {
                    jo.put("userImg", userInfo.getUserImg());
                    String info = jo.toString();
                    getUserService().requestUpdateUserInfo(
                            info,
                            new UserInfoUpdateCallback(true, info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean OnError(int requestType, int error, Throwable cause) {
            retryUpload();
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        private void retryUpload() {
            // Same three-retry scheme as the info update; once retries run out, the sync still
            // ends with onSuccess.
            if(retryCount++ < 3) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserService().uploadHeadPicture(imageUrl, HeadPicUploadCallback.this);
                    }
                }, 10 * 1000);
            }
            else {
                callback.onSuccess();
            }
        }
    }
}
