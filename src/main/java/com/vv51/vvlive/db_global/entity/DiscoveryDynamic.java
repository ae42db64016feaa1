/*
 * Mutable holder with twenty-two fields that are filled positionally by the full constructor or
 * one at a time by setters, with no validation anywhere. Only id is boxed. Every other numeric
 * field is a primitive long or short, so it defaults to 0 and cannot mark an absent value. The
 * string fields default to null.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * One cached item of the discovery page. The items reuse these generic fields under other names (see DiscoveryItem.toDbEntity); the DAO stores each field in the column named for what it holds.
 */
public class DiscoveryDynamic {

    /**
     * The only boxed field, and so the only numeric one that can be null; an object built with the
     * no-argument constructor has a null id but 0 in every other number.
     */
    private Long id;
    private long userId;
    private long toUserId;
    /**
     * The short fields type, status and visibility take short arguments, so an int must be cast
     * first, and a cast outside -32768..32767 wraps: for example (short) 40000 stores -25536.
     */
    private short type;
    private short status;
    private String content;
    private String picUrl;
    private String thumbUrl;
    private String videoUrl;
    private String audioUrl;
    private long roomId;
    private short visibility;
    private String province;
    private String city;
    private String location;
    private String country;
    /**
     * Primitive long, so an unset time reads as 0 rather than null; the two time fields and the
     * two count fields all behave this way.
     */
    private long createTime;
    private long updateTime;
    private long likeCount;
    private long commentCount;
    /**
     * extra and extraJson are two independent strings; nothing in this class fills one from the
     * other or keeps them in step.
     */
    private String extra;
    private String extraJson;

    public DiscoveryDynamic() {
    }

    /**
     * Arguments are assigned purely by position, in declaration order. Several neighbours share a
     * type: picUrl, thumbUrl, videoUrl and audioUrl are all String, and likeCount and commentCount
     * are both long. Swapping two of them still compiles and silently stores each value in the
     * wrong field, so callers must follow this exact order.
     */
    public DiscoveryDynamic(Long id, long userId, long toUserId, short type, short status, String content, String picUrl, String thumbUrl, String videoUrl, String audioUrl, long roomId, short visibility, String province, String city, String location, String country, long createTime, long updateTime, long likeCount, long commentCount, String extra, String extraJson) {
        this.id = id;
        this.userId = userId;
        this.toUserId = toUserId;
        this.type = type;
        this.status = status;
        this.content = content;
        this.picUrl = picUrl;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.roomId = roomId;
        this.visibility = visibility;
        this.province = province;
        this.city = city;
        this.location = location;
        this.country = country;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.extra = extra;
        this.extraJson = extraJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public short getVisibility() {
        return visibility;
    }

    public void setVisibility(short visibility) {
        this.visibility = visibility;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
