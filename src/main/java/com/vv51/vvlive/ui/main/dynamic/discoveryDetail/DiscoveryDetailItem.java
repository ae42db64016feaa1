/*
 * A RecommendationItem built from one entry in a recommendation-list response, adding the
 * sequence, user id and creation time that the detail presenter pages by. fromRecommendationItem
 * copies content ids, URLs, size and play time across. It takes user display fields only when the
 * entry carries simple user info, and a null entry gives an item with default values.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import com.vv51.vvlive.master.proto.rsp.GetRecommendationListRsp;
import com.vv51.vvlive.ui.main.dynamic.discovery.RecommendationItem;

public class DiscoveryDetailItem extends RecommendationItem {
    /**
     * Server order number; maxSequence picks the largest one in the list for paging.
     */
    public long sequence;
    public long userId2;    //用户ID
    /**
     * minSequence picks the smallest one in the list for paging.
     */
    public long createTime; //创建时间

    public static DiscoveryDetailItem fromRecommendationItem(GetRecommendationListRsp.RecommendationItem item) {
        DiscoveryDetailItem detailItem = new DiscoveryDetailItem();
        // A null entry is not rejected; the caller gets an empty item and appends it like any
        // other.
        if (item != null) {
            detailItem.userContentId = item.userContentId;
            detailItem.userContentType = item.userContentType;
            detailItem.videoUrl = item.userContentVideoUrl;
            detailItem.pictureUrl = item.userContentPictureUrl;
            detailItem.userId2 = item.userId;
            detailItem.createTime = item.createTime;
            detailItem.sequence = item.seq;
            // content type 3 uses its picture as the cover
            if (detailItem.userContentType == 3) {
                detailItem.coverUrl = item.userContentPictureUrl;
            } else {
                detailItem.coverUrl = item.userContentCoverUrl;
            }
            // Without user info, the name, avatar, level, VIP and family fields keep their
            // defaults.
            if (item.userSimpleInfo != null) {
                detailItem.nickName = item.userSimpleInfo.getNickName();
                detailItem.avatarUrl = item.userSimpleInfo.getUserImg();
                detailItem.levelImageUrl = item.userSimpleInfo.getLevelImgUrl();
                detailItem.vipImageUrl = item.userSimpleInfo.getVipImgUrl();
                detailItem.familyId = item.userSimpleInfo.getFamily();
                detailItem.vipLevels = item.userSimpleInfo.getVip();
            }
            detailItem.videoPlayTime = item.userContentVideoPlayTime;
            detailItem.contentWidth = item.userContentWidth;
            detailItem.contentHeight = item.userContentHeight;
        }
        return detailItem;
    }
}
