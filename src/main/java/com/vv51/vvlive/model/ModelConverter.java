package com.vv51.vvlive.model;

import com.google.gson.Gson;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;
import com.vv51.vvlive.master.proto.rsp.UserMsg;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;

public class ModelConverter {
    /**
     * Flattens a UserMsg into the UnReadDynamic row for the given login user. Nested user infos
     * are stored as Gson JSON strings, and a null info leaves its field unset.
     */
    public static UnReadDynamic convertFromUserMsg(UserMsg userMsg, long userId) {
        UnReadDynamic unReadDynamic = new UnReadDynamic();
        unReadDynamic.setLoginUserId(userId);
        unReadDynamic.setMsgId(userMsg.getId());
        unReadDynamic.setUserId(userMsg.getUserId());
        unReadDynamic.setPushUserId(userMsg.getPushUserId());
        unReadDynamic.setContentId(userMsg.getContentId());
        unReadDynamic.setComment(userMsg.getComment());
        unReadDynamic.setContentPic(userMsg.getContentPic());
        unReadDynamic.setContentDelState(userMsg.getContentDelState());
        unReadDynamic.setCommentDelState(userMsg.getCommentDelState());
        unReadDynamic.setType(userMsg.getType());
        unReadDynamic.setCreateTime(userMsg.getCreateTime());
        unReadDynamic.setUpdateTime(userMsg.getUpdateTime());
        unReadDynamic.setContentType(userMsg.getContentType());

        Gson gson = new Gson();

        if (userMsg.getUserSimpleInfo() != null) {
            String userSimpleInfoStr = gson.toJson(userMsg.getUserSimpleInfo());
            unReadDynamic.setUserSimpleInfo(userSimpleInfoStr);
        }

        if (userMsg.getPushUserSimpleInfo() != null) {
            String pushUserSimpleInfo = gson.toJson(userMsg.getPushUserSimpleInfo());
            unReadDynamic.setPushUserSimpleInfo(pushUserSimpleInfo);
        }

        return unReadDynamic;
    }

    /**
     * Reverses the conversion above, except that loginUserId is not carried back. Each stored info
     * string is read back with Gson into UserSimpleInfo only when it is non-null, so a null
     * string leaves the UserMsg field null.
     */
    public static UserMsg convertFromUserMsg(UnReadDynamic unReadDynamic) {
        UserMsg userMsg = new UserMsg();

        userMsg.setId(unReadDynamic.getMsgId());
        userMsg.setUserId(unReadDynamic.getUserId());
        userMsg.setPushUserId(unReadDynamic.getPushUserId());
        userMsg.setContentId(unReadDynamic.getContentId());
        userMsg.setComment(unReadDynamic.getComment());
        userMsg.setContentPic(unReadDynamic.getContentPic());
        userMsg.setContentDelState(unReadDynamic.getContentDelState());
        userMsg.setCommentDelState(unReadDynamic.getCommentDelState());
        userMsg.setType(unReadDynamic.getType());
        userMsg.setContentType(unReadDynamic.getContentType());
        userMsg.setCreateTime(unReadDynamic.getCreateTime());
        userMsg.setUpdateTime(unReadDynamic.getUpdateTime());

        Gson gson = new Gson();

        if (unReadDynamic.getUserSimpleInfo() != null) {
            UserSimpleInfo userSimpleInfo = gson.fromJson(unReadDynamic.getUserSimpleInfo(), UserSimpleInfo.class);
            userMsg.setUserSimpleInfo(userSimpleInfo);
        }

        if (unReadDynamic.getPushUserSimpleInfo() != null) {
            UserSimpleInfo pushUserSimpleInfo = gson.fromJson(unReadDynamic.getPushUserSimpleInfo(), UserSimpleInfo.class);
            userMsg.setPushUserSimpleInfo(pushUserSimpleInfo);
        }

        return userMsg;
    }
}
