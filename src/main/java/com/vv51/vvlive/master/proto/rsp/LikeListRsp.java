/*
 * Response with a like count and a UserLike list; the count is its own int, so it need not match
 * the list's size.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class LikeListRsp extends VVProtoRsp {

    private int likeCount;

    private List<UserLike> userLikes;

    public int getLikeCount() {
        return likeCount;
    }

    public List<UserLike> getUserLikes() {
        return userLikes;
    }
}
