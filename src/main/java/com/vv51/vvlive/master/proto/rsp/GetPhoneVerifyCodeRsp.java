package com.vv51.vvlive.master.proto.rsp;

/**
 * Check sendState before reading code; only 0 means a code was sent.
 */
public class GetPhoneVerifyCodeRsp extends VVProtoRsp{

    public String areaCode;
    public String mobile;
    public int sendState; //发送状态, 0:发送成功/原号码未注册VV，需要发送验证码 1:原号码已注册VV，提示用户是否需要查看帮助 2:原手机号已经绑定了另一个vv账号，请到该vv账号下更换 3:该手机已被其他账号绑定，请绑定其他手机号 4: 接口内部错误
    public String code;

}
