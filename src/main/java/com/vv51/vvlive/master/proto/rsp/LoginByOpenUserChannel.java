/*
 * Four integer constants, numbered 1 to 4, naming the channels a login can come through.
 */
package com.vv51.vvlive.master.proto.rsp;

public class LoginByOpenUserChannel {
    public static final int kLoginChannel_Phone = 1;
    public static final int kLoginChannel_WeiXin = 2;
    public static final int kLoginChannel_QQ = 3;
    public static final int kLoginChannel_WeiBo = 4;


}
