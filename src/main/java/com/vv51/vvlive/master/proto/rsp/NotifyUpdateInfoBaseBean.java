/*
 * Holds only the cmd code from the top level of a notify payload.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * Notify信息的一级结构格式
 */
public class NotifyUpdateInfoBaseBean {

    public int cmd;

}
