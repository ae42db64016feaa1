/*
 * Carries one post: author and relation, type, text, pictures or video with cover, size and
 * length, place, time, counters, like and follow state, deletion, view and audit states, the
 * forwarded post's id, text and author, @-mentioned users, comments, live info, and article or
 * section ids. The fields are public and the setters cover only some of them, so direct writes are
 * also possible. getWatchCount turns the nullable section watch count into a long.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * 用户动态内容
 */
public class UserContent implements Serializable {

    public String id;
    public Long userId;
    /** 与登录用户的关系：2 为自己 */
    public Short userType;
    /** 内容类型：3 为视频 */
    public Short type;
    public String text;
    /**
     * May be null; getPictures returns this list itself, not a copy.
     */
    public List<String> pictures;
    public String coverUrl;
    public String videoUrl;
    public Long videoPlayTime;
    public Integer width;
    public Integer height;
    public String position;
    public Long createTime;
    /**
     * The like, comment and forward counts have setters, so they can be updated on this object;
     * browseCount has only a getter.
     */
    public Long likeCount;
    public Long commentCount;
    public Long forwardCount;
    public Long browseCount;
    public Short userLikeState;
    /**
     * Integer wrapper with a setter; it is null when unset.
     */
    public Integer followState;
    /** 1 表示内容已删除 */
    public Short delState;
    public Short viewType;
    public Short authState;
    /**
     * The forwarded post's id, text and view state; all three are references or wrappers and can
     * be null.
     */
    public String forwardContentId;
    public String forwardContentText;
    public Short forwardContentViewState;
    public UserSimpleInfo forwardContentUserSimpleInfo;
    public UserSimpleInfo userSimpleInfo;
    /**
     * @-mentioned users; may be null, and the getter returns the list as it is.
     */
    public List<UserSimpleInfo> atUserSimpleInfos;
    /**
     * May be null; getComments returns this list itself.
     */
    public List<UserComment> comments;
    /**
     * May be null; getLiveInfo returns this object itself.
     */
    public UserContentLiveInfo liveInfo;
    public String articleIdExt;
    public String sectionIdExt;
    /**
     * Nullable; getSectionWatchCount returns it as it is, while getWatchCount maps null to 0.
     */
    public Long sectionWatchCount;

    public String getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * setUserId and setUserType write the same public fields that a caller could also set
     * directly.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Short getUserType() {
        return userType;
    }

    public void setUserType(Short userType) {
        this.userType = userType;
    }

    public Short getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getVideoPlayTime() {
        return videoPlayTime;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getPosition() {
        return position;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Long getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public Long getBrowseCount() {
        return browseCount;
    }

    public Short getUserLikeState() {
        return userLikeState;
    }

    public void setUserLikeState(Short userLikeState) {
        this.userLikeState = userLikeState;
    }

    public Integer getFollowState() {
        return followState;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }

    public Short getDelState() {
        return delState;
    }

    public Short getViewType() {
        return viewType;
    }

    public Short getAuthState() {
        return authState;
    }

    public String getForwardContentId() {
        return forwardContentId;
    }

    public String getForwardContentText() {
        return forwardContentText;
    }

    public Short getForwardContentViewState() {
        return forwardContentViewState;
    }

    public UserSimpleInfo getForwardContentUserSimpleInfo() {
        return forwardContentUserSimpleInfo;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public List<UserSimpleInfo> getAtUserSimpleInfos() {
        return atUserSimpleInfos;
    }

    public List<UserComment> getComments() {
        return comments;
    }

    public UserContentLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public String getSectionIdExt() {
        return sectionIdExt;
    }

    public Long getSectionWatchCount() {
        return sectionWatchCount;
    }

    /**
     * The section watch count with 0 for an unset value, as the share request takes it.
     */
    public long getWatchCount() {
        // A null count gives 0L and 25 gives 25L; without the null check, unboxing null would
        // throw NullPointerException.
        return sectionWatchCount == null ? 0L : sectionWatchCount;
    }
}
