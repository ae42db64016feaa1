/*
 * Loads the current user's info inside a room from the server, retrying failures straight away.
 * fetchUserInfo starts the chain with count 0. Each attempt reads the user, anchor and live IDs
 * from RoomController, sends the request, and on success stores the info back into RoomController
 * before notifying the optional callback.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * 房间里获取用户信息工具类
 */
public class RoomUserInfoHelper {

    private static Logger2 logger = Logger2.getLogger("RoomUserInfoUtil");

    /**
     * 房间里获取用户信息的回调接口
     */
    public interface UserInfoCallback {
        /**
         * 获取用户信息成功
         *
         * @param userInfo 用户信息
         */
        void onSuccess(UserInfo userInfo);

        /**
         * 获取用户信息失败
         */
        void onFailed();
    }

    private static MasterManager getRoomData() {
        return AppCore.getInstance().getAppComponent();
    }

    /**
     * 获取房间里的用户信息，失败时自动重试最多三次（共四次请求）
     *
     * @param callback 请求回调
     */
    public static void fetchUserInfo(final UserInfoCallback callback) {
        fetchUserInfoWithRetry(callback, 0);
    }

    /**
     * count is the number of attempts already made. Both a non-zero result and a transport error
     * retry at once, without delay, while fewer than four attempts have been made.
     */
    private static void fetchUserInfoWithRetry(final UserInfoCallback callback, final int count) {
        logger.info("getUserInfoInRoom count = " + count);

        long userId = getRoomData().getRoomController().getUserId();
        // Example: attempts run with count 0, 1, 2, 3; the fourth failure gives iCount 4, which
        // stops retrying and calls onFailed.
        final int iCount = count + 1;
        logger.info("getUserInfoInRoom iCount = " + iCount);

        if (TextFormat.isEmpty(String.valueOf(userId))) {
            return;
        }

        long liveId = getRoomData().getRoomController().getLiveId();
        long anchorUserId = getRoomData().getRoomController().getAnchorUserId();

        getRoomData().getMasterApiClient().requestUserInfoInRoom(userId, anchorUserId, liveId, new MasterApiClient.UserInfoCallback() {
            @Override
            public void onResult(GetUserInfoRsp response) {
                if (response.result == 0) {
                    logger.info("getUserInfoInRoom-->GetUserInfo-->success");
                    // A zero result with no user info neither retries nor calls the callback, so
                    // the caller hears nothing.
                    if (response.getUserInfo() != null) {
                        getRoomData().getRoomController().setUserInfo(response.userInfo);
                        if (callback != null) callback.onSuccess(response.userInfo);
                    }
                } else {
                    logger.info("getUserInfoInRoom result not successs iCount = " + iCount);
                    // IDs are read again from RoomController on each retry, so a retry uses
                    // whatever room is current at that moment.
                    if (iCount < 4) {
                        fetchUserInfoWithRetry(callback, iCount);
                    } else if (callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public boolean OnError(int err, int status, Throwable error) {
                logger.warn("getUserInfoInRoom-->GetUserInfo-->OnError--->" + err);
                // Transport errors share the same four-attempt limit as non-zero results.
                if (iCount < 4) {
                    fetchUserInfoWithRetry(callback, iCount);
                } else if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

}
