package com.vv51.vvlive.model;

import com.b.a.e;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;
import com.vv51.vvlive.master.proto.rsp.UserMsg;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;

public class ModelConverter {
    /**
     * Flattens a UserMsg into the UnReadDynamic row for the given login user. Nested user infos
     * are stored as strings from gson.a, and a null info leaves its field unset.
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

        e gson = new e();

        if (userMsg.getUserSimpleInfo() != null) {
            String userSimpleInfoStr = gson.a(userMsg.getUserSimpleInfo());
            unReadDynamic.setUserSimpleInfo(userSimpleInfoStr);
        }

        if (userMsg.getPushUserSimpleInfo() != null) {
            String pushUserSimpleInfo = gson.a(userMsg.getPushUserSimpleInfo());
            unReadDynamic.setPushUserSimpleInfo(pushUserSimpleInfo);
        }

        return unReadDynamic;
    }

    /**
     * Reverses the conversion above, except that loginUserId is not carried back. Each stored info
     * string is read back with gson.a into UserSimpleInfo only when it is non-null, so a null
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

        e gson = new e();

        if (unReadDynamic.getUserSimpleInfo() != null) {
            UserSimpleInfo userSimpleInfo = gson.a(unReadDynamic.getUserSimpleInfo(), UserSimpleInfo.class);
            userMsg.setUserSimpleInfo(userSimpleInfo);
        }

        if (unReadDynamic.getPushUserSimpleInfo() != null) {
            UserSimpleInfo pushUserSimpleInfo = gson.a(unReadDynamic.getPushUserSimpleInfo(), UserSimpleInfo.class);
            userMsg.setPushUserSimpleInfo(pushUserSimpleInfo);
        }

        return userMsg;
    }
}
