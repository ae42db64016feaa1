/*
 * Response to a message-send request exposing phone number, code and area code through getters
 * only; nothing in the class assigns these fields.
 */
package com.vv51.vvlive.master.proto.rsp;

public class SendMessageRsp extends VVProtoRsp
{
    private String phoneNum;

    private String code;

    private String areaCode;

    public String getPhoneNum()
    {
        return phoneNum;
    }

    public String getCode()
    {
        return code;
    }

    public String getAreaCode()
    {
        return areaCode;
    }

}
