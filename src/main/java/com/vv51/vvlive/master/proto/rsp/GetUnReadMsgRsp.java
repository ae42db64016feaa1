/*
 * Response holding a list of UserMsg entries, which may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetUnReadMsgRsp extends VVProtoRsp {

    private List<UserMsg> userMsgs;

    public List<UserMsg> getUserMsgs() {
        return userMsgs;
    }
}
