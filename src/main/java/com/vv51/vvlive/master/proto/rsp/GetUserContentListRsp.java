/*
 * Response holding a list of UserContent posts, which may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetUserContentListRsp extends VVProtoRsp {

    private List<UserContent> userContents;

    public List<UserContent> getUserContents() {
        return userContents;
    }
}
