/*
 * Base response: a result code and a message, which subclasses extend with payload fields.
 */
package com.vv51.vvlive.master.proto.rsp;

public class VVProtoRsp {
  /**
   * 返回码（0为成功，-1为非法操作等错误，大于0为登陆时返回相关的错误码）
   */
  public int result;

  /**
   * 返回消息（失败的原因，比如非法操作，登陆失败时提示内容，用于错误处理）
   */
  public String resMsg;
}
