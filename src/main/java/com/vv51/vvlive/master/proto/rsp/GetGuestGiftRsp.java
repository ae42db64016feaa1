/*
 * Response carrying a list of GuestGiftInfo entries in a public field.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetGuestGiftRsp extends VVProtoRsp{

    public List<GuestGiftInfo> gifts;

}
