/*
 * Response for one post's detail: the UserContent itself plus the UserLike list, either of which
 * may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class DynamicDetailContentRsp extends VVProtoRsp {

    private UserContent userContent;

    private List<UserLike> userLikes;

    public UserContent getUserContent() {
        return userContent;
    }

    public List<UserLike> getUserLikes() {
        return userLikes;
    }
}
