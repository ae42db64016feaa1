/*
 * Response holding the topic tag list as TopicInfo entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取话题标签列表
 */

public class GetTopicListRsp extends VVProtoRsp{

    public List<TopicInfo> topic;

}
