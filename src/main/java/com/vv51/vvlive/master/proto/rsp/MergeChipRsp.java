/*
 * Merge response whose code equals CodeType.Success, which is 1, on success, together with the
 * resulting pack item.
 */
package com.vv51.vvlive.master.proto.rsp;

public class MergeChipRsp extends VVProtoRsp {
    public int code;//1SUCCESS;

    public static class CodeType {
        /**
         * 碎片合并成功
         */
        public static final int Success = 1;
    }

    public UsePackRspItem packItem;
}
