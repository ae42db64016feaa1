/*
 * Response listing topics, each with an ID, text, and separate mobile and PC URLs.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetTopicInfoListRsp extends VVProtoRsp {
    public List<TopicInfo> topicInfos;
    public static class TopicInfo {
        public long ID;
        public String content;
        public String mobileUrl;
        public String pcUrl;
    }
}
