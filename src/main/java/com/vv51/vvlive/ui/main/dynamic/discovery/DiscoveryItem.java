/*
 * Models one discovery grid cell and converts between three forms: the server's NormalContent,
 * this object and the stored DiscoveryDynamic row. The conversion to a row stores fields in
 * generic columns, as the inline comments show, and fromDbEntity reads them back with the same
 * mapping. vipLevels goes through IntArrayJsonUtil as JSON text. Rows are tagged with the current
 * login's user id.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.IntArrayJsonUtil;
import com.vv51.vvlive.db_global.entity.DiscoveryDynamic;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.Serializable;

/**
 * 动态-发现, 数据模型
 */
public class DiscoveryItem implements Serializable {
    private final int defaultInt = -1;

    protected static Logger2 log = Logger2.getLogger(DiscoveryListPresenter.class);

    public DiscoveryItemType itemType;

    /**
     * 头像地址
     */
    public String avatarUrl;

    /**
     * 昵称
     */
    public String nickName;

    public String levelImageUrl;

    public String vipImageUrl;

    public int[] vipLevels;

    public int familyId;

    /**
     * -1 means no count is known; hasBrowseCount tests for it.
     */
    public long browseCount = -1;

    public DiscoveryItem() {
        itemType = DiscoveryItemType.NORMAL;
    }

    public boolean hasBrowseCount() {
        return browseCount != -1;
    }


    /**
     * 封面
     */
    public String coverUrl;

    public String pictureUrl;

    public String videoUrl;

    public String userContentId;

    public long itemId;

    public long userId;

    public long videoPlayTime;
    public long contentWidth;
    public long contentHeight;

    public short contentType;
    public short userContentType;

    /**
     * A null source yields a default item of type NORMAL with browseCount -1. The type is never
     * changed here, so every item built from network content is NORMAL.
     */
    public static DiscoveryItem fromNormalContent(GetMyDiscoveryListRsp.NormalContent rawItem) {
        DiscoveryItem item = new DiscoveryItem();

        if (rawItem != null) {
            item.userContentType = rawItem.userContentType;

            item.pictureUrl = rawItem.userContentPictureUrl;
            item.videoUrl = rawItem.userContentVideoUrl;
            item.userId = rawItem.userId;

            // 类型3直接用图片地址作为封面
            if (item.userContentType == 3) {
                item.coverUrl = rawItem.userContentPictureUrl;
            } else {
                item.coverUrl = rawItem.userContentCoverUrl;
            }

            // Without user info, the name, avatar, level, vip and family fields keep their
            // defaults.
            if (rawItem.userSimpleInfo != null) {
                item.nickName = rawItem.userSimpleInfo.getNickName();
                item.avatarUrl = rawItem.userSimpleInfo.getUserImg();

                item.levelImageUrl = rawItem.userSimpleInfo.getLevelImgUrl();
                item.vipImageUrl = rawItem.userSimpleInfo.getVipImgUrl();
                item.familyId = rawItem.userSimpleInfo.getFamily();
                item.vipLevels = rawItem.userSimpleInfo.getVip();
            }

            item.browseCount = rawItem.browseCount;
            item.contentType = rawItem.contentType;
            item.itemId = rawItem.id;
            item.userContentId = rawItem.userContentId;
            item.videoPlayTime = rawItem.userContentVideoPlayTime;
            item.contentWidth = rawItem.userContentWidth;
            item.contentHeight = rawItem.userContentHeight;
            log.debug("discoveryItemType: " + item.itemType);
        }

        return item;
    }

    /**
     * Relies on a logged-in user for the row's user id. The type is stored as its ordinal, which
     * DiscoveryItemType.fromValue maps back. familyId and the level and vip image URLs have no
     * column, so they are not stored.
     */
    public DiscoveryDynamic toDbEntity() {
        DiscoveryDynamic entity = new DiscoveryDynamic();
        // _userId
        entity.setUserId(getCurrentUserId());
        // toUserId
        entity.setToUserId(itemId);
        // type : item type
        entity.setType((short)itemType.ordinal());
        // _status
        entity.setStatus(userContentType);
        // content: coverUrl
        entity.setContent(coverUrl);
        // picUrl: videoUrl
        entity.setPicUrl(videoUrl);
        // thumbUrl: pictureUrl
        entity.setThumbUrl(pictureUrl);
        // videoUrl: avatarUrl
        entity.setVideoUrl(avatarUrl);
        // audioUrl: nickName
        entity.setAudioUrl(nickName);
        // _roomId: browseCount
        entity.setRoomId(browseCount);
        // _visibility: contenttype
        entity.setVisibility(contentType);
        // _province: userContentId
        entity.setProvince(userContentId);
        // _createTime: userId
        entity.setCreateTime(userId);
        // _updateTime: videoPlayTime
        entity.setUpdateTime(videoPlayTime);
        // _likeCount: contentWidth
        entity.setLikeCount(contentWidth);
        // _commentCount: contentHeight
        entity.setCommentCount(contentHeight);
        // _extra_json: vipLevels
        entity.setExtraJson(IntArrayJsonUtil.encodeIntArray(vipLevels));
        return entity;
    }

    /**
     * Reads the columns back with the same mapping as toDbEntity. The type column is not read, so
     * itemType stays at the constructor's NORMAL, and a null entity gives a default item.
     */
    public static DiscoveryItem fromDbEntity(DiscoveryDynamic entity) {
        DiscoveryItem item = new DiscoveryItem();

        if (entity != null) {
            // status: userContentType
            item.userContentType = entity.getStatus();
            // content: coverUrl
            item.coverUrl = entity.getContent();
            // thumbUrl: pictureUrl
            item.pictureUrl = entity.getThumbUrl();
            // picUrl: videoUrl
            item.videoUrl = entity.getPicUrl();
            // audioUrl: nickName
            item.nickName = entity.getAudioUrl();
            // videoUrl: avatarUrl
            item.avatarUrl = entity.getVideoUrl();
            // roomId: browseCount
            item.browseCount = entity.getRoomId();
            // visibility: contenttype
            item.contentType = entity.getVisibility();
            // toUserId
            item.itemId = entity.getToUserId();
            // province: userContentId
            item.userContentId = entity.getProvince();
            // createTime: userId
            item.userId = entity.getCreateTime();
            // updateTime: videoPlayTime
            item.videoPlayTime = entity.getUpdateTime();
            // likeCount: contentWidth
            item.contentWidth = entity.getLikeCount();
            // commentCount: contentHeight
            item.contentHeight = entity.getCommentCount();
            // extra_json: vipLevels
            item.vipLevels = IntArrayJsonUtil.decodeIntArray(entity.getExtraJson());
        }

        return item;
    }

    protected long getCurrentUserId() {
        LoginManager userManager = AppCore.getInstance().getAppComponent().getLoginManager();
        long userId = userManager.getUserInfo().getUserID();
        return userId;
    }


}
