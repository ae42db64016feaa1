/*
 * Response to a user profile update, carrying the updated UserInfo and a sensitive-content state.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UpdateUserInfoRsp extends VVProtoRsp
{
    public UserInfo userInfo;

    public Integer sensitiveState;

    /**
     * Returns 0 when the server omitted the state, so callers never unbox null.
     */
    public int getSensitiveState()
    {
        return sensitiveState == null ? 0 : sensitiveState;
    }
}
