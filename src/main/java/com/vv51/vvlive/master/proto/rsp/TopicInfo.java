/*
 * Holds one topic: its text and how many live rooms it has.
 */
package com.vv51.vvlive.master.proto.rsp;

public class TopicInfo
{
    //话题内容
    public String content;
    //直播间个数
    public int    liveNum;
}
