/*
 * Response listing the special gifts, each a SpecialGiftInfo entry, in one public list.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetSpecialGiftRsp extends VVProtoRsp {

    /**
     * 免费礼物
     */
    public List<SpecialGiftInfo> gifts;
}
