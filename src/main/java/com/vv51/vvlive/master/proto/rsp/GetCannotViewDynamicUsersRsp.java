/*
 * Response with two lists of user ids, not-view and view additions, plus a long ts.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取当前用户不看的人群返回
 *
 */
public class GetCannotViewDynamicUsersRsp extends VVProtoRsp {
    public List<Long> notViewAddList;
    public List<Long> viewAddList;
    public long ts;
}
