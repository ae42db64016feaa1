/*
 * Discovery feed response split into recommendation entries and normal entries, plus a param
 * string. Recommendations are Comparable by position, so a list of them can be put in order with
 * Collections.sort.
 */
package com.vv51.vvlive.master.proto.rsp;

import android.support.annotation.NonNull;

import java.util.List;

public class GetMyDiscoveryListRsp extends VVProtoRsp{

    public List<RecommendationContent> recommendationList;
    public List<NormalContent> normalList;
    public String param;

    /**
     * Ordering uses only position, in ascending order, and equal positions compare as 0. E.g.
     * positions 5, 2, 9 sort to 2, 5, 9.
     */
    public static class RecommendationContent implements Comparable<RecommendationContent>{
        public long id;
        public String title;
        public String subTitle;
        public String pageUrl;
        public String coverUrl;
        public String coverUrlPC;
        public short contentType;//1：视频；2：图片（图集）
        public long browseCount;
        public String recommendationLabel;
        public int position;
        public long userId;
        public short userContentType;//1：短图文；2：短视频
        public String userContentId;
        public String userContentPictureUrl;
        public long userContentCreateTime;
        public String userContentCoverUrl;
        public String userContentVideoUrl;
        public long userContentVideoPlayTime;
        public long userContentHeight;
        public long userContentWidth;
        public UserSimpleInfo userSimpleInfo;

        @Override
        public int compareTo(@NonNull RecommendationContent another) {
            // Comparing boxed values avoids the int overflow that subtracting two positions could
            // cause.
            return Integer.valueOf(position).compareTo(another.position);
        }
    }

    /**
     * Has no title, page or cover fields and is not Comparable, so a list of these stays in the
     * order it was received.
     */
    public static class NormalContent{
        public long id;
        public short userContentType;// 1：短图文；2：短视频
        public String userContentId;
        public long createTime;
        public String userContentPictureUrl;
        public String userContentCoverUrl;
        public String userContentVideoUrl;
        public long userId;
        public long userContentVideoPlayTime;
        public long userContentHeight;
        public long userContentWidth;
        public short contentType;// 2：图片（图集）, 3:视频
        public long browseCount;
        public UserSimpleInfo userSimpleInfo;
    }
}
