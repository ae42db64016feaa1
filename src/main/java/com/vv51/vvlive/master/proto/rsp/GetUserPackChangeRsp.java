/*
 * Response to changing a pack item; its int code is matched against the constants in CodeType.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetUserPackChangeRsp extends VVProtoRsp {

    /**
     * 结果码，见 CodeType
     */
    public int code;

    /**
     * Holds the result codes; since an int field starts at 0, a code that was never set reads as
     * DalError, and success is 1 rather than 0.
     */
    public static class CodeType {
        public static final int DalError = 0;

        /*
       Success                  = 1 //成功
       Unknown                  = 203255 //未知错误

       DalError                 = 0 //数据库错误

       EffectDontExist          = 203007 //特效不存在
       EffectUnused             = 203008 //特效未有效使用
       EffectExpired            = 203009 //特效已过期
       NoEnter                  = 203010 //该座驾已有入场翻译
       HasChosen                = 203011 //该翻译已被选
        */

        public static final int Success = 1;
        public static final int Unknown = 203255;

        public static final int EffectDontExist = 203007;
        public static final int EffectUnused = 203008;
        public static final int EffectExpired = 203009;
        public static final int NoEnter = 203010;
        public static final int HasChosen = 203011;
    }
}
