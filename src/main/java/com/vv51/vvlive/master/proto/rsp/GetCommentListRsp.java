/*
 * Response carrying a list of UserComment entries in a public field.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetCommentListRsp extends VVProtoRsp{

    public List<UserComment> userComments;

}
