package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class LikeListRsp extends VVProtoRsp {

    private Long likeCount;

    private List<UserLike> userLikes;

    public Long getLikeCount() {
        return likeCount;
    }

    public List<UserLike> getUserLikes() {
        return userLikes;
    }
}
