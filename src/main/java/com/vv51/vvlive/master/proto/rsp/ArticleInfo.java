/*
 * Carries one article or video article: ids, title, author, cover and its size, media address,
 * cover and length, pictures, counters and states. Every field is a reference or wrapper type, so
 * any can be null, and unboxing a null getter result into a primitive throws NullPointerException.
 * Only the praise count, share count and the user's like state have setters; every other field is
 * read-only outside the class.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * 文章/视频文章信息
 */
public class ArticleInfo implements Serializable {

    private String contentId;
    private String articleIdExt;
    private String sectionIdExt;
    private String articleTitle;
    private Long userId;
    private UserSimpleInfo userInfo;
    private String coverPic;
    /**
     * Integer, not int: a missing width reads as null, and coverHeight does the same.
     */
    private Integer coverWidth;
    private Integer coverHeight;
    private String mediaUrl;
    private String mediaCover;
    private Long mediaPlayLength;
    /**
     * May be null; getPics hands out this list itself, so a change made through it shows in this
     * object.
     */
    private List<Pic> pics;
    private Long readCount;
    private Long praiseCount;
    private Long commentCount;
    private Long shareCount;
    /**
     * Short wrapper; setUserLikeState replaces it in place, as the praise and share setters do for
     * their counts.
     */
    private Short userLikeState;
    /** 审核状态 */
    private Integer authStatus;
    /** 2 表示已下线 */
    private Integer state;
    /** 1 为文章样式，其他为图集样式 */
    private Integer showType;
    private Long createTime;

    /** 文章配图 */
    public static class Pic implements Serializable {
        /**
         * Address of one picture, with a getter only.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    public String getContentId() {
        return contentId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public String getSectionIdExt() {
        return sectionIdExt;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public Long getUserId() {
        return userId;
    }

    public UserSimpleInfo getUserInfo() {
        return userInfo;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public Long getMediaPlayLength() {
        return mediaPlayLength;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public Long getReadCount() {
        return readCount;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    /**
     * Sets the count on this object only; nothing else in the class changes with it.
     */
    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public void setShareCount(Long shareCount) {
        this.shareCount = shareCount;
    }

    public Short getUserLikeState() {
        return userLikeState;
    }

    public void setUserLikeState(Short userLikeState) {
        this.userLikeState = userLikeState;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public Integer getState() {
        return state;
    }

    public Integer getShowType() {
        return showType;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
