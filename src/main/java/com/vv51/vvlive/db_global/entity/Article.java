package com.vv51.vvlive.db_global.entity;

/**
 * Cached article list of one category; content holds the list response as JSON and userId the category (owner) id.
 */
public class Article {

    private Long id;
    private Long userId;
    private String title;
    private String content;

    public Article() {
    }

    public Article(Long id, Long userId, String title, String content) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
