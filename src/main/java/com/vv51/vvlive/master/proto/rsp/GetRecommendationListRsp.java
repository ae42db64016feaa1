/*
 * Response for the recommendation feed: a header that reuses GetMyDiscoveryListRsp's
 * RecommendationContent, followed by a list of items.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetRecommendationListRsp extends VVProtoRsp{
    public GetMyDiscoveryListRsp.RecommendationContent recommendationContent;
    public List<RecommendationItem> recommendationItemList;

    /**
     * One recommended piece of user content, with its author, picture, video and cover URLs,
     * dimensions, video play time, a sequence number and its creation time.
     */
    public static class RecommendationItem {
        public long userId;
        public String userContentId;
        public short userContentType;
        public UserSimpleInfo userSimpleInfo;
        public String userContentPictureUrl;
        public String userContentVideoUrl;
        public String userContentCoverUrl;
        public long userContentHeight;
        public long userContentWidth;
        public long userContentVideoPlayTime;
        public long seq;
        public long createTime;
    }

}
