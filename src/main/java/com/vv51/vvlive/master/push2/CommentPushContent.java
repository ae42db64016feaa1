/*
 * Plain holder for the fields parsed from a comment push's JSON content.
 */
package com.vv51.vvlive.master.push2;

public class CommentPushContent {
    public String contentId; // 内容ID
    public String commentId; // 评论ID
    public String comment;   // 评论内容
    public String description;// 推送通知
}
