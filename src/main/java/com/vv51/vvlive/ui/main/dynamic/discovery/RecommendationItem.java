/*
 * A discovery item that also carries a title, subtitle, label and page URL. It is built either
 * from a server recommendation or from a cached DiscoveryDynamic row. toDbEntity and fromEntity
 * store the fields in entity columns whose names do not match their meaning, for example the
 * nickname in the audio URL column and itemId in toUserId. The two methods must map each field to
 * the same column, or cached items come back scrambled.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import com.vv51.vvlive.db.IntArrayJsonUtil;
import com.vv51.vvlive.db_global.entity.DiscoveryDynamic;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;

import java.io.Serializable;

public class RecommendationItem extends DiscoveryItem implements Serializable{

    public String title;
    public String subtitle;
    public String recommendationLabel;
    public String pageUrl;

    /**
     * A null input returns an item with only default field values. The video and picture URLs are
     * copied only for content type 2, and the user details only when userSimpleInfo is present.
     */
    public static RecommendationItem fromRecommendation(GetMyDiscoveryListRsp.RecommendationContent recommendationContent) {
        RecommendationItem item = new RecommendationItem();
        if(recommendationContent != null) {
            item.itemType = DiscoveryItemType.OTHERS;
            item.contentType = recommendationContent.contentType;
            item.userContentType = recommendationContent.userContentType;
            if(item.contentType == 2) {
                item.videoUrl = recommendationContent.userContentVideoUrl;
                item.pictureUrl = recommendationContent.userContentPictureUrl;
            }
            item.coverUrl = recommendationContent.coverUrl;
            if(recommendationContent.userSimpleInfo != null) {
                item.nickName = recommendationContent.userSimpleInfo.getNickName();
                item.avatarUrl = recommendationContent.userSimpleInfo.getUserImg();
                item.levelImageUrl = recommendationContent.userSimpleInfo.getLevelImgUrl();
                item.vipImageUrl = recommendationContent.userSimpleInfo.getVipImgUrl();
                item.familyId = recommendationContent.userSimpleInfo.getFamily();
                item.vipLevels = recommendationContent.userSimpleInfo.getVip();
            }
            item.userId = recommendationContent.userId;
            item.browseCount = recommendationContent.browseCount;
            item.title = recommendationContent.title;
            item.subtitle = recommendationContent.subTitle;
            item.userContentId = recommendationContent.userContentId;
            item.itemId = recommendationContent.id;
            item.recommendationLabel = recommendationContent.recommendationLabel;
            item.videoPlayTime = recommendationContent.userContentVideoPlayTime;
            item.contentWidth = recommendationContent.userContentWidth;
            item.contentHeight = recommendationContent.userContentHeight;
            item.pageUrl = recommendationContent.pageUrl;

            log.debug("discoveryItemType: " + item.itemType + " userContentType: " + item.userContentType + " albumId: " + item.itemId + " userContentId: " + item.userContentId);
        }
        return item;
    }

    @Override
    public DiscoveryDynamic toDbEntity() {
        DiscoveryDynamic entity = new DiscoveryDynamic();

        entity.setUserId(getCurrentUserId());
        entity.setType((short)itemType.ordinal());
        entity.setStatus(userContentType);
        entity.setContent(coverUrl);
        entity.setAudioUrl(nickName);
        entity.setVideoUrl(avatarUrl);
        entity.setRoomId(browseCount);
        entity.setLocation(title);
        entity.setCity(subtitle);
        entity.setProvince(userContentId);
        entity.setToUserId(itemId);
        entity.setCountry(recommendationLabel);
        entity.setVisibility(contentType);
        entity.setCreateTime(userId);
        entity.setUpdateTime(videoPlayTime);
        entity.setLikeCount(contentWidth);
        entity.setCommentCount(contentHeight);
        entity.setExtra(pageUrl);
        // The VIP level array is stored as JSON text in the extra JSON column.
        entity.setExtraJson(IntArrayJsonUtil.encodeIntArray(vipLevels));

        return entity;
    }

    /**
     * Reverses the mapping in toDbEntity, column for column. A null entity returns an item with
     * default values.
     */
    public static RecommendationItem fromEntity(DiscoveryDynamic entity) {
        RecommendationItem item = new RecommendationItem();
        if(entity != null) {
            // The stored ordinal is converted back to an item type through
            // DiscoveryItemType.fromValue.
            item.itemType = DiscoveryItemType.fromValue(entity.getType());
            item.contentType = entity.getVisibility();
            item.userContentType = entity.getStatus();
            item.coverUrl = entity.getContent();
            item.nickName = entity.getAudioUrl();
            item.avatarUrl = entity.getVideoUrl();
            item.browseCount = entity.getRoomId();
            item.title = entity.getLocation();
            item.subtitle = entity.getCity();
            item.userContentId = entity.getProvince();
            item.itemId = entity.getToUserId();
            item.recommendationLabel = entity.getCountry();
            item.userId = entity.getCreateTime();
            item.videoPlayTime = entity.getUpdateTime();
            item.contentWidth = entity.getLikeCount();
            item.contentHeight = entity.getCommentCount();
            item.pageUrl = entity.getExtra();

            item.vipLevels = IntArrayJsonUtil.decodeIntArray(entity.getExtraJson());

        }
        return item;
    }
}
