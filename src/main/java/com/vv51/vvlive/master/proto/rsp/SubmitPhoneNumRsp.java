package com.vv51.vvlive.master.proto.rsp;

/**
 * Getter-only response; bingTelephone has no setter in this class.
 */
public class SubmitPhoneNumRsp extends VVProtoRsp
{
    private String bingTelephone;

    public String getBingTelephone()
    {
        return bingTelephone;
    }
}
