/*
 * Plain holder for four values: the no-argument constructor leaves every field null, and the full
 * constructor and the setters copy values in unchanged, with no checks or defaults.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * One article category tab: its id, name and position.
 */
public class ArticleTitles {

    private Long id;
    private Long articleId;
    private String subtitle;
    /**
     * Boxed Integer, so an unset position is null rather than 0; compare two positions with
     * equals, since == on Integer objects is only reliable inside the cached range -128 to 127.
     */
    private Integer sortOrder;

    public ArticleTitles() {
    }

    public ArticleTitles(Long id, Long articleId, String subtitle, Integer sortOrder) {
        this.id = id;
        this.articleId = articleId;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
