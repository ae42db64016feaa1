/*
 * Response carrying a list of GiftInfo entries in a public field.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetGiftRsp extends VVProtoRsp{

    public List<GiftInfo> gifts;

}
